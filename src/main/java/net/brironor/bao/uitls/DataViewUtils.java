/*
 * Builds the data-channel screens: it picks a fragment for each league module, converts server
 * item objects into DataChangeEntity rows, measures column widths, builds header and row views,
 * and binds values, colours, fonts, images and click routes to them. The usual order is to convert
 * first, because changeData edits the titles list and the image maps are built from the raw rows.
 * Next the rows are measured into a weight array. dataHeaderView and dataItemView then build one
 * weighted cell per column, and setDataItemValue binds a row using that same weight array and
 * image map. Image, bottom-text and scale lookups rebuild the key that getDataImage stored: a
 * row's img_index value followed by its row index.
 */
package net.brironor.bao.uitls;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.WebParameter;
import net.brironor.bao.entity.data.DataChangeEntity;
import net.brironor.bao.entity.data.DataColor;
import net.brironor.bao.entity.data.DataFont;
import net.brironor.bao.entity.data.DataGroupItem;
import net.brironor.bao.entity.data.DataGroupTitleItem;
import net.brironor.bao.entity.data.DataImage;
import net.brironor.bao.entity.data.DataItemObject;
import net.brironor.bao.entity.data.DataLeague;
import net.brironor.bao.entity.data.DataRedirectItem;
import net.brironor.bao.entity.data.DataShowImg;
import net.brironor.bao.entity.data.DataTextAlignment;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.ui.data.page.DataGroupFragment;
import net.brironor.bao.ui.data.page.DataListFragment2;
import net.brironor.bao.ui.data.page.DataMoreFragment;
import net.brironor.bao.ui.data.page.DataSidebarFragment;
import net.brironor.bao.ui.data.page.DataWebFragment;
import net.talnemex.bao.common.base.LazyFragment;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.ScreenUtils;
import unnamed.AppContext;
import unnamed.UrlRouter;

/**
 * 数据帮助类
 */
public class DataViewUtils {

    /**
     * @param dataLeague
     * @return 根据模块数量判断是否添加页面
     */
    public static Fragment getDataFragment(DataLeague dataLeague) {
        // With exactly one module, that module's fragment is shown directly with an empty year and
        // no lottery type. Zero or several modules go to DataMoreFragment, which receives the
        // whole league.
        if (dataLeague.list.size() == 1) {
            return getItemDataFragment(dataLeague.list.get(0), "", null);
        }
        return DataMoreFragment.getInstance(dataLeague);
    }

    /**
     * Defaults type to 0 and delegates down to the six-argument variant, which also receives a
     * null sign and false for isHiddenSelectionRound.
     */
    public static Fragment getItemDataFragment(DataLeague.DataLeagueList dataLeagueList, String year, String lotteryType) {
        return getItemDataFragment(dataLeagueList, 0, year, lotteryType);
    }

    public static Fragment getItemDataFragment(DataLeague.DataLeagueList dataLeagueList, int type, String year, String lotteryType) {
        return getItemDataFragment(dataLeagueList, type, year, lotteryType, null, false);
    }

    /**
     * A "web" type is checked before model and yields a DataWebFragment set to open links in a new
     * activity. Otherwise model picks a group, list or sidebar fragment, and only the list
     * fragment receives type and isHiddenSelectionRound. Any other model, including null, returns
     * null, so callers must handle a missing page.
     */
    public static Fragment getItemDataFragment(DataLeague.DataLeagueList dataLeagueList, int type, String year, String lotteryType, String sign, boolean isHiddenSelectionRound) {
        LazyFragment fragment = null;
        if (TextUtils.equals(dataLeagueList.type, "web")) {
            WebParameter webParameter = new WebParameter(dataLeagueList.url);
            webParameter.setYear(year);
            webParameter.setOpenNewActivity(true);
            return DataWebFragment.getInstance(webParameter, dataLeagueList, lotteryType, sign);
        }
        if (TextUtils.equals(dataLeagueList.model, "group")) {
            fragment = DataGroupFragment.getInstance(dataLeagueList, year, lotteryType, sign);

        } else if (TextUtils.equals(dataLeagueList.model, "list")) {
            fragment = DataListFragment2.getInstance(dataLeagueList, type, year, lotteryType, sign, isHiddenSelectionRound);
        } else if (TextUtils.equals(dataLeagueList.model, "sidebar")) {
            fragment = DataSidebarFragment.getInstance(dataLeagueList, year, lotteryType, sign);
        }
        return fragment;
    }


    /**
     * Returns column widths in pixels. Header widths come from the first row's keys, then
     * getValueWeight raises each one to the widest clamped value in any row. The array length
     * equals the first row's key count, and null or empty data gives an empty array.
     */
    public static int[] getDataListWeight(Context context, TextView textView, List<ArrayMap2<String, String>> data, Map<String, DataImage> dataImageMap) {
        if (data == null || data.size() == 0) {
            return new int[0];
        }
        int[] weight = getKeyWeight(textView, data.get(0));
        getValueWeight(context, weight, textView, data, dataImageMap);
        return weight;
    }

    public static int[] getDataGroupWeight(Context context, TextView textView, List<DataGroupItem> data, Map<String, DataImage> dataImageMap) {
        try {
            // Only the first group's first row is checked. A null or empty list there throws, and
            // the catch turns it into an empty array, as it does for any failure while measuring.
            if (data.size() <= 0 || data.get(0).list.get(0).size() <= 0) {
                return new int[0];
            }
            // Header widths come from the first group only, so every later group is measured
            // against that column count.
            int[] weight = getKeyWeight(textView, data.get(0).list.get(0));
            for (DataGroupItem dataGroupItem : data) {
                // Groups with no rows are skipped. Each remaining group can only widen columns,
                // never narrow them.
                if (dataGroupItem.list != null && dataGroupItem.list.size() > 0)
                    getValueWeight(context, weight, textView, dataGroupItem.list, dataImageMap);
            }
            return weight;
        } catch (Exception e) {
            e.printStackTrace();
            return new int[0];
        }
    }

    public static int[] getDataGroupTitleWeight(Context context, TextView textView, List<DataGroupTitleItem> data, Map<String, DataImage> dataImageMap) {
        if (data == null) {
            return new int[0];
        }
        if (data.size() <= 0) {
            return new int[0];
        }
        // Header strings come from the first entry's items list rather than from map keys. A null
        // list in any entry makes getValueWeight fail internally, and it swallows that failure.
        int[] weight = getKeyWeight(textView, data.get(0).items);
        for (DataGroupTitleItem dataGroupItem : data) {
            getValueWeight(context, weight, textView, dataGroupItem.list, dataImageMap);
        }
        return weight;
    }


    /**
     * Measures each key in map order, giving one width per column. A null map yields an empty
     * array, which turns every later weight pass into a no-op.
     */
    public static int[] getKeyWeight(TextView textView, ArrayMap2<String, String> object) {
        if (object == null) {
            return new int[0];
        }
        int length = object.size();
        int[] weight = new int[length];
        for (int i = 0; i < weight.length; i++) {
            weight[i] = getTextWidth(textView, object.keyAt(i));
        }
        return weight;
    }

    /**
     * Same as the map overload, but for a plain list of header strings. Null or empty entries
     * measure 0.
     */
    public static int[] getKeyWeight(TextView textView, List<String> items) {
        if (items == null) {
            return new int[0];
        }
        int length = items.size();
        int[] weight = new int[length];
        for (int i = 0; i < weight.length; i++) {
            weight[i] = getTextWidth(textView, items.get(i));
        }
        return weight;
    }

    /**
     * Updates weight in place. For each row and each column index below weight.length, the value
     * width is clamped and kept if it beats weight[i]. Columns listed in dataImageMap get 24dp of
     * image room and a larger cap, plain columns are capped at four 12sp units, and every column
     * gets at least 20dp.
     */
    public static void getValueWeight(Context context, int[] weight, TextView textView, List<ArrayMap2<String, String>> object, Map<String, DataImage> dataImageMap) {
        try {
            // Suppose 12sp converts to 36px and 24dp to 72px. Then maxWidth is 36*4+72 = 216 and
            // nMaxWidth is 144. A plain 300px value is cut to 144. An image value of 180px becomes
            // 252, which is cut to 216, or to 252 (216+36) when the column stacks text under the
            // image.
            int maxWidth = ScreenUtils.sp2px(context, 12f) * 4 + ScreenUtils.dip2px(context, 24f);
            int nMaxWidth = ScreenUtils.sp2px(context, 12f) * 4;
            int minWidth = ScreenUtils.dip2px(context, 20f);
            // Any exception, such as a row with fewer entries than weight, silently stops the
            // whole pass and keeps the widths reached so far.
            for (int j = 0; j < object.size(); j++) {
                ArrayMap2 item = object.get(j);
                for (int i = 0; i < weight.length; i++) {
                    int textWidth;
                    String text = (String) item.valueAt(i);
                    textWidth = getTextWidth(textView, text);
                    if (dataImageMap != null && dataImageMap.containsKey(item.keyAt(i))) {
                        DataImage dataImage = dataImageMap.get(item.keyAt(i));
                        if (dataImage != null && dataImage.topAndBottom) {
                            // For stacked columns the row's bottom-field text is also measured and
                            // the wider width is used. This happens only when the bottom string
                            // has more characters than the top one.
                            String text1 = object.get(j).get(dataImage.bottomKey);
                            if (text1 != null && text.length() < text1.length()) {
                                int tempTextWidth = getTextWidth(textView, text1);
                                textWidth = textWidth < tempTextWidth ? tempTextWidth : textWidth;
                            }
                        }
                        // room for the image
                        textWidth += ScreenUtils.dip2px(context, 24);
                        // The cap is checked after the image room is added, so the image allowance
                        // counts against maxWidth.
                        if (textWidth > maxWidth) {
                            if (dataImage != null && dataImage.topAndBottom) {
                                textWidth = maxWidth + ScreenUtils.sp2px(context, 12f);
                            } else {
                                textWidth = maxWidth;
                            }
                        }
                    } else {
                        if (textWidth > nMaxWidth) {
                            textWidth = nMaxWidth;
                        }
                    }
                    // The minimum is applied last to both kinds of column, so an empty value still
                    // claims 20dp.
                    if (textWidth < minWidth) {
                        textWidth = minWidth;
                    }
                    if (textWidth > weight[i]) {
                        weight[i] = textWidth;
                    }
                }
            }
        } catch (Exception e) {

        }


    }

    /**
     * Returns the right edge of the text's ink bounds (left offset plus width), measured with the
     * view's current paint, so the text size and typeface set on textView affect the result. Null
     * or empty text measures 0.
     */
    public static int getTextWidth(TextView textView, String text) {

        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        Rect bounds = new Rect();
        textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        int width = bounds.left + bounds.width();
        return width;
    }

    /**
     * changeData rewrites itemObject.items in place, and titles holds that same list, so the
     * entity sees the merged "key/bottom" titles. originalData keeps the unconverted rows, which
     * still contain the bottom fields that changeData dropped.
     */
    public static DataChangeEntity<List<ArrayMap2<String, String>>> changeListDataEntity(DataItemObject<List<ArrayMap2<String, String>>> itemObject) {
        DataChangeEntity entity = new DataChangeEntity();
        entity.originalData = itemObject.data;
        entity.data = changeData(itemObject.data, itemObject.items, itemObject.show_img);
        entity.titles = itemObject.items;
        entity.redirect = itemObject.redirect;
        entity.dataColor = itemObject.color;
        // The image map is built from the raw rows in itemObject.data, so image and bottom fields
        // removed from the converted rows are still found.
        entity.dataImageMap = getListDataImage(itemObject);
        entity.text_alignment = itemObject.text_alignment;
        entity.font = itemObject.font;
        // A null config leaves whatever default the new entity already holds.
        if (itemObject.config != null) {
            entity.config = itemObject.config;
        }
        return entity;
    }

    /**
     * Each group is rebuilt with its own converted rows. title is copied only when non-empty,
     * while tips is always copied. Unlike the list variant, position and sub_position are carried
     * over as well.
     */
    public static DataChangeEntity<List<DataGroupItem>> changeGroupDataEntity(DataItemObject<List<DataGroupItem>> dataItemObject) {
        DataChangeEntity entity = new DataChangeEntity();
        List<DataGroupItem> data = new ArrayList<>();
        // Snapshot taken before any conversion, because changeData edits the titles list it
        // receives.
        List<String> titles = new ArrayList<>();
        for (String key : dataItemObject.items) {
            titles.add(key);
        }
        boolean isFirstTitle = true;
        if (dataItemObject.data != null) {
            for (DataGroupItem originDataGroupItem : dataItemObject.data) {
                DataGroupItem dataGroupItem = new DataGroupItem();
                if (!TextUtils.isEmpty(originDataGroupItem.title)) {
                    dataGroupItem.title = originDataGroupItem.title;
                }
                dataGroupItem.tips = originDataGroupItem.tips;
                // The first group converts with the real items list, so the title merge lands in
                // dataItemObject.items and therefore in entity.titles. Later groups get fresh
                // copies of the untouched snapshot. Passing the already-merged list would drop the
                // merged column, since "key/bottom" no longer equals any row key.
                dataGroupItem.list = changeData(originDataGroupItem.list, isFirstTitle ? dataItemObject.items : new ArrayList<>(titles), dataItemObject.show_img);
                data.add(dataGroupItem);
                isFirstTitle = false;
            }
        }
        entity.originalData = dataItemObject.data;
        entity.data = data;
        entity.titles = dataItemObject.items;
        entity.redirect = dataItemObject.redirect;
        entity.position = dataItemObject.position;
        entity.sub_position = dataItemObject.sub_position;
        entity.dataColor = dataItemObject.color;
        entity.font = dataItemObject.font;
        entity.text_alignment = dataItemObject.text_alignment;
        // Unlike the list variant, this is not wrapped in a try. A null data list gives an empty
        // image map.
        entity.dataImageMap = getGroupDataImage(dataItemObject);
        return entity;
    }


    /**
     * A null object or null data returns an empty entity before items is read. Unlike the group
     * variant, which builds an empty group list, conversion stops here.
     */
    public static DataChangeEntity<List<DataGroupTitleItem>> changeGroupTitleDataEntity(DataItemObject<List<DataGroupTitleItem>> dataItemObject) {
        DataChangeEntity entity = new DataChangeEntity();
        List<DataGroupTitleItem> data = new ArrayList<>();
        if (dataItemObject == null || dataItemObject.data == null) {
            return new DataChangeEntity();
        }
        List<String> titles = new ArrayList<>();
        for (String key : dataItemObject.items) {
            titles.add(key);
        }
        boolean isFirstTitle = true;
        for (DataGroupTitleItem originDataGroupItem : dataItemObject.data) {
            DataGroupTitleItem dataGroupItem = new DataGroupTitleItem();
            // Each entry keeps its own header items; only its rows are converted.
            dataGroupItem.items = originDataGroupItem.items;
            dataGroupItem.list = changeData(originDataGroupItem.list, isFirstTitle ? dataItemObject.items : new ArrayList<>(titles), dataItemObject.show_img);
            data.add(dataGroupItem);
            isFirstTitle = false;
        }
        entity.originalData = dataItemObject.data;
        entity.data = data;
        entity.titles = dataItemObject.items;
        entity.redirect = dataItemObject.redirect;
        entity.dataColor = dataItemObject.color;
        entity.font = dataItemObject.font;
        entity.text_alignment = dataItemObject.text_alignment;
        // data is non-null here because of the early return, and getGroupTitleDataImage iterates
        // it without a check.
        entity.dataImageMap = getGroupTitleDataImage(dataItemObject);
        return entity;
    }


    /**
     * Returns new rows that hold only the columns named in titles, in titles order. A title that
     * is some show_img entry's bottom field is left out. titles is then edited: the bottom title
     * is removed and its key title becomes "key/bottom". Example: titles [team, score, city] with
     * show_img {key team, bottom city} turns row {city X, team A, score 3} into {team A, score 3}
     * and titles into [team/city, score].
     */
    public static List<ArrayMap2<String, String>> changeData(List<ArrayMap2<String, String>> dataOld, List<String> titles, List<DataShowImg> show_img) {
        List<ArrayMap2<String, String>> data = new ArrayList<>();
        // Null rows give an empty list and leave titles unedited.
        if (dataOld == null) {
            return data;
        }
        for (ArrayMap2<String, String> itemOld : dataOld) {
            ArrayMap2<String, String> itemNew = new ArrayMap2<>();
            for (String titlesItem : titles) {
                // Scans the old row for the matching key. The break below stops at the first
                // match, so a duplicate key keeps its first value.
                for (int i = 0; i < itemOld.size(); i++) {
                    if (TextUtils.equals(titlesItem, itemOld.keyAt(i))) {
                        if (show_img != null && !show_img.isEmpty()) {
                            boolean isBreak = false;
                            for (DataShowImg dataShowImg : show_img) {
                                if (TextUtils.isEmpty(dataShowImg.bottom)) {
                                    continue;
                                }
                                if (titles.contains(dataShowImg.bottom) && TextUtils.equals(titlesItem, dataShowImg.bottom)) {
                                    isBreak = true;
                                    break;
                                }
                            }
                            // Skipping here drops the bottom field from the converted row; its
                            // value remains only in the source row.
                            if (isBreak) {
                                continue;
                            }
                        }
                        itemNew.put(titlesItem, itemOld.valueAt(i));
                        break;
                    }
                }
            }
            data.add(itemNew);
        }
        if (show_img != null && !show_img.isEmpty()) {
            for (DataShowImg dataShowImg : show_img) {
                if (TextUtils.isEmpty(dataShowImg.bottom)) {
                    continue;
                }
                // The rename runs once, after all rows are built, so the rows still use the plain
                // key while titles carries the combined label.
                if (titles.contains(dataShowImg.bottom)) {
                    titles.remove(dataShowImg.bottom);
                    int index = titles.indexOf(dataShowImg.key);
                    String title = titles.get(index) + "/" + dataShowImg.bottom;
                    titles.set(index, title);
                }
            }
        }
        return data;
    }

    /**
     * Builds one DataImage per show_img entry, keyed by that entry's key. Any exception ends the
     * loop and returns the entries built so far.
     */
    public static ArrayMap2<String, DataImage> getListDataImage(DataItemObject<List<ArrayMap2<String, String>>> itemObject) {
        ArrayMap2<String, DataImage> arrayMap2 = new ArrayMap2<>();
        try {
            if (itemObject == null || itemObject.show_img == null) {
                return arrayMap2;
            }
            for (DataShowImg showImg : itemObject.show_img) {
                DataImage image = new DataImage();
                getDataImage(image, itemObject.data, showImg);
                arrayMap2.put(showImg.key, image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrayMap2;
    }


    /**
     * Each show_img entry gets a single DataImage that collects rows from every group. Its keys
     * use each row's index within its own group, so two groups with the same name value at the
     * same index share one key, and the later group overwrites the earlier one.
     */
    public static ArrayMap2<String, DataImage> getGroupDataImage(DataItemObject<List<DataGroupItem>> itemObject) {
        ArrayMap2<String, DataImage> arrayMap2 = new ArrayMap2<>();
        if (itemObject == null || itemObject.show_img == null || itemObject.data == null) {
            return arrayMap2;
        }
        for (DataShowImg showImg : itemObject.show_img) {
            DataImage image = new DataImage();
            for (DataGroupItem objectItems : itemObject.data) {
                getDataImage(image, objectItems.list, showImg);
            }
            arrayMap2.put(showImg.key, image);
        }
        return arrayMap2;
    }

    /**
     * Same as the group variant, but over the title groups' lists.
     */
    public static ArrayMap2<String, DataImage> getGroupTitleDataImage(DataItemObject<List<DataGroupTitleItem>> itemObject) {
        ArrayMap2<String, DataImage> arrayMap2 = new ArrayMap2<>();
        if (itemObject == null || itemObject.show_img == null) {
            return arrayMap2;
        }
        for (DataShowImg showImg : itemObject.show_img) {
            DataImage image = new DataImage();
            for (DataGroupTitleItem objectItems : itemObject.data) {
                getDataImage(image, objectItems.list, showImg);
            }
            arrayMap2.put(showImg.key, image);
        }
        return arrayMap2;
    }


    /**
     * Fills image for one show_img entry. For every row holding img_key, that field's value is
     * stored in logos under the row's img_index value plus the row index. Example: img_index is
     * name and row 2 has name A with image value U, so logos gets A2 to U. setDataItemValue later
     * rebuilds the same key from its row map and position.
     */
    public static void getDataImage(DataImage image, List<ArrayMap2<String, String>> dataList, DataShowImg dataShowImg) {
        if (dataList == null) {
            return;
        }
        for (ArrayMap2<String, String> data : dataList) {
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(dataShowImg.img_key, data.keyAt(i))) {
                    if (TextUtils.isEmpty(dataShowImg.img_index)) {
                        // An empty img_index falls back to key. The write goes to the shared
                        // DataShowImg, so later calls with the same entry see the filled value.
                        dataShowImg.img_index = dataShowImg.key;
                    }
                    // A row without the img_index field gives a null name, which concatenates to
                    // "null" plus the index. The lookups build their key the same way, so such
                    // rows still match by position.
                    String textName = data.get(dataShowImg.img_index);
                    image.logos.put(textName + dataList.indexOf(data), data.valueAt(i));
                    image.img_index = dataShowImg.img_index;
                    // leftOrRight is true only when position is "front". It comes from the entry,
                    // so every matching row writes the same value.
                    image.leftOrRight = TextUtils.equals(dataShowImg.position, "front");
                    if (!TextUtils.isEmpty(dataShowImg.bottom)) {
                        image.topAndBottom = true;//是否上下结构
                        image.bottomKey = dataShowImg.bottom;//下方字段
                    }
                    image.bottomStrs.put(textName + dataList.indexOf(data), dataShowImg.bottom);//以key为键，以图片下方text字段名称为value，用来找到对应的值
                    image.scaleTypes.put(textName + dataList.indexOf(data), dataShowImg.scaleType);//以key为键，以图片类型为value
                }
            }
        }
    }


    /**
     * 设置数据分割
     *
     * @param listView
     * @param dataLine
     */
    public static void setDataLine(ListView listView, DataColor.DataLine dataLine, DataColor.DataLine pageLine) {
        // A null dataLine removes the divider entirely, and a null listView makes the call a
        // no-op.
        if (dataLine == null || listView == null) {
            if (listView != null) {
                listView.setDivider(null);
                listView.setDividerHeight(0);
            }
            return;
        }
        // A shown line with a colour draws a 1px divider in that colour; Color.parseColor throws
        // IllegalArgumentException for a malformed string. A shown line with an empty value leaves
        // the current divider untouched.
        if (dataLine.show && !TextUtils.isEmpty(dataLine.value)) {
            listView.setDivider(new ColorDrawable(Color.parseColor(dataLine.value)));
            listView.setDividerHeight(1);
        } else if (!dataLine.show) {
            listView.setDivider(null);
            listView.setDividerHeight(0);
        }
    }


    /**
     * Builds a fresh horizontal row with one item_data_header cell per column. Width 0 plus
     * weight[i] makes LinearLayout split the row in proportion to the measured widths. A bg of -1
     * means no background resource.
     */
    public static View dataHeaderView(LayoutInflater inflater, int[] weight, int bg) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        if (bg != -1) {
            view.setBackgroundResource(bg);
        }
        // For a freshly created layout this is minus the column count, so one cell is added per
        // column.
        int childDiff = view.getChildCount() - weight.length;
        if (childDiff < 0) {
            for (int i = 0; i < (-childDiff); i++) {
                View childView = inflater.inflate(R.layout.item_data_header, view, false);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
                layoutParams.weight = weight[i];
                layoutParams.width = 0;
                view.addView(childView);
            }
        } else if (childDiff > 0) {
            view.removeViews(view.getChildCount() - childDiff, childDiff);
        }
        return view;
    }

    /**
     * Reuses the given view when non-null, otherwise builds one, then writes keys[i] into each
     * cell, cast to TextView. The color argument goes to setWeightSum, which sets the total the
     * weights are divided against. keys needs at least weight.length entries.
     */
    public static View dataHeaderView(View view, LayoutInflater inflater, int[] weight, int bg, int color, List<String> keys) {
        LinearLayout layout = (LinearLayout) (view != null ? view : dataHeaderView(inflater, weight, bg));
        layout.setWeightSum(color);
        for (int i = 0; i < weight.length; i++) {
            TextView item = (TextView) layout.getChildAt(i);
            if (item != null) {
                item.setText(keys.get(i));
            }
        }
        return layout;
    }

    /**
     * @param inflater
     * @param weight
     * @param dataImageMap
     * @param object
     * @param keys
     * @param bg
     * @param parent   根布局
     */
    public static View dataItemView(LayoutInflater inflater, int[] weight, ArrayMap2<String, DataImage> dataImageMap, ArrayMap2<String, String> object, ArrayMap2<String, String> keys, int bg, ViewGroup parent) {
        // Inflates the row shell and fills its data_item layout with one cell per column, with a
        // 50dp minimum height. The cell layout is chosen per column: no image entry gives the base
        // cell, an empty value the centred cell, a stacked entry the top/bottom cell, a "front"
        // entry the image-left cell, and otherwise the image-right cell. The root view is
        // returned, not data_item.
        View view = inflater.inflate(R.layout.item_data_root, parent, false);
        LinearLayout layout = view.findViewById(R.id.data_item);
        layout.setMinimumHeight(ScreenUtils.dip2px(AppContext.getContext(), 50));
        if (bg != -1) {
            layout.setBackgroundResource(bg);
        }
        try {
            int childDiff = layout.getChildCount() - weight.length;
            if (childDiff < 0) {
                for (int i = 0; i < (-childDiff); i++) {
                    View childView;
                    boolean isTag = false;
                    // object.keyAt(i) expects the row to have at least as many entries as columns.
                    // A failure is caught below and keeps the cells added so far.
                    if (dataImageMap == null || object == null || !dataImageMap.containsKey(object.keyAt(i))) {
                        childView = inflater.inflate(R.layout.item_data_textimg_base, layout, false);
                    } else {
                        if (TextUtils.isEmpty(object.valueAt(i))) {
                            childView = inflater.inflate(R.layout.item_data_textimg_center, layout, false);
                        } else if (dataImageMap.get(object.keyAt(i)).topAndBottom) {
                            isTag = true;
                            childView = inflater.inflate(R.layout.item_data_text_top_bottom_img_left, layout, false);
                        } else if (dataImageMap.get(object.keyAt(i)).leftOrRight) {
                            childView = inflater.inflate(R.layout.item_data_textimg_left, layout, false);
                        } else {
                            childView = inflater.inflate(R.layout.item_data_textimg_right, layout, false);
                        }
                    }

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
                    layoutParams.weight = weight[i];
                    layoutParams.width = 0;
                    // Only a stacked cell in the first column gets the 10dp left margin, and only
                    // when at most four cells are added.
                    if (isTag && (i == 0 && (-childDiff) < 5)) {
                        layoutParams.leftMargin = ScreenUtils.dip2px(inflater.getContext(), 10f);
                    }
                    layout.addView(childView);

                }
            } else if (childDiff > 0) {
                layout.removeViews(layout.getChildCount() - childDiff, childDiff);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Shows the group tag only when the tag text and both colour fields are non-empty. Only the
     * first colour is applied, and an unparsable colour hides the tag.
     */
    private static void setTagView(ArrayMap2<String, String> itemTags, TextView t) {
        if (itemTags == null) {
            t.setVisibility(View.GONE);
            return;
        }
        String tag = itemTags.get("标签");
        String bgColor = itemTags.get("标签背景颜色");
        String nigColor = itemTags.get("标签夜间背景颜色");
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(bgColor) || TextUtils.isEmpty(nigColor)) {
            t.setVisibility(View.GONE);
            return;
        }
        t.setVisibility(View.VISIBLE);
        try {
            t.setText(tag);
            t.setBackgroundColor(Color.parseColor(bgColor));
        } catch (Exception e) {
            t.setVisibility(View.GONE);
        }
    }

    /**
     * Fills in the fixed channel string that setDataOnClickListener also uses, then delegates.
     */
    public static void setDataItemValue(LinearLayout layout, int position, ArrayMap2<String, String> object, ArrayMap2<String, String> itemTags, ArrayMap2<String, DataImage> dataImageMap, List<DataRedirectItem> redirect, DataColor dataColor, int[] weight, int color, List<DataTextAlignment> textAlignments, ArrayMap2<String, DataFont> fontMap) {
        setDataItemValue(layout, position, object, itemTags, dataImageMap, redirect, dataColor, weight, color, "数据频道", textAlignments, fontMap);
    }

    /**
     * Binds one row to cells built by dataItemView, matching cells to columns by index. object
     * supplies the shown values, and itemTags is read for tags, colours, background and image
     * keys. position must equal the row index getDataImage used, or image, bottom-text and scale
     * lookups miss.
     */
    public static void setDataItemValue(LinearLayout layout, int position, ArrayMap2<String, String> object, ArrayMap2<String, String> itemTags, ArrayMap2<String, DataImage> dataImageMap, List<DataRedirectItem> redirect, DataColor dataColor, int[] weight, int color, String channel, List<DataTextAlignment> textAlignments, ArrayMap2<String, DataFont> fontMap) {

        if (weight == null) {
            return;
        }
        // The tag view is found through the parent, so a layout that is not yet attached skips tag
        // binding.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            TextView tagView = parent.findViewById(R.id.tv_group_tag);
            setTagView(itemTags, tagView);
        }
        // The row background comes from the itemTags field named by dataColor.background. Missing
        // data makes it transparent, and an unparsable colour falls back to white.
        String backgroundKey = dataColor != null ? dataColor.background : null;
        if (dataColor == null || itemTags == null || TextUtils.isEmpty(backgroundKey) || TextUtils.isEmpty(itemTags.get(backgroundKey))) {
            layout.setBackgroundColor(0);
        } else {
            try {
                layout.setBackgroundColor(Color.parseColor(itemTags.get(backgroundKey)));
            } catch (Exception e) {
                layout.setBackgroundColor(Color.WHITE);
            }
        }
        // A non-positive color leaves the layout's weight sum unchanged.
        if (color > 0) {
            layout.setWeightSum(color);
        }
        for (int i = 0; i < weight.length; i++) {
            View childView = null;
            try {
                childView = layout.getChildAt(i);
                // Base cells are FrameLayouts. A "<key>_img" entry in itemTags swaps the text for
                // an image loaded from that value. Otherwise text, alignment, colour and then font
                // are applied, so a font colour overrides the colour set just before it.
                if (childView instanceof FrameLayout) {
                    FrameLayout frameLayout = (FrameLayout) childView;
                    TextView text = frameLayout.findViewById(R.id.tv_text_base);
                    ImageView baseImg = frameLayout.findViewById(R.id.iv_img_base);
                    if (itemTags != null && itemTags.containsKey(object.keyAt(i) + "_img")) {
                        baseImg.setVisibility(View.VISIBLE);
                        text.setVisibility(View.GONE);
                        String imgUrl = itemTags.get(object.keyAt(i) + "_img");
                        ImageLoader2.create().show(baseImg, imgUrl);
                    } else {
                        baseImg.setVisibility(View.GONE);
                        text.setVisibility(View.VISIBLE);
                        text.setText(object.valueAt(i));
                        text.setGravity(setDataTextAlignments(object.keyAt(i), textAlignments));
                        setDataItemTextViewColor(text, itemTags, dataColor);
                        setTextFont(text, fontMap, object.keyAt(i));
                    }
                } else if (childView instanceof RelativeLayout) {
                    RelativeLayout relativeLayout = (RelativeLayout) childView;
                    // A stacked cell shows the value on top and the bottom field's value beneath,
                    // with its image and scale type looked up by column key and row position.
                    if (R.id.rl_top_botom == relativeLayout.getId()) {
                        TextView textTop = relativeLayout.findViewById(R.id.tv_top);
                        TextView textBottom = relativeLayout.findViewById(R.id.tv_bottom);
                        ImageView imageView = relativeLayout.findViewById(R.id.data_img_left);
                        setScareType(imageView, getScareType(object.keyAt(i), dataImageMap, itemTags, position));
                        String imageUrl = getShowImageUrl(object.keyAt(i), dataImageMap, itemTags, position);
                        textTop.setText(object.valueAt(i));
                        textBottom.setText(getBottomStr(object.keyAt(i), dataImageMap, itemTags, position));
                        setTextFont(textTop, fontMap, object.keyAt(i));
                        ImageLoader2.create().show(imageView, imageUrl);
                    } else {
                        // Any other RelativeLayout cell is filled child by child: TextView
                        // children get the value, colour and font, and ImageView children get the
                        // image URL.
                        for (int j = 0; j < relativeLayout.getChildCount(); j++) {
                            if (relativeLayout.getChildAt(j) instanceof TextView) {
                                TextView textView = (TextView) relativeLayout.getChildAt(j);
                                textView.setText(object.valueAt(i));
                                setDataItemTextViewColor(textView, itemTags, dataColor);
                                setTextFont(textView, fontMap, object.keyAt(i));
                            } else if (relativeLayout.getChildAt(j) instanceof ImageView) {
                                ImageView imageView = (ImageView) relativeLayout.getChildAt(j);
                                String imageUrl = getShowImageUrl(object.keyAt(i), dataImageMap, itemTags, position);
                                ImageLoader2.create().show(imageView, imageUrl);
                            }
                        }
                    }
                }

            } catch (Exception e) {

            }
            // An exception while binding a cell is swallowed, so the redirect loop still runs for
            // that column; redirect must be non-null. A redirect keyed on this column attaches its
            // click to the whole row when isRowAction is "1", otherwise to the cell. A redirect
            // keyed on a stacked column's bottom field goes to that cell's bottom text.
            for (DataRedirectItem redirectItem : redirect) {
                try {
                    if (TextUtils.equals(redirectItem.key, object.keyAt(i))) {
                        if (TextUtils.equals(redirectItem.isRowAction, "1")) {
                            dataOnClickListenerToData(layout, redirectItem.url, itemTags, redirectItem.update, channel, 1);

                        } else {
                            dataOnClickListenerToData(childView, redirectItem.url, itemTags, redirectItem.update, channel, 1);

                        }
                    } else if (dataImageMap != null) {
                        int size = dataImageMap.size();
                        for (int j = 0; j < size; j++) {
                            DataImage dataImage = dataImageMap.valueAt(j);
                            if (TextUtils.equals(redirectItem.key, dataImage.bottomKey)) {
                                if (childView != null && (childView instanceof RelativeLayout && R.id.rl_top_botom == childView.getId())) {
                                    View view = childView.findViewById(R.id.tv_bottom);
                                    dataOnClickListenerToData(view, redirectItem.url, itemTags, redirectItem.update, channel, 1);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * "square" crops the image to fill the view. Any other value, including null or empty, fits
     * the whole image inside.
     */
    public static void setScareType(ImageView imageView, String scaleType) {
        if (TextUtils.equals("square", scaleType)) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * Rebuilds the logos key from getDataImage: the row's img_index value plus position. A null
     * map, a null key or a column missing from the map gives an empty string.
     */
    private static String getShowImageUrl(String keyItem, ArrayMap2<String, DataImage> dataImageMap, ArrayMap2<String, String> itemTags, int position) {
        if (dataImageMap == null || keyItem == null) {
            return "";
        }
        DataImage key = dataImageMap.get(keyItem);
        if (key != null && key.img_index != null && itemTags != null) {
            String str = itemTags.get(key.img_index) + position;
            if (key.logos != null && str != null) {
                return key.logos.get(str);
            }
        }
        return "";
    }

    /**
     * Looks up in two steps: the row key gives the bottom field's name through bottomStrs, and
     * itemTags then supplies that field's value for this row.
     */
    private static String getBottomStr(String keyItem, ArrayMap2<String, DataImage> dataImageMap, ArrayMap2<String, String> itemTags, int position) {
        if (dataImageMap == null || keyItem == null) {
            return "";
        }
        DataImage key = dataImageMap.get(keyItem);
        if (key != null && key.img_index != null && itemTags != null) {
            String str = itemTags.get(key.img_index) + position;
            if (key.bottomStrs != null && str != null) {
                return itemTags.get(key.bottomStrs.get(str));
            }
        }
        return "";
    }

    /**
     * Uses the same key scheme as getShowImageUrl, returning the scale type stored for this row.
     */
    private static String getScareType(String key, ArrayMap2<String, DataImage> dataImageMap, ArrayMap2<String, String> itemTags, int position) {
        if (dataImageMap == null || key == null) {
            return "";
        }
        DataImage dataImage = dataImageMap.get(key);
        if (dataImage != null && dataImage.img_index != null && itemTags != null) {
            String str = itemTags.get(dataImage.img_index) + position;
            if (dataImage.scaleTypes != null && str != null) {
                return dataImage.scaleTypes.get(str);
            }
        }
        return "";
    }

    /**
     * The text colour comes from the row field named by dataColor.font. A missing dataColor, row
     * map or field, or an unparsable value, all fall back to color_333333.
     */
    private static void setDataItemTextViewColor(TextView textView, ArrayMap2<String, String> object, DataColor dataColor) {
        if (dataColor != null && object != null) {
            String color = dataColor.font;
            if (TextUtils.isEmpty(object.get(color))) {
                textView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_333333));
            } else {

                try {
                    textView.setTextColor(Color.parseColor(object.get(color)));
                } catch (Exception e2) {
                    textView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_333333));
                }
            }

        } else {
            textView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_333333));
        }
    }

    /**
     * The first entry whose key matches and whose position is left, center or right decides the
     * gravity. A match with any other position keeps scanning, and no match gives Gravity.CENTER.
     */
    public static int setDataTextAlignments(String key, List<DataTextAlignment> textAlignments) {
        for (DataTextAlignment dataTextAlignment : textAlignments) {
            if (TextUtils.equals(dataTextAlignment.key, key)) {
                if (TextUtils.equals(dataTextAlignment.position, "left")) {
                    return Gravity.CENTER_VERTICAL | Gravity.LEFT;
                } else if (TextUtils.equals(dataTextAlignment.position, "center")) {
                    return Gravity.CENTER;
                } else if (TextUtils.equals(dataTextAlignment.position, "right")) {
                    return Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                }
            }
        }
        return Gravity.CENTER;
    }

    /**
     * Every key in keys that the row has is replaced in the URL by the row's value, at every
     * occurrence. Example: keys [team_id], url "/team/team_id" and row team_id 88 give "/team/88".
     * The URL is fixed before the listener is set, so later row changes do not reach it.
     */
    public static void dataOnClickListenerToData(View view, String url, ArrayMap2<String, String> object, List<String> keys, String channel, int menuType) {
        if (keys != null && object != null) {
            for (String key : keys) {
                if (object.get(key) != null) {
                    url = url.replace(key, object.get(key));
                }
            }
        }
        String finalUrl = url;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The router gets the first chance to open the URL inside the app. Only if it
                // declines is WebActivity started, with FLAG_ACTIVITY_NEW_TASK so startActivity
                // also works from a non-Activity context.
                if (!UrlRouter.openLocalPage(v.getContext(), finalUrl, channel)) {
                    Intent intent = new Intent(v.getContext(), WebActivity.class);
                    intent.putExtra("web_parameter", new WebParameter(finalUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                }
                String shortUrl = UrlRouter.detailUrlLongToShort(finalUrl);
                if (menuType == 2) {
                    if (!TextUtils.isEmpty(shortUrl)) {
                        if (DetailParam.isDetailUrl(shortUrl)) {
                            if (DetailParam.getTypeFromUrl(shortUrl) == 4) {
                                return;
                            } else if (DetailParam.getTypeFromUrl(shortUrl) == 5) {
                                return;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * An empty URL leaves the view without a listener. Otherwise a click takes the same
     * router-then-WebActivity path with the fixed channel string.
     */
    public static void setDataOnClickListener(View view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UrlRouter.openLocalPage(v.getContext(), url, "数据频道")) {
                    Intent intent = new Intent(v.getContext(), WebActivity.class);
                    intent.putExtra("web_parameter", new WebParameter(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Matches the 24dp of image room that getValueWeight adds to each image column.
     */
    public static int getDataItemImageWidth(Context context) {
        return ScreenUtils.dip2px(context, 24f);
    }

    /**
     * Adds the display density, width, height and a night flag of 0 through UrlBuilder, then
     * replaces every "[year]" when a year is given. An empty URL gives an empty string.
     */
    public static String getDataHttpUrl(String url, String year) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Map<String, Object> params = new HashMap<>();
        DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(AppContext.getContext());
        params.put("density", displayMetrics.densityDpi);
        params.put("dvw", displayMetrics.widthPixels);
        params.put("dvh", displayMetrics.heightPixels);
        params.put("night", 0);
        String urlTemp = UrlBuilder.builderUrl(url, params);
        if (TextUtils.isEmpty(year)) {
            return urlTemp;
        }
        urlTemp = urlTemp.replace("[year]", year);
        return urlTemp;
    }

    /**
     * Appends the date range, adding "?" first when the URL has none. Example: "a/b" with start s
     * and end e gives "a/b?&prev_date=s&next_date=e". An empty or null URL is returned as is.
     */
    public static String getSaishiHttpUrl(String url, String startDate, String endDate) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (!url.contains("?")) {
            url += "?";
        }
        if (!TextUtils.isEmpty(startDate)) {
            url += ("&prev_date=" + startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            url += ("&next_date=" + endDate);
        }
        return url;
    }

    /**
     * 获取更多页面
     *
     * @param fragment
     * @return
     */
    public static DataMoreFragment getDataMoreFragment(Fragment fragment) {
        // Walks up the parent chain and returns the nearest DataMoreFragment, or null when none
        // encloses the fragment; the fragment itself is not checked.
        Fragment parentFragment = fragment.getParentFragment();
        while (parentFragment != null) {
            if (parentFragment instanceof DataMoreFragment) {
                return (DataMoreFragment) parentFragment;
            }
            parentFragment = parentFragment.getParentFragment();
        }
        return null;
    }

    /**
     * Applies the grey colour and a 10sp size to the half-open range from startSet to endSet. The
     * exclusive flags keep text inserted at either edge unstyled.
     */
    private static void setSpan(LinearLayout holder, SpannableStringBuilder stringBuilder, int startSet, int endSet) {
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getContext(), R.color.color_999fac)), startSet, endSet, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(AppContext.getContext(), 10f)), startSet, endSet, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Makes the view visible on every call, whatever the text.
     */
    private static void setFinalsTime(TextView finalsTimeTextView, String startTime) {
        finalsTimeTextView.setVisibility(View.VISIBLE);
        finalsTimeTextView.setText(startTime);
    }

    /**
     * Only columns present in fontMap are changed. setTextSize without a unit uses sp, and "bold"
     * turns on fake bold. A null or unparsable colour is ignored, keeping the colour already set.
     */
    public static void setTextFont(TextView textView, ArrayMap2<String, DataFont> fontMap, String key) {
        if (fontMap == null || !fontMap.containsKey(key)) {
            return;
        }
        DataFont dataFont = fontMap.get(key);
        if (dataFont == null) {
            return;
        }
        textView.setTextSize(dataFont.size);
        if (TextUtils.equals("bold", dataFont.weight)) {
            textView.getPaint().setFakeBoldText(true);
        }
        try {
            textView.setTextColor(Color.parseColor(dataFont.color));
        } catch (Exception e) {
        }
    }

}
