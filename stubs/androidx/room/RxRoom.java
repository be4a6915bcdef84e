// Stand-in for Room's RxJava 2 bridge (androidx.room:room-rxjava2 is not served at a version that fits Room 2.2.5).
// Only createSingle, which the hand-written DAO uses.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {

    private RxRoom() {
    }

    /**
     * Runs the query on subscription. A null result (no row) is delivered as an error, since a
     * Single cannot carry null.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
