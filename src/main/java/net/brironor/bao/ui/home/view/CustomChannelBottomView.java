/*
 * Shows a bottom popup where the user rearranges channels in a four-column grid: a header row, the
 * user's own channels, a second header row, then the remaining channels. setData loads them from
 * ChannelManager into the adapter's single flat list. Taps and drags edit that list, and after
 * every edit saveChannelInfo splits it back by item type into the show and more_show lists and
 * stores them. Edit mode, toggled from the action view, decides whether tapping an own channel
 * moves it out or selects it. On dismissal the registered listener is told once whether the order
 * changed and which channel is selected, and entering and leaving are reported to statistics.
 */
package net.brironor.bao.ui.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordemex.dialog.bottompopupview.ZBUIBottomPopupView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.home.adapter.CustomChannelAdapter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.ChannelManager;

public class CustomChannelBottomView extends ZBUIBottomPopupView implements View.OnClickListener {

    private RecyclerView recyclerView;
    private CustomChannelAdapter channelAdapter;
    private boolean editMode; //是否是编辑模式
    private CommonSectionConfigBean.CustomLabelDetailBean channelInfo;

    private ImageButton closeButton;
    private ChannelUpdateListener channelUpdateListener;
    /**
     * Copy of the shown channels taken when data is loaded; isChannelUpdate compares the current
     * show list against it by id and position.
     */
    private List<CommonSectionConfigBean.CustomLabelItemBean> originalShowList;
    /**
     * Starts as the id the caller passed in and is replaced by the tapped channel's id when a
     * channel is picked outside edit mode; it is handed to the listener.
     */
    private String selectedChannelId = null;
    /**
     * Becomes true only when a channel is picked by tapping, telling the listener that the caller
     * should switch to selectedChannelId.
     */
    private boolean channelChanged;
    /**
     * Header rows of type 2 and type 3 that split the flat list into sections; moreHeader's
     * current index marks where the own channels end.
     */
    private CommonSectionConfigBean.CustomLabelItemBean channelHeader = new CommonSectionConfigBean.CustomLabelItemBean(2);
    private CommonSectionConfigBean.CustomLabelItemBean moreHeader = new CommonSectionConfigBean.CustomLabelItemBean(3);
    /**
     * Set on the first notifyDataChanged call so the listener fires once, even though both dismiss
     * and onDismiss call it.
     */
    boolean dataChangeNotified;
    private long showStartTime;
    private String tabName;

    public CustomChannelBottomView(@NonNull Context context, String selectChannelId, String tabName) {
        super(context);
        this.selectedChannelId = selectChannelId;
        this.tabName = tabName;
        // initView must run first because setData fills the adapter it creates; the selected id is
        // stored before both so the adapter can be told which channel is current.
        initView();
        setData();
    }

    private void setData() {
        channelInfo = ChannelManager.getInstance().getChannelInfo();
        List<CommonSectionConfigBean.CustomLabelItemBean> list = new ArrayList<>();
        list.add(channelHeader);
        list.addAll(channelInfo.getShow());
        list.add(moreHeader);
        // Remaining channels are set to type 1 so clicks, drags and getTypeData treat them as the
        // second section.
        for (CommonSectionConfigBean.CustomLabelItemBean itemBean : channelInfo.getMore_show()) {
            itemBean.setItemType(1);
        }
        list.addAll(channelInfo.getMore_show());
        originalShowList = new ArrayList<>(channelInfo.getShow());
        // Positions up to this value cannot be removed or dragged; see minMovablePosition.
        channelAdapter.setUnRemovePosition(channelInfo.getUnmovable_p());
        channelAdapter.setList(list);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler_channel);
        closeButton = findViewById(R.id.ib_close);
        closeButton.setOnClickListener(this);
        channelAdapter = new CustomChannelAdapter();
        // Four columns per row; spanSizeLookup makes the two header rows take all four.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        channelAdapter.setLocationId(selectedChannelId);
        channelAdapter.setEditStatus(editMode);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(channelAdapter);
        manager.setSpanSizeLookup(spanSizeLookup);
        channelAdapter.setOnItemClickListener(itemClickListener);
        channelAdapter.setOnItemChildClickListener(childClickListener);
        ItemTouchHelper helper = new ItemTouchHelper(dragCallback);
        helper.attachToRecyclerView(recyclerView);
    }

    OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // Toggles edit mode and refreshes every cell so all of them redraw in the new state.
            if (view.getId() == net.brironor.bao.R.id.tv_action) {
                editMode = !editMode;
                channelAdapter.setEditStatus(editMode);
                channelAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        }
    }

    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // Index 0 is channelHeader, so with unmovable_p = 2 positions 0 to 2 stay fixed and
            // the first removable channel sits at 3.
            int minMovablePosition = channelInfo.getUnmovable_p() + 1;
            CommonSectionConfigBean.CustomLabelItemBean customLabelItemBean = channelAdapter.getItem(position);
            if (customLabelItemBean.getItemType() == 1) {
                //点击更多频道中的频道,移到我的频道中
                customLabelItemBean.setItemType(0);
                // The tapped item lies after moreHeader, so removing it leaves moreHeader's index
                // unchanged; for [H, a, b, M, c] tapping c gives index 3, and inserting at 3
                // yields [H, a, b, c, M], appending c to the own channels.
                int posAtThird = channelAdapter.getItemPosition(moreHeader);
                channelAdapter.remove(customLabelItemBean);
                channelAdapter.addData(posAtThird, customLabelItemBean);
                saveChannelInfo();
            } else if (customLabelItemBean.getItemType() == 0) {
                //点击我的频道
                if (editMode) {
                    //编辑状态
                    if (position < minMovablePosition) {
                        //头部无法移动
                        return;
                    }
                    // The tapped item lies before moreHeader, so removing it shifts moreHeader
                    // down one; for [H, a, b, M, c] tapping a gives index 3, and inserting at 3
                    // yields [H, b, M, a, c], making a the first remaining channel.
                    int posAtNext = channelAdapter.getItemPosition(moreHeader);
                    customLabelItemBean.setItemType(1);
                    channelAdapter.remove(customLabelItemBean);
                    channelAdapter.addData(posAtNext, customLabelItemBean);
                    saveChannelInfo();
                } else {
                    //点击切换
                    selectedChannelId = channelAdapter.getItem(position).getId();
                    channelChanged = true;
                    dismiss();
                }
            }
        }
    };

    GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            CommonSectionConfigBean.CustomLabelItemBean itemBean = channelAdapter.getItem(position);
            // Header rows fill a whole row; channels take one of the four columns.
            if (itemBean.getItemType() == 3 || itemBean.getItemType() == 2) {
                return 4;
            }
            return 1;
        }
    };

    ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            if (!editMode) {
                return 0;
            }
            int minMovablePosition = channelInfo.getUnmovable_p() + 1;
            //更多频道标题的索引
            int posAtEd = channelAdapter.getItemPosition(moreHeader);
            int position = recyclerView.getLayoutManager().getPosition(viewHolder.itemView);
            // Only own channels past the fixed ones can be dragged; moreHeader and everything
            // after it are excluded.
            if (position < minMovablePosition || position >= posAtEd) {
                return 0;
            }
            // All four directions are allowed because items move across a grid; swipe flags are 0,
            // so onSwiped is never triggered.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            //更多频道标题的索引
            int posAtEd = channelAdapter.getItemPosition(moreHeader);
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            int minMovablePosition = channelInfo.getUnmovable_p() + 1;
            // Rejects a move whose source or target lies outside the movable range, so an item can
            // never cross into a header or the remaining channels.
            if (fromPosition < minMovablePosition || toPosition < minMovablePosition || fromPosition >= posAtEd || toPosition >= posAtEd) {
                return false;
            }
            // Adjacent swaps shift the item step by step; moving from 2 to 4 swaps (2,3) then
            // (3,4), so the item lands at 4 and the two items between shift back one.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(channelAdapter.getData(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(channelAdapter.getData(), i, i - 1);
                }
            }
            channelAdapter.notifyItemMoved(fromPosition, toPosition);
            // The order is saved on every move step, not only when the drag ends.
            saveChannelInfo();
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };


    @Override
    protected void onDismiss() {
        super.onDismiss();
        notifyDataChanged();
        long showEndTime = System.currentTimeMillis();
        // Time since onShow set showStartTime, reported with the exit event.
        String duration = StatisticsReporter.getDuration(showStartTime, showEndTime);
        StatisticsReporter.onStatisticsContent(getPagerName(), "退出页面", new StatisticsParams().setTab(tabName).setFrom(getFrom()).setDuration(duration));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        notifyDataChanged();
    }

    private void notifyDataChanged() {
        if (!dataChangeNotified) {
            dataChangeNotified = true;
            if (channelUpdateListener != null) {
                // After any edit, channelInfo's show list is the one saveChannelInfo rebuilt from
                // the adapter; if nothing was edited it still matches the loaded list.
                channelUpdateListener.onChannelUpdate(isChannelUpdate(channelInfo.getShow()), selectedChannelId, channelChanged);
            }
        }
    }

    private void saveChannelInfo() {
        // Rebuilds both lists from the adapter's order; header rows have types 2 and 3, so they
        // fall into neither list.
        channelInfo.setMore_show(getTypeData(1));
        channelInfo.setShow(getTypeData(0));
        ChannelManager.getInstance().saveChannelInfo(channelInfo);
    }

    private List<CommonSectionConfigBean.CustomLabelItemBean> getTypeData(int type) {
        List<CommonSectionConfigBean.CustomLabelItemBean> labelItemBeans = new ArrayList<>();
        for (int i = 0; i < channelAdapter.getData().size(); i++) {
            CommonSectionConfigBean.CustomLabelItemBean itemBean = channelAdapter.getData().get(i);
            if (itemBean.getItemType() == type) {
                labelItemBeans.add(itemBean);
            }
        }
        return labelItemBeans;
    }

    private boolean isChannelUpdate(List<CommonSectionConfigBean.CustomLabelItemBean> data) {
        // A changed count means a change; otherwise ids are compared in order, so [a, b] against
        // [b, a] differs at index 0 and returns true.
        if (data.size() != originalShowList.size()) {
            return true;
        }
        for (int i = 0; i < data.size(); i++) {
            CommonSectionConfigBean.CustomLabelItemBean newData = data.get(i);
            CommonSectionConfigBean.CustomLabelItemBean oldData = originalShowList.get(i);
            if (!TextUtils.equals(newData.getId(), oldData.getId())) {
                return true;
            }
        }
        return false;
    }

    public void setOnChannelUpdateListener(ChannelUpdateListener channelUpdateListener) {
        this.channelUpdateListener = channelUpdateListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_custom_channel;
    }

    @Override
    protected void onShow() {
        super.onShow();
        showStartTime = System.currentTimeMillis();
        StatisticsReporter.onStatisticsContent(getPagerName(), "进入页面", new StatisticsParams().setTab(tabName).setFrom(getFrom()));
    }

    public String getFrom() {
        // Source label for the statistics events, built from the tab the popup was opened from.
        return "主页_" + tabName;
    }

    public interface ChannelUpdateListener {

        void onChannelUpdate(boolean update, String channelId, boolean changed);
    }

    public String getPagerName() {
        return "频道定制";
    }
}
