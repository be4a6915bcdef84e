/*
 * Shows followed games on a two-pane screen, with categories on the left and their games in a
 * three-column grid on the right. The left adapter remembers the selected category, and every
 * refresh of the grid reads that category's list, which keeps selection and grid in step. Tapping
 * a category switches the grid, the empty-view text and the model's sort label. Tapping a game's
 * follow button adds or cancels the follow through the view model, whose followChanged event
 * redraws the grid. The adapters are created in initData and attached in setData, so initData must
 * run first.
 */
package net.brironor.bao.ui.menu.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.base.view.BaseQuickFragment;
import net.brironor.bao.databinding.FragmentAttentionGameBinding;
import net.brironor.bao.entity.menu.FollowBean;
import net.brironor.bao.entity.menu.FollowItemBean;
import net.brironor.bao.ui.menu.adater.AttentionLeftItemAdapter;
import net.brironor.bao.ui.menu.adater.AttentionRightItemAdapter;
import net.brironor.bao.ui.menu.model.AttentionGameModel;
import net.talnemex.bao.common.base.refresh.UiController;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class AttentionGameFragment extends BaseQuickFragment<FragmentAttentionGameBinding, AttentionGameModel> {
    private AttentionLeftItemAdapter leftAdapter;
    private AttentionRightItemAdapter rightAdapter;
    private TextView emptyTipView;

    /**
     * Dispatch is by the id of the tapped child view; taps on other children are ignored.
     */
    OnItemChildClickListener rightChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            FollowItemBean item = rightAdapter.getItem(position);
            if (view.getId() == R.id.tv_follow) {
                clickFollowAction(item, view);
            } else if (view.getId() == R.id.layout_container) {
                //跳到相应的web页面
                WebActivity.open(getActivity(), item.getFollow_url());
            }
        }
    };

    OnItemClickListener leftItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            FollowBean item = leftAdapter.getItem(position);
            // The check compares references, so tapping the already selected category does
            // nothing.
            if (leftAdapter.getCurrentShowFollowBean() == item) {
                return;
            }
            // Position 0 is treated as the user's own follows; every other position is a general
            // category with a different empty text and sort label.
            boolean isMyFollow = position == 0;

            //修改排序标签跟空页面提示
            if (isMyFollow) {
                emptyTipView.setText(R.string.not_add_attention_team);
                viewModel.setMyFollowSortLabel(); //设置我的关注标签
            } else {
                emptyTipView.setText(R.string.data_empty);
                viewModel.setAllFollowSortLabel(); //设置全部关注标签
            }

            // The selection is stored in the left adapter before the grid is filled, because the
            // followChanged observer later reads the grid content from it.
            leftAdapter.setSelectFollow(item);
            rightAdapter.setList(item.getList());

            //滚动到顶部
            binding.rightGameList.getLayoutManager().scrollToPosition(0);

        }
    };

    @Override
    public void initData() {
        super.initData();
        leftAdapter = new AttentionLeftItemAdapter();
        rightAdapter = new AttentionRightItemAdapter();
        leftAdapter.setOnItemClickListener(leftItemClickListener);
        rightAdapter.setOnItemChildClickListener(rightChildClickListener);
        View emptyView =
                LayoutInflater.from(getActivity()).inflate(R.layout.empty_attention_view, null);
        // The tip view is kept so the left click listener can change the empty text for each
        // category.
        emptyTipView = emptyView.findViewById(R.id.tv_tip);
        rightAdapter.setEmptyView(emptyView);
    }

    private void clickFollowAction(FollowItemBean item, View view) {
        // An is_follow of 1 means the game is already followed, so the tap cancels the follow; any
        // other value adds one.
        if (item.getIs_follow() == 1) {
            viewModel.cancelFollow(item, view);
        } else {
            viewModel.addFollow(item, view);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.followList.observe(this, new Observer<List<FollowBean>>() {
            @Override
            public void onChanged(List<FollowBean> list) {
                leftAdapter.setList(list);
                // Only the first delivery selects the first category; later updates keep the
                // current selection and leave the grid to followChanged.
                if (leftAdapter.getCurrentShowFollowBean() == null) {
                    leftAdapter.setSelectFollow(list.get(0));
                    rightAdapter.setList(list.get(0).getList());
                }
            }
        });

        viewModel.followChanged.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                // Reloads the grid from the currently selected category's list, picking up any
                // changes to that category's items.
                rightAdapter.setList(leftAdapter.getCurrentShowFollowBean().getList());
            }
        });
    }

    @Override
    public void setData() {
        super.setData();
        binding.leftLabels.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The game grid uses three columns.
        binding.rightGameList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.leftLabels.setAdapter(leftAdapter);
        binding.rightGameList.setAdapter(rightAdapter);
    }

    @Override
    public UiController<AttentionGameModel> createUIController() {
        return new UiController<AttentionGameModel>() {
            @Override
            public boolean isShowMultipleView() {
                return true;
            }
        };
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_attention_game;
    }
}
