/*
 * Generic container pairing a scrolling tab strip with one content view made by the subclass. Tab
 * labels come from the data's getTabs(). A tab tap sends its index and the last stored data to the
 * content view's onIndicatorClickIndex. setData stores the data, refreshes the tabs and then calls
 * onDataChanged with the adapter's current selection. Subclasses fix the data type and supply the
 * content view through createContentView.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import net.brironor.bao.R;
import net.brironor.bao.ui.detail.adapter.StringTabAdapter;

public abstract class GameIndicatorContentBaseView<AllData extends GameIndicatorContentBaseView.TabsData, VIEW extends GameIndicatorItemView<AllData>> extends LinearLayout {
    private VIEW contentView;
    private AllData data;

    /**
     * Reads the data field at tap time, so each tap sees the data from the latest setData call.
     */
    private StringTabAdapter.OnItemClickListener itemClickListener = new StringTabAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int index) {
            if (contentView != null) {
                contentView.onIndicatorClickIndex(index, data);
            }
        }
    };

    public GameIndicatorContentBaseView(Context context) {
        this(context, null);
    }

    public GameIndicatorContentBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameIndicatorContentBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GameIndicatorContentBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Although declared after the constructors, this field initializer runs before the constructor
     * bodies, so the adapter exists when init attaches it. The color methods return resource ids,
     * not color values.
     */
    private StringTabAdapter tabAdapter = new StringTabAdapter(null) {
        @Override
        public int getLayoutId() {
            return R.layout.item_game_compare_label;
        }

        @Override
        public int getCheckedTextColor() {
            return R.color.text_color_ffffff;
        }

        @Override
        public int getUnCheckedTextColor() {
            return R.color.text_color_7b7e86;
        }
    };

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_game_indicator_together_view, this);

        ScrollIndicatorView indicatorView = findViewById(R.id.indicator);
        tabAdapter.setOnItemClickListener(itemClickListener);
        indicatorView.setAdapter(tabAdapter);
        // Called from the base constructor, so a subclass's own field initializers have not run
        // yet. A null result leaves ll_content as the layout defines it.
        contentView = createContentView();
        if (contentView != null) {
            LinearLayout layout = findViewById(R.id.ll_content);
            layout.removeAllViews();
            layout.addView(contentView);
        }
    }

    public abstract VIEW createContentView();

    /**
     * The tabs are refreshed before onDataChanged, so the selected index it passes refers to the
     * new tabs. onDataChanged is still called when data is null.
     */
    public void setData(AllData data) {
        this.data = data;
        if (data != null) {
            tabAdapter.notifyData(data.getTabs());
        }
        if (contentView != null) {
            contentView.onDataChanged(tabAdapter.getCurrentSelectedIndex(), data);
        }
    }

    /**
     * onIndicatorClickIndex fires on each tab tap; onDataChanged fires after new data is set, with
     * the selected index.
     */
    public interface IndicatorListener<T> {
        void onIndicatorClickIndex(int index, T data);

        void onDataChanged(int index, T data);
    }

    public interface TabsData {
        String[] getTabs();
    }
}
