/*
 * Header cell for one match's data in a detail screen. initView inflates the layout, binds the
 * views, sets up horizontal lists (the right-side lists reversed so they grow from the right edge)
 * and adds item spacing; it must run before setUp, whose helpers use those views. setUp stores the
 * KOGDataBean in the data field and fills team info, banned and picked heroes, the comparison
 * rows, tower counts and versus data in turn, hiding the cell on null. onClick reads the same data
 * field plus redirectBean to open a team page when a team icon is tapped.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseViewCell;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.kog.KOGDataBean;
import net.brironor.bao.entity.kog.KOGRedirectBean;
import net.brironor.bao.ui.detail.adapter.KOGBanHeroAdapter;
import net.brironor.bao.ui.detail.adapter.KOGPerCompareAdapter;
import net.brironor.bao.ui.detail.adapter.KOGPickHeroAdapter;
import net.brironor.bao.ui.detail.adapter.KOGVsGameAdapter;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.CollectionUtils;

/**
 * 王者荣耀 比赛数据 头部
 */
public class KOGDataHeaderCell extends BaseViewCell<KOGDataBean> implements View.OnClickListener {

    /**
     * Holds the bean from the last non-null setUp; each fill helper reads this field instead of
     * taking a parameter, and onClick reads it too.
     */
    private KOGDataBean data;

    private ImageView leftTeamIcon;
    private ImageView rightTeamIcon;

    private TextView score;
    private TextView leftTeamName;
    private TextView rightTeamName;
    private TextView matchDuration;
    private TextView leftTeamKda;
    private TextView rightTeamKda;
    private ImageView leftTowerIcon;
    private ImageView rightTowerIcon;
    private TextView leftTowerNum;
    private TextView rightTowerNum;
    private TextView leftTowerLabel;
    private TextView rightTowerLabel;

    private RecyclerView leftBanList;
    private RecyclerView rightBanList;
    private RecyclerView leftPickList;
    private RecyclerView rightPickList;
    private RecyclerView compareList;
    private RecyclerView leftVsList;
    private RecyclerView rightVsList;

    /**
     * Loaded once in initView and shown beside the winning team's name: at the end of the left
     * name and at the start of the right name.
     */
    private Drawable winDrawable;

    /**
     * Stays null until setRedirectBean is called, and onClick does nothing while it is null.
     */
    private KOGRedirectBean redirectBean;

    public KOGDataHeaderCell(@NonNull Context context) {
        super(context);
    }

    public KOGDataHeaderCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KOGDataHeaderCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.cell_kog_data_header, this);
        leftTeamIcon = findViewById(R.id.iv_left_team_icon);
        rightTeamIcon = findViewById(R.id.iv_right_team_icon);
        score = findViewById(R.id.tv_score);
        leftTeamName = findViewById(R.id.tv_left_team_name);
        rightTeamName = findViewById(R.id.tv_right_team_name);
        matchDuration = findViewById(R.id.tv_match_duration);
        leftBanList = findViewById(R.id.rv_left_ban_hero);
        rightBanList = findViewById(R.id.rv_right_ban_hero);
        leftPickList = findViewById(R.id.rv_left_pick_hero);
        rightPickList = findViewById(R.id.rv_right_pick_hero);
        compareList = findViewById(R.id.rv_data_compare);

        leftTeamKda = findViewById(R.id.tv_left_team_kda);
        rightTeamKda = findViewById(R.id.tv_right_team_kda);
        leftTowerIcon = findViewById(R.id.iv_left_team_tower);
        rightTowerIcon = findViewById(R.id.iv_right_team_tower);
        leftTowerNum = findViewById(R.id.tv_left_team_tower_num);
        rightTowerNum = findViewById(R.id.tv_right_team_tower_num);
        leftTowerLabel = findViewById(R.id.tv_left_team_tower_label);
        rightTowerLabel = findViewById(R.id.tv_right_team_tower_label);
        leftVsList = findViewById(R.id.rv_left_vs_data);
        rightVsList = findViewById(R.id.rv_right_vs_data);

        // Only the two team icons are clickable, and both route to this cell's onClick.
        leftTeamIcon.setOnClickListener(this);
        rightTeamIcon.setOnClickListener(this);
        // Reverse layout makes each right-side list start at its right edge, mirroring its
        // left-side counterpart.
        rightVsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
        leftVsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        leftPickList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        compareList.setLayoutManager(new LinearLayoutManager(getContext()));
        rightPickList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
        leftBanList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rightBanList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
        winDrawable = getResources().getDrawable(R.drawable.icon_game_win);

        // Hero lists get 5dp gaps and versus lists 8dp; the isRight flag matches each list's
        // reversed layout so the gap falls between neighbouring items.
        addRecycleViewDivider(leftBanList, false, 5);
        addRecycleViewDivider(leftPickList, false, 5);
        addRecycleViewDivider(rightPickList, true, 5);
        addRecycleViewDivider(rightBanList, true, 5);
        addRecycleViewDivider(rightVsList, true, 8);
        addRecycleViewDivider(leftVsList, false, 8);
    }

    @Override
    public void setUp(KOGDataBean data) {
        // Any exception thrown by a fill step is printed and the remaining steps are skipped, so
        // the cell can be left partly filled.
        try {
            if (data == null) {
                // Hiding does not clear the data field, so onClick still refers to the previous
                // bean.
                setVisibility(GONE);
                return;
            }

            this.data = data;

            setVisibility(VISIBLE);
            setTeamIconName();

            setBanHeroData();
            setPickHeroData();
            setMatchCompare();
            setTeamTowerInfo();
            setVsGameData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setVsGameData() {
        KOGDataBean.VsGameAppBean vsGameAppBean = data.getVs_game_app();

        // With no versus items both adapters are removed, so rows from an earlier bean do not
        // remain visible.
        if (vsGameAppBean == null || CollectionUtils.isEmpty((Collection) vsGameAppBean.getItems())) {
            rightVsList.setAdapter(null);
            leftVsList.setAdapter(null);
        } else {
            // Both lists get the same items; the boolean tells each adapter which side it is
            // drawing.
            leftVsList.setAdapter(new KOGVsGameAdapter(vsGameAppBean.getItems(), true));
            rightVsList.setAdapter(new KOGVsGameAdapter(vsGameAppBean.getItems(), false));
        }
    }

    private void setTeamTowerInfo() {
        KOGDataBean.VsTowerBean vs_tower = data.getVs_tower();

        // When the tower block is missing, the tower views keep whatever an earlier setUp wrote
        // into them.
        if (vs_tower != null) {
            // Appends the counting suffix to each count; both sides show the same label.
            leftTowerNum.setText(vs_tower.getLeft() + "座");
            rightTowerNum.setText(vs_tower.getRight() + "座");

            leftTowerLabel.setText(vs_tower.getLabel());
            rightTowerLabel.setText(vs_tower.getLabel());

            // Only an exact "red" gives the left side the red tower icon; any other value,
            // including null, puts blue on the left and red on the right.
            if (isRedColor(data.getLeft_color())) {
                leftTowerIcon.setImageResource(R.drawable.live_ic_tower_red);
                rightTowerIcon.setImageResource(R.drawable.live_ic_tower_blue);
            } else {
                leftTowerIcon.setImageResource(R.drawable.live_ic_tower_blue);
                rightTowerIcon.setImageResource(R.drawable.live_ic_tower_red);
            }
        }
    }

    private void setMatchCompare() {
        // An empty or missing comparison list removes the adapter so stale rows disappear.
        if (CollectionUtils.isEmpty((Collection) data.getVs())) {
            compareList.setAdapter(null);
            return;
        }

        KOGPerCompareAdapter compareAdapter = new KOGPerCompareAdapter(data.getVs(), data.getLeft_color(), true);
        compareList.setAdapter(compareAdapter);
    }

    private void setPickHeroData() {
        List<KOGDataBean.HeroBean> left;
        List<KOGDataBean.HeroBean> right;

        // A missing pick block becomes two empty lists, which getHeroData then pads to five null
        // placeholders per side.
        if (data.getPick() == null) {
            left = new ArrayList<>();
            right = new ArrayList<>();
        } else {
            left = data.getPick().getLeft();
            right = data.getPick().getRight();
        }

        leftPickList.setAdapter(new KOGPickHeroAdapter(getHeroData(left, 5)));
        rightPickList.setAdapter(new KOGPickHeroAdapter(getHeroData(right, 5)));
    }

    private void setBanHeroData() {
        List<KOGDataBean.HeroBean> left;
        List<KOGDataBean.HeroBean> right;

        if (data.getBan() == null) {
            left = new ArrayList<>();
            right = new ArrayList<>();
        } else {
            left = data.getBan().getLeft();
            right = data.getBan().getRight();
        }

        // Bans are padded to four slots per side, while picks above are padded to five.
        leftBanList.setAdapter(new KOGBanHeroAdapter(getHeroData(left, 4)));
        rightBanList.setAdapter(new KOGBanHeroAdapter(getHeroData(right, 4)));
    }

    /**
     * Adds spacing of dip density-independent pixels on the side facing the next item: right for
     * left-to-right lists, left for reversed lists.
     */
    private void addRecycleViewDivider(RecyclerView recyclerView, final boolean isRight, final int dip) {

        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(i));
        }

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (manager == null || adapter == null) return;
                // The last adapter position gets no gap, so the list does not end with extra
                // space.
                if (manager.getPosition(view) == adapter.getItemCount() - 1) return;

                if (!isRight) {
                    outRect.right = DisplayUtils.dipToPix(getContext(), dip);
                } else {
                    outRect.left = DisplayUtils.dipToPix(getContext(), dip);
                }
            }
        });
    }

    /**
     * Copies the input into a new list and appends nulls until maxSize is reached; a longer list
     * is kept whole. For example, 3 heroes with maxSize 5 give 3 heroes followed by 2 nulls, and 6
     * heroes stay 6.
     */
    private List<KOGDataBean.HeroBean> getHeroData(List<KOGDataBean.HeroBean> data, int maxSize) {
        List<KOGDataBean.HeroBean> res = new ArrayList<>();
        if (!CollectionUtils.isEmpty((Collection) data)) {
            res.addAll(data);
        }
        for (int i = res.size(); i < maxSize; i++) {
            res.add(null);
        }
        return res;
    }

    private void setTeamIconName() {
        // Without a team block nothing here is set, not even the match duration.
        if (data.getTeam() == null) {
            return;
        }

        KOGDataBean.TeamDetailBean left = data.getTeam().getLeft();
        KOGDataBean.TeamDetailBean right = data.getTeam().getRight();

        // An empty duration leaves the previous text in place rather than blanking it.
        if (!TextUtils.isEmpty(data.getPeriod_cn())) {
            matchDuration.setText(data.getPeriod_cn());
        }

        if (left != null) {
            ImageLoader2.create().setUrl(left.getLogo()).show(leftTeamIcon);
            leftTeamName.setText(left.getName());
            // The arguments are start, top, end and bottom, so the win icon sits after the left
            // name, and below it sits before the right name.
            leftTeamName.setCompoundDrawablesWithIntrinsicBounds(null, null, left.isWin() ? winDrawable : null, null);
            leftTeamKda.setText(left.getKda());
        }
        if (right != null) {
            ImageLoader2.create().setUrl(right.getLogo()).show(rightTeamIcon);
            rightTeamName.setText(right.getName());
            rightTeamName.setCompoundDrawablesWithIntrinsicBounds(right.isWin() ? winDrawable : null, null, null, null);
            rightTeamKda.setText(right.getKda());
        }

        // The score appears only when both sides exist, formatted as left then right, for example
        // "3 - 1".
        if (left != null && right != null) {
            score.setText(String.format("%1$s - %2$s", left.getScore(), right.getScore()));
        }
    }

    @Override
    public void onClick(View v) {
        // Each guard stops the tap from dereferencing data or redirectBean before they are
        // available.
        if (redirectBean == null || data == null || data.getTeam() == null) return;

        if (v == leftTeamIcon && data.getTeam().getLeft() != null) {
            // The page address is redirectBean's team value concatenated directly with the team
            // id.
            WebActivity.open(getContext(), redirectBean.getTeam() + data.getTeam().getLeft().getId());
        } else if (v == rightTeamIcon && data.getTeam().getRight() != null) {
            WebActivity.open(getContext(), redirectBean.getTeam() + data.getTeam().getRight().getId());
        }
    }

    public void setRedirectBean(KOGRedirectBean redirectBean) {
        this.redirectBean = redirectBean;
    }

    /**
     * An exact, case-sensitive match; null or "Red" counts as not red.
     */
    private boolean isRedColor(String colorStr) {
        return TextUtils.equals(colorStr, "red");
    }
}
