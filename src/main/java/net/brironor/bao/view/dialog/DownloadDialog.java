/*
 * Confirmation dialog shown before a download. It is filled from a DownloadInfo with a logo, name,
 * version, developer, privacy text, a network-dependent tip and button labels, and it reports
 * button clicks to a TwoButtonListener. DownloadDialogBuilder collects the values into
 * DownloadDialogParams, and create passes them to the constructor. onCreate then sets the layout,
 * reads the screen size, sizes the window, binds the views and fills them. This order matters
 * because apply uses the screen width and setup uses the bound views.
 */
package net.brironor.bao.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.brironor.bao.R;
import net.brironor.bao.entity.play.DownloadInfo;
import unnamed.NetworkUtils;
import net.brironor.bao.view.htmlview.HtmlView;
import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.widget.BaseDialog;

public class DownloadDialog extends BaseDialog {
    private DownloadDialogParams params;
    private TextView tipView;
    private ImageView logoView;
    private HtmlView titleView;
    private HtmlView versionView;
    private HtmlView developerView;
    private HtmlView privacyView;
    private Button installButton;
    private TextView cancelButton;
    /**
     * Screen size in pixels, set by getScreenSize. Both stay 0 when activity is null, which makes
     * the window width 0.
     */
    protected float screenWidth2;
    protected float screenHeight2;

    public DownloadDialog(Activity activity, DownloadDialogParams params) {
        super(activity, true);
        this.params = params;
    }


    private void getScreenSize() {
        if (activity != null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth2 = dm.widthPixels;
            screenHeight2 = dm.heightPixels;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);
        getScreenSize();
        apply();
        init();
        setup(this.params);
    }


    private void setup(DownloadDialogParams params) {
        // Without params, cancelable and the click listeners are left untouched and the layout's
        // own texts remain.
        if (params == null) return;
        setCancelable(params.cancelable);
        if (null != params.downloadInfo) {
            // The tip starts hidden and becomes visible only when there is a network and the
            // chosen hint is not empty. Mobile data uses getTip, Wi-Fi uses getWifi_tip, and with
            // no network the tip stays hidden.
            tipView.setVisibility(View.GONE);
            String hint = "";
            if (NetworkUtils.hasNetwork(getContext())) {
                if (!NetworkUtils.isWifi(getContext())) {
                    hint = params.downloadInfo.getTip();
                } else {
                    hint = params.downloadInfo.getWifi_tip();
                }
                tipView.setText(hint);
                if (!TextUtils.isEmpty(hint)) {
                    tipView.setVisibility(View.VISIBLE);
                }
            }
            ImageLoader2.create().show(logoView, params.downloadInfo.getLogo());
            titleView.setHtml(params.downloadInfo.getName());
            versionView.setHtml(params.downloadInfo.getVersion());
            developerView.setHtml(params.downloadInfo.getDeveloper());
            privacyView.setHtml(params.downloadInfo.getPrivacy());
            String confirmHint = params.downloadInfo.getAgree_btn();
            String cancelHint = params.downloadInfo.getAbandon_btn();
            // On Wi-Fi the confirm label switches to the Wi-Fi variant. An empty label keeps the
            // text from the layout.
            if (NetworkUtils.isWifi(getContext())) {
                confirmHint = params.downloadInfo.getAgree_wifi_btn();
            }
            if (!TextUtils.isEmpty(confirmHint)) {
                installButton.setText(confirmHint);
            }
            if (!TextUtils.isEmpty(cancelHint)) {
                cancelButton.setText(cancelHint);
            }
        }
        // Without a callback, no click listeners are set here. With one, each button dismisses the
        // dialog before reporting the click.
        if (params.callback != null) {
            installButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    params.callback.onPositiveClick();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    params.callback.onNegativeClick();
                }
            });
        }
    }

    private void init() {
        int linkColor = getContext().getResources().getColor(R.color.text_color_242424);
        tipView = findViewById(R.id.tv_hint);
        logoView = findViewById(R.id.iv_logo);
        titleView = findViewById(R.id.htv_title);
        versionView = findViewById(R.id.htv_version);
        developerView = findViewById(R.id.htv_developer);
        privacyView = findViewById(R.id.htv_privacy);
        installButton = findViewById(R.id.btn_install);
        cancelButton = findViewById(R.id.tv_cancel);
        // Only the title view gets the link color.
        titleView.setLinkColor(linkColor);
    }

    private void apply() {
        Window w = getWindow();
        if (w != null) {
            w.setGravity(Gravity.CENTER);
            // The width is four fifths of the screen width (1080 px gives 864 px), and the height
            // wraps the content.
            w.setLayout((int) (screenWidth2 * 4 / 5), WindowManager.LayoutParams.WRAP_CONTENT);
            w.setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        }
    }


    /**
     * Collects settings into a fresh DownloadDialogParams. create uses the activity from
     * setContext, which is null if setContext was never called.
     */
    public static class DownloadDialogBuilder {
        DownloadDialogParams params;

        public DownloadDialogBuilder() {
            this.params = new DownloadDialogParams();
        }

        public DownloadDialogBuilder setContext(Activity activity) {
            params.activity = activity;
            return this;
        }

        public DownloadDialogBuilder setDownloadInfo(DownloadInfo downloadInfo) {
            this.params.downloadInfo = downloadInfo;
            return this;
        }

        public DownloadDialogBuilder setCancelable(boolean cancelable) {
            this.params.cancelable = cancelable;
            return this;
        }

        public DownloadDialogBuilder setOnTwoBtnDialogClickListener(DialogCallbacks.TwoButtonListener callback) {
            this.params.callback = callback;
            return this;
        }

        public DownloadDialog create() {
            return new DownloadDialog(params.activity, params);
        }

    }

    /**
     * cancelable defaults to true; the other fields stay null until set on the builder.
     */
    public static class DownloadDialogParams {
        DownloadInfo downloadInfo;
        Activity activity;
        DialogCallbacks.TwoButtonListener callback;
        boolean cancelable = true;
    }
}
