// Stand-in for the danmaku engine's collection (master.flame.danmaku.danmaku.model.IDanmakus).
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    int size();

    boolean isEmpty();

    void clear();

    /** Lock to hold while changing or walking the collection from several threads. */
    Object obtainSynchronizer();

    /** A copy of the items, in the collection's order. */
    Collection<BaseDanmaku> getCollection();
}
