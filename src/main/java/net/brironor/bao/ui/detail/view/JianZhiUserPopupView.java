/*
 * Shows a popup list of users fetched from the server and, when one is tapped, asks the server to
 * switch to that user and hands the returned user to a UserItemClickListener. initView builds the
 * layout, sizes the popup for six rows and starts the fetch. The fetch callback fills the
 * inherited items list and resizes the status view, and each item's click goes through
 * changedLogin. Row height, width and paddings come from the overridden getters, which
 * calculateHeight and the inherited sizing read.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.utils.DisplayUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.JianZhiUserBean;
import net.brironor.bao.http.RxFetcher;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.ResultCallback;
import net.talnemex.bao.common.widget.MultipleStatusView;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import unnamed.GridPopupWindow;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class JianZhiUserPopupView extends GridPopupWindow {
    MultipleStatusView statusView;
    UserItemClickListener listener;
    /**
     * Kept for changedLogin, which runs on item clicks after construction; initView uses its own
     * context parameter instead.
     */
    Context context;
    /**
     * Weak so the popup does not keep the anchor view alive; showRelative sets it.
     */
    WeakReference<View> anchorView;

    public JianZhiUserPopupView(Context context, List<MenuItem> items, int columnCount, UserItemClickListener listener) {
        super(context, items, columnCount);
        this.listener = listener;
        this.context = context;
    }

    RecyclerView recyclerView;

    @Override
    protected void initView(Context context) {
        final int width = calculateWidth();
        // The popup itself is sized for six rows, the same cap calculateHeight applies when
        // counting items: 6 rows of 44 dp plus top and bottom padding.
        final int height = calculateHeight(6);
        final View layout = inflater.inflate(R.layout.layout_popwindow_recycler, null, false);

        // Taps that reach the root layout dismiss the popup.
        layout.setOnClickListener(v -> dismiss());
        
        statusView = layout.findViewById(R.id.multistateview);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        // The status view starts at zero height, so nothing takes space until a successful fetch
        // gives it a real height.
        layoutParams.height = 0;
        statusView.setLayoutParams(layoutParams);
        recyclerView = layout.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        setWidth(width);
        setHeight(height);
        // The padding getters return dp values, which are converted to pixels here.
        recyclerView.setPadding(DisplayUtils.dipToPix(getApplicationContext(), getPaddingLeft()),
                DisplayUtils.dipToPix(getApplicationContext(), getPaddingTop()),
                DisplayUtils.dipToPix(getApplicationContext(), getPaddingRight()),
                DisplayUtils.dipToPix(getApplicationContext(), getPaddingBottom()));
        
        recyclerView.setAdapter(recyclerAdapter);
        setContentView(layout);
        setBackgroundDrawable(new ColorDrawable(0));

        // The fetch starts as soon as the view is built, so its callback checks isShowing before
        // touching the UI.
        getDataFromServer(context);

    }

    @Override
    public void showRelative(View anchorView, int gravity) {
        super.showRelative(anchorView, gravity);
        // Only the first anchor is remembered; later calls still show the popup but keep the
        // original reference.
        if (this.anchorView == null) {
            this.anchorView = new WeakReference<>(anchorView);
        }
    }


    private void getDataFromServer(Context context) {
        statusView.showLoading();
        RxFetcher.fetch(context, ApiServiceFactory.getApiService().getJianList(ApiUrls.followListUrl), new ResultCallback<List<JianZhiUserBean>>() {
            @Override
            public void onSuccess(BaseResult<List<JianZhiUserBean>> result) {
                // 界面已经消失
                if (!isShowing()) {
                    return;
                }
                // A null result, null data or a status other than "success" all count as failure.
                // The "no data" toast appears, and a non-success status also toasts the server
                // message.
                if (result == null || result.getData() == null || !TextUtils.equals(result.getStatus(), "success")) {
                    showText("暂无数据");
                    if (result != null) {
                        if (!TextUtils.equals(result.getStatus(), "success")) {
                            ToastUtils.showShort(result.getMsg());
                        }
                    }
                } else {
                    List<MenuItem> announcementListItems = new ArrayList<>();
                    String uid = UserManager.getInstance().getUserIdStr();
                    for (JianZhiUserBean item : result.getData()) {

                        // The signed-in user is left out, so a response holding only that user
                        // ends in the no-data toast.
                        if (TextUtils.equals(uid, item.uid)) {
                            continue;
                        }

                        // Each entry carries name, avatar and uid; its click sends the switch
                        // request for that uid.
                        announcementListItems.add(new MenuItem(item.username, item.avatar, item.uid) {
                            @Override
                            public void onItemClick(View v, MenuItem item) {
                                changedLogin(item);
                            }
                        });
                    }
                    if (announcementListItems.size() != 0) {
                        statusView.showContent();
                        // Appends to the inherited list rather than replacing it, then resizes the
                        // status view for the new count, capped at six rows.
                        items.addAll(announcementListItems);
                        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
                        layoutParams.height = calculateHeight2();
                        statusView.setLayoutParams(layoutParams);
                        recyclerAdapter.notifyDataSetChanged();
                    } else {
                        showText("暂无数据");
                    }
                }
            }

            @Override
            public void onFail(BaseResult<List<JianZhiUserBean>> result, Throwable throwable) {
                // A failed request toasts a network error, and the status view keeps zero height.
                showText("网络错误");
            }
        });


    }

    private void showText(String message) {
        ToastUtils.showShort(message);
    }

    private void changedLogin(MenuItem item) {

        Map<String, String> queryMap = new HashMap<>();
        // The chosen uid is sent as the "usercode" query parameter.
        queryMap.put("usercode", item.getUid());

        RxFetcher.fetch(this.context, ApiServiceFactory.getApiService().changeJianzhiUser(ApiUrls.changeFollowUserUrl, queryMap), new ResultCallback<JianZhiUserBean>() {
            @Override
            public void onSuccess(BaseResult<JianZhiUserBean> result) {

                // Nothing happens, not even a toast, when no listener is set or the result is
                // null. On "success" the listener gets the returned user even if it is null, and
                // the message is toasted only when data is present.
                if (listener != null && result != null) {
                    if (TextUtils.equals(result.getStatus(), "success")) {
                        listener.onUserItemClick(result.getData());

                        if (result.getData() != null) {
                            ToastUtils.showShort(result.getMsg());
                        }

                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }

                }
            }

            @Override
            public void onFail(BaseResult<JianZhiUserBean> result, Throwable throwable) {
                // Prefers the server's message and falls back to the network-error toast when
                // there is none.
                if (result != null && !TextUtils.isEmpty(result.getMsg())){
                    ToastUtils.showShort(result.getMsg());
                } else {
                    ToastUtils.showShort("网络错误");
                }
            }
        });
    }

    @Override
    protected int getPaddingBottom() {
        // Six extra dp of bottom padding, counted by calculateHeight and applied to the recycler
        // in initView.
        return 6 + super.getPaddingBottom();
    }

    @Override
    protected int calculateHeight2() {
        return calculateHeight(-1);
    }

    /**
     * A negative row means rows are derived from the items: the ceiling of size over columnCount,
     * capped at 6. For example, 5 items in 2 columns gives 2 + 1 = 3 rows, so 3 × 44 dp plus top
     * and bottom padding, each converted to pixels.
     */
    private int calculateHeight(int row) {
        if (row < 0) {
            row = items.size() / columnCount + (items.size() % columnCount == 0 ? 0 : 1);
            if (row > 6) {
                row = 6;
            }
        }
        return row * DisplayUtils.dipToPix(getApplicationContext(), getItemHeight())
                + DisplayUtils.dipToPix(getApplicationContext(), getPaddingTop() + getPaddingBottom());
    }

    /**
     * Receives the user from a successful switch request; the bean may be null.
     */
    public interface UserItemClickListener{
        void onUserItemClick(JianZhiUserBean bean);
    }

    @Override
    protected boolean isSelectorEnabled() {
        // Turns off the inherited selector behaviour for these rows.
        return false;
    }

    @Override
    protected int getItemHeight() {
        // Row height in dp, used by calculateHeight.
        return 44;
    }

    @Override
    protected int getItemWidth() {
        return 100;
    }

    @Override
    protected int getPaddingLeft() {
        return 12;
    }

    @Override
    protected int getPaddingRight() {
        return 12;
    }

}
