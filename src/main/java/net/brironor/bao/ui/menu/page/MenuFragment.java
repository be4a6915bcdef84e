/*
 * Shows the side menu's followed-games grid and refreshes its data through MenuPageModel.
 * initViewConfig installs a five-column grid with an empty UserLikeAdapter. initViewObservable
 * then pushes each list the model publishes into that adapter. setData and every later reloadData
 * ask the model to reload, and the result arrives through the same LiveData.
 */
package net.brironor.bao.ui.menu.page;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseQuickFragment;
import net.brironor.bao.databinding.FragmentMenuBinding;
import net.brironor.bao.entity.LikeGameBean;
import net.brironor.bao.ui.menu.model.MenuPageModel;
import net.brironor.bao.ui.user.adapter.UserLikeAdapter;

/**
 * 首页左侧抽屉菜单：用户信息、关注的游戏、各个入口（点击都在 MenuPageModel 里处理）。
 * 每次抽屉打开时 MainActivity 调用 reloadData() 刷新。
 */
public class MenuFragment extends BaseQuickFragment<FragmentMenuBinding, MenuPageModel> {

    /**
     * 关注的游戏一行显示的个数
     */
    private static final int LIKE_GAME_SPAN_COUNT = 5;

    /**
     * Creates a new, separate fragment on every call; there is no shared instance.
     */
    public static MenuFragment getInstance() {
        return new MenuFragment();
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_menu;
    }

    @Override
    protected Class<MenuPageModel> getModelClass() {
        return MenuPageModel.class;
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        // The span count fixes how many followed games fit in one row, so five items fill exactly
        // one row.
        binding.rvLikeGame.setLayoutManager(new GridLayoutManager(getContext(), LIKE_GAME_SPAN_COUNT));
        // The list is filled by the model; the trailing null item is the "add" cell.
        binding.rvLikeGame.setAdapter(new UserLikeAdapter(new ArrayList<LikeGameBean.Item>()));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The fragment is the lifecycle owner, so updates only reach a started fragment and stop
        // when it is destroyed. The cast relies on the UserLikeAdapter installed in
        // initViewConfig.
        viewModel.getLikeItemLiveData().observe(this, new Observer<List<LikeGameBean.Item>>() {
            @Override
            public void onChanged(List<LikeGameBean.Item> items) {
                ((UserLikeAdapter) binding.rvLikeGame.getAdapter()).setList(items);
            }
        });
    }

    @Override
    public void setData() {
        super.setData();
        // Loads data as soon as the page is first set up, instead of waiting for the drawer to
        // open.
        reloadData();
    }

    /**
     * 重新读取关注的游戏和用户信息（未创建时不做任何事）
     */
    public void reloadData() {
        // viewModel is null until the fragment has been created; a caller may reach this earlier,
        // and the call then does nothing.
        if (viewModel != null) {
            viewModel.reloadData();
        }
    }
}
