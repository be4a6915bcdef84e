/*
 * Acts as a static hub that relays push IDs to interested code. Listeners register or unregister
 * in one shared HashSet. notifyPushId calls every registered listener with the availability flag,
 * the ID and the platform. Registering the same listener twice keeps only one entry, and the order
 * of calls is unspecified.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class PushIdNotifier {

    /**
     * Registered push id listeners
     */
    private static Set<PushIdListener> listeners = new HashSet<>();

    public interface PushIdListener {
        /**
         * Called when a push id is notified
         *
         * @param isPushAvailable
         * @param pushId
         * @param pushPlatform
         */
        void onPushId(boolean isPushAvailable, String pushId, String pushPlatform);
    }

    public static void registerPushIDListener(PushIdListener listener) {
        listeners.add(listener);
    }

    public static void unRegisterPushIDListener(PushIdListener listener) {
        listeners.remove(listener);
    }

    public static void notifyPushId(boolean isPushAvailable, String pushId, String pushPlatform) {
        for (PushIdNotifier.PushIdListener listener : listeners) {
            listener.onPushId(isPushAvailable, pushId, pushPlatform);
        }
    }

}
