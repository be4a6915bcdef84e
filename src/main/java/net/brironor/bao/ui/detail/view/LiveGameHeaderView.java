/*
 * Builds a match header: a horizontal tab list of games and, for the selected game, team logos,
 * names, gold bars, score, duration, league tags, winner badges, objective counters and tag chips.
 * setUp stores the ScoreInfoBean, rebuilds the tabs while keeping the label the user clicked, and
 * then queues realtime events whose event code is new. Queued events play one at a time through
 * showEvent and animAction, and each finished animation calls showEvent again until the queue is
 * empty. Events are queued and played only while the default label is selected. Detaching cancels
 * the chain, and attaching starts it again.
 */
package net.brironor.bao.ui.detail.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nex3z.flowlayout.FlowLayout;
import com.nordemex.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import net.brironor.bao.R;
import net.brironor.bao.base.view.CellInitializer;
import net.brironor.bao.entity.ScoreInfoBean;
import net.brironor.bao.entity.live.GameEventBean;
import net.brironor.bao.entity.live.LiveGame;
import net.brironor.bao.ui.detail.adapter.GameStatusAdapter;
import net.brironor.bao.ui.detail.adapter.GameV2TabAdapter;
import net.brironor.bao.view.PolygonProgressTextView;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.FloatParser;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class LiveGameHeaderView extends LinearLayout implements CellInitializer<ScoreInfoBean> {

    private RecyclerView labelsRecycler;
    private GameV2TabAdapter<LiveGame> tabAdapter;
    /**
     * 记录当前选中的标签
     */
    private String selectedLabel = "";
    private TextView leftNameView;
    private TextView rightNameView;
    private ImageView leftLogoView;
    private TextView scoreView;
    private TextView durationView;
    private PolygonProgressTextView leftEconomicView;
    private PolygonProgressTextView rightEconomicView;
    private RecyclerView leftTowerRecycler;
    private RecyclerView rightTowerRecycler;
    private FlowLayout leftTowerLabelLayout;
    private FlowLayout rightTowerLabelLayout;
    private ImageView leftWinView;
    private ImageView rightWinView;
    private TextView leftLgView;
    private TextView rightLgView;
    /**
     * The latest bean from setUp; setTabData and getSelectTagIndex dereference it, so they need
     * setUp to have run first.
     */
    private ScoreInfoBean scoreInfo;

    private LinearLayout eventLayout;
    private ImageView heroLogoView;
    private ImageView vsView;
    private ImageView targetLogoView;

    /**
     * The realtime_event_code of the last batch handled, used to skip a batch that repeats the
     * same code.
     */
    private String eventCode;
    /**
     * Used as a FIFO: setEventData pushes at the front and showEvent takes from the back, so
     * events play in list order.
     */
    private final LinkedList<GameEventBean> pendingEvents = new LinkedList<>();
    /**
     * The animation now playing; while it is running, showEvent and animAction return at once, so
     * only one event is on screen at a time.
     */
    private AnimatorSet animatorSet;
    private VisibleChangedListener visibleChangedListener;
    private ImageView rightLogoView;

    public LiveGameHeaderView(Context context) {
        super(context);
        // Every constructor calls initView itself, since the LinearLayout superclass does not.
        initView();
    }

    public LiveGameHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveGameHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initView() {
        // The header starts hidden until some caller changes its visibility.
        setVisibility(GONE);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(getContext(), R.layout.layout_live_game, this);
        setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        labelsRecycler = (RecyclerView) findViewById(R.id.recycler_labels);
        leftNameView = (TextView) findViewById(R.id.tv_left_name);
        rightNameView = (TextView) findViewById(R.id.tv_right_name);
        leftLogoView = (ImageView) findViewById(R.id.iv_left_logo);
        rightLogoView = (ImageView) findViewById(R.id.iv_right_logo);
        scoreView = (TextView) findViewById(R.id.tv_score);
        leftEconomicView = (PolygonProgressTextView) findViewById(R.id.progress_left_economic);
        rightEconomicView = (PolygonProgressTextView) findViewById(R.id.progress_right_economic);
        durationView = (TextView) findViewById(R.id.tv_duration);
        leftTowerRecycler = (RecyclerView) findViewById(R.id.recycler_left_tower_status);
        rightTowerRecycler = (RecyclerView) findViewById(R.id.recycler_right_tower_status);
        leftTowerLabelLayout = (FlowLayout) findViewById(R.id.flayout_left_tower_label);
        rightTowerLabelLayout = (FlowLayout) findViewById(R.id.flayout_right_tower_label);
        leftWinView = (ImageView) findViewById(R.id.iv_left_win);
        rightWinView = (ImageView) findViewById(R.id.iv_right_win);
        leftLgView = (TextView) findViewById(R.id.tv_left_lg);
        rightLgView = (TextView) findViewById(R.id.tv_right_lg);

        TextView eventView = (TextView) findViewById(R.id.tv_event);
        eventLayout = (LinearLayout) findViewById(R.id.ly_event);
        // INVISIBLE keeps the event row's space in the layout, so the header does not jump when an
        // event appears; animAction switches it to VISIBLE and back again.
        eventLayout.setVisibility(INVISIBLE);
        heroLogoView = (ImageView) findViewById(R.id.iv_logo);
        vsView = (ImageView) findViewById(R.id.iv_vs);
        targetLogoView = (ImageView) findViewById(R.id.iv_logo_target);

        eventView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() == null) {
                    return;
                }
            }
        });

        // 设置标签
        labelsRecycler.setNestedScrollingEnabled(true);
        labelsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new GameV2TabAdapter<LiveGame>() {
            @Override
            public String getTitle(int position) {
                return getData().get(position).getLabel();
            }
        };
        labelsRecycler.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The clicked label is kept so that later setUp calls reselect this tab; if it
                // differs from the default label, isDefaultLabel turns false and event playback
                // stops.
                LiveGame tab = tabAdapter.getData().get(position);
                selectedLabel = tab.getLabel();
                tabAdapter.setSelectIndex(position);
                updateData(tab);
                labelsRecycler.scrollToPosition(position);
            }
        });


        // 设置塔状态
        leftTowerRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // reverseLayout is true, so the right team's counters are laid out from the right edge,
        // mirroring the left list.
        rightTowerRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));

        int padding = DisplayUtils.dipToPix(getContext(), 15);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void setUp(ScoreInfoBean data) {
        scoreInfo = data;
        setTabData();
        setEventData(data);
    }

    public void setEventData(ScoreInfoBean data) {
        try {
            // TextUtils.equals also treats two nulls as equal, so a bean without a code is
            // processed once and then ignored.
            if (data == null || TextUtils.equals(data.getRealtime_event_code(), eventCode)) {
                return;
            }
            // The code is recorded even when the batch is not queued below, so events that arrive
            // while another tab is selected are dropped for good.
            eventCode = data.getRealtime_event_code();
            if (data.getRealtime_event() != null && data.getRealtime_event().size() > 0 && isDefaultLabel()) {
                for (GameEventBean eventBean : data.getRealtime_event()) {
                    // Pushing each event at the front turns [A, B, C] into the deque [C, B, A],
                    // and removeLast in showEvent then yields A first.
                    pendingEvents.addFirst(eventBean);
                }
                showEvent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTeamLabel(LiveGame game) {
        // Both flow layouts are cleared first, so switching tabs or rebinding replaces the chips
        // instead of adding more.
        leftTowerLabelLayout.removeAllViews();
        rightTowerLabelLayout.removeAllViews();
        List<LiveGame.TagsBean> leftList = game.getData().getHome().getTags();
        List<LiveGame.TagsBean> rightList = game.getData().getVisit().getTags();
        setTagsData(leftTowerLabelLayout, leftList, game.getData().getHome_color());
        setTagsData(rightTowerLabelLayout, rightList, game.getData().getVisit_color());
    }

    private void setTagsData(FlowLayout flayout, List<LiveGame.TagsBean> teamList, String color) {
        for (int i = 0; i < teamList.size(); i++) {
            final LiveGame.TagsBean myTags = teamList.get(i);
            // Inflated with no parent, so the chip's root layout parameters come from the
            // FlowLayout when it is added rather than from the XML.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.adapter_game_label, null);
            ImageView ivIcon = (ImageView) inflate.findViewById(R.id.iv_icon);
            TextView tvName = (TextView) inflate.findViewById(R.id.tv_name);
            tvName.setText(myTags.getName());
            // The chip background, text colour and icon all follow the team colour: "blue" picks
            // the blue set, and any other value picks the red set.
            inflate.setBackgroundResource(getDrawable(color));
            tvName.setTextColor(getColor(color));
            ivIcon.setImageDrawable(getTagDrawable(color, myTags.getType()));
            flayout.addView(inflate);
        }
    }

    private void setTeamStatus(LiveGame game) {
        // Fresh adapters are built on each update, each holding three counters from
        // generateStatus.
        GameStatusAdapter leftAdapter = new GameStatusAdapter(generateStatus(game.getData().getHome()));
        GameStatusAdapter rightAdapter = new GameStatusAdapter(generateStatus(game.getData().getVisit()));
        leftTowerRecycler.setAdapter(leftAdapter);
        rightTowerRecycler.setAdapter(rightAdapter);
        // Both lists get 8dp gaps, applied on opposite sides to match the reversed right list.
        addRecycleViewDivider(leftTowerRecycler, false, 8);
        addRecycleViewDivider(rightTowerRecycler, true, 8);
    }

    private void addRecycleViewDivider(RecyclerView view, final boolean isRight, final int width) {
        for (int i = 0; i < view.getItemDecorationCount(); i++) {
            // 为了解决重复addItemDecoration()，每次加之前都要清除一下。
            view.removeItemDecoration(view.getItemDecorationAt(i));
        }
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
                RecyclerView.Adapter<?> adapter = parent.getAdapter();
                // The last item, or any item when the manager or adapter is missing, gets no
                // offset, so a row of N counters has N-1 gaps.
                if (manager == null || adapter == null || manager.getPosition(view) == adapter.getItemCount() - 1) {
                    // 最后一项不需要间隔
                } else {
                    // 设置itemView间左右间隔
                    if (!isRight) {
                        // Left list: the gap goes after each item. The right list is reversed, so
                        // its gap goes on the left to sit between its items as well.
                        outRect.right = DisplayUtils.dipToPix(getContext(), width);
                    } else {
                        outRect.left = DisplayUtils.dipToPix(getContext(), width);
                    }
                }

            }
        });
    }


    private void setTabData() {
        List<LiveGame> list = scoreInfo.getGames();
        int tagIndex = getSelectTagIndex();
        // The index is set before setList, so the rebuilt tab views already draw the right
        // selection.
        tabAdapter.setSelectIndex(tagIndex);
        tabAdapter.setList(list);
        // A negative index only happens when there are no games; the tabs are then emptied and the
        // team details keep their old content.
        if (tagIndex < 0) {
            return;
        }
        updateData(list.get(tagIndex));
        labelsRecycler.scrollToPosition(tagIndex);
    }

    private int getSelectTagIndex() {
        // The user's clicked label takes priority over the server default label.
        String tag = TextUtils.isEmpty(selectedLabel) ? scoreInfo.getDefault_label() : selectedLabel;
        for (int i = 0; i < scoreInfo.getGames().size(); i++) {
            if (TextUtils.equals(scoreInfo.getGames().get(i).getLabel(), tag)) {
                return i;
            }
        }
        // When no label matches, the last game is chosen: for labels [G1, G2, G3] with no match
        // the result is 2, and for an empty list it is -1, which setTabData treats as "nothing to
        // show".
        return scoreInfo.getGames().size() - 1;
    }

    /***
     * 是否默认选中的标签
     * */
    public boolean isDefaultLabel() {
        // True when no label has been clicked, or when the clicked label equals the default label;
        // false when a label is set but scoreInfo is null or its default label differs.
        if (!TextUtils.isEmpty(selectedLabel) && (scoreInfo == null || !TextUtils.equals(scoreInfo.getDefault_label(), selectedLabel)))
            return false;
        return true;
    }

    private void updateData(LiveGame game) {
        // The three steps run in this order inside one try, so an exception in an earlier step
        // (for example from missing team data) skips the later ones instead of crashing the view.
        try {
            setTeamInfo(game);
            setTeamStatus(game);
            setTeamLabel(game);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTeamInfo(LiveGame game) {
        LiveGame.WinnerInfo match = game.getData().getMatch();
        LiveGame.TeamInfo leftTeam = game.getData().getHome();
        LiveGame.TeamInfo rightTeam = game.getData().getVisit();
        // 设置logo
        if (!TextUtils.isEmpty(leftTeam.getLogo())) {
            ImageLoader2.create().setUrl(leftTeam.getLogo()).show(leftLogoView);
        }
        if (!TextUtils.isEmpty(rightTeam.getLogo())) {
            ImageLoader2.create().setUrl(rightTeam.getLogo()).show(rightLogoView);
        }
        // 设置名称
        leftNameView.setText(leftTeam.getName());
        rightNameView.setText(rightTeam.getName());
        // 设置经济
        leftEconomicView.setText(leftTeam.getG());
        rightEconomicView.setText(rightTeam.getG());
        // Gr is parsed into the bar's progress with 0 passed as the default, while the text shows
        // the raw G string.
        leftEconomicView.setProgress(FloatParser.parserFloat(leftTeam.getGr(), 0));
        rightEconomicView.setProgress(FloatParser.parserFloat(rightTeam.getGr(), 0));
        leftEconomicView.setColor(getColor(game.getData().getHome_color()));
        rightEconomicView.setColor(getColor(game.getData().getVisit_color()));
        // 设置颜色
        rightNameView.setTextColor(getResources().getColor(R.color.text_color_a3a9b8));
        leftNameView.setTextColor(getResources().getColor(R.color.text_color_a3a9b8));
        // 设置分数
        String score = String.format(getResources().getString(R.string.formate_game_score), leftTeam.getKh(), rightTeam.getKh());
        scoreView.setText(score);
        // 设置时长
        if (match != null) {
            durationView.setText(match.getTime());
        }
        // 设置联赛
        leftLgView.setText(leftTeam.getLg());
        rightLgView.setText(rightTeam.getLg());
        leftLgView.setVisibility(TextUtils.isEmpty(leftTeam.getLg()) ? GONE : VISIBLE);
        rightLgView.setVisibility(TextUtils.isEmpty(rightTeam.getLg()) ? GONE : VISIBLE);
        leftLgView.setTextColor(getColor(game.getData().getHome_color()));
        rightLgView.setTextColor(getColor(game.getData().getVisit_color()));
        // 设置win
        if (match != null && !TextUtils.isEmpty(match.getWin())) {
            // Any non-empty win value other than "home" is treated as a win for the right (visit)
            // team.
            if (TextUtils.equals("home", match.getWin())) {
                leftWinView.setVisibility(VISIBLE);
                rightWinView.setVisibility(GONE);
                leftNameView.setTextColor(getColor(game.getData().getHome_color()));
            } else {
                leftWinView.setVisibility(GONE);
                rightWinView.setVisibility(VISIBLE);
                rightNameView.setTextColor(getColor(game.getData().getVisit_color()));
            }
        } else {
            leftWinView.setVisibility(GONE);
            rightWinView.setVisibility(GONE);
        }
    }

    /**
     * Always three counters in fixed order: Kt, then Kb, then Kd, each paired with its display
     * label.
     */
    private List<GameStatusAdapter.StatusItem> generateStatus(LiveGame.TeamInfo teamInfo) {
        List<GameStatusAdapter.StatusItem> list = new ArrayList<>();
        GameStatusAdapter.StatusItem t = new GameStatusAdapter.StatusItem(teamInfo.getKt(), "塔");
        GameStatusAdapter.StatusItem b = new GameStatusAdapter.StatusItem(teamInfo.getKb(), "小龙");
        GameStatusAdapter.StatusItem d = new GameStatusAdapter.StatusItem(teamInfo.getKd(), "大龙");
        list.add(t);
        list.add(b);
        list.add(d);
        return list;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts event playback after reattachment, since detaching cancels the running set and
        // the cancel flag stops the chain.
        showEvent();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancel marks the listener as cancelled before onAnimationEnd runs, so the event row is
        // hidden but no next event is started.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    /**
     * "blue" selects color_0448ff; anything else, null included, selects color_fe0068.
     */
    private int getColor(String color) {
        if (TextUtils.equals("blue", color)) {
            return getResources().getColor(R.color.color_0448ff);
        }
        return getResources().getColor(R.color.color_fe0068);
    }

    private int getDrawable(String color) {
        if (TextUtils.equals("blue", color)) {
            return R.drawable.bg_corner_2_color_1a3d73f3;
        }
        return R.drawable.bg_corner_2_color_1aff4f4f;
    }

    private Drawable getTagDrawable(String color, String type) {
        boolean isBlue = TextUtils.equals(color, "blue");
        switch (type) {
            case "kill":
                return getResources().getDrawable(isBlue ? R.drawable.ic_dianjing_kill_blue : R.drawable.ic_dianjing_kill_red);
            case "blood":
                return getResources().getDrawable(isBlue ? R.drawable.ic_dianjing_fb_blue : R.drawable.ic_dianjing_fb_red);
            case "tower":
                return getResources().getDrawable(isBlue ? R.drawable.ic_dianjing_pagoda_blue : R.drawable.ic_dianjing_pagoda_red);
            case "dragon":
                return getResources().getDrawable(isBlue ? R.drawable.ic_dianjing_xiaolong_blue : R.drawable.ic_dianjing_xiaolong_red);
            case "blue_dragon":
                return getResources().getDrawable(isBlue ? R.drawable.ic_dianjing_dalong_blue : R.drawable.ic_dianjing_dalong_red);
            default:
                // An unknown type gets an empty ColorDrawable, so the chip shows no icon but keeps
                // its text.
                return new ColorDrawable();
        }
    }

    public void setOnVisibleChangedListener(VisibleChangedListener listener) {
        this.visibleChangedListener = listener;
    }

    public void showEvent() {
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        // Leaving the default label drops every queued event, so nothing left over plays when the
        // user returns.
        if (!isDefaultLabel()) {
            pendingEvents.clear();
        }
        if (pendingEvents != null && pendingEvents.size() > 0) {
            // Only one event is taken per call; the next one is taken when this animation ends and
            // onAnimationEnd calls back.
            GameEventBean gameEventBean = pendingEvents.removeLast();
            ImageLoader2.create().setUrl(gameEventBean.getHeroLogo(false)).show(heroLogoView);
            // With a sub_hero_id present, the target logo is loaded in grayscale; without one, it
            // keeps its colours.
            if (TextUtils.isEmpty(gameEventBean.sub_hero_id)) {
                ImageLoader2.create().setUrl(gameEventBean.getSubLogo(false)).show(targetLogoView);
            } else {
                ImageLoader2.create().setTransformation(new GrayscaleTransformation()).setUrl(gameEventBean.getSubLogo(false)).show(targetLogoView);
            }
            ImageLoader2.create().setUrl(gameEventBean.kill).show(vsView);
            // The last event in the queue gets a 2000 ms hold before fading; earlier events fade
            // at once so the queue drains quickly.
            animAction(eventLayout, 1000, (pendingEvents.size() == 0) ? 2000 : 0);
        }
    }

    public void animAction(final View view, long duration, long delay) {
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        // With duration 1000: scale-in and fade-in take 600 ms, then fade-out and the 20px drop
        // take 400 ms after the delay, so a run takes 1000 ms with no delay and 3000 ms with a
        // 2000 ms delay.
        anim1.setDuration(duration * 6 / 10);

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        anim2.setDuration(duration * 6 / 10);

        ObjectAnimator anim3 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        anim3.setDuration(duration * 6 / 10);

        ObjectAnimator anim4 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        anim4.setDuration(duration * 4 / 10);

        ObjectAnimator anim5 = ObjectAnimator.ofFloat(view, "translationY", 0, 20);
        anim5.setDuration(duration * 4 / 10);
        if (delay > 0) {
            anim4.setStartDelay(delay);
            anim5.setStartDelay(delay);
        }
        // A zero-length step that puts translationY back to 0 after the drop, so the next event
        // starts from the original position.
        ObjectAnimator anim6 = ObjectAnimator.ofFloat(view, "translationY", 20, 0);
        anim6.setDuration(0);

        animatorSet = new AnimatorSet();
        animatorSet.play(anim1).with(anim2).with(anim3);
        // The fade-out and drop start only after the scale-in ends, plus any start delay set
        // above.
        animatorSet.play(anim5).with(anim4).after(anim2);
        animatorSet.play(anim6).after(anim5);
        animatorSet.addListener(new Animator.AnimatorListener() {
            // A new listener comes with each AnimatorSet, so this flag covers only that one run.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs both after normal completion and after cancel, so the row is always hidden
                // at the end; only a normal end chains to the next event.
                view.setVisibility(View.INVISIBLE);
                if (!cancelled) {
                    showEvent();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    public interface VisibleChangedListener {
        void onVisibleChanged(boolean visible);
    }
}
