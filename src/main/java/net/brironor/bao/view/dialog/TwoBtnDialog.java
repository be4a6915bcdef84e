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

/**
 * Two-button dialog built only through Builder. All settings live in a DialogOptions and are
 * applied once in onCreate, after the views have been looked up.
 */
public class TwoBtnDialog extends BaseDialog {
    private TextView contentView;
    private TextView titleView;
    private TextView confirmView;
    private TextView cancelView;
    private View divider;
    /**
     * Only updateDialogBtnClickListener sets this listener; apply() wires options.clickListener
     * instead.
     */
    protected DialogCallbacks.TwoButtonListener clickListener;

    private DialogConfig.DialogOptions config;

    /**
     * Private so instances come from Builder.create(). With null options, apply() returns at once
     * and the layout keeps its own values.
     */
    private TwoBtnDialog(Activity context, DialogConfig.DialogOptions options) {
        super(context, true);
        this.config = options;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleColor holds the layout id from Builder.setContentViewId; 0 selects the default
        // two-button layout.
        if (config != null && config.titleColor != 0) {
            setContentView(config.titleColor);
        } else {
            setContentView(R.layout.dialog_two_btn);
        }
        // Each lookup may return null when a custom layout lacks that id, so every use in apply()
        // is null-guarded.
        titleView = (TextView) this.findViewById(R.id.dg_title);
        contentView = (TextView) this.findViewById(R.id.dg_content);
        divider = this.findViewById(R.id.line);
        cancelView = (TextView) this.findViewById(R.id.dg_cancel);
        confirmView = (TextView) this.findViewById(R.id.dg_confirm);

        apply(config);
    }

    /**
     * Field names in DialogOptions do not match their roles here; follow the Builder setter that
     * writes each one (for example negativeColor is the width and positiveColor the height).
     */
    private final void apply(final DialogConfig.DialogOptions options) {
        if (options == null) {
            return;
        }
        getWindow().setGravity(options.contentGravity);
        // Window size is set only for a custom layout. Default width is 4/5 of screenWidth, e.g.
        // 1080 px gives 864; a nonzero negativeColor or positiveColor replaces the width or
        // height.
        if (options.titleColor != 0) {
            int width = (int) (screenWidth * 4.0f / 5.0f);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (options.negativeColor != 0) {
                width = options.negativeColor;
            }
            if (options.positiveColor != 0) {
                height = options.positiveColor;
            }
            getWindow().setLayout(width, height);
        }

        getWindow().setBackgroundDrawableResource(options.backgroundRes != 0 ? options.backgroundRes : R.drawable.bg_corner_8_color_ffffff);
        // dividerColor carries the animation style from setShowAnimation; 0 keeps the window
        // default.
        if (options.dividerColor != 0) {
            getWindow().setWindowAnimations(options.dividerColor);
        }
        // This value comes from Builder.setCancelable; the outside-touch flag is applied
        // separately at the end.
        setCancelable(options.canceledOnTouchOutside);

        if (titleView != null) {
            titleView.setVisibility(options.iconRes);
            // content holds the title text from setTitleText; an empty title hides the title view.
            titleView.setText(options.content);
            titleView.setVisibility(TextUtils.isEmpty(options.content) ? View.GONE : options.iconRes);
            titleView.setTextSize(options.actionGravity);
        }

        // title holds the body text from setContentText. An HtmlView renders it as HTML, a plain
        // TextView shows it as is.
        if (contentView != null) {
            if (contentView instanceof HtmlView) {
                ((HtmlView) contentView).setHtml(options.title);
            } else {
                contentView.setText(options.title);
            }
            contentView.setVisibility(TextUtils.isEmpty(options.title) ? View.GONE : View.VISIBLE);
            contentView.setTextSize(options.contentSize);
            // maxLines is the content text color and contentColor the content gravity; 0 keeps the
            // layout's value.
            if (options.maxLines != 0) {
                contentView.setTextColor(options.maxLines);
            }
            if (options.contentColor != 0) {
                contentView.setGravity(options.contentColor);
            }
            if (options.showCloseIcon) {
                contentView.setTypeface(contentView.getTypeface(), Typeface.BOLD);
            }
        }

        // With no visible title the divider gets a 32dp top margin. The cast to
        // LinearLayout.LayoutParams is only valid when the parent is a LinearLayout.
        if (divider != null) {
            if (divider.getParent() instanceof LinearLayout) {
                if (titleView == null || titleView.getVisibility() == View.GONE) {
                    ((LinearLayout.LayoutParams) divider.getLayoutParams()).topMargin = DisplayUtils.dipToPix(getContext(), 32);
                }
            }
        }

        if (cancelView != null) {
            cancelView.setText(options.negativeText);
            cancelView.setTextSize(options.negativeSize);

            if (options.actionBackgroundColor != 0) {
                cancelView.setTextColor(options.actionBackgroundColor);
            }

            // Without a listener no click handler is set here, so tapping cancel does not dismiss.
            if (options.clickListener != null) {
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the callback runs.
                        dismiss();
                        options.clickListener.onNegativeClick();
                    }
                });
            }
        }

        if (confirmView != null) {
            confirmView.setText(options.positiveText);
            confirmView.setTextSize(options.positiveSize);

            if (options.titleLines != 0) {
                confirmView.setTextColor(options.titleLines);
            }

            if (options.clickListener != null) {
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // showDivider is the flag from setConfirmAutoDismiss; when false the
                        // dialog stays open after confirm until dismissed elsewhere.
                        if (options.showDivider) {
                            dismiss();
                        }
                        options.clickListener.onPositiveClick();
                    }
                });
            }
        }

        // hasNegativeButton holds the flag from Builder.setCanceledOnTouchOutside; false leaves
        // the dialog default unchanged.
        if (options.hasNegativeButton) {
            setCanceledOnTouchOutside(true);
        }
    }


    @Override
    public void show() {
        super.show();
    }

    /**
     * Texts are set after super.show() because the views are only looked up in onCreate. These
     * texts replace the ones from options.
     */
    public void show(String content, String cancel, String confirm) {
        super.show();
        contentView.setText(content);
        cancelView.setText(cancel);
        confirmView.setText(confirm);
    }

    /**
     * Replaces both button handlers. Both buttons then always dismiss, whatever
     * setConfirmAutoDismiss says. The views exist only after onCreate; otherwise this throws,
     * after the listener has already been stored.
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
     * Each setter writes one DialogOptions field whose name may differ from the setter's meaning.
     */
    public static class Builder {
        private final DialogConfig.DialogOptions params;

        public Builder(Activity context) {
            params = new DialogConfig.DialogOptions(context);
            params.backgroundRes = R.drawable.bg_corner_8_color_ffffff;
        }

        /**
         * 内容显示的布局位置
         */
        public Builder setGravity(int gravity) {
            params.contentGravity = gravity;
            return this;
        }

        public Builder setTitleVisibility(int visibility) {
            params.iconRes = visibility;
            return this;
        }

        public Builder setBackgroundDrawableResource(int backgroundRes) {
            params.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setDialogWidth(int width) {
            params.negativeColor = width;
            return this;
        }

        public Builder setDialogHeight(int height) {
            params.positiveColor = height;
            return this;
        }

        public Builder setTitleText(String title) {
            params.content = title;
            return this;
        }

        public Builder setTitleTextSize(int titleSize) {
            params.actionGravity = titleSize;
            return this;
        }

        public Builder setContentText(String content) {
            params.title = content;
            return this;
        }

        public Builder setContentTextSize(int contentSize) {
            params.contentSize = contentSize;
            return this;
        }

        public Builder setContentBold(boolean showCloseIcon) {
            params.showCloseIcon = showCloseIcon;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            params.negativeText = cancelText;
            return this;
        }

        public Builder setCancelTextSize(int cancelSize) {
            params.negativeSize = cancelSize;
            return this;
        }

        public Builder setCancelTextColor(int actionBackgroundColor) {
            params.actionBackgroundColor = actionBackgroundColor;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            params.positiveText = confirmText;
            return this;
        }

        public Builder setConfirmTextSize(int confirmSize) {
            params.positiveSize = confirmSize;
            return this;
        }

        public Builder setConfirmTextColor(int titleLines) {
            params.titleLines = titleLines;
            return this;
        }

        public Builder setShowAnimation(int animationRes) {
            params.dividerColor = animationRes;
            return this;
        }


        public Builder setCancelable(boolean canceledOnTouchOutside) {
            params.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }


        public Builder setContentTextColor(int maxLines) {
            params.maxLines = maxLines;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            params.hasNegativeButton = canceledOnTouchOutside;
            return this;
        }

        public Builder setContentGravity(int contentColor) {
            params.contentColor = contentColor;
            return this;
        }

        public Builder setOnTwoBtnDialogClickListener(DialogCallbacks.TwoButtonListener clickListener) {
            params.clickListener = clickListener;
            return this;
        }

        public Builder setContentViewId(int resId) {
            params.titleColor = resId;
            return this;
        }

        public Builder setConfirmAutoDismiss(boolean showDivider) {
            params.showDivider = showDivider;
            return this;
        }

        /**
         * The same options object is held by the dialog, so setter calls after create() still
         * apply if made before the first show.
         */
        public TwoBtnDialog create() {
            return new TwoBtnDialog(params.activity, params);
        }

    }
}
