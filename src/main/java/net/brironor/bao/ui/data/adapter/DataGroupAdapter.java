/*
 * Renders grouped statistics tables in a sectioned RecyclerView. Each section header shows a group
 * title with an optional tip icon, and each row is a cell layout rebuilt from a key-value map.
 * upData takes one DataChangeEntity and keeps its current and original rows plus its images,
 * redirects, alignments, colours and fonts. It then measures column widths through DataViewUtils,
 * optionally caps them and informs the line, header and footer listeners. convert and
 * convertHeader index the stored lists by the section and position held in each DataGroupSection,
 * so those values must match the lists given to upData.
 */
package net.brironor.bao.ui.data.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.data.DataChangeEntity;
import net.brironor.bao.entity.data.DataColor;
import net.brironor.bao.entity.data.DataFont;
import net.brironor.bao.entity.data.DataGroupItem;
import net.brironor.bao.entity.data.DataGroupSection;
import net.brironor.bao.entity.data.DataImage;
import net.brironor.bao.entity.data.DataRedirectItem;
import net.brironor.bao.entity.data.DataTextAlignment;
import net.brironor.bao.ui.data.model.DataGroupModel;
import net.brironor.bao.uitls.ArrayMap2;
import net.brironor.bao.uitls.DataViewUtils;

import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.AppContext;
import unnamed.ScreenUtils;

public class DataGroupAdapter extends BaseSectionQuickAdapter<DataGroupSection, BaseViewHolder> implements LoadMoreModule {
    private LayoutInflater inflater;
    /**
     * Off-screen TextView inflated once in the constructor and handed to DataViewUtils to measure
     * column widths.
     */
    private TextView measureView;
    private int whiteColor;
    public ArrayMap2<String, DataImage> imageMap = new ArrayMap2<>();
    public DataColor dataColor = new DataColor();
    /**
     * Per-column widths from the last upData, capped when special is set; totalWeights is their
     * sum.
     */
    private int[] weights;
    private int totalWeights;
    private List<String> titles = new ArrayList<>();
    private List<DataRedirectItem> redirects = new ArrayList<>();
    private List<DataTextAlignment> textAlignments = new ArrayList<>();
    private List<DataGroupItem> data = new ArrayList<>();
    /**
     * Rows as first received, passed next to the current row for the same section and position
     * when a cell is filled.
     */
    private List<DataGroupItem> originalData = new ArrayList<>();
    private ArrayMap2<String, DataFont> fontMap;
    private ViewGroup parentView;
    private DataGroupModel model;
    private DataChangeEntity<List<DataGroupItem>> dataChange;
    private int footNum;
    /**
     * When true, upData caps each column width; see specialHandlingWeights.
     */
    private boolean special;
    private DataGroupAdapter.HeadAndFootListener headFootListener;
    private DataGroupAdapter.DataLineListener dataLineListener;
    private DataGroupAdapter.TipClickListener tipClickListener;

    public DataGroupAdapter(DataGroupModel model, LayoutInflater inflater) {
        super(R.layout.item_data_group_title2);
        setNormalLayout(R.layout.item_data_empty);
        this.model = model;
        this.inflater = inflater;
        whiteColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_ffffff);
        measureView = inflater.inflate(R.layout.item_data_textimg_base, null).findViewById(R.id.tv_text_base);
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, DataGroupSection item) {
        DataGroupItem dataGroupItem = data.get(item.getSection());
        holder.setText(R.id.data_group_tv, dataGroupItem.title);
        // The tip icon shows only when both the tip title and the tip content are non-empty; the
        // click listener is attached either way and passes the whole group item.
        if (dataGroupItem != null && !TextUtils.isEmpty(dataGroupItem.tips.content) && !TextUtils.isEmpty(dataGroupItem.tips.title)) {
            holder.setVisible(R.id.data_question_iv, true);
        } else {
            holder.setVisible(R.id.data_question_iv, false);
        }
        holder.getView(R.id.data_question_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipClickListener != null){
                    tipClickListener.onTipClick(dataGroupItem);
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, DataGroupSection item) {
        int section = item.getSection();
        int posi = item.getPosition();
        // Rows are stored as string maps, but getItem returns Object, so the result is cast back
        // here.
        ArrayMap2<String, String> o  = (ArrayMap2<String, String>) getItem(section, posi);
        ArrayMap2<String, String> old = getOriginalItem(section, posi);
        ViewGroup itemView = (ViewGroup) holder.itemView;
        // The holder's view is cleared and a fresh cell layout is added on each bind, because the
        // layout is built from the current row and the current weights.
        itemView.removeAllViews();
        itemView.addView(DataViewUtils.dataItemView(inflater, weights, imageMap, o, old, -1, parentView));
        DataViewUtils.setDataItemValue(itemView.findViewById(R.id.data_item), posi, o, getOriginalItem(section, posi), imageMap, redirects, dataColor, weights, totalWeights, textAlignments, fontMap);
    }

    public Object getItem(int section, int posi) {
        return data.get(section).list.get(posi);
    }

    public ArrayMap2<String, String> getOriginalItem(int section, int posi) {
        return originalData.get(section).list.get(posi);
    }

    public void upData(DataChangeEntity<List<DataGroupItem>> dataChange) {
        this.dataChange = dataChange;
        data = dataChange.data == null ? new ArrayList<>() : dataChange.data;
        originalData = dataChange.originalData == null ? new ArrayList<>() : dataChange.originalData;
        imageMap = dataChange.dataImageMap;
        redirects = dataChange.redirect;
        textAlignments = dataChange.text_alignment;
        dataColor = dataChange.dataColor;
        fontMap = dataChange.font;
        if (dataLineListener != null) {
            dataLineListener.onSetDataLine(dataColor.line);
        }
        // Widths must be computed after data and imageMap are replaced, since both feed the
        // measurement, and before the total is summed.
        weights = DataViewUtils.getDataGroupWeight(AppContext.getContext(), measureView, data, imageMap);
        weights = specialHandlingWeights(weights);
        totalWeights = 0;
        for (int j : weights) {
            totalWeights += j;
        }
        // Head and foot listeners run last, once the widths and total are ready to read through
        // getWeights and getTotalWeights.
        if (headFootListener != null) {
            headFootListener.onUpDateHead(dataChange);
            headFootListener.onUpDateFoot();
        }
    }

    public void setIsSpecial(boolean special) {
        this.special = special;
    }

    public void setOnUpDateHeadAndFootListener(DataGroupAdapter.HeadAndFootListener l) {
        headFootListener = l;
    }

    public void setFootNum(int num) {
        footNum = num;
    }

    public void setOnDataLineListener(DataGroupAdapter.DataLineListener l) {
        dataLineListener = l;
    }

    /**
     * Caps each width at two 12dp paddings plus three 12sp characters. At a density and font scale
     * of 2 that is 48 + 24 × 3 = 120 px, so a 150 px column becomes 120. The array passed in is
     * changed in place and also returned.
     */
    public int[] specialHandlingWeights(int[] weights) {
        if (special) {
            int charSize = 12;
            int itemPad = 12;
            int maxWidth = ScreenUtils.dip2px(getContext(), itemPad * 2) + ScreenUtils.sp2px(getContext(), charSize) * 3;
            for (int i = 0; i < weights.length; i++) {
                int w = weights[i];
                if (w > maxWidth) weights[i] = maxWidth;
            }
        }
        return weights;
    }

    public int[] getWeights() {
        return weights;
    }

    public int getTotalWeights() {
        return totalWeights;
    }

    public void setOnTipClickListener(DataGroupAdapter.TipClickListener tipClickListener) {
        this.tipClickListener = tipClickListener;
    }

    public interface DataLineListener {
        void onSetDataLine(DataColor.DataLine line);
    }

    public interface HeadAndFootListener {
        void onUpDateHead(DataChangeEntity<List<DataGroupItem>> data);

        void onUpDateFoot();
    }

    public interface TipClickListener {
        void onTipClick(DataGroupItem item);
    }
}
