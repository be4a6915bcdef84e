/*
 * Builds the match list for one tab of the matchup section, with one 80dp row per match, from data
 * holding three match lists. The base view calls onDataChanged when data arrives and
 * onIndicatorClickIndex when a tab is tapped. Both calls pass the tab index into the private
 * adapter, which picks the matching list. The adapter is used only as a row factory: its views are
 * added straight to a LinearLayout instead of a list view. Taps on team names, logos or the row
 * open the URL in the view's tag, through in-app routing first.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordemex.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.detail.data.GameBatCompareAllData;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.UrlRouter;

/**
 * 描述：Bat详情 对阵 内容
 */

public class GameBatItemView extends GameIndicatorItemView<GameBatCompareAllData> {

    /**
     * Prefix for team tags, taken from the data in onDataChanged; while it is null or empty, no
     * team view gets a tag and team taps do nothing.
     */
    private String teamUrl;
    private LinearLayout contentLayout;

    private GameBatAdapter adapter;

    /**
     * Compared with the incoming tab index so a repeated index skips the rebuild; it starts at -1,
     * which no tab index equals.
     */
    private int selectedIndex = -1;

    public GameBatItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The adapter is created once and reused for every tab; its list is cleared on each setData.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_game_bat_caompare_content, this);
        contentLayout = findViewById(R.id.ll_content);
        adapter = new GameBatAdapter();
    }

    /**
     * Rebuilds every row: the adapter first loads the tab's matches, then ll_content is emptied
     * and refilled with one freshly inflated row per match, full width and 80dp high.
     */
    @Override
    public void onIndicatorClickIndex(int index, GameBatCompareAllData data) {
        if (selectedIndex == index) {
            return;
        }
        this.adapter.setData(data, index, teamUrl);

        contentLayout.removeAllViews();
        for (int i = 0, count = this.adapter.getCount(); i < count; i++) {
            // convertView is always null, so no row is recycled; getView returns null only when
            // the parent is null, which cannot happen here.
            View view = this.adapter.getView(i, null, contentLayout);
            if (view != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , DisplayUtils.dipToPix(getContext(), 80));
                contentLayout.addView(view, params);
            }
        }
    }

    /**
     * teamUrl must be stored before delegating, because setData reads it as the tag prefix; data
     * is read directly, so it must not be null here.
     */
    @Override
    public void onDataChanged(int index, GameBatCompareAllData data) {
        this.teamUrl = data.mJumpTeamUrl;
        this.onIndicatorClickIndex(index, data);
    }

    /**
     * Maps a tab index to one match list and inflates a row for each match; getItem and getItemId
     * are not used by this view.
     */
    private static final class GameBatAdapter extends BaseAdapter {

        private String tagPrefix;
        private List<GameBatCompareAllData.GameMatchVS> matches;
        private LayoutInflater inflater;

        public GameBatAdapter() {
            matches = new ArrayList<>();
        }

        /**
         * Index 0 selects left_matches, 1 selects vs_matches and 2 selects right_matches; any
         * other index, null data or a null list leaves zero rows. The list is cleared first, so
         * matches from the previous tab never remain.
         */
        public void setData(GameBatCompareAllData data, int index, String tagPrefix) {
            matches.clear();
            this.tagPrefix = tagPrefix;
            if (data != null) {
                if (index == 0 && data.left_matches != null) {
                    matches.addAll(data.left_matches);
                } else if (index == 1 && data.vs_matches != null) {
                    matches.addAll(data.vs_matches);
                } else if (index == 2 && data.right_matches != null) {
                    matches.addAll(data.right_matches);
                }
            }
        }

        @Override
        public int getCount() {
            return matches.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (parent == null) return null;
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            // Inflated without a parent, so the caller supplies the layout params when adding the
            // row.
            View view = inflater.inflate(R.layout.layout_game_bat_item, null);
            GameBatCompareAllData.GameMatchVS item = matches.get(position);
            GameBatCompareAllData.TeamData left = item.left;
            GameBatCompareAllData.TeamData right = item.right;

            setTextValue(view, R.id.tv_title, item.title);
            // A missing side shows "-" in place of its score, e.g. left score "2" and no right
            // team gives "2--".
            setTextValue(view, R.id.tv_score, (left != null? left.score: "-") + "-" + (right != null? right.score: "-"));

            View viewTv = view.findViewById(R.id.tv_left_name);
            viewTv.setOnClickListener(clickListener);
            // A tag is the prefix followed by the team id; an untagged name is still clickable,
            // but the listener ignores it.
            if (left != null && !TextUtils.isEmpty(tagPrefix)) {
                viewTv.setTag(tagPrefix + left.id);
            }
            setTextValue(view, R.id.tv_left_name, left != null? left.name: null);

            viewTv = view.findViewById(R.id.tv_right_name);
            viewTv.setOnClickListener(clickListener);
            if (right != null && !TextUtils.isEmpty(tagPrefix)) {
                viewTv.setTag(tagPrefix + right.id);
            }
            setTextValue(view, R.id.tv_right_name, right != null? right.name: null);

            // A missing team or result list passes an empty list, which clears that side's icons.
            setWinValue(view, R.id.ll_left_result, left != null && left.result != null? left.result: new ArrayList<String>());
            setWinValue(view, R.id.ll_right_result, right != null && right.result != null? right.result: new ArrayList<String>());

            ImageView imgView = (ImageView) view.findViewById(R.id.iv_left);
            imgView.setOnClickListener(clickListener);
            if (left != null && !TextUtils.isEmpty(tagPrefix)) {
                imgView.setTag(tagPrefix + left.id);
            }
            // Logos load only for teams that exist; a missing side keeps the layout's default
            // image.
            if (left != null) ImageLoader2.create().setUrl(left.logo).show(imgView);
            imgView = (ImageView) view.findViewById(R.id.iv_right);
            imgView.setOnClickListener(clickListener);
            if (right != null && !TextUtils.isEmpty(tagPrefix)) {
                imgView.setTag(tagPrefix + right.id);
            }
            if (right != null) ImageLoader2.create().setUrl(right.logo).show(imgView);
            // The whole row carries the match URL, while the name and logo views carry team URLs,
            // so a tap on those opens the team instead.
            view.setOnClickListener(clickListener);
            view.setTag(item.url);
            return view;
        }

        private void setTextValue(View parents, int id, String value) {
            TextView textView = parents.findViewById(id);
            textView.setText(value);
        }

        /**
         * Adds one 12dp icon with a 4dp left margin per result and stops at the first entry that
         * is neither "w" nor "l": ["W","l","D","w"] shows two icons.
         */
        private void setWinValue(View parents, int id, List<String> data) {
            LinearLayout layout = (LinearLayout) parents.findViewById(id);
            layout.removeAllViews();
            Context content = parents.getContext();
            for (String item: data) {
                if (getDrawable(content, item) < 0) {
                    break;
                }
                ImageView imageView = new ImageView(content);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageResource(getDrawable(content, item));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dipToPix(content, 12)
                        , DisplayUtils.dipToPix(content, 12));
                params.leftMargin = DisplayUtils.dipToPix(content, 4);
                layout.addView(imageView, params);
            }
        }

        /**
         * Case-insensitive: "W" and "w" both give the win icon. A null or unknown string returns
         * -1, which setWinValue treats as the end of the list.
         */
        private int getDrawable(Context context, String icon) {
            int ret = -1;
            if (null == icon) {
                return ret;
            }
            icon = icon.toLowerCase();
            if (TextUtils.equals("w", icon)) {
                ret = R.drawable.icon_game_win;
            } else if (TextUtils.equals("l", icon)) {
                ret = R.drawable.icon_game_lose;
            }

            return ret;
        }

        /**
         * Shared by all rows. Only a non-empty String tag is acted on; openLocalPage is tried
         * first, and when it returns false the URL opens in WebActivity.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null || !(tag instanceof String)) {
                    return;
                }

                String url = (String) tag;
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                if(!UrlRouter.openLocalPage(v.getContext(), url, "赛程内页")) {
                    WebActivity.open(v.getContext(), url);
                }
            }
        };
    }
}
