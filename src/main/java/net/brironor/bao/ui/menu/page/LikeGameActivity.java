/*
 * Lets the user pick favorite games from a three-column grid and then save them, skip the step, or
 * leave. Launch extras control the back icon, the skip link, the bottom button and first-run mode.
 * Each tap on an item toggles its id in changedIds, which drives the unsaved-changes prompt and
 * the "refresh" result. Saving writes the selection JSON to the "favors_json" preference and
 * uploads it through upAllGamesData. In first-run mode, saving or skipping waits for a
 * ConfigManager load and then opens MainActivity.
 */
package net.brironor.bao.ui.menu.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeActivity;
import net.brironor.bao.databinding.ActivityLikeGameBinding;
import net.brironor.bao.entity.LikeGameBean;
import net.brironor.bao.entity.config.ConfigBean;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.ui.menu.adater.LikeGameAdapter;
import net.brironor.bao.ui.menu.model.LikeGameModel;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.view.dialog.DialogCallbacks;
import net.brironor.bao.view.dialog.TwoBtnDialog;
import net.talnemex.bao.common.base.refresh.UiController;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

import unnamed.ConfigManager;
import unnamed.ConfirmDialog;
import unnamed.ToastUtils;

public class LikeGameActivity extends BaseThemeActivity<ActivityLikeGameBinding, LikeGameModel> {

    private LikeGameAdapter adapter;
    /**
     * Ids tapped an odd number of times. Tapping the same game twice removes its id again, so the
     * list holds only real differences from the loaded state.
     */
    private List<String> changedIds = new ArrayList<>();//存储变化的ids
    /**
     * First-run mode. It needs at least one selection, skips the unsaved-changes prompt and goes
     * on to MainActivity after saving.
     */
    private boolean firstInit;//首次初始化

    /**
     * The skip link in the title bar. It stays null unless the skip_text_show extra was set.
     */
    private View skipView;

    public static void open(Context context, boolean back_icon_show, boolean skip_text_show,
                            boolean show_bottom_bt, boolean first_init) {
        if (context == null) return;
        Intent intent = new Intent(context, LikeGameActivity.class);
        boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("back_icon_show", back_icon_show);
        intent.putExtra("skip_text_show", skip_text_show);
        intent.putExtra("show_bottom_bt", show_bottom_bt);
        intent.putExtra("first_init", first_init);
        // From an Activity the screen starts for a result under request code 101, so the caller
        // receives the "refresh" extra set in setMyActivityResult.
        if (isActivity) {
            ((Activity) context).startActivityForResult(intent, 101);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Swipe-back follows the back_icon_show extra, the same value isDisplayBack returns.
        setSwipeBackEnable(isDisplayBack());
        boolean showBottomBt = false;
        if (getIntent() != null) {
            showBottomBt = getIntent().getBooleanExtra("show_bottom_bt", false);
            firstInit = getIntent().getBooleanExtra("first_init", false);
        }
        binding.textView.setVisibility(showBottomBt ? View.VISIBLE : View.GONE);
        // In first-run mode the button keeps the text from the layout. Otherwise it is relabelled
        // as a save button.
        if (!firstInit) {
            binding.textView.setText("保存");
        }
    }

    @Override
    public void setTitleBarInfo(CommonTitleBar titleBar) {
        super.setTitleBarInfo(titleBar);
        titleBar.removeBottomLine();

        Intent intent = getIntent();
        boolean showSkip = (intent != null && intent.getBooleanExtra("skip_text_show", false));
        if (showSkip) {
            skipView = LayoutInflater.from(this).inflate(R.layout.layout_like_game_skip, titleBar, false);
            // The link stays invisible until the first data arrives. This guarantees the adapter
            // exists by the time showSkipDialog uses it.
            skipView.setVisibility(View.INVISIBLE);
            titleBar.setRightView(skipView);
            skipView.setOnClickListener(v -> showSkipDialog());
        }

        // The title bar's back button and the hardware back key (onKeyDown) both go through
        // clickBack, so they behave the same way.
        titleBar.getLeftImageButton().setOnClickListener(v -> clickBack());
    }

    private void clickBack() {
        // In first-run mode, leaving saves nothing and shows no prompt.
        if (firstInit) {
            finish();
            return;
        }
        if (changedIds.size() > 0) {
            new TwoBtnDialog.Builder(this).setTitleVisibility(View.GONE)
                    .setContentText("您喜欢的游戏已经发生了变化，是否保存选择")
                    .setConfirmText("保存").setCancelText("取消")
                    .setOnTwoBtnDialogClickListener(new DialogCallbacks.TwoButtonListener() {
                        @Override
                        public void onPositiveClick() {
                            // Confirming saves the same way as the bottom button, except that
                            // games_boolean_selected is not set.
                            PrefHelper.SETTING.put("favors_json", adapter.getSelectedGameJson());
                            viewModel.upAllGamesData(adapter.getData(), false);
                            setMyActivityResult();
                            finish();
                        }

                        @Override
                        public void onNegativeClick() {
                            finish();
                        }
                    }).create().show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void setMyActivityResult() {
        Intent intent = new Intent();
        // refresh is true only when at least one selection differs. For example, if the user
        // toggles game A on and back off, changedIds is empty and refresh is false.
        intent.putExtra("refresh", changedIds.size() > 0);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_like_game;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isDisplayBack() {
        return getIntent() != null && getIntent().getBooleanExtra("back_icon_show", false);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.likeGameData.observe(this, likeGameBean -> {
            // The adapter and the grid are created once, on the first emission. Later emissions
            // only replace the list, so the toggle listener and changedIds carry over.
            if (adapter == null) {
                adapter = new LikeGameAdapter(viewModel, v -> {
                    if (v.getTag() instanceof LikeGameBean.Item) {
                        String id = ((LikeGameBean.Item) v.getTag()).id;
                        // Only views tagged with a LikeGameBean.Item that has a non-empty id are
                        // counted as changes.
                        if (TextUtils.isEmpty(id)) return;
                        if (changedIds.contains(id)) {
                            changedIds.remove(id);
                        } else {
                            changedIds.add(id);
                        }
                    }
                }, firstInit);
                binding.rvItem.setLayoutManager(new GridLayoutManager(LikeGameActivity.this, 3));
                binding.rvItem.setAdapter(adapter);
            }
            adapter.setList(likeGameBean != null ? likeGameBean.list : null);

            if (likeGameBean != null) {//保存当前选中状态
                // Any non-null load writes its selection to the preference at once, so
                // "favors_json" matches what was loaded before the user changes anything.
                PrefHelper.SETTING.put("favors_json", adapter.getSelectedGameJson());
            }
            if (skipView != null) {
                skipView.setVisibility(View.VISIBLE);
            }
            // The bottom button is hidden when there are no games, even if show_bottom_bt asked
            // for it.
            binding.textView.setVisibility(likeGameBean == null || likeGameBean.list == null
                    || likeGameBean.list.size() <= 0 ? View.GONE : View.VISIBLE);
        });

        viewModel.homeClickEvent.observe(this, o -> {
            // A click before the first data has arrived is ignored.
            if (adapter == null) {
                return;
            }

            if (firstInit && adapter.isSelectedNull()) {
                ToastUtils.showShort("至少选择一个游戏");
                return;
            }
            // The flag records that the favorites step has been done.
            PrefHelper.SETTING.put("games_boolean_selected", true);
            PrefHelper.SETTING.put("favors_json", adapter.getSelectedGameJson());

            viewModel.upAllGamesData(adapter.getData(), false);
            setMyActivityResult();
            if (firstInit) {
                // In first-run mode the screen stays open until ConfigManager reports a loaded
                // config, and only then opens MainActivity and finishes.
                ConfigManager.getInstance().addConfigListener(new ConfigManager.ConfigListener() {
                    @Override
                    public void onLoadComplete(ConfigBean configBean) {
                        MainActivity.open(LikeGameActivity.this);
                        finish();
                    }
                });
            } else {
                finish();
            }
        });
    }

    @Override
    public UiController<LikeGameModel> createUIController() {
        return new UiController<LikeGameModel>() {


            @Override
            public boolean isShowMultipleView() {
                return true;
            }
        };
    }

    /**
     * 游戏喜好跳过，打开首页
     */
    private void showSkipDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "游戏喜好跳过", "游戏喜好",
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onClickOk() {
                    }

                    // Skipping is done by the dialog's cancel button. It marks the step as done
                    // and uploads the games with true as the second argument, where saving passes
                    // false, and then opens MainActivity once the config has loaded. The ok button
                    // does nothing.
                    @Override
                    public void onClickCancel() {
                        PrefHelper.SETTING.put("games_boolean_selected", true);
                        viewModel.upAllGamesData(adapter.getData(), true);
                        ConfigManager.getInstance().addConfigListener(new ConfigManager.ConfigListener() {
                            @Override
                            public void onLoadComplete(ConfigBean configBean) {
                                MainActivity.open(LikeGameActivity.this);
                                finish();
                            }
                        });
                    }
                });

        confirmDialog.show();
    }


}
