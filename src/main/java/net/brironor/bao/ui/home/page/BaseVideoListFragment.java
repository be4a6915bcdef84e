/*
 * Releases the shared GSY video player when its playing item scrolls out of view, for refreshable
 * list fragments that show inline videos. initData attaches one scroll listener to the list the
 * subclass supplies. A landscape configuration detaches that listener and a portrait one
 * reattaches it. On each scroll the listener compares GSYVideoManager's play position and play tag
 * with the visible range and with VideoTag(), so subclasses must supply both the list and a tag
 * that matches their video items.
 */
package net.brironor.bao.ui.home.page;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import net.talnemex.bao.common.base.refresh.BaseRefreshFragment;
import net.talnemex.bao.common.base.refresh.BaseRefreshModel;

import unnamed.FullScreenUtils;

/**
 * 视频列表Fragment 基类
 */
public abstract class BaseVideoListFragment<DATA, A extends BaseQuickAdapter<DATA, ? extends BaseViewHolder>, V extends ViewDataBinding, VM extends BaseRefreshModel<DATA>>
        extends BaseRefreshFragment<DATA, A, V, VM> {
    public static String TAG = "BaseVideoListFragment";

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Runs after the base initialization; if the list is not available yet,
        // addScrollChangeListener returns without doing anything.
        addScrollChangeListener();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape removes the listener so scrolling cannot release a video, and portrait adds it
        // back; any other orientation value leaves it as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            removeScrollChangeListener();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            addScrollChangeListener();
        }
    }

    public void addScrollChangeListener() {
        RecyclerView recyclerView = getRecycleView();
        if (recyclerView == null) {
            return;
        }

        // Registration is posted to the list's queue, and removing before adding keeps the one
        // listener from being attached twice when this runs repeatedly, for example from initData
        // and then from a portrait change.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.removeOnScrollListener(scrollListener);
                recyclerView.addOnScrollListener(scrollListener);
            }
        });

    }

    public void removeScrollChangeListener() {

        RecyclerView recyclerView = getRecycleView();
        if (recyclerView == null) {
            return;
        }
        recyclerView.removeOnScrollListener(scrollListener);
    }

    /**
     * 返回视频的标记
     */
    public abstract String VideoTag();

    /**
     * May return null, which both addScrollChangeListener and removeScrollChangeListener treat as
     * nothing to do.
     */
    public abstract RecyclerView getRecycleView();


    /**
     * A single instance per fragment, so the remove call detaches exactly the object that was
     * added.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        int firstVisiblePosition;
        int lastVisiblePosition;


        //newState有三：idle空闲中、dragging拖动中、settling滚动中
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        //界面滚动中会频繁调用该方法
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            final RecyclerView.Adapter adapter = getRecycleView().getAdapter();
            final LinearLayoutManager layoutManager = (LinearLayoutManager) getRecycleView().getLayoutManager();

            if (adapter == null || layoutManager == null) {
                return;
            }

            // Both bounds are adapter positions, the same space as the play position they are
            // compared against.
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();


            // A negative play position means no video is registered as playing. Example: rows 3 to
            // 7 are visible and position 2 is playing under this fragment's tag; 2 lies outside
            // the range, so the video is released unless the activity is in full screen.
            if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                final int playPosition = GSYVideoManager.instance().getPlayPosition();
                if (GSYVideoManager.instance().getPlayTag().equals(VideoTag())
                        && (playPosition < firstVisiblePosition || playPosition > lastVisiblePosition)) {
                    //如果滑出去了上面和下面就释放播放,如果为全屏则不关闭播放
                    if (!FullScreenUtils.isFullScreen(getActivity())) {
                        GSYVideoManager.releaseAllVideos();

                        // RecyclerView rejects adapter notifications made inside a scroll
                        // callback, so the item refresh is posted; rebinding the row lets it
                        // redraw without the released player.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(playPosition);
                            }
                        });
                    }
                }
            }

        }
    };


}
