/*
 * Reports either success, with the method and push ID, or failure.
 */
package unnamed;

import android.content.Context;

public interface ResultCallback {
    void onSuccess(Context context, String method, String pushId);

    void onFailure(Context context);
}
