/*
 * Privacy guide dialog built on WebViewDialog. show creates it, sets the again flag, enables the
 * loading indicator, attaches the listener and adds it under the tag "privacy". setupViews sets
 * the button texts, the remote URL from ConfigManager and a bundled asset page as fallback before
 * calling super, because super reads them.
 */
package net.brironor.bao.view.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nordemex.utils.DisplayUtils;

import net.brironor.bao.R;

import unnamed.ConfigManager;

public class PrivacyWebViewDialog extends WebViewDialog {
    public static void show(FragmentActivity activity, boolean againShow, PrivacyClickListener clickListener) {
        PrivacyWebViewDialog dialog = new PrivacyWebViewDialog();
        dialog.setAgainShow(againShow);
        dialog.setShowLoading(true);
        dialog.setPrivacyClickListener(clickListener);
        dialog.show(activity.getSupportFragmentManager(), "privacy");
    }

    private boolean againShow;

    public void setAgainShow(boolean againShow) {
        this.againShow = againShow;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        Context context = getContext();
        // Without a context it returns before calling super, so no content view is set up.
        if (null == context) return;
        String url = ConfigManager.getConfig().getAgreement().getPrivacy_guide();

        setText(context.getString(R.string.privacy_agree_btn)
                , context.getString(R.string.privacy_disagree_btn));
        setUrl(url, "file:///android_asset/web/privacy_guide.html");
        super.setupViews(savedInstanceState);
    }


    @Override
    protected int getThemeStyle() {
        return R.style.privacy_dialog_fade_in_scale_out_light;
    }

    @Override
    protected int getDialogHeight(Context context) {
        // The height is 280 dp on the first showing and 200 dp when the dialog is shown again.
        return DisplayUtils.dipToPix(context, againShow ? 200 : 280);
    }
}
