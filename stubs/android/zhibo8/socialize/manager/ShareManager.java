// Stand-in for the vendored share SDK's share entry (android.zhibo8.socialize.manager.ShareManager). Sharing would
// hand the payload to another app through that platform's SDK, which is not in the app: every share is
// recorded and reported to the listener as failed (SocialError.CODE_SDK_UNAVAILABLE). Nothing reports success.
package android.zhibo8.socialize.manager;

import android.content.Context;
import android.zhibo8.socialize.exception.SocialError;
import android.zhibo8.socialize.listener.OnShareListener;
import android.zhibo8.socialize.model.ShareObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareManager {

    /** One share the app asked for. */
    public static final class ShareRequest {
        public final int target;
        public final ShareObj obj;

        ShareRequest(int target, ShareObj obj) {
            this.target = target;
            this.obj = obj;
        }
    }

    private static final List<ShareRequest> REQUESTS = new ArrayList<>();

    private ShareManager() {
    }

    public static void share(Context context, int target, ShareObj obj, OnShareListener listener) {
        synchronized (REQUESTS) {
            REQUESTS.add(new ShareRequest(target, obj));
        }
        if (listener != null) {
            listener.onFailure(new SocialError(SocialError.CODE_SDK_UNAVAILABLE, "share sdk not available"));
        }
    }

    /** The shares asked for so far, oldest first. */
    public static List<ShareRequest> getRequests() {
        synchronized (REQUESTS) {
            return Collections.unmodifiableList(new ArrayList<>(REQUESTS));
        }
    }
}
