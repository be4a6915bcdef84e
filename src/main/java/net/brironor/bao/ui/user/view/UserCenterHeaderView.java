/*
 * Fills the profile header from a UserBean: name, join-days text, a circular avatar, a blurred
 * copy of the avatar as background, a six-column grid of favourite items and a camera button.
 * initView inflates the layout and caches the child views, and it must run before setUp, which
 * reads them. The owner check compares the bean's usercode with UserManager's current user id. It
 * decides the extra grid entry, whether the camera is visible and, again at click time, whether a
 * tap reaches model.onClickCamera.
 */
package net.brironor.bao.ui.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseViewModelCell;
import net.brironor.bao.entity.LikeGameBean;
import net.brironor.bao.entity.user.UserBean;
import net.brironor.bao.ui.user.adapter.UserLikeAdapter;
import net.brironor.bao.ui.user.model.UserModel;
import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.utils.image.ImageShape;

import unnamed.PlaceholderDrawables;
import unnamed.UserManager;

/**
 * @desc 个人中心头部View
 */
public class UserCenterHeaderView extends BaseViewModelCell<UserBean, UserModel> {

    private TextView nameView;
    private TextView descView;
    private ImageView avatarView;
    private ImageView thumbView;
    private RecyclerView likeList;
    private ImageView cameraView;

    public UserCenterHeaderView(@NonNull Context context) {
        super(context);
    }

    public UserCenterHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserCenterHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.cell_user_center_header, this);
        nameView = findViewById(R.id.tv_user_name);
        descView = findViewById(R.id.tv_user_desc);
        avatarView = findViewById(R.id.iv_user_pic);
        thumbView = findViewById(R.id.iv_thumb);
        likeList = findViewById(R.id.rv_like);
        cameraView = findViewById(R.id.iv_camera);
    }

    @Override
    public void setUp(UserBean userBean) {
        nameView.setText(userBean.nickname);
        // When join_days is empty the description is blanked rather than showing the format with
        // nothing filled in. Otherwise join_days fills the format's placeholder.
        descView.setText(TextUtils.isEmpty(userBean.join_days) ? "" : String.format(getContext().getString(R.string.join_game_day_format), userBean.join_days));
        ImageLoader2.create().setPlaceholderDrawable(PlaceholderDrawables.getAvatarPlaceHolder()).setShape(ImageShape.CIRCLE).show(avatarView, userBean.avatar);
        ImageLoader2 thumbLoader = ImageLoader2.create();
        // A blur radius of 80 turns the avatar into a soft backdrop. This loader sets no
        // placeholder or shape, unlike the avatar loader above.
        thumbLoader.setTransformation(new BlurTransformation(80));
        thumbLoader.show(thumbView, userBean.avatar);

        // A new layout manager and adapter are set on every call, so setUp can be run again with
        // fresh data.
        likeList.setLayoutManager(new GridLayoutManager(getContext(), 6));
        // A null favourites list becomes an empty one, so the adapter always receives a list.
        List<LikeGameBean.Item> favor_list = userBean.favor_list != null ? new ArrayList<>(userBean.favor_list) : null;
        if (favor_list == null) {
            favor_list = new ArrayList<>();
        }
        // A null item is appended only on the logged-in user's own profile. It goes into the
        // copy of the bean's list, so repeated setUp on the same bean appends only one.
        if (userBean != null && TextUtils.equals(userBean.usercode, UserManager.getInstance().getUserIdStr())) {
            favor_list.add(null);
        }
        likeList.setAdapter(new UserLikeAdapter(favor_list));

        // GONE rather than INVISIBLE, so for other users the camera takes no space in the header.
        cameraView.setVisibility(userBean != null && TextUtils.equals(userBean.usercode, UserManager.getInstance().getUserIdStr()) ? VISIBLE : GONE);
        cameraView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The owner check is repeated at tap time against the user id at that moment. A
                // listener set earlier therefore does nothing if the logged-in user has since
                // changed.
                if (userBean != null && TextUtils.equals(userBean.usercode, UserManager.getInstance().getUserIdStr())) {
                    model.onClickCamera();
                }
            }
        });
    }
}
