/*
 * Loads values keyed by PARAM on a shared thread pool, hands them to UI targets and keeps up to
 * 200 results in an LRU cache. request serves a cached value at once. Otherwise it shows the
 * target's default, records which param the target waits for, and starts or joins one LoadTask per
 * param, counting the targets that share it. onPostExecute caches the result and hands it to every
 * target still mapped to that param. cancle and re-requests lower the count and cancel the task
 * once no target needs it. targetParams and runningTasks are plain HashMaps also touched from the
 * task's main-thread callbacks, so request, cancle and cancleAll should run on that thread too.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.collection.LruCache;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据加载器
 * @param <PARAM> 参数类型
 * @param <DATA> 数据类型
 */
public class DataLoader<PARAM, DATA> {

    /**
     * Holds at most 128 pending tasks; beyond the two core threads, work queues here, and extra
     * threads start only once the queue is full.
     */
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(128);

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + counter.getAndIncrement());
        }
    };

    /**
     * Two core threads, and idle extra threads end after one second; every DataLoader instance
     * shares this pool.
     */
    public final static ThreadPoolExecutor executor = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 1, TimeUnit.SECONDS, taskQueue, threadFactory);

    private DataTask<PARAM, DATA> fetchTask;
    /**
     * Holds up to 200 entries, as LruCache counts each entry as one by default.
     */
    private LruCache<PARAM, DATA> cache = new LruCache<>(200);
    /**
     * Maps each target to the param it is waiting for. ViewTarget equality goes by the view's
     * hash, so a view that is bound again replaces its previous entry.
     */
    private HashMap<DataTarget<DATA>, PARAM> targetParams = new HashMap<>();
    /**
     * Holds at most one live task per param; the task's refCount tracks how many targets wait on
     * it.
     */
    private Map<PARAM, LoadTask> runningTasks = new HashMap<>(3);

    public void setTask(DataTask<PARAM, DATA> fetchTask) {
        this.fetchTask = fetchTask;
    }

    /**
     * Drops the target's interest: the shared task's count is decremented and the task is
     * cancelled without interruption once the count reaches zero. The target's mapping is removed
     * either way.
     */
    public void cancle(DataTarget<DATA> target) {
        PARAM param = targetParams.get(target);
        if (param != null) {
            LoadTask loadTask = runningTasks.get(param);
            if (loadTask != null) {
                loadTask.refCount--;
                if (loadTask.refCount == 0) {
                    loadTask.cancel(false);
                }
            }
        }
        targetParams.remove(target);

    }

    public void request(PARAM param, DataTarget<DATA> target) {
        // A null param only resets the target to its default.
        if(param == null) {
            target.setDefault();
            return;
        }

        DATA cacheData = cache.get(param);
        if (cacheData != null) {
            target.setData(cacheData);
            // A cache hit clears any pending mapping, so a later result for an older param cannot
            // overwrite this one.
            targetParams.remove(target);
            return;
        }

        target.setDefault();


        // Requesting the same param again while its task runs changes no counts. Switching params
        // first releases the old task: a recycled row moving from A to B lowers A's count from 1
        // to 0 and cancels it.
        PARAM oldParam = targetParams.get(target);
        if (oldParam != null) {
            if (oldParam.equals(param) && runningTasks.containsKey(param))
                return;

            LoadTask oldTask = runningTasks.get(oldParam);
            if (oldTask != null) {
                oldTask.refCount--;
                if (oldTask.refCount == 0) {
                    oldTask.cancel(false);
                }
            }
        }

        targetParams.put(target, param);

        LoadTask loadTask = runningTasks.get(param);
        // Joins a live task for the same param; a cancelled or finished one is replaced by a new
        // task, which starts with a count of 1.
        if (loadTask != null && !loadTask.isCancelled() && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.refCount++;
        } else {
            loadTask = new LoadTask(param);
            runningTasks.put(param, loadTask);
            loadTask.executeOnExecutor(executor);
        }
    }


    /**
     * Cancels every task with interruption and empties both maps and the cache.
     */
    public void cancleAll() {
        targetParams.clear();
        for (LoadTask task : runningTasks.values()) {
            task.cancel(true);
        }
        runningTasks.clear();
        cache.evictAll();
    }

    /**
     * Replaces only a value already cached; an absent or evicted param stays absent, so the next
     * request fetches again.
     */
    public void updateCache(PARAM param, DATA data) {
        if (cache.get(param) != null) {
            cache.put(param, data);
        }
    }

    /**
     * One background fetch for a param, shared by refCount waiting targets.
     */
    private class LoadTask extends AsyncTask<Void, Void, DATA> {
        private PARAM param;
        private int refCount;

        public LoadTask(PARAM param) {
            this.param = param;
            this.refCount = 1;
        }

        @Override
        protected DATA doInBackground(Void... voids) {
            DATA result = null;
            try {
                // An exception from the task becomes a null result, which onPostExecute neither
                // caches nor delivers.
                result = fetchTask.execute(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(DATA data) {
            super.onPostExecute(data);
            if (data != null) {
                cache.put(param, data);
                // Delivers the value to every target waiting on this param and removes their
                // mappings, so each of them receives it once.
                Iterator<Map.Entry<DataTarget<DATA>, PARAM>> iterator = targetParams.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<DataTarget<DATA>, PARAM> entry = iterator.next();
                    PARAM targetParam = entry.getValue();
                    if (param.equals(targetParam)) {
                        entry.getKey().setData(data);
                        iterator.remove();
                    }
                }
            }
            // Removes the entry only while it still points to this task, since request may already
            // have stored a newer task for the same param.
            if (runningTasks.get(param) == this) {
                runningTasks.remove(param);
            }
        }

        @Override
        protected void onCancelled(DATA data) {
            super.onCancelled(data);
            // A result produced before cancellation is still cached for later requests, but no
            // target is updated.
            if (data != null) {
                cache.put(param, data);
            }
            if (runningTasks.get(param) == this) {
                runningTasks.remove(param);
            }
        }
    }

    /**
     * Receives loaded data. getId supplies the identity that ViewTarget's equals and hashCode use,
     * and these decide the keys of targetParams.
     */
    public interface DataTarget<DATA> {
        void setData(DATA data);

        void setDefault();

        int getId();
    }

    /**
     * Two targets are equal when their views' hash codes match, so a new target for the same view
     * counts as the same key in targetParams.
     */
    public static abstract class ViewTarget<DATA> implements DataTarget<DATA> {
        protected WeakReference<View> viewRef;

        public ViewTarget(View view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ViewTarget) {
                ViewTarget<?> target = (ViewTarget<?>) obj;
                return target.getId() == getId();
            }

            return false;
        }

        @Override
        public int hashCode() {
            return getId();
        }

        @Override
        public int getId() {
            View view = this.viewRef.get();
            // Once the view has been collected, the target's own identity hash is used, so it no
            // longer matches other targets.
            return view == null ? super.hashCode() : view.hashCode();
        }
    }

    public static class TextTarget extends ViewTarget<String> {
        private String formatString;
        public TextTarget(TextView view) {
            super(view);
        }
        @Override
        public void setData(String data) {
            TextView view = (TextView) viewRef.get();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                // With a format string, the data fills the placeholder: "%s views" with "12" shows
                // "12 views".
                if(!TextUtils.isEmpty(formatString)) {
                    view.setText(String.format(formatString,data));
                } else {
                    view.setText(data);
                }
            }
        }

        @Override
        public void setDefault() {
            TextView view = (TextView) viewRef.get();
            if (view != null) {
                // Clears and hides the view while loading; setData makes it visible again.
                view.setText("");
                view.setVisibility(View.GONE);
            }
        }

        public void setFormateString (String formateString) {
            this.formatString = formateString;
        }
    }


    public interface DataTask<PARAM, DATA> {
        DATA execute(PARAM param) throws Exception;
    }
}
