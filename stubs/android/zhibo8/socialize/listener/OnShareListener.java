// Stand-in for the vendored share SDK's share callback (android.zhibo8.socialize.listener.OnShareListener).
package android.zhibo8.socialize.listener;

import android.zhibo8.socialize.exception.SocialError;
import android.zhibo8.socialize.model.ShareObj;

public interface OnShareListener {
    void onStart(int shareTarget, ShareObj obj);

    void onSuccess();

    void onFailure(SocialError e);

    void onCancel();
}
