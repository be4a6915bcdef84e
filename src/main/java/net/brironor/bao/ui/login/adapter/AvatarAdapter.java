/*
 * Adapter for choosing an avatar, where one stored adapter position marks the chosen cell. convert
 * compares each holder's position with that index. The chosen cell gets a sweep-gradient ring and
 * a stroked inner frame, and every other cell has both cleared. Callers change the choice through
 * setPosition, then rebind the rows so the change shows.
 */
package net.brironor.bao.ui.login.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.nordemex.selector.drawable.DrawableCreator;

import net.brironor.bao.BR;
import net.brironor.bao.R;
import net.brironor.bao.entity.login.AvatarBean;

import unnamed.AppContext;
import unnamed.ScreenUtils;

public class AvatarAdapter extends BaseQuickAdapter<AvatarBean, BaseDataBindingHolder<ViewDataBinding>> {

    /**
     * -1 matches no adapter position, so nothing is highlighted until setPosition is called.
     */
    private int position = -1;

    /**
     * Built once per adapter and reused for whichever cell is selected. The 45 dp corner radius
     * matches the inner frame below, so the ring and the frame round the same way.
     */
    private final Drawable selectedBackground = new DrawableCreator.Builder()
            .setGradient(DrawableCreator.Gradient.Sweep)
            .setGradientColor(
                    ContextCompat.getColor(AppContext.getContext(), R.color.color_06e6f0),
                    ContextCompat.getColor(AppContext.getContext(), R.color.color_21ff81),
                    ContextCompat.getColor(AppContext.getContext(), R.color.color_06e6f0)
            )
            .setCornersRadius(ScreenUtils.dip2px(AppContext.getContext(), 45))
            .build();

    private final Drawable normalBackground = new DrawableCreator.Builder()
            .setSolidColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_00000000))
            .setStrokeColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_ffffff))
            .setStrokeWidth(ScreenUtils.dip2px(AppContext.getContext(), 2))
            .setCornersRadius(ScreenUtils.dip2px(AppContext.getContext(), 45))
            .build();

    public AvatarAdapter() {
        super(R.layout.item_avatar);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ViewDataBinding> holder, AvatarBean item) {
        RelativeLayout root = holder.getView(R.id.mRlRoot);
        AppCompatImageView selected = holder.getView(R.id.mIvSelect);
        RelativeLayout avatar = holder.getView(R.id.mRlAvatar);

        // The else branch resets the mark and both backgrounds because recycled views keep the
        // previous row's state. A selected item whose showPic equals 1 hides the check mark but
        // keeps the ring.
        if (position == holder.getAdapterPosition()) {
            selected.setVisibility(item.getShowPic() == 1 ? View.INVISIBLE : View.VISIBLE);
            root.setBackground(selectedBackground);
            avatar.setBackground(normalBackground);
        } else {
            selected.setVisibility(View.INVISIBLE);
            root.setBackground(null);
            avatar.setBackground(null);
        }

        ViewDataBinding binding = holder.getDataBinding();
        if (binding != null) {
            binding.setVariable(BR.obj, item);
            // Applying the bindings at once keeps a recycled row from briefly showing the previous
            // item.
            binding.executePendingBindings();
        }
        // Registers the root as a child-click target, so the host's child-click listener receives
        // taps on any cell.
        addChildClickViewIds(R.id.mRlRoot);
    }

    /**
     * The new value applies only to rows bound after this call.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
