/*
 * Maps one flat RecyclerView list onto three bands: headers, then the content list datas, then
 * footers. getItemViewType and getItem share that position mapping, and each view type doubles as
 * the layout resource id that is inflated with data binding. Whatever getItem returns, header and
 * footer data included, is bound as the holder's item; subclasses supply the content layout ids
 * and the click listener set on each binding.
 */
package net.talnemex.bao.common.base.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.talnemex.bao.common.BindingIds;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {


    protected List<T> datas;
    private Context context;


    protected List<HeaderFooterItem> headers = new ArrayList<>();
    protected List<HeaderFooterItem> footers = new ArrayList<>();
    /**
     * Scratch list used only by replaceAll to hold the incoming items while datas is cleared.
     */
    private List<T> dataBuffer = new ArrayList<>();


    public BaseAdapter(List<T> data) {
        this.datas = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (context == null) context = parent.getContext();

        ViewDataBinding binding = DataBindingUtil.inflate
                (LayoutInflater.from(parent.getContext()), viewType, parent, false);


        if (getItemClickListener() != null)
            binding.setVariable(BindingIds.listener, getItemClickListener());


        return createViewHolder(binding);
    }

    protected BaseViewHolder<T> createViewHolder(ViewDataBinding binding) {
        return new BaseViewHolder<T>(binding);
    }

    protected abstract ItemClickListener<T> getItemClickListener();

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {


        holder.bind(getItem(position));

    }

    @Override
    public int getItemViewType(int position) {
        if (isInHeaderRange(position))
            return headers.get(position).viewType;
        if (isInContentRange(position))
            return getContentItemType(position - getHeaderSize());
        // Positions past the content fall into footers: with 2 headers and 3 content items,
        // position 5 maps to footer index 5 - 2 - 3 = 0.
        return footers.get(position - getHeaderSize() - datas.size()).viewType;

    }

    protected abstract int getContentItemType(int position);

    protected Object getItem(int position) {

        if (isInHeaderRange(position))
            return headers.get(position).data;
        if (isInContentRange(position))
            return datas.get(position - getHeaderSize());
        return footers.get(position - getHeaderSize() - datas.size()).data;
    }

    public void addHeader(int type, Object obj) {

        // A header whose type already exists is updated in place instead of added, so each type
        // appears at most once, and its adapter position equals its index i.
        for (int i = 0; i < headers.size(); i++) {
            if (headers.get(i).viewType == type) {
                headers.get(i).data = obj;
                notifyItemChanged(i);
                return;
            }
        }

        HeaderFooterItem header = new HeaderFooterItem(type, obj);
        headers.add(header);
        // indexOf finds the item just appended at the end of headers, so this notifies the last
        // header position.
        notifyItemInserted(headers.indexOf(header));
    }

    public void addFooter(int type, Object obj) {

        for (int i = 0; i < footers.size(); i++) {
            if (footers.get(i).viewType == type) {
                footers.get(i).data = obj;
                // Footer i sits at getItemCount() - (footers.size() - i): with 7 items and 2
                // footers, footer 1 is at 7 - 1 = 6, the last position.
                notifyItemChanged(getItemCount() - (footers.size() - i));
                return;
            }
        }


        HeaderFooterItem footer = new HeaderFooterItem(type, obj);
        footers.add(footer);
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {

        return (datas == null ? 0 : datas.size()) + getHeaderSize() + getFooterSize();
    }

    public int getHeaderSize() {
        return headers.size();
    }

    public int getFooterSize() {
        return footers.size();
    }


    public void replaceAll(List<T> list) {
        dataBuffer.clear();
        // Copying through dataBuffer first keeps the items when list is datas itself, which
        // datas.clear() would otherwise empty before addAll.
        dataBuffer.addAll(list);
        datas.clear();
        datas.addAll(dataBuffer);
        notifyDataSetChanged();
    }

    public boolean isInContentRange(int position) {
        // The content range is [headerSize, headerSize + datas.size()), since position >
        // headerSize - 1 is the same as position >= headerSize.
        return position > (getHeaderSize() - 1) && position < datas.size() + getHeaderSize();

    }

    public boolean isInHeaderRange(int position) {

        return position <= (getHeaderSize() - 1);
    }

    public void clear() {
        // Only headers and footers are dropped; content stays, and no change is notified here.
        headers.clear();
        footers.clear();
    }

    public List<T> getDatas() {
        return datas;
    }

    public Context getContext() {
        return context;
    }

    public class HeaderFooterItem {
        public int viewType;
        public Object data;

        public HeaderFooterItem(int viewType, Object data) {
            this.viewType = viewType;
            this.data = data;
        }
    }
}
