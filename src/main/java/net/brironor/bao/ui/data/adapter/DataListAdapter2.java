/*
 * Renders a flat statistics table whose rows are key-value string maps, with a header row built
 * separately. upData replaces the rows, original rows, titles, images, redirects, alignments,
 * colours and fonts, and measures column widths through DataViewUtils. It then refreshes the list
 * and hands a newly built header view to the head listener. The row count includes footNum extra
 * positions after the data, set through setFootNum.
 */
package net.brironor.bao.ui.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.data.DataChangeEntity;
import net.brironor.bao.entity.data.DataColor;
import net.brironor.bao.entity.data.DataFont;
import net.brironor.bao.entity.data.DataImage;
import net.brironor.bao.entity.data.DataRedirectItem;
import net.brironor.bao.entity.data.DataTextAlignment;
import net.brironor.bao.ui.data.model.DataListModel2;
import net.brironor.bao.uitls.ArrayMap2;
import net.brironor.bao.uitls.DataViewUtils;

import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.AppContext;

public class DataListAdapter2 extends BaseQuickAdapter<ArrayMap2<String, String>, BaseViewHolder> implements LoadMoreModule {
    private LayoutInflater inflater;
    /**
     * Inflated once and used only to measure text widths in upData.
     */
    private TextView measureView;
    private int whiteColor;
    public ArrayMap2<String, DataImage> imageMap = new ArrayMap2<>();
    public DataColor dataColor = new DataColor();
    private int[] weights;
    private int totalWeights;
    private List<String> titles = new ArrayList<>();
    private List<DataRedirectItem> redirects = new ArrayList<>();
    private List<DataTextAlignment> textAlignments = new ArrayList<>();
    private List<ArrayMap2<String, String>> data = new ArrayList<>();
    private List<ArrayMap2<String, String>> originalData = new ArrayList<>();
    private ArrayMap2<String, DataFont> fontMap;
    private ViewGroup parentView;
    private DataListModel2 model;
    /**
     * Extra positions added to the item count after the data rows.
     */
    private int footNum;
    private HeadAndFootListener headFootListener;
    private DataLineListener dataLineListener;

    public DataListAdapter2(DataListModel2 model, LayoutInflater inflater) {
        super(R.layout.item_data_root);
        this.model = model;
        this.inflater = inflater;
        whiteColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_ffffff);
        measureView = inflater.inflate(R.layout.item_data_textimg_base, null).findViewById(R.id.tv_text_base);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArrayMap2<String, String> item) {
        // Rows are read from data and originalData by adapter position, not from the item
        // argument. A position with no originalData entry uses the data row itself.
        int adapterPosition = helper.getAdapterPosition();
        ArrayMap2<String, String> o  = data.get(adapterPosition);
        ArrayMap2<String, String> old = adapterPosition < originalData.size() ? originalData.get(adapterPosition) : o;
        ViewGroup itemView = (ViewGroup) helper.itemView;
        itemView.removeAllViews();
        itemView.addView(DataViewUtils.dataItemView(inflater, weights, imageMap, o, old, -1, parentView));
        DataViewUtils.setDataItemValue(helper.itemView.findViewById(R.id.data_item), adapterPosition, o, old, imageMap, redirects, dataColor, weights, totalWeights, textAlignments, fontMap);
    }

    @Override
    public int getItemCount() {
        // With 10 data rows and footNum 2, the list reports 12 items.
        return data.size() + footNum;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent seen is kept and passed to DataViewUtils when row views are built;
        // later parents are ignored.
        if (parentView == null) {
            parentView = parent;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public void upData(DataChangeEntity<List<ArrayMap2<String, String>>> dataChange) {
        dataColor = dataChange.dataColor;
        fontMap = dataChange.font;
        originalData = dataChange.originalData == null ? new ArrayList<>() : dataChange.originalData;
        data = dataChange.data == null ? new ArrayList<>() : dataChange.data;
        titles = dataChange.titles;
        imageMap = dataChange.dataImageMap;
        redirects = dataChange.redirect;
        textAlignments = dataChange.text_alignment;
        if (dataLineListener != null) {
            dataLineListener.onSetDataLine(dataColor.line);
        }
        // Widths are measured from the new rows and images, so those must be replaced first;
        // totalWeights is the sum over all columns.
        weights = DataViewUtils.getDataListWeight(AppContext.getContext(), measureView, data, imageMap);
        totalWeights = 0;
        for (int j : weights) {
            totalWeights += j;
        }
        // The list is refreshed before the header is built, and the header is sized from the same
        // weights and total as the rows.
        notifyDataSetChanged();
        if (headFootListener != null) {
            // The header is built from titles with a null first argument and the white colour
            // value, and a new view is made on every update.
            View view = DataViewUtils.dataHeaderView(null, inflater, weights, whiteColor, totalWeights, titles);
            headFootListener.onUpDateHead(view);
            headFootListener.onUpDateFoot();
        }
    }

    public void setOnUpDateHeadAndFootListener(HeadAndFootListener l) {
        headFootListener = l;
    }

    public void setFootNum(int num) {
        footNum = num;
    }

    public void setOnDataLineListener(DataLineListener l) {
        dataLineListener = l;
    }

    /**
     * Receives the line setting from the new colour data on every upData, before widths are
     * measured.
     */
    public interface DataLineListener {
        void onSetDataLine(DataColor.DataLine line);
    }

    public interface HeadAndFootListener {
        void onUpDateHead(View view);

        void onUpDateFoot();
    }
}
