/*
 * Builds and shows a two-button dialog from a DialogOptions object that the nested Builder fills.
 * Builder.create hands that object to the private constructor. The platform's first show runs
 * onCreate, which inflates the custom or default layout, looks up the title, content, divider and
 * button views, and then calls apply to push every option onto the window and those views. Views
 * missing from a custom layout stay null, and apply skips them. show(String, String, String) and
 * updateDialogBtnClickListener touch the views directly, so they work only once onCreate has run.
 */
package net.brironor.bao.view.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordemex.utils.DisplayUtils;

import net.brironor.bao.R;
import net.brironor.bao.view.htmlview.HtmlView;
import net.talnemex.bao.common.widget.BaseDialog;

public class TwoBtnDialog extends BaseDialog {
    private TextView contentView;
    private TextView titleView;
    private TextView confirmView;
    private TextView cancelView;
    private View divider;
    /**
     * Read when a button is clicked by the listeners that updateDialogBtnClickListener installs,
     * so it can be swapped later. The listeners that apply sets use options.clickListener and
     * never read this field.
     */
    protected DialogCallbacks.TwoButtonListener clickListener;

    private DialogConfig.DialogOptions config;

    /**
     * Private, so dialogs come only from Builder.create. The options reference is stored as given,
     * not copied, and is read later in onCreate.
     */
    private TwoBtnDialog(Activity context, DialogConfig.DialogOptions options) {
        super(context, true);
        this.config = options;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentViewId is the layout id from Builder.setContentViewId; 0 selects the default
        // two-button layout.
        if (config != null && config.contentViewId != 0) {
            setContentView(config.contentViewId);
        } else {
            setContentView(R.layout.dialog_two_btn);
        }
        // These lookups must come after setContentView. With a custom layout, any of these ids may
        // be absent, which leaves the field null; apply checks each one.
        titleView = (TextView) this.findViewById(R.id.dg_title);
        contentView = (TextView) this.findViewById(R.id.dg_content);
        divider = this.findViewById(R.id.line);
        cancelView = (TextView) this.findViewById(R.id.dg_cancel);
        confirmView = (TextView) this.findViewById(R.id.dg_confirm);

        // apply runs last, so its text, visibility and listeners override whatever the inflated
        // layout declared.
        apply(config);
    }

    /**
     * Each DialogOptions field is written by the Builder setter of the same name.
     */
    private final void apply(final DialogConfig.DialogOptions options) {
        // A null options object leaves the layout as inflated: no gravity, background, cancelable
        // flag or click listeners are set.
        if (options == null) {
            return;
        }
        getWindow().setGravity(options.windowGravity);
        // Window size is set only for a custom layout. Default width is 4/5 of screenWidth, e.g.
        // 1080 px gives 864; a nonzero dialogWidth or dialogHeight replaces the width or
        // height.
        if (options.contentViewId != 0) {
            int width = (int) (screenWidth * 4.0f / 5.0f);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (options.dialogWidth != 0) {
                width = options.dialogWidth;
            }
            if (options.dialogHeight != 0) {
                height = options.dialogHeight;
            }
            getWindow().setLayout(width, height);
        }

        // A zero backgroundRes falls back to bg_corner_8_color_ffffff. The Builder presets that
        // same drawable, so this fallback matters only when zero is set explicitly.
        getWindow().setBackgroundDrawableResource(options.backgroundRes != 0 ? options.backgroundRes : R.drawable.bg_corner_8_color_ffffff);
        // animationRes is the animation style from setShowAnimation; 0 keeps the window
        // default.
        if (options.animationRes != 0) {
            getWindow().setWindowAnimations(options.animationRes);
        }
        setCancelable(options.cancelable);

        if (titleView != null) {
            // This visibility is replaced below. As a result, titleVisibility takes effect only
            // when the title is non-empty.
            titleView.setVisibility(options.titleVisibility);
            // titleText is the title from setTitleText; an empty title hides the title view.
            titleView.setText(options.titleText);
            titleView.setVisibility(TextUtils.isEmpty(options.titleText) ? View.GONE : options.titleVisibility);
            // setTextSize(float) reads the value as sp.
            titleView.setTextSize(options.titleTextSize);
        }

        // contentText is the body text from setContentText. An HtmlView renders it as HTML, a
        // plain TextView shows it as is.
        if (contentView != null) {
            if (contentView instanceof HtmlView) {
                ((HtmlView) contentView).setHtml(options.contentText);
            } else {
                contentView.setText(options.contentText);
            }
            // Visibility is decided from the raw string, the same way for HtmlView and TextView.
            contentView.setVisibility(TextUtils.isEmpty(options.contentText) ? View.GONE : View.VISIBLE);
            contentView.setTextSize(options.contentSize);
            // A contentTextColor or contentGravity of 0 keeps the layout's value.
            if (options.contentTextColor != 0) {
                contentView.setTextColor(options.contentTextColor);
            }
            if (options.contentGravity != 0) {
                contentView.setGravity(options.contentGravity);
            }
            if (options.contentBold) {
                // Keeps the current typeface family and adds bold. A false value never removes
                // bold that the layout set.
                contentView.setTypeface(contentView.getTypeface(), Typeface.BOLD);
            }
        }

        if (divider != null) {
            // Only a LinearLayout parent is adjusted, because only then is the cast to
            // LinearLayout.LayoutParams valid. When there is no title view or it is GONE, the
            // divider's top margin becomes 32 dp, converted to pixels by DisplayUtils.dipToPix.
            if (divider.getParent() instanceof LinearLayout) {
                if (titleView == null || titleView.getVisibility() == View.GONE) {
                    ((LinearLayout.LayoutParams) divider.getLayoutParams()).topMargin = DisplayUtils.dipToPix(getContext(), 32);
                }
            }
        }

        if (cancelView != null) {
            // negativeText is written by Builder.setCancelText. A null value clears any label the
            // layout set.
            cancelView.setText(options.negativeText);
            cancelView.setTextSize(options.negativeSize);

            if (options.cancelTextColor != 0) {
                cancelView.setTextColor(options.cancelTextColor);
            }

            // With no listener in the options, no click handler is attached here. In that case
            // only updateDialogBtnClickListener gives this button one.
            if (options.clickListener != null) {
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first, so the dialog is already closing when onNegativeClick
                        // runs.
                        dismiss();
                        options.clickListener.onNegativeClick();
                    }
                });
            }
        }

        if (confirmView != null) {
            confirmView.setText(options.positiveText);
            confirmView.setTextSize(options.positiveSize);

            if (options.confirmTextColor != 0) {
                confirmView.setTextColor(options.confirmTextColor);
            }

            if (options.clickListener != null) {
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // confirmAutoDismiss is the flag from setConfirmAutoDismiss; when false the
                        // dialog stays open after confirm until dismissed elsewhere.
                        if (options.confirmAutoDismiss) {
                            dismiss();
                        }
                        options.clickListener.onPositiveClick();
                    }
                });
            }
        }

        // canceledOnTouchOutside is the flag from Builder.setCanceledOnTouchOutside; false leaves
        // the dialog default unchanged.
        if (options.canceledOnTouchOutside) {
            setCanceledOnTouchOutside(true);
        }
    }


    @Override
    public void show() {
        // Adds nothing to Dialog.show. On the first call the platform runs onCreate, which is
        // where apply fills the views.
        super.show();
    }

    public void show(String content, String cancel, String confirm) {
        // super.show must come first, because the views are looked up in onCreate, which first
        // runs inside show; setting text earlier would hit null fields. The three strings replace
        // what apply set, and contentView gets plain setText even when it is an HtmlView.
        super.show();
        contentView.setText(content);
        cancelView.setText(cancel);
        confirmView.setText(confirm);
    }

    /**
     * Replaces both button listeners installed by apply. Each new handler dismisses and then calls
     * the current clickListener, so confirmAutoDismiss no longer applies. The field is assigned
     * before the view check, so it changes even when the NullPointerException below is thrown
     * because the dialog has not been shown yet.
     */
    public void updateDialogBtnClickListener(DialogCallbacks.TwoButtonListener callback) {
        //需要改变按钮监听的时候要判断这两个控件是否为null,防止空指针发生
        clickListener = callback;
        if (cancelView == null || confirmView == null) {
            throw new NullPointerException("A NullPointerException happen when you call TwoBtnDialog.updateDialogBtnClickListener,you must initialize mTvCancel and mTvConfirm");
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // The field is read at click time, so a later call with null leaves both buttons
                // dismissing without any callback.
                if (clickListener != null) {
                    clickListener.onNegativeClick();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onPositiveClick();
                }
            }
        });
    }

    /**
     * Each setter writes the DialogOptions field of the same name.
     */
    public static class Builder {
        /**
         * create passes this same instance to every dialog built from this Builder. Setter calls
         * made before a dialog's onCreate therefore still reach its apply.
         */
        private final DialogConfig.DialogOptions params;

        public Builder(Activity context) {
            params = new DialogConfig.DialogOptions(context);
            params.backgroundRes = R.drawable.bg_corner_8_color_ffffff;
        }

        /**
         * 内容显示的布局位置
         */
        public Builder setGravity(int gravity) {
            params.windowGravity = gravity;
            return this;
        }

        public Builder setTitleVisibility(int visibility) {
            params.titleVisibility = visibility;
            return this;
        }

        public Builder setBackgroundDrawableResource(int backgroundRes) {
            params.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setDialogWidth(int width) {
            params.dialogWidth = width;
            return this;
        }

        public Builder setDialogHeight(int height) {
            params.dialogHeight = height;
            return this;
        }

        public Builder setTitleText(String title) {
            params.titleText = title;
            return this;
        }

        public Builder setTitleTextSize(int titleSize) {
            params.titleTextSize = titleSize;
            return this;
        }

        public Builder setContentText(String content) {
            params.contentText = content;
            return this;
        }

        public Builder setContentTextSize(int contentSize) {
            params.contentSize = contentSize;
            return this;
        }

        public Builder setContentBold(boolean contentBold) {
            params.contentBold = contentBold;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            // Stored as negativeText, the field that apply writes to the dg_cancel view.
            params.negativeText = cancelText;
            return this;
        }

        public Builder setCancelTextSize(int cancelSize) {
            params.negativeSize = cancelSize;
            return this;
        }

        public Builder setCancelTextColor(int cancelTextColor) {
            params.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            // Stored as positiveText, the field that apply writes to the dg_confirm view.
            params.positiveText = confirmText;
            return this;
        }

        public Builder setConfirmTextSize(int confirmSize) {
            params.positiveSize = confirmSize;
            return this;
        }

        public Builder setConfirmTextColor(int confirmTextColor) {
            params.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder setShowAnimation(int animationRes) {
            params.animationRes = animationRes;
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }


        public Builder setContentTextColor(int contentTextColor) {
            params.contentTextColor = contentTextColor;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            params.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setContentGravity(int contentGravity) {
            params.contentGravity = contentGravity;
            return this;
        }

        public Builder setOnTwoBtnDialogClickListener(DialogCallbacks.TwoButtonListener clickListener) {
            params.clickListener = clickListener;
            return this;
        }

        /**
         * A nonzero id also makes apply size the window. The layout needs the dg_* and line ids
         * for those parts to be filled.
         */
        public Builder setContentViewId(int resId) {
            params.contentViewId = resId;
            return this;
        }

        public Builder setConfirmAutoDismiss(boolean confirmAutoDismiss) {
            params.confirmAutoDismiss = confirmAutoDismiss;
            return this;
        }

        public TwoBtnDialog create() {
            return new TwoBtnDialog(params.activity, params);
        }

    }
}
