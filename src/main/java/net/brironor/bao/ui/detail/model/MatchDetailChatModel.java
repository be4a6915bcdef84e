/*
 * Backs a match chat room screen: it loads and pages discussion comments, polls a count endpoint
 * and inserts new comments, posts user replies, and handles team support (like) counts.
 * Pull-to-refresh pages backwards from the newest server page into displayList. A timer chain in
 * refreshDataTimer re-arms itself after every poll and sends new comments through discussCallback.
 * Pending comments wait in cacheList and are released in timed batches on insertHandler, so a
 * burst of arrivals is spread over roughly one poll interval. The adapter's list is never edited
 * in place; it is replaced with snapshots of displayList whose time headers have been recomputed.
 */
package net.brironor.bao.ui.detail.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.zhibo8.secret.Zhibo8SecretUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import net.brironor.bao.R;
import net.brironor.bao.entity.PostDiscussResultBean;
import net.brironor.bao.entity.config.ChatRoomBean;
import net.brironor.bao.entity.config.CommentConfigBean;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.entity.detail.DetailUp;
import net.brironor.bao.entity.detail.DetailUpBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.entity.detail.Discuss;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.ui.detail.adapter.MatchDetailChatAdapter;
import net.brironor.bao.ui.detail.base.BaseRefreshDetailModel;
import net.brironor.bao.ui.user.page.UserCenterActivity;
import unnamed.DateTimeUtils;
import net.brironor.bao.view.discuss.ReplyDiscussDialogFragment;
import net.talnemex.bao.common.http.HttpCallback;
import net.talnemex.bao.common.http.HttpCallbackObserver;

import unnamed.CollectionUtils;
import unnamed.SPUtils;
import unnamed.ToastUtils;
import unnamed.AppContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiServiceFactory;
import unnamed.ConfigManager;
import unnamed.UserManager;
import unnamed.UrlRouter2;

/**
 * Acts as the adapter's click listener, opening the user page for an avatar tap and a reply dialog
 * for an item tap.
 */
public class MatchDetailChatModel extends BaseRefreshDetailModel<DiscussBean> implements MatchDetailChatAdapter.DiscussListener {
    private String discussBaseUrl;//讨论列表接口（前缀）
    private String discussKey;// 讨论的key
    public  final MutableLiveData<String>       replyContent = new MutableLiveData<>();// 保存回复的内容
    /**
     * Replaced in onCreate by the configured section size; calcPageNo divides by it.
     */
    private int                                 pageSize     = 100;
    /**
     * Delay between polls in milliseconds, and also the time budget that startInsertDataTimer
     * spreads one batch of cached comments over.
     */
    private int                                 refreshInterval = 2000;
    public  int                                 timeCellMs   = 30 * 60 * 1000;//相邻两个时间显示差值
    private DetailInfoBean detailInfo;
    private DetailUrlBean  detailUrl;
    /**
     * Page index most recently loaded by onRefresh; -1 until the first page's root count is known,
     * and it counts down towards 0 as older pages are loaded.
     */
    private int lastPageNo = -1;



    //处理添加页面元素逻辑
    public MutableLiveData<Boolean>  newDataState         = new MutableLiveData<>();//有新数据
    public MutableLiveData<Boolean>  scrollToBottom       = new MutableLiveData<>();//滚到到底部（这里实际是最后一条消息）
    public MutableLiveData<Integer>  insertedCount        = new MutableLiveData<>();//插入多少条数据
    public MutableLiveData<Integer>  newItemCount         = new MutableLiveData<>();//新条目数量（且不是添加在底部）
    //点赞比分显示支持
    public MutableLiveData<DetailUp> detailUpLiveData = new MutableLiveData<>();;

    /**
     * Kept so that every restart of the poll cancels the previous chain first, which leaves at
     * most one poll pending.
     */
    private Disposable refreshDisposable;
    /**
     * Keyed by support filename; detailUp checks it and writes to it.
     */
    private SPUtils zanStore;// 记录点赞

    /**
     * Full ordered list owned by the model; the adapter receives copies of it, never this list
     * itself.
     */
    final List<DiscussBean>               displayList  = Collections.synchronizedList(new ArrayList<>());

    /**
     * Comments that have arrived but are not yet shown; insertDataFromCache moves them into
     * displayList in batches of insertBatchSize.
     */
    private final List<DiscussBean>               cacheList    = Collections.synchronizedList(new ArrayList<>());

    protected        ReplyDiscussDialogFragment replyDialog;

    private final Handler             uiHandler = new Handler();//UI界面使用
    /**
     * dispatchMessage clears insertPending before the posted runnable runs, so insertPending is
     * true only while an insert is queued and not yet started.
     */
    @SuppressLint("HandlerLeak")
    private final Handler             insertHandler;
    {
        insertHandler=new Handler(){
            @Override
            public void dispatchMessage(Message msg) {
                insertPending = false;
                super.dispatchMessage(msg);
            }
        };
    }//数据插入UI
    /**
     * Receives the result of each poll on the main thread, and re-arms the poll on both failure
     * and success.
     */
    private final HttpCallback<Discuss> discussCallback = new HttpCallback<Discuss>() {
        @Override
        public void onFail(Discuss data, Throwable e) {
            refreshDataTimer();
        }

        @Override
        public void onSuccess(Discuss data) {
            if (data != null) {
                // Saving the latest counts here is what lets isDiscussChange and the next page
                // range start from this point.
                lastInfo = data.getInfo();
            }
            List<DiscussBean> list = displayList;
            if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                hasLoadedFirstPage = true;
                // Adapter size before the change, so the count of added rows can be worked out
                // once the async refresh has applied.
                int size = getRefreshController().getAdapter().getData().size();
                boolean atBottom = isLastPositionInBottom();
                boolean hasCache = hasCacheData();
                boolean addStarting = isAddStarting();
                DataChangeListener onFinish = () -> {
                    refreshDataTimer();
                    refreshLoadView();
                };
                // A reader who has scrolled up with nothing queued gets the items all at once plus
                // a count hint, so the list does not jump; otherwise the items go through the
                // paced insertion.
                if (!atBottom && !hasCache && !addStarting) {
                    //不在底部，直接追加并提示新条目数量
                    list.addAll(data.getList());
                    asyncNotifyDataSetChangedHF(() -> {
                        int added = getRefreshController().getAdapter().getData().size() - size;
                        newItemCount.postValue(added);
                        onFinish.onNotifyDataChange();
                    });
                } else if (getChatRoomCount(data.getList()) > 0) {
                    notifyMultiItemInserted(data.getList(), () -> {
                        newDataState.postValue(true);
                        onFinish.onNotifyDataChange();
                    });
                } else {
                    // Flushes what is left in the cache to the display first, then appends the new
                    // items to displayList inside the callback.
                    notifyResidueCacheDataChanged(() -> {
                        newDataState.postValue(true);
                        list.addAll(data.getList());
                        onFinish.onNotifyDataChange();
                    });
                }
            } else {
                refreshDataTimer();
                refreshLoadView();
            }
        }
    };
    /**
     * Read in onPaused so that onResume can restore the bottom position.
     */
    boolean wasAtBottom         = false;
    private long lastPausedTime;//暂停时间
    private boolean insertPending = false;
    /**
     * A single instance is reused; each update mutates it and posts it again through
     * detailUpLiveData.
     */
    private final DetailUp detailUpData = new DetailUp();

    public void reply() {
        reply(null);
    }
    /**
     * Resolves the manager from whatever contextRef holds: the Fragment's own manager, or the
     * support manager when it holds an Activity, cast to AppCompatActivity. Returns null when the
     * reference is missing or of another type.
     */
    public FragmentManager getFragmentManager() {
        if (contextRef == null || contextRef.get() == null) {
            return null;
        }
        if (contextRef.get() instanceof Fragment) {
            return ((Fragment) contextRef.get()).getFragmentManager();
        }
        if (contextRef.get() instanceof Activity) {
            return ((AppCompatActivity) contextRef.get()).getSupportFragmentManager();
        }
        return null;
    }
    /**
     * A null discussBean starts a new top-level comment; a non-null one replies to that comment.
     * The dialog is pre-filled with the saved draft in replyContent.
     */
    public void reply(final DiscussBean discussBean) {
        if ( getFragmentManager() == null) {
            return;
        }
        replyDialog = new ReplyDiscussDialogFragment();
        replyDialog.setOnDiscussPublishState(replyListener);
        Bundle          arg = new Bundle();
        arg.putBoolean("showSoft", true);
        replyDialog.setReplyContent(replyContent.getValue());
        replyDialog.setArguments(arg);
        replyDialog.setDiscussDialogFragment(discussKey, discussBean);
        replyDialog.setHintEditContent(AppContext.getContext().getString(R.string.i_say_something));
        if (!replyDialog.isAdded()) {
            replyDialog.show( getFragmentManager(), "discuss");
        }
    }
    /**
     * Keeps replyContent in sync with the dialog: saveContent stores the draft, while cancel and a
     * successful post clear it, so the next dialog opens with the right text.
     */
    ReplyDiscussDialogFragment.PublishStateListener replyListener = new ReplyDiscussDialogFragment.PublishStateListener() {

        @Override
        public void discussComplete(String content, PostDiscussResultBean resultBean, String objId, DiscussBean reply) {
            if (resultBean != null) {
                if (resultBean.isSuccess()) {
                    replyContent.setValue(null);
                    String userIcon = UserManager.getInstance().getUserIconStr();
                    String name     = UserManager.getInstance().getUserNameStr();
                    DiscussBean discussBean = new DiscussBean(name,content,objId,userIcon,"");
                    discussBean.setContent(content);
                    // isLocal marks the entry as posted from this device; when the server copy
                    // with the same id arrives, removeDuplicate replaces its content_v3.
                    discussBean.isLocal=true;
                    discussBean.u_verified = resultBean.getU_verified();
                    discussBean.user_icon = resultBean.getUser_icon();
                    discussBean.id = resultBean.getId();
                    //直接默认为图文类型
                    if (reply != null) {
                        // For a reply, the content becomes the user_weibo_url template filled with
                        // the new text, the replied user's id and name, and the text before the
                        // first user_weibo_url_split separator in the replied content, with the
                        // image and video type markers removed.
                        discussBean.setContent(String.format(
                                AppContext.getContext().getString(R.string.user_weibo_url),
                                //用户评论
                                content,
                                //爆料人ID（为了跳转到爆料人首页）
                                reply.m_uid,
                                //爆料人名字
                                reply.username,
                                //爆料内容
                                reply.getDiscussContent().split(AppContext.getContext().getString(R.string.user_weibo_url_split))[0].replace(AppContext.getContext().getString(R.string.img_data_type), "").replace(AppContext.getContext().getString(R.string.video_data_type), "")));
                    }
                    // Goes through the cache path like polled comments, so it takes its place
                    // after anything still queued.
                    addLocalDiscuss(discussBean);
                } else {
                    ToastUtils.showShort(resultBean.getInfo());
                }
            } else {
                ToastUtils.showShort("发表失败");
            }
        }

        @Override
        public void discussCancel() {
            replyContent.setValue(null);
        }

        @Override
        public void saveContent(String content) {
            replyContent.setValue(content);
        }
    };
    @Override
    public void onClickUserIcon(View view, DiscussBean data) {
        if (data != null) {
            UserCenterActivity.open(getContext(), data.m_uid);
        }
    }

    @Override
    public void onClickItem(View view, DiscussBean data) {
        reply(data);
    }

    /**
     * Sets insertPending before posting, so startInsertDataTimer will not queue a second immediate
     * insert while this one waits.
     */
    public void postInsertHandler(Runnable runnable){
        insertPending=true;
        insertHandler.post(runnable);
    }
    public void postDelayedInsertHandler(Runnable runnable,int delay){
        insertPending=true;
        insertHandler.postDelayed(runnable, delay);
    }

    /**
     * Removes only callbacks matching this runnable and always clears the pending flag.
     */
    public void removeInsertHandler(Runnable token){
        insertHandler.removeCallbacks(token);
        insertPending=false;
    }


    public interface DataChangeListener {
        void onNotifyDataChange();

    }
    private final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

    public interface DiscussFilter {
        boolean isFilter(DiscussBean discussBean);
    }
    /**
     * Always false here, so it never stops the direct-append branch in discussCallback.
     */
    final boolean isAddStarting() {
        return false;
    }



    public void clickEmoji() {
    }
    int insertStep = 50;//插入步骤
    /**
     * After each batch, schedules the next one with the delay that startInsertDataTimer worked
     * out, until cacheList is empty.
     */
    private final Runnable       insertRunnable = () -> insertDataFromCache(() -> {
        if (!cacheList.isEmpty()) {//数据没有插入完，继续
            startInsertDataTimer(this.currentInsertInterval);
        }
    });//插入UI界面实现

    /**
     * How many cached items one insertDataFromCache run moves; startInsertDataTimer recomputes it.
     */
    int                  insertBatchSize         = 1;
    int minInsertInterval   = 200;//最小插入间隔
    /**
     * With insertStep 50 this is 400 ms; startInsertDataTimer tries intervals from 200 to 400 in
     * steps of 50.
     */
    int maxInsertInterval   = insertStep * 8;//最大插入间隔
    int currentInsertInterval = minInsertInterval;//实际插入时间
    /**
     * An item is dropped when any filter returns true: room not equal to "1", or the open type
     * parsed from img_op equal to "5".
     */
    DiscussFilter[] filters                 = new DiscussFilter[]{
            (DiscussBean discussBean) -> !TextUtils.equals(discussBean.room, "1"),// 过滤非聊天室评论（room != 1）
            (DiscussBean discussBean) -> TextUtils.equals("5", UrlRouter2.analyzeDataToOpenType(discussBean.img_op)),// 过滤打开类型为5的评论
    };

    /**
     * Paging and timing settings come from the global config on every create. The match details
     * are restored only from a saved state, and only then do team names and the support request
     * start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        zanStore = SPUtils.getInstance("sp_zan");
        CommentConfigBean commentConfig = ConfigManager.getConfig().getComment();
        ChatRoomBean      chatroom      = ConfigManager.getConfig().getChatroom();
        // The interval and the time cell are configured in seconds and stored in milliseconds.
        pageSize = commentConfig.getSection_num();
        discussBaseUrl = chatroom.domain + "/json/";
        refreshInterval = chatroom.interval * 1000;
        timeCellMs = chatroom.time_cell * 1000;

        if (savedInstanceState != null) {
            this.detailInfo = (DetailInfoBean) savedInstanceState.getSerializable("detail_info");
            this.detailUrl =(DetailUrlBean) savedInstanceState.getSerializable("detail_url");
            if(detailInfo!=null) {
                setDiscussKey(detailInfo.getFilename());
                setMatchId(String.valueOf(detailInfo.getMatch_id()));
                detailUpData.setLeftTeam(detailInfo.getLeft_team());
                detailUpData.setRightTeam(detailInfo.getRight_team());
                DetailParam detailParam = getDetailParam();
                if(detailParam!=null) {
                    detailUpData.setPageType(detailParam.getPageType());
                }
                detailUpLiveData.postValue(detailUpData);
                requestDetailUp();
            }
        }
    }

    public void setDiscussKey(String discussKey) {
        this.discussKey = discussKey;
    }
    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }
    private String matchId;
    /**
     * Dashes in the key become path separators, so a key "a-b-c" gives discussBaseUrl + "a/b/c";
     * an empty key leaves only the base.
     */
    public String getDiscussUrl() {
        return discussBaseUrl + (!TextUtils.isEmpty(discussKey) ? discussKey.replaceAll("-", "/") : "");
    }

    /**
     * Cancels any pending poll, waits refreshInterval, fetches the counts and, only if all_num has
     * grown, fetches every page from the one holding the last known root count up to the newest
     * one. When the count has not grown the filter restarts the timer itself and the chain ends
     * without emitting.
     */
    @SuppressLint("CheckResult")
    public void refreshDataTimer() {
        cancelRefreshDataTimer();
        //定时获取讨论数量接口，有变化，获取评论接口数据
        Observable.timer(refreshInterval, TimeUnit.MILLISECONDS)
         .flatMap(l -> getDiscussInfo().filter(info -> {
             boolean isValid =isDiscussChange( info);
             // Without this restart polling would stop, because discussCallback is only reached
             // when an item gets through.
             if(!isValid) refreshDataTimer();//无效重来
             return isValid;
         }).concatMap(info -> getDiscuss(//根据信息获取评论
                 calcPageNo(lastInfo != null ? lastInfo.root_num : 0),
                 calcPageNo(info.root_num),
                 Observable.just(info)))).observeOn(AndroidSchedulers.mainThread())//回到主线程返回
         .doOnError(throwable -> discussCallback.onFail(null, throwable))//默认回调函数
         .subscribeWith(new HttpCallbackObserver<Discuss>(discussCallback) {
             @Override
             public void onSubscribe(Disposable disposable) {
                 super.onSubscribe(disposable);
                 refreshDisposable = disposable;
             }
         });
    }
    //判断数据是否有变更
    Discuss.Info lastInfo;
    /**
     * Only growth counts as a change: with a previous all_num of 120, a new value of 120 or 118
     * returns false. A null lastInfo compares against 0.
     */
    private boolean isDiscussChange(Discuss.Info discuss) {
        boolean hasChanged = false;
        if(discuss != null) {
            hasChanged = discuss.all_num > (lastInfo != null ? lastInfo.all_num : 0);//数据已变更
        }
        return hasChanged;
    }
    private void cancelRefreshDataTimer() {
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
    }
    private boolean isEmptyPage(){
        return lastInfo == null;
    }
    /**
     * With no counts received yet it polls again; otherwise it posts Integer.MAX_VALUE as the
     * new-item count.
     */
    private void updateLoadMore() {
        if(isEmptyPage()) {
            refreshDataTimer();//没有数据获取评论还是显示空布局,不过重新走了一次而已
        }else {
            newItemCount.postValue(Integer.MAX_VALUE);
        }
    }
    /**
     * Compares the last visible position with the last adapter index. An empty adapter yields
     * false (0 against -1), and a layout manager that is not a LinearLayoutManager yields true
     * only when the adapter is empty.
     */
    final boolean isLastPositionInBottom() {
        RecyclerView.LayoutManager lm = getRefreshController().getRecycleView().getLayoutManager();
        int                        lastPosition;
        if (lm instanceof LinearLayoutManager) {
            lastPosition = Math.max(0, ((LinearLayoutManager) lm).findLastVisibleItemPosition());
        } else {
            lastPosition = -1;
        }
        return lastPosition == getRefreshController().getAdapter().getItemCount() - 1;
    }

    @Override
    public void onPaused() {
        super.onPaused();
        lastPausedTime =  System.currentTimeMillis();
        wasAtBottom = isLastPositionInBottom();
        cancelRefreshDataTimer();
    }

    /**
     * A zero lastPausedTime means no pause has happened yet, so the first resume leaves the
     * initial load and polling to onRefresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (lastPausedTime != 0) {
            if(wasAtBottom){
                scrollToBottom.postValue(true);
            }
            refreshDataTimer();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRefreshDataTimer();
    }

    /**
     * The first call loads the newest page and clears both lists. Each later call loads the page
     * before lastPageNo and puts it in front of displayList, which is how older history is
     * reached. If fewer than 20 comments are shown and older pages remain, it triggers another
     * refresh by itself.
     */
    @Override
    public void onRefresh() {
        fetchDataCustom(getDiscuss(), new HttpCallback<Discuss>() {
            @Override
            public void onFail(Discuss data, Throwable e) {
                if(!hasLoadedFirstPage){//第一页加载失败显示空页面
                    getRefreshController().showEmpty();
                }else{
                    getRefreshController().notifyDataFailure();
                }
                refreshDataTimer();
            }

            @Override
            public void onSuccess(Discuss data) {
                if(!hasLoadedFirstPage){
                    displayList.clear();
                    getRefreshController().getAdapter().getData().clear();
                }
                if(data!=null){
                    lastInfo = data.getInfo();
                    if(!hasLoadedFirstPage && lastInfo != null) {//获取最后一页的PageNum，为了之后的真正的分页加载
                        // Example: with root_num 250 and pageSize 100 the first load fetches page
                        // 2, so lastPageNo becomes 2 and the next refreshes fetch pages 1 and then
                        // 0.
                        lastPageNo = calcPageNo(lastInfo.root_num);
                    }
                }
                if (data == null || data.getList() == null || data.getList().isEmpty()) {//空白页面
                    notifyDataChanged(new ArrayList<>());//这里追加一个空Data
                    if (!hasLoadedFirstPage) {
                        refreshDataTimer();
                    }
                } else {//有数据
                    updateDateList(data.getList(), 0);
                    // Older pages go in at the front, because the newest comments sit at the end
                    // of the list.
                    displayList.addAll(0,data.getList());
                    notifyDataChanged(data.getList());
                    if(!hasLoadedFirstPage || loadingMore ){//进行了一次上拉的刷新
                        newDataState.postValue(true);
                        refreshDataTimer();
                    }
                    hasLoadedFirstPage = true;
                }
                loadingMore = false;
                //数据加载太少，继续从自己逻辑增加请求页面
                if(hasLoadedFirstPage && displayList.size()<20 && hasMoreData()){//主动请求20条评论数据
                    // Marks the chained refresh so that its success also posts newDataState and
                    // restarts polling.
                    loadingMore = true;
                    getRefreshController().refresh();
                }
            }
        });
    }
    /**
     * True while the first page's number is unknown (-1) or pages below the current one remain.
     */
    public boolean hasMoreData(){
        return lastPageNo == -1 || lastPageNo > 0;
    }
    boolean hasLoadedFirstPage = false;
    boolean loadingMore        = false;
    //接口分页加载
    public Observable<Discuss> getDiscuss() {
        if (!hasLoadedFirstPage) {//第一次请求
            return getFirstDiscuss();
        } else {//重新获取
            // Decrements lastPageNo before the request, with a floor of 0; once it is 0 each call
            // fetches page 0 again and removeDuplicate drops the entries already shown.
            return getDiscuss(lastPageNo = Math.max(lastPageNo - 1, 0), Observable.just(lastInfo));
        }
    }
    //收到一条讨论好像也没完全的插入进行，只是在这条消息限制插入到最底部
    public void addLocalDiscuss(DiscussBean discussBean) {
        // Shows the success view once queued, which replaces an empty state after the first local
        // post.
        notifySingleItemInserted(discussBean, () -> {
            newDataState.postValue(true);
            getRefreshController().showSuccess();
        });
    }
    /**
     * A null bean calls the listener right away. Otherwise leftover cached items are flushed to
     * the display first, then the bean is queued and paced insertion starts.
     */
    public void notifySingleItemInserted(DiscussBean discussBean, DataChangeListener listener) {
        // 单项插入
        if (discussBean == null) {
            Optional.ofNullable(listener).ifPresent(DataChangeListener::onNotifyDataChange);
            return;
        }
        notifyResidueCacheDataChanged(() -> {
            synchronized (cacheList) {
                cacheList.add(discussBean);
            }
            insertDataTimer();
            Optional.ofNullable(listener).ifPresent(DataChangeListener::onNotifyDataChange);
        });
    }
    /**
     * Same as the single-item path but queues the whole list; the listener still runs after the
     * flush.
     */
    public void notifyMultiItemInserted(List<DiscussBean> discussBean, DataChangeListener listener) {
        // 多项插入
        if (discussBean == null) {
            Optional.ofNullable(listener).ifPresent(DataChangeListener::onNotifyDataChange);
            return;
        }
        notifyResidueCacheDataChanged(() -> {
            synchronized (cacheList) {
                cacheList.addAll(discussBean);
            }
            insertDataTimer();
            Optional.ofNullable(listener).ifPresent(DataChangeListener::onNotifyDataChange);
        });
    }
    public boolean hasCacheData() {
        return !cacheList.isEmpty();
    }
    //显示刷新数据
    public void notifyDataSetChangedHF() {
        // Runs on the calling thread and swaps the adapter's contents for a fresh copy of
        // displayList with recomputed time headers before notifying.
        List<DiscussBean> items = copyDisplayList();//获取刷新所需要数据
        getRefreshController().getAdapter().getData().clear();
        getRefreshController().getAdapter().getData().addAll(items);
        getRefreshController().getAdapter().notifyDataSetChanged();
    }
    /**
     * The listener runs after the snapshot has been applied, so code in it sees the updated
     * adapter.
     */
    public void asyncNotifyDataSetChangedHF(DataChangeListener listener) {
        asyncNotifyDataChanged(() -> {
            notifyDataSetChangedHF();
            Optional.ofNullable(listener).ifPresent(DataChangeListener::onNotifyDataChange);
        });
    }
    public void asyncNotifyDataChanged(DataChangeListener listener, int size) {
        // The single thread keeps these updates in order. The snapshot is built on uiHandler,
        // where the adapter itself is changed.
        singleExecutor.execute(() -> uiHandler.post(() -> notifyUiUpdate(getListWithCache(size), listener)));
    }
    public void asyncNotifyDataChanged(DataChangeListener listener) {
        // The snapshot is taken on the executor thread; the adapter is changed later on uiHandler.
        singleExecutor.execute(() -> notifyUiUpdate(copyDisplayList(), listener));
    }
    /**
     * Guards the clear-and-add on the adapter list together with the listener that follows.
     */
    private final Lock uiLock = new ReentrantLock();
    /**
     * Replaces the adapter list with the snapshot but does not notify the adapter itself; the
     * callers pass listeners that call notifyDataSetChangedHF.
     */
    private void notifyUiUpdate(List<DiscussBean> bean, DataChangeListener listener) {
        uiHandler.post(() -> {
            uiLock.lock();
            try {
                getRefreshController().getAdapter().getData().clear();
                getRefreshController().getAdapter().getData().addAll(bean);
                Optional.ofNullable(listener).ifPresent(DataChangeListener::onNotifyDataChange);
            } finally {
                uiLock.unlock();
            }
        });
    }

    /**
     * Cancels paced insertion and moves all still-queued items into displayList at once, so a new
     * batch never gets in front of older waiting items. With an empty cache the listener is called
     * right away.
     */
    public void notifyResidueCacheDataChanged(DataChangeListener listener) {
        cancelInsertDataTimer();
        if (!cacheList.isEmpty()) {
            List<DiscussBean> cloneList;
            synchronized (cacheList) {
                //清空直接拿走
                cloneList = new ArrayList<>(cacheList);
                cacheList.clear();
            }
            // Appended outside the cacheList lock; displayList is a synchronized list of its own.
            displayList.addAll(cloneList);
            // 最新评论需要显示在最新，添加到尾部
            asyncNotifyDataSetChangedHF(listener);
        } else {
            Optional.ofNullable(listener).ifPresent(DataChangeListener::onNotifyDataChange);
        }
    }
    //显示成功页面
    final void refreshLoadView() {
        // Does nothing until a first page has loaded, so the initial loading state is left as it
        // is.
        if (hasLoadedFirstPage) {
            if (CollectionUtils.isEmpty(getRefreshController().getAdapter().getData())) {
                getRefreshController().showEmpty();
            } else {
                getRefreshController().showSuccess();
            }
        }
    }

    /**
     * Starts immediate pacing only when something is queued.
     */
    private void insertDataTimer(){
        if (cacheList.isEmpty()){
            return;
        }
        startInsertDataTimer(0);
    }
    /**
     * Counts every element, so the result equals the list size, and 0 for null.
     */
    final int getChatRoomCount(List<DiscussBean> list) {
        int count = 0;
        if (list == null) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            count++;
        }
        return count;
    }
    /**
     * A delay of 0 means new items were queued: it works out an interval and a batch size so the
     * whole cache drains in about refreshInterval minus 100 ms, then posts an immediate insert
     * unless one is already pending. A positive delay schedules the next batch of a drain already
     * under way.
     */
    private void startInsertDataTimer(int delay) {
        if (delay < 0) {
            return;
        }
        if (delay == 0) {
            int cacheCount = getChatRoomCount(cacheList);
            if (cacheCount == 0) {
                return;
            }
            // Example: with refreshInterval 2000 the budget is 1900 ms, and 5 queued items give
            // 380 ms each with a batch size of 1.
            int dimin = refreshInterval - 100;// 新增完的基准时间
            currentInsertInterval = dimin / cacheCount;
            if (currentInsertInterval < minInsertInterval) {//休眠时间比最小插入时间小的
                // With the default fields this is ceil(200 / 50) = 4, so intervals from 200 to 400
                // ms are tried.
                int times = (int) Math.ceil((maxInsertInterval - minInsertInterval) * 1.0 / insertStep);
                //在有限的插入时间里调整休眠时间和批量插入
                for (int i = 0; i <= times; i++) {
                    // Picks the first interval at which ceil(count / (i + 1)) batches fit in the
                    // budget; the last step is taken anyway. Example: 12 items give 12 × 200 =
                    // 2400 (no), then 6 × 250 = 1500 (yes), so 250 ms.
                    if (i == times || ((int) Math.ceil(cacheCount * 1.0 / (i + 1))) * (minInsertInterval + i * insertStep) < dimin) {
                        currentInsertInterval = minInsertInterval + i * insertStep;
                        // The batch size is then the count divided by the number of intervals that
                        // fit: for 12 items at 250 ms that is ceil(12 / 7) = 2. For 30 items, all
                        // steps fail until the last, giving 400 ms and ceil(30 / 4) = 8.
                        insertBatchSize = (int) Math.ceil(cacheCount * 1.0 / (int) Math.floor(dimin * 1.0 / currentInsertInterval));
                        break;
                    }
                }
            } else {
                insertBatchSize = 1;
            }
            //休眠时间不小于最小插入时间，每次一批（这里的100ms是为了隐藏执行卡顿时间）
            if (!insertPending) {//本次停止了，马上重来
                // Clears any delayed continuation, so the batch with the new size starts at once.
                cancelInsertDataTimer();
                postInsertHandler(insertRunnable);
            }
        } else {
            //执行上次重新来，也会执行获取数据的间隔运用
            cancelInsertDataTimer();
            // Replaces any earlier scheduled batch, so only one continuation waits at a time.
            postDelayedInsertHandler(insertRunnable,delay);
        }

    }
    private void cancelInsertDataTimer() {
        removeInsertHandler(insertRunnable);
    }

    /**
     * Takes up to insertBatchSize items off the front of the cache in arrival order, adds them to
     * displayList and refreshes the adapter; the listener then decides whether to schedule another
     * batch.
     */
    public void insertDataFromCache(DataChangeListener listener) {
        if (cacheList.isEmpty()){
            Optional.ofNullable(listener).ifPresent(DataChangeListener::onNotifyDataChange);
            return;
        }
        List<DiscussBean> subList     = new LinkedList<>();
        int               insertCount = 0;
        synchronized (cacheList){//全局参数，这里做全局控制
            while (!cacheList.isEmpty()){
                subList.add(cacheList.remove(0));
                insertCount++;
                // Stops once a full batch has been taken; a smaller cache yields fewer items.
                if (insertCount >= insertBatchSize){
                    break;
                }
            }
        }
        // The cache can be emptied by another thread between the emptiness check and the lock; the
        // adapter is then refreshed and the listener called all the same.
        if (subList.isEmpty()){
            asyncNotifyDataSetChangedHF(listener);
            return;
        }

        displayList.addAll(subList);//添加显示的集合
        // The size-based update applies the tail first, then the listener's notifyDataSetChangedHF
        // replaces the adapter contents with a full snapshot.
        if (insertCount > 0) {
            //插入不需要那么快确认回调
            asyncNotifyDataChanged(() -> {
                notifyDataSetChangedHF();
                newDataState.postValue(true);
                Optional.ofNullable(listener).ifPresent(DataChangeListener::onNotifyDataChange);
            }, insertCount);
        } else {
            asyncNotifyDataSetChangedHF(listener);
        }
    }
    /**
     * Sets isShowCreateTime on each item from index to onwards: an item shows its time when it is
     * the first one, or when it lies at least timeCellMs from the item before it. Example with a
     * 30-minute cell: at 10:00, 10:10 and 11:00, the first and 11:00 show and 10:10 does not.
     */
    private void updateDateList(List<DiscussBean> list,  int to) {
        List<DiscussBean> temp = new ArrayList<>();

        // Walks backwards so that each item is compared with its predecessor; a negative index
        // acts like 0.
        for (int i = list.size() - 1; i>=0 && i>=to; i--) {//提供局部更新能力
            DiscussBean now = list.get(i);
            DiscussBean next = null;
            if (i -1 >=0 && i -1 < list.size()){
                 next = list.get(i-1);
            }

            boolean add = false;
            if (next == null) {
                add = true;
            } else {
                Date      currentDate = DateTimeUtils.toDate(now.createtime);
                Calendar  right       = Calendar.getInstance();
                right.setTime(currentDate);
                Date      previousDate= DateTimeUtils.toDate(next.createtime);
                Calendar  left        = Calendar.getInstance();
                left.setTime(previousDate);
                // Uses the absolute difference, so the result does not depend on the order of the
                // two times.
                if (Math.abs(right.getTimeInMillis() - left.getTimeInMillis()) < timeCellMs) {//时间还不超过最大差值
                    add = false;
                } else {
                    add = true;
                }
            }
            if (add) {
                // Items collected since the last shown time are switched off here, which resets
                // flags left over from earlier runs.
                if (!temp.isEmpty()){//本次抵达下一个组
                    for (int j=0; j<temp.size(); j++){
                        temp.get(j).isShowCreateTime = false;
                    }
                    temp.clear();
                }
                now.isShowCreateTime = true;
            } else {
                temp.add(now);
            }
        }
        if (!temp.isEmpty()){
            for (int j=0; j<temp.size(); j++){
                temp.get(j).isShowCreateTime = false;
            }
            temp.clear();
        }
    }

    /**
     * Headers are computed on the copy, but the beans are shared, so the flags also change on the
     * items held in displayList.
     */
    synchronized  List<DiscussBean> copyDisplayList() {
        List<DiscussBean> clone = new ArrayList<>(displayList);
        updateDateList(clone, 0);
        return clone;
    }
    /**
     * Builds the adapter's current items plus the last insertCount items of displayList. Each one
     * goes in at the same index while walking backwards, so their order is kept: for a tail B, C,
     * C is placed first and B then goes in front of it.
     */
    synchronized List<DiscussBean> getListWithCache(int insertCount) {
        List<DiscussBean> newList = new ArrayList<>(getRefreshController().getAdapter().getData().size() + insertCount);
        newList.addAll(getRefreshController().getAdapter().getData());
        int startIndex = getRefreshController().getAdapter().getData().size(), insertIndex = startIndex;
        int temp = 0;
        for (int i = displayList.size() - 1; i >= 0; i-- ) {//尾部新增
            if (temp >= insertCount) {
                break;
            }
            newList.add(insertIndex, displayList.get(i));//从后往前插入，插完就是最后insertCount个数据
            temp++;
        }
        // Starts one position before the new items, so the last old row is rechecked against the
        // first new one; with an empty adapter this is -1, which covers the whole list.
        updateDateList(newList, startIndex -1);
        return newList;
    }

    /**
     * Loads both teams' support records from a static file for the match and keeps the entries
     * whose filename matches the host or the visitor key. A failure leaves detailUpData unchanged.
     */
    public void requestDetailUp() {
        final String leftKey = "match_" + matchId + "_host";
        final String rightKey = "match_" + matchId + "_visit";
        String static_domain =ConfigManager.getConfig().getTeam_support().static_domain;
        String url = static_domain +"/match_" + matchId+".htm";
        Observable<List<DetailUpBean>> observable = ApiServiceFactory.getApiService().detailUpc(url);
        fetchDataCustom(observable, new HttpCallback<List<DetailUpBean>>() {

            @Override
            public void onSuccess(List<DetailUpBean> list) {
                for (DetailUpBean detailUp : list) {
                    if (TextUtils.equals(leftKey,detailUp.filename)) {
                        detailUpData.setLeftDetailUpBean(detailUp);
                    }else if(TextUtils.equals(rightKey,detailUp.filename)){
                        detailUpData.setRightDetailUpBean(detailUp);
                    }
                }
                detailUpLiveData.postValue(detailUpData);
            }

            @Override
            public void onFail(List<DetailUpBean> data, Throwable e) {

            }
        });
    }
    /**
     * Sends a support vote for the host side.
     */
    public void leftSupport() {
        final String leftKey = "match_" + matchId + "_host";
        detailUp(leftKey,true);
    }
    public void rightSupport() {
        final String rightKey = "match_" + matchId + "_visit";
        detailUp(rightKey,false);
    }

    /**
     * When the config's repeat is "disable" and this filename is already recorded, it only shows a
     * toast. Otherwise it sends a signed request and, on success, records the vote and sets the
     * returned count on the left or right bean.
     */
    public void detailUp(String filename,boolean left) {
        if("disable".equals(ConfigManager.getConfig().getTeam_support().repeat)&&zanStore.contains(filename)){
            ToastUtils.showShort("您已经点赞过了");
        }else{
            long standCurrentTime =ConfigManager.getStandCurrentTime();
            long time =standCurrentTime/1000;
            // The signature covers "filename" + filename and the server-aligned time in seconds,
            // and the same seconds value is sent with the request.
            String sign = Zhibo8SecretUtils.getZanCaiMd5(getContext(), "filename" + filename, time);
            String domain = ConfigManager.getConfig().getTeam_support().domain;

            Observable<Long> observable = ApiServiceFactory.getApiService().detailUp(domain+"/count/index_v2.php", filename, sign, String.valueOf(time));
            fetchDataCustom(observable, new HttpCallback<Long>() {

                @Override
                public void onFail(Long datattt, Throwable e) {
                    ToastUtils.showShort("您已经点赞过了");
                }

                @Override
                public void onSuccess(Long data) {
                    // Written only on success, so a failed request does not block a later attempt.
                    zanStore.put(filename,"1");//本地保留点赞记录
                    ToastUtils.showShort("点赞成功");
                    if(left) {
                        detailUpData.leftDetailUpBean.count = String.valueOf(data);
                    }else{
                        detailUpData.rightDetailUpBean.count = String.valueOf(data);
                    }
                    detailUpLiveData.postValue(detailUpData);
                }
            });

        }
    }

    public DetailInfoBean getDetailInfoBean(){
        return detailInfo;
    }
    public DetailUrlBean getDetailUrlBean(){
        return detailUrl;
    }

    /**
     * Older pages are added to the list by onRefresh through getDiscuss(), which is why load-more
     * reports no more data and does nothing.
     */
    @Override
    public boolean isRefreshAppendData() {
        return true;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void onLoadMore() {

    }
    /**
     * Fetches the counts, then the page that holds the newest root comment.
     */
    public Observable<Discuss> getFirstDiscuss() {
        return getDiscussInfo().concatMap(info -> getDiscuss(calcPageNo(info.root_num), Observable.just(info)));
    }

    /**
     * Requests pages end down to start in parallel and waits for all of them, because zip fails if
     * any page request fails.
     */
    public Observable<Discuss> getDiscuss(int start, int end, Observable<Discuss.Info> infoO) {
        List<Observable<List<DiscussBean>>> oList = new ArrayList<>();
        for (int i = end; i >= start; i--) {
            oList.add(getDiscussList(i));
        }
        return Observable.zip(oList, objects -> {
            List<DiscussBean> list = new ArrayList<>();
            // Walks the results backwards so that pages join in ascending order, start first;
            // discussHandler then reverses, deduplicates and filters the combined list.
            for (int i = objects.length - 1; i >= 0; i--) {
                Object object = objects[i];
                if (object instanceof List) {
                    list.addAll(objToList(object));
                }
            }
            return list;
        }).doOnNext(this::discussHandler).zipWith(infoO, (discussBeans, info) ->
                new Discuss(new Discuss.Info(info.root_num, info.all_num, info.pageno,info.hot_num,info.gonggao_code), discussBeans));
    }
    /**
     * 数据转化
     */
    public static List<DiscussBean> objToList(Object list) {
        // Only an ArrayList is copied; any other object yields an empty list.
        List<DiscussBean> dataList = new ArrayList<>();
        if (list instanceof ArrayList<?>) {
            for (DiscussBean o : (List<DiscussBean>) list) {
                dataList.add(o);
            }
        }
        return dataList;
    }
    /**
     * Fetches one page, processes it with discussHandler and pairs it with the given counts in a
     * new Discuss.
     */
    public Observable<Discuss> getDiscuss(int page, Observable<Discuss.Info> infoO) {
        return Observable.zip(getDiscussList(page).doOnNext(this::discussHandler), infoO, (dList, info) ->
                new Discuss(new Discuss.Info(info.root_num, info.all_num, info.pageno,info.hot_num,info.gonggao_code), dList));
    }

    /**
     * The timestamp query makes every request URL different.
     */
    public Observable<Discuss.Info> getDiscussInfo() {
        String url = getDiscussUrl() + "_count.htm?abcd=" + System.currentTimeMillis();
        // doAfterNext sets pageno only after the item has been passed downstream.
        return ApiServiceFactory.getApiService().getChatDiscussInfo(url).doAfterNext(info ->
                info.pageno = calcPageNo(info.root_num)
        );
    }

    /**
     * Page URLs follow the pattern base + "_" + page + ".htm", for example "_2.htm".
     */
    public Observable<List<DiscussBean>> getDiscussList(int page) {
        String url = getDiscussUrl() + ("_" + page) + ".htm" + "?abcd=" + System.currentTimeMillis();
        return ApiServiceFactory.getApiService().getChatDiscuss(url);
    }
    /**
     * Zero-based page of a root index: with pageSize 100, 250 gives (249) / 100 = 2, and 0 or 1
     * give 0.
     */
    private int calcPageNo(int root_num) {
        return Math.max((root_num - 1) / pageSize, 0);
    }
    /**
     * The order matters: reversing first, then dropping items already known, then applying the
     * filters.
     */
    private void discussHandler(List<DiscussBean> list) {
        Collections.reverse(list);//翻转，直接倒序了
        removeDuplicate(list);
        discussFilter(list);
    }
    /**
     * Drops incoming items whose id is already in displayList or cacheList, so overlapping page
     * fetches do not create duplicates.
     */
    private void removeDuplicate(List<DiscussBean> list) {
        List<DiscussBean> temp = displayList;
        List<DiscussBean> cTemp = cacheList;
        for (Iterator<DiscussBean> iterator = list.iterator(); iterator.hasNext(); ) {
            DiscussBean b = iterator.next();
            for (int i = 0; i < temp.size(); i++) {
                if (TextUtils.equals(b.id, temp.get(i).id)) {// 去重复
                    // For a locally posted entry the server's content replaces the locally
                    // formatted text, while the duplicate itself is still removed.
                    if (temp.get(i).isLocal) {
                        temp.get(i).content_v3 = b.getDiscussContent();//以服务器上的评论为准（因为做了特殊替换）
                    }
                    iterator.remove();
                    break;
                }
            }
            // Runs even when the first loop has already removed the item; a match in both lists
            // would call remove twice on the iterator.
            for (int i=0; i<cTemp.size(); i++){
                if (TextUtils.equals(b.id, cTemp.get(i).id)){
                    iterator.remove();
                    break;
                }
            }
        }
    }

    // 过滤掉不需要展示的消息
    private void discussFilter(List<DiscussBean> list) {
        // Removes top-level items matched by any filter, then applies the same filters to each
        // remaining item's children.
        for (Iterator<DiscussBean> iterator = list.iterator(); iterator.hasNext(); ) {
            DiscussBean temp = iterator.next();
            for (DiscussFilter f : filters) {
                if (f.isFilter(temp)) {
                    iterator.remove();
                    break;
                }
            }
            // Recurses into children, even for an item that has just been removed.
            discussFilter(temp.children);
        }
    }

}
