// Stand-in for the danmaku engine's list (master.flame.danmaku.danmaku.model.android.Danmakus): items kept in
// time order (or the given comparator's).
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {

    public static final int ST_BY_TIME = 0;

    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Comparator<BaseDanmaku> comparator;
    private final boolean duplicateMergingEnabled;
    private final Object lock = new Object();

    public Danmakus() {
        this(ST_BY_TIME, false, null);
    }

    /**
     * sortType is ignored in this stub, so items always follow the comparator's time order; the
     * engine's Danmakus also sorts by other keys, such as vertical position, when asked.
     */
    public Danmakus(int sortType, boolean duplicateMergingEnabled, Comparator<BaseDanmaku> comparator) {
        this.duplicateMergingEnabled = duplicateMergingEnabled;
        this.comparator = comparator != null ? comparator : DanmakuContext.TIME_COMPARATOR;
    }

    @Override
    public boolean addItem(BaseDanmaku item) {
        if (item == null) {
            return false;
        }
        synchronized (lock) {
            int index = Collections.binarySearch(items, item, comparator);
            items.add(index < 0 ? -index - 1 : index + 1, item);
        }
        return true;
    }

    @Override
    public boolean removeItem(BaseDanmaku item) {
        synchronized (lock) {
            return items.remove(item);
        }
    }

    @Override
    public int size() {
        synchronized (lock) {
            return items.size();
        }
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public void clear() {
        synchronized (lock) {
            items.clear();
        }
    }

    @Override
    public Object obtainSynchronizer() {
        return lock;
    }

    @Override
    public Collection<BaseDanmaku> getCollection() {
        synchronized (lock) {
            return new ArrayList<>(items);
        }
    }

    public boolean isDuplicateMergingEnabled() {
        return duplicateMergingEnabled;
    }
}
