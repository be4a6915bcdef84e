/*
 * Binds chat-room discussion entries into speech bubbles, using the right-side layout when the
 * entry's username matches the signed-in user and the left-side layout for everyone else. Each
 * bind applies the entry's optional text and bubble colours, bold flag, verified badge, avatar,
 * HTML content and time, then wires the taps. A bubble tap either routes its text_url through the
 * shared link handler or goes to the DiscussListener. A long press on the content opens a
 * one-entry report menu. The link handler and the bubble taps share the suppressClick flag, so one
 * tap on a link does not fire both.
 */
package net.brironor.bao.ui.detail.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.WebParameter;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.ui.detail.page.ReportActivity;
import net.brironor.bao.uitls.CommentUtils;
import unnamed.DateTimeUtils;
import net.brironor.bao.view.RatioImageView;
import net.brironor.bao.view.htmlview.HtmlView;
import net.brironor.bao.view.htmlview.ScaleHtmlView;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.GridPopupWindow;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import unnamed.PlaceholderDrawables;
import unnamed.UrlRouter;
import unnamed.UserManager;

/**
 * 赛事聊天室的适配器
 *
 */
public class MatchDetailChatAdapter extends BaseDelegateMultiAdapter<DiscussBean, MatchDetailChatAdapter.ItemViewHolder> {

    /**
     * Holds the most recently shown long-press menu so that the next long press can dismiss it
     * before opening another.
     */
    protected GridPopupWindow popupMenu;
    private DiscussListener discussListener;
    /**
     * Set when an HTML link inside the content is tapped and cleared 50 ms later; bubble click
     * listeners ignore taps while it is set, so tapping a link does not also trigger the bubble's
     * own action.
     */
    boolean suppressClick = false;

    /**
     * Tries an in-app route for the tapped URL first and falls back to WebActivity;
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work from the adapter's context even when that
     * context is not an Activity.
     */
    private final HtmlView.OnLinkClickListener linkClickListener = (view, text) -> {
        suppressClick = true;
        if (!UrlRouter.openLocalPage(getContext(), text, "赛程内页")) {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("web_parameter", new WebParameter(text));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
        view.postDelayed(() -> suppressClick = false, 50);
        return false;
    };

    /**
     * One listener serves every row: it reads the DiscussBean that convert stores as the content
     * view's tag, and the report entry passes that entry's content, id, username and update time
     * to ReportActivity.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            final DiscussBean discuss = (DiscussBean) v.getTag();
            List<GridPopupWindow.MenuItem> items = new ArrayList<>(7);
            items.add(new GridPopupWindow.MenuItem("举报", R.drawable.biz_tie_comment_tool_report) {
                @Override
                public void onItemClick(View view, GridPopupWindow.MenuItem item) {
                    ReportActivity.open(view.getContext(), 0, discuss.getDiscussContent(), discuss.id, null, discuss.username, discuss.updatetime);
                }
            });
            // Keeps a single menu on screen by dismissing any menu still showing before the field
            // is replaced.
            if (popupMenu != null && popupMenu.isShowing()) {
                popupMenu.dismiss();
            }
            popupMenu = new GridPopupWindow(v.getContext(), items, 1);
            // The offsets centre the popup horizontally over the view and lift it by the view's
            // height plus the popup's own height, so it ends up just above the view.
            showAsDropDown(popupMenu, v, (v.getWidth() / 2 - popupMenu.getWidth() / 2), -v.getHeight() - popupMenu.getHeight());
            return true;
        }
    };
    /**
     * Places the popup with showAtLocation at window coordinates x = anchorLeft + xOff, y =
     * anchorTop + anchorHeight + yOff. Take an anchor at (100, 500) that is 200 wide and 60 tall,
     * and a popup 80 by 40: the offsets are xOff = 60 and yOff = −100, giving (160, 460), so the
     * popup's bottom meets the anchor's top. A null anchor or window is a no-op.
     */
    private void showAsDropDown(PopupWindow pw,View anchor, int xOff, int yOff) {
        if(anchor==null||pw==null){
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        //通过showAtLocation方式显示在指定控件的 上方
        pw.showAtLocation(anchor, Gravity.NO_GRAVITY,location[0] + xOff, location[1]+anchor.getHeight() + yOff);
    }

    public MatchDetailChatAdapter() {
        // Returns view type 1 (right layout) when the entry's username equals the current user's
        // name, and 0 otherwise, including for a null entry. TextUtils.equals treats two nulls as
        // equal, so an entry with no username also gets type 1 when the user name is null.
        BaseMultiTypeDelegate<DiscussBean> multiTypeDelegate = new BaseMultiTypeDelegate<DiscussBean>() {
            @Override
            public int getItemType(List<? extends DiscussBean> data, int position) {
                DiscussBean item = data.get(position);
                if (item != null) {
                    String userNameStr = UserManager.getInstance().getUserNameStr();
                    if (TextUtils.equals(item.username, userNameStr)) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
                return 0;
            }
        };
        multiTypeDelegate.addItemType(0, R.layout.adapter_chat_left);
        multiTypeDelegate.addItemType(1, R.layout.adapter_chat_right);
        setMultiTypeDelegate(multiTypeDelegate);
    }

    @Override
    protected void convert(ItemViewHolder helper, DiscussBean item) {
        int colorTextContent;
        int colorTextBg;
        boolean bold = false;
        Context context = getContext();

        // Defaults kept when the entry has no style, or when a style colour is empty or fails to
        // parse.
        colorTextContent = context.getResources().getColor(R.color.color_333333);
        colorTextBg = context.getResources().getColor(R.color.color_ffffff);

        if (item.style != null) {
            if (!TextUtils.isEmpty(item.style.color_day)) {
                // Color.parseColor throws on a malformed colour string; the exception is only
                // printed, and the default colour stays.
                try {
                    colorTextContent = Color.parseColor(item.style.color_day);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (!TextUtils.isEmpty(item.style.bg_color_day)) {
                try {
                    colorTextBg = Color.parseColor(item.style.bg_color_day);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            bold = item.style.bold;
        }

        // mutate() gives this bubble its own drawable state, so recolouring it does not recolour
        // other bubbles that share the same background resource.
        Drawable background = helper.contentView.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(colorTextBg);
        }
        helper.contentView.setTextColor(colorTextContent);
        if (helper.contentView.getPaint() != null) {
            helper.contentView.getPaint().setFakeBoldText(bold);
        }
        // The long-press listener reads the entry from this tag, so the tag must be set on every
        // bind.
        helper.contentView.setTag(item);

        helper.usernameView.setText(item.username);

        // Shows the badge only when u_verified is exactly "1"; the else branch clears any badge
        // left over from a recycled row.
        if ("1".equals(item.u_verified)) {
            Drawable icVipDay = context.getDrawable(R.drawable.ic_user_v_l);
            helper.usernameView.setCompoundDrawablesWithIntrinsicBounds(null, null, icVipDay, null);
        } else {
            helper.usernameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Avatar source is figureurl if present, otherwise a URL built from userid, otherwise an
        // empty string handed to the loader with the avatar placeholder.
        String avatarUrl = "";
        if (!TextUtils.isEmpty(item.figureurl)) {
            avatarUrl = item.figureurl;
        } else if (!TextUtils.isEmpty(item.userid)) {
            avatarUrl = "http://uc.zhibo8.cc/avatar.php?size=small&uid=" + item.userid;
        }
        ImageLoader2.create()
                .setPlaceholderDrawable(PlaceholderDrawables.getAvatarPlaceHolder())
                .show(helper.avatarView, avatarUrl);

        // Strips image labels and then video labels before rendering, and keeps the Spanned result
        // on the entry as contentSpanned.
        String text = CommentUtils.filterVideoLabel(CommentUtils.filterImgLabel(item.getDiscussContent()));
        item.contentSpanned = helper.contentView.setHtml(text);

        // Visibility is restored first because a recycled row may still have the time hidden.
        helper.timeView.setVisibility(View.VISIBLE);
        if (item.isShowCreateTime) {
            helper.timeView.setText(DateTimeUtils.chat_room_friendly_time_v2(item.createtime));
        } else {
            helper.timeView.setVisibility(View.GONE);
        }

        View.OnClickListener userClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discussListener != null) {
                    discussListener.onClickUserIcon(v, item);
                }
            }
        };

        // Resets the width to WRAP_CONTENT on every bind so each bubble sizes to its own text.
        ViewGroup.LayoutParams params = helper.commentLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        helper.commentLayout.setLayoutParams(params);

        helper.opImageView.setVisibility(View.GONE);
        View.OnClickListener clickListener;
        // text_url takes precedence over img_url, and entries with neither go to
        // DiscussListener.onClickItem; the text_url and default paths both skip the tap while
        // suppressClick is set.
        if (!TextUtils.isEmpty(item.text_url)) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!suppressClick) {
                        if (linkClickListener != null) {
                            linkClickListener.onclick(helper.contentView, item.text_url);
                        }
                    }
                }
            };
        } else if (!TextUtils.isEmpty(item.img_url)) {
            // image comments have no click action
            clickListener = v -> {
                getContext();
            };
        } else {
            clickListener = v -> {
                if (discussListener != null) {
                    if (!suppressClick) {
                        discussListener.onClickItem(helper.contentView, item);
                    }
                }
            };
        }

        // Name and avatar share one listener, and bubble layout and content share another, so a
        // tap anywhere on either pair acts the same.
        helper.usernameView.setOnClickListener(userClickListener);
        helper.avatarView.setOnClickListener(userClickListener);
        helper.commentLayout.setOnClickListener(clickListener);
        helper.contentView.setOnClickListener(clickListener);
    }

    public void setOnDiscussListener(DiscussListener listener) {
        this.discussListener = listener;
    }

    public interface DiscussListener {

        void onClickUserIcon(View view, DiscussBean item);

        void onClickItem(View view, DiscussBean item);
    }

    /**
     * Being an inner class, the holder attaches the adapter's shared link and long-press listeners
     * once, when it is created; row data reaches them through the tag and the URL argument.
     */
    public class ItemViewHolder extends BaseViewHolder {

        ImageView avatarView;
        TextView usernameView;
        ScaleHtmlView contentView;
        TextView timeView;
        RatioImageView opImageView;
        LinearLayout commentLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_user_pic);
            usernameView = itemView.findViewById(R.id.tv_username);
            contentView = itemView.findViewById(R.id.tv_comment);
            timeView = itemView.findViewById(R.id.tv_time);
            opImageView = itemView.findViewById(R.id.iv_op_img);
            commentLayout = itemView.findViewById(R.id.ll_comment);
            contentView.setOnClickLinkListener(linkClickListener);
            contentView.setOnLongClickListener(longClickListener);
        }
    }
}
