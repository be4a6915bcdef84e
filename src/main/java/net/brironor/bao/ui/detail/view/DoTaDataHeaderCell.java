/*
 * Renders the header of a DoTa data page: team logos, names, score and period text, side labels,
 * tag chips, ban and pick hero strips, and a comparison list. setUp stores the bean and then fills
 * each section in a fixed order, and a null bean hides the whole cell. The left side's colour
 * string ("green" or anything else) decides which side gets green or red styling in the labels and
 * comparison list. Tag colours read each side's own colour string instead. setDefineBean must be
 * called before setUp for the side labels to be filled. The redirect bean is only read when a team
 * icon is clicked, and the click opens a web page for that team.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;
import com.nordemex.selector.drawable.DrawableCreator;
import com.nordemex.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseViewCell;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.dota.DoTaDataBean;
import net.brironor.bao.entity.dota.DoTaDefineBean;
import net.brironor.bao.entity.dota.DoTaRedirectBean;
import net.brironor.bao.ui.detail.adapter.DoTaBanHeroAdapter;
import net.brironor.bao.ui.detail.adapter.DoTaHeaderMatchCompareAdapter;
import net.brironor.bao.ui.detail.adapter.DoTaPickHeroAdapter;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.CollectionUtils;

public class DoTaDataHeaderCell extends BaseViewCell<DoTaDataBean> implements View.OnClickListener {
    private ImageView leftTeamIcon;
    private ImageView rightTeamIcon;
    private TextView scoreText;
    private TextView leftTeamName;
    private TextView rightTeamName;
    private TextView matchDuration;
    private RecyclerView leftBanList;
    private RecyclerView rightBanList;
    private RecyclerView leftPickList;
    private RecyclerView rightPickList;
    private FlowLayout leftTowerLabels;
    private FlowLayout rightTowerLabels;
    private RecyclerView matchCompareList;
    /**
     * Last non-null bean given to setUp; every section method and the click handler read it.
     */
    private DoTaDataBean dataBean;
    /**
     * Supplies the team URL prefix used by onClick; while null, icon clicks do nothing.
     */
    private DoTaRedirectBean redirectBean;
    /**
     * Supplies the two side label texts; while null, setTeamLabel leaves the labels untouched.
     */
    private DoTaDefineBean defineBean;
    private TextView leftName;
    private TextView rightName;
    /**
     * The four colours are resolved once in initView and reused by the label, compare and tag
     * sections.
     */
    private int greenColor;
    private int greenTranslucentColor;
    private int redColor;
    private int redTranslucentColor;

    public DoTaDataHeaderCell(@NonNull Context context) {
        super(context);
    }

    public DoTaDataHeaderCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DoTaDataHeaderCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.cell_dota_data_header, this);
        leftTeamIcon = findViewById(R.id.iv_left_team_icon);
        rightTeamIcon = findViewById(R.id.iv_right_team_icon);
        scoreText = findViewById(R.id.tv_score);
        leftTeamName = findViewById(R.id.tv_left_team_name);
        rightTeamName = findViewById(R.id.tv_right_team_name);
        matchDuration = findViewById(R.id.tv_match_duration);
        leftBanList = findViewById(R.id.rv_left_ban_hero);
        rightBanList = findViewById(R.id.rv_right_ban_hero);
        leftPickList = findViewById(R.id.rv_left_pick_hero);
        rightPickList = findViewById(R.id.rv_right_pick_hero);
        leftTowerLabels = findViewById(R.id.flayout_left_tower_label);
        rightTowerLabels = findViewById(R.id.flayout_right_tower_label);
        matchCompareList = findViewById(R.id.rv_match_data);
        leftName = findViewById(R.id.tv_left_name);
        rightName = findViewById(R.id.tv_right_name);
        greenColor = getResources().getColor(R.color.color_40b379);
        greenTranslucentColor = getResources().getColor(R.color.color_1a40b379);
        redColor = getResources().getColor(R.color.color_ec516b);
        redTranslucentColor = getResources().getColor(R.color.color_1aec516b);

        // Both icons share this cell's onClick, which tells them apart by identity.
        leftTeamIcon.setOnClickListener(this);
        rightTeamIcon.setOnClickListener(this);

    }

    @Override
    public void setUp(DoTaDataBean bean) {
        // An exception in any section skips the sections after it and is only printed, so those
        // sections keep whatever a previous bean put there.
        try {
            if (bean == null) {
                setVisibility(GONE);
                return;
            }
            // Stored before the section calls because each of them reads the field rather than
            // taking the bean as an argument.
            this.dataBean = bean;
            setVisibility(VISIBLE);
            setTeamIconName();
            setTeamLabel();
            setTeamMatchTag();
            setBanHeroData();
            setPickHeroData();
            setMatchCompare();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setTeamLabel() {
        if (defineBean == null || dataBean == null) {
            return;
        }

        // A left colour of null or any value other than "green" takes the else branch, putting the
        // red text on the left. The side drawables also change between the two branches.
        if (isGreenColor(dataBean.getLeft_color())) {
            leftName.setText(defineBean.getGreen());
            rightName.setText(defineBean.getRed());
            leftName.setBackground(getResources().getDrawable(R.drawable.live_dota_ic_tianhui_nor));
            rightName.setBackground(getResources().getDrawable(R.drawable.live_dota_ic_yeyan_nor));
        } else {
            leftName.setText(defineBean.getRed());
            rightName.setText(defineBean.getGreen());
            leftName.setBackground(getResources().getDrawable(R.drawable.live_dota_ic_yeyan_left));
            rightName.setBackground(getResources().getDrawable(R.drawable.live_dota_ic_tianhui_right));
        }
    }

    private void setMatchCompare() {
        // An empty or missing compare list clears the adapter so rows from an earlier bean do not
        // stay visible.
        if (CollectionUtils.isEmpty(dataBean.getCompare())) {
            matchCompareList.setAdapter(null);
            return;
        }
        matchCompareList.setLayoutManager(new LinearLayoutManager(getContext()));
        int leftColor;
        int rightColor;
        // Only the left colour is checked; the right side always takes the other colour. For
        // example, left "red" gives a red left and a green right.
        if ((dataBean.getLeft_color() != null && isGreenColor(dataBean.getLeft_color()))) {
            leftColor = greenColor;
            rightColor = redColor;
        } else {
            leftColor = redColor;
            rightColor = greenColor;
        }
        DoTaHeaderMatchCompareAdapter adapter = new DoTaHeaderMatchCompareAdapter(dataBean.getCompare(),
                leftColor, rightColor);
        matchCompareList.setAdapter(adapter);
    }

    private void setPickHeroData() {
        List<DoTaDataBean.HeroBean> leftList;
        List<DoTaDataBean.HeroBean> rightList;
        // With no pick data, both sides get empty lists, which getHeroData pads to five null
        // slots.
        if (dataBean.getPick() == null) {
            leftList = new ArrayList<>();
            rightList = new ArrayList<>();
        } else {
            leftList = dataBean.getPick().getLeft();
            rightList = dataBean.getPick().getRight();
        }
        leftPickList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Picks are padded to 5 slots per side.
        leftPickList.setAdapter(new DoTaPickHeroAdapter(getHeroData(leftList, 5)));
        addHeroDivider(leftPickList, false);

        // The right list uses a reversed horizontal layout, so its first hero sits at the right
        // edge, mirroring the left list.
        rightPickList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        rightPickList.setAdapter(new DoTaPickHeroAdapter(getHeroData(rightList, 5)));
        addHeroDivider(rightPickList, true);
    }

    private void setBanHeroData() {
        List<DoTaDataBean.HeroBean> leftList;
        List<DoTaDataBean.HeroBean> rightList;
        // Same flow as the pick section, but bans are padded to 7 slots per side.
        if (dataBean.getBan() == null) {
            leftList = new ArrayList<>();
            rightList = new ArrayList<>();
        } else {
            leftList = dataBean.getBan().getLeft();
            rightList = dataBean.getBan().getRight();
        }
        leftBanList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        leftBanList.setAdapter(new DoTaBanHeroAdapter(getHeroData(leftList, 7)));
        addHeroDivider(leftBanList, false);

        rightBanList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        rightBanList.setAdapter(new DoTaBanHeroAdapter(getHeroData(rightList, 7)));
        addHeroDivider(rightBanList, true);
    }

    /**
     * Copies the given heroes into a new list and appends nulls until it holds counts entries. For
     * example, 3 heroes with counts 5 give 3 heroes followed by 2 nulls. A null or empty list
     * gives counts nulls. A longer list is not trimmed: 8 heroes with counts 7 stay 8 entries.
     */
    private List<DoTaDataBean.HeroBean> getHeroData(List<DoTaDataBean.HeroBean> data, int counts) {
        List<DoTaDataBean.HeroBean> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(data)) {
            result.addAll(data);
        }
        for (int i = result.size(); i < counts; i++) {
            result.add(null);
        }
        return result;
    }


    /**
     * Adds a 2dp gap between hero slots. Existing decorations are cleared first so that calling
     * setUp again does not stack the spacing.
     */
    private void addHeroDivider(final RecyclerView list, final boolean isLeft) {
        //清除分割线
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            list.removeItemDecoration(list.getItemDecorationAt(i));
        }

        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                LinearLayoutManager l = (LinearLayoutManager) parent.getLayoutManager();
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (l == null || adapter == null) {
                    return;
                }
                // The last adapter item gets no gap, so the strip ends flush.
                if (l.getPosition(view) == adapter.getItemCount() - 1) {
                    return;
                }
                // The left list (isLeft false) puts the gap on each item's right. The reversed
                // right list puts it on the left, which keeps the gaps between items in both
                // layouts.
                if (!isLeft) {
                    outRect.right = DisplayUtils.dipToPix(getContext(), 2);
                } else {
                    outRect.left = DisplayUtils.dipToPix(getContext(), 2);
                }
            }
        });
    }

    private void setTeamMatchTag() {
        // Both tag containers are emptied before the null check, so a bean with no tags also
        // clears tags from an earlier bean.
        leftTowerLabels.removeAllViews();
        rightTowerLabels.removeAllViews();
        if (dataBean.getTag() == null) {
            return;
        }
        List<String> leftList = dataBean.getTag().getLeft();
        List<String> rightList = dataBean.getTag().getRight();

        if (!CollectionUtils.isEmpty(leftList)) {
            if (dataBean.getLeft_color() != null && isGreenColor(dataBean.getLeft_color())) {
                setTagsData(leftTowerLabels, leftList, greenColor, greenTranslucentColor);
            } else {
                setTagsData(leftTowerLabels, leftList, redColor, redTranslucentColor);
            }
        }

        if (!CollectionUtils.isEmpty(rightList)) {
            // Unlike the other sections, the right side's tag colour comes from its own right
            // colour and is not inferred from the left.
            if (dataBean.getRight_color() != null && isGreenColor(dataBean.getRight_color())) {
                setTagsData(rightTowerLabels, rightList, greenColor, greenTranslucentColor);
            } else {
                setTagsData(rightTowerLabels, rightList, redColor, redTranslucentColor);
            }
        }
    }

    /**
     * Inflates one label per string, in list order. The side's solid colour is the text colour,
     * and the translucent variant is a 2dp-rounded background.
     */
    private void setTagsData(FlowLayout parent, List<String> data, int textColor, int backColor) {
        for (int i = 0; i < data.size(); i++) {
            String item = data.get(i);
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.adapter_dota_label, null);
            TextView tag = inflate.findViewById(R.id.tv_tag);
            tag.setText(item);
            tag.setTextColor(textColor);
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DisplayUtils.dipToPix(getContext(), 2))
                    .setSolidColor(backColor).build();

            tag.setBackground(drawable);
            parent.addView(inflate);

        }
    }

    private void setTeamIconName() {
        // When team data is missing, the period text is also left unchanged, because it is set
        // only after this check.
        if (dataBean.getTeam() == null) {
            return;
        }
        DoTaDataBean.TeamDetailBean left = dataBean.getTeam().getLeft();
        DoTaDataBean.TeamDetailBean right = dataBean.getTeam().getRight();

        if (!TextUtils.isEmpty(dataBean.getPeriod_cn())) {
            matchDuration.setText(dataBean.getPeriod_cn());
        }

        if (left != null) {
            ImageLoader2.create().show(leftTeamIcon, left.getLogo());
            leftTeamName.setText(left.getName());
        }

        if (right != null) {
            ImageLoader2.create().show(rightTeamIcon, right.getLogo());
            rightTeamName.setText(right.getName());
        }

        // The score needs both sides. For example, scores 2 and 1 are shown as "2 - 1".
        if (left != null && right != null) {
            scoreText.setText(String.format("%1$s - %2$s", left.getScore(), right.getScore()));

        }
    }

    /**
     * Exact, case-sensitive match against "green"; null or any other string counts as not green.
     */
    private boolean isGreenColor(String type) {
        return TextUtils.equals(type, "green");
    }

    @Override
    public void onClick(View v) {
        if (redirectBean == null || dataBean == null || dataBean.getTeam() == null) {
            return;
        }
        // The URL is the redirect team string with the chosen side's team id appended to it.
        if (v == leftTeamIcon && dataBean.getTeam().getLeft() != null) {
            WebActivity.open(getContext(), redirectBean.getTeam() + dataBean.getTeam().getLeft().getId());
        } else if (v == rightTeamIcon && dataBean.getTeam().getRight() != null) {
            WebActivity.open(getContext(), redirectBean.getTeam() + dataBean.getTeam().getRight().getId());
        }
    }

    public void setRedirectBean(DoTaRedirectBean redirect) {
        this.redirectBean = redirect;
    }

    public void setDefineBean(DoTaDefineBean define) {
        this.defineBean = define;

    }
}
