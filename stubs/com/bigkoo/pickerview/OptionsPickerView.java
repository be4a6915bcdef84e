// Stand-in for the option picker (com.bigkoo.pickerview.OptionsPickerView, 3.x API), which no registry serves in this
// package. Simple form: a bottom dialog showing the builder's custom layout, with a NumberPicker wheel of the
// options placed in the layout's "optionspicker" container. returnData() reports the wheel's current option
// to the select listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one level of options in a single platform NumberPicker, while the library's 3.x picker
 * offers up to three linked wheels.
 */
public class OptionsPickerView<T> {

    private final Builder builder;
    private final View rootView;
    private final NumberPicker wheel;
    private final Dialog dialog;
    private final List<T> items = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        // With no layout resource the root is an empty FrameLayout that holds only the wheel, with
        // no confirm or cancel buttons; the library inflates its own default options layout,
        // buttons included, in that case.
        if (builder.layoutRes != 0) {
            rootView = LayoutInflater.from(context).inflate(builder.layoutRes, new FrameLayout(context), false);
        } else {
            rootView = new FrameLayout(context);
        }
        if (builder.bgColor != 0) {
            rootView.setBackgroundColor(builder.bgColor);
        }
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // The centre text colour reaches the wheel only on API 29 and later, where
        // NumberPicker.setTextColor exists; the library's own wheel view takes it on any version.
        if (builder.textColorCenter != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(builder.textColorCenter);
        }
        ViewGroup container = findContainer(context);
        if (container != null) {
            container.addView(wheel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (builder.customListener != null) {
            builder.customListener.customLayout(rootView);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The layout's "optionspicker" view when it is a container, else the layout itself. */
    private ViewGroup findContainer(Context context) {
        int id = context.getResources().getIdentifier("optionspicker", "id", context.getPackageName());
        View container = id != 0 ? rootView.findViewById(id) : null;
        if (container instanceof ViewGroup) {
            return (ViewGroup) container;
        }
        return rootView instanceof ViewGroup ? (ViewGroup) rootView : null;
    }

    public void setPicker(List<T> options) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
        String[] labels = new String[Math.max(1, items.size())];
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        if (items.isEmpty()) {
            labels[0] = "";
        }
        // The displayed values must never be shorter than the range while it changes.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
    }

    public void setSelectOptions(int option1) {
        if (option1 >= wheel.getMinValue() && option1 <= wheel.getMaxValue()) {
            wheel.setValue(option1);
        }
    }

    /** Hands the wheel's current option to the select listener (options 2 and 3 are unused: 0). */
    public void returnData() {
        if (builder.selectListener != null && !items.isEmpty()) {
            builder.selectListener.onOptionsSelect(wheel.getValue(), 0, 0, rootView);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener selectListener;
        private int layoutRes;
        private CustomListener customListener;
        private int textColorCenter;
        private int bgColor;
        private int dividerColor;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.selectListener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        public Builder setBgColor(int color) {
            this.bgColor = color;
            return this;
        }

        /** Kept for the caller; the platform wheel draws its own divider. */
        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }
}
