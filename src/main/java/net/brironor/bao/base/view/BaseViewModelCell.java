/*
 * Abstract view cell that extends BaseViewCell with a view model of type VM, held in a protected
 * field for subclasses; the model is supplied after construction through setModel rather than
 * through the constructors.
 */
package net.brironor.bao.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brironor.bao.base.BaseViewCell;
import net.talnemex.bao.common.base.BaseViewModel;

/**
 * Description : 需要ViewModel的自定义view
 */
public abstract class BaseViewModelCell<DATA ,VM extends BaseViewModel> extends BaseViewCell<DATA>{

    protected VM model;

    public BaseViewModelCell(@NonNull Context context) {
        super(context);
    }

    public BaseViewModelCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseViewModelCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the first non-null model is kept: setModel(a) then setModel(b) leaves a. A null
     * argument while the field is empty leaves it null, so a later call can still fill it.
     * Overrides must call super or the field stays unset.
     */
    @CallSuper
    public void setModel(VM model) {
        if (this.model == null){
            this.model = model;
        }
    }
}
