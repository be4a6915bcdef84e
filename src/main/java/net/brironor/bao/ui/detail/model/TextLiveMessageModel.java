/*
 * Drives a text-live message list: a first load reads the latest message id, fetches one or two
 * large pages ending there, hands them to the refresh controller, then starts a polling loop that
 * fetches only messages newer than those shown and inserts them at the top. Load-more walks
 * backward from the lowest id already shown. Every page fetch shares maxSid and minSid: saveSid
 * widens them, and wrapCommonMessage uses them to drop messages already in the list. onCreate must
 * run before any load, because it sets the domain, match id, page sizes and poll interval.
 */
package net.brironor.bao.ui.detail.model;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.entity.detail.textlive.LiveMessage;
import net.brironor.bao.entity.detail.textlive.TextLiveDTO;
import net.brironor.bao.ui.detail.base.BaseRefreshDetailModel;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import unnamed.CollectionUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import unnamed.RxSchedulers;
import unnamed.ConfigManager;
import unnamed.UrlRouter2;

public class TextLiveMessageModel extends BaseRefreshDetailModel<LiveMessage> {

    private DetailInfoBean detailInfoBean;
    private DetailUrlBean detailUrlBean;

    /**
     * Holds the running poll loop, so a refresh or a restart of the loop can dispose the previous
     * one before another is subscribed.
     */
    private Disposable loopDisposable; // 轮询任务
    private String dataDomain;
    private String matchId;
    /**
     * Highest and lowest live_sid seen so far, kept as strings and parsed on use; null means
     * nothing has been loaded since the last refresh.
     */
    private String maxSid = null;
    private String minSid = null;
    private String liveType = "0";
    /**
     * Starts true and becomes false once a load-more returns an empty or null list, which ends
     * paging through history.
     */
    private boolean moreAvailable = true;
    /**
     * Message count of the small "lit_page_" pages used when polling is only slightly behind.
     */
    private int sectionNum;
    /**
     * Message count of the large "page_" pages; page numbers in paths are multiples of this value.
     */
    private int largeSectionNum;
    /**
     * The configured interval is in seconds, so a value of 5 gives 5000 ms between polls and
     * between retries.
     */
    private int intervalMillis;
    /**
     * Host part that requestLoadMore swaps for dataDomain when one is set.
     */
    private final String baseUrl = "http://cdn-one.example";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        detailInfoBean = ((DetailInfoBean) bundle.getSerializable("detail_info"));
        detailUrlBean = (DetailUrlBean) bundle.getSerializable("detail_url");
        dataDomain = detailInfoBean.getData_domain();
        matchId = getDetailParam().getMatchId();
        sectionNum = ConfigManager.getConfig().getTextLive().section_num;
        largeSectionNum = ConfigManager.getConfig().getTextLive().large_sec_num;
        // Config is read once here, so changing the config later has no effect on an open screen.
        intervalMillis = ConfigManager.getConfig().getTextLive().interval * 1000;
    }

    @Override
    public void onRefresh() {
        // Polling starts again once the first load below has finished.
        if (loopDisposable != null) {
            loopDisposable.dispose();
        }
        // Clearing both bounds means the next pages are neither filtered against old ids nor
        // merged into the old range, so the reloaded list starts from scratch.
        maxSid = null;
        minSid = null;
        asyncLoadLiveMessageFirst();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onLoadMore() {
        // The blocking request runs inside Observable.create so the schedulers applied below
        // decide its thread, and the fragment binding stops delivery once the fragment is
        // destroyed.
        Observable.create(new ObservableOnSubscribe<List<LiveMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LiveMessage>> emitter) throws Exception {
                try {
                    emitter.onNext(requestLoadMore());
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.tryOnError(e);
                }
            }
        }).doAfterNext(new Consumer<List<LiveMessage>>() {
            @Override
            public void accept(List<LiveMessage> messages) throws Exception {
                // Runs after the list has been delivered; an empty list, or the null returned on
                // failure, marks the end of history.
                moreAvailable = !CollectionUtils.isEmpty(messages);
            }
        }).compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(getTargetFragment().lifecycle(), FragmentEvent.DESTROY))
                .subscribe(messages -> getRefreshController().notifyDataChanged(messages),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getRefreshController().notifyDataFailure();
                            }
                        });

    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    /**
     * Fetches the large page just below the lowest id shown, then drops anything not older than
     * minSid. With no minSid it asks for the first large page; otherwise it derives the page from
     * minSid.
     */
    private List<LiveMessage> requestLoadMore() {
        try {
            int page = largeSectionNum;
            if (!TextUtils.isEmpty(minSid)) {
                // Example with largeSectionNum 20: minSid 45 gives maxPage 25, and the page
                // becomes 20 + 25 - 5 = 40. A minSid of 20 or lower gives maxPage 0 or less, so an
                // empty list is returned and paging stops.
                int maxPage = Integer.parseInt(minSid) - largeSectionNum;
                if (maxPage <= 0) {
                    return new ArrayList<>();
                } else {
                    page = largeSectionNum + maxPage - maxPage % largeSectionNum;
                }
            }

            int num = largeSectionNum;
            StringBuilder sb = new StringBuilder(TextUtils.isEmpty(dataDomain) ? ApiUrls.liveTextDataUrl
                    : ApiUrls.liveTextDataUrl.replaceAll(baseUrl, dataDomain));
            String path = sb.append("livetext/").append(matchId).append("/").append(liveType).append("/")
                    .append("page_").append(num).append("/").append(page).append(ApiUrls.htmSuffix)
                    .append("?").append("abcd=").append(System.currentTimeMillis()).toString();

            List<LiveMessage> liveMessages = (List) ApiServiceFactory.getApiService().getTextLivePager(path).execute().body();

            // After reversal the highest ids sit at the front and the lowest at the end, the order
            // the trimming loops in wrapCommonMessage depend on.
            Collections.reverse(liveMessages);
            // false trims against minSid, removing leading messages already in the list.
            wrapCommonMessage(liveMessages, false);
            saveSid(liveMessages, false);
            return liveMessages;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure is printed and null is returned, which onLoadMore treats the same as the end
        // of history.
        return null;
    }

    @SuppressLint("CheckResult")
    private void looperRequestLiveMsg() {
        if (loopDisposable != null) {
            loopDisposable.dispose();
        }

        loopDisposable = getLatestCount()
                .observeOn(Schedulers.io())
                .map(new Function<TextLiveDTO.CountBoxDTO, TextLiveDTO.TextLiveLoopRefreshDTO>() {
                    @Override
                    public TextLiveDTO.TextLiveLoopRefreshDTO apply(TextLiveDTO.CountBoxDTO countDTO) throws Exception {
                        List<LiveMessage> objects = loadLiveMessage(countDTO.max_sid);
                        return new TextLiveDTO.TextLiveLoopRefreshDTO(objects, null);
                    }
                })
                .retryWhen(a -> a.delay(intervalMillis, TimeUnit.MILLISECONDS))
                .repeatWhen(a -> a.delay(intervalMillis, TimeUnit.MILLISECONDS))
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(getTargetFragment().lifecycle(), FragmentEvent.DESTROY))
                .subscribe(textLiveLoopRefreshDTO -> setupLiveMessage(textLiveLoopRefreshDTO.mLiveMessages),
                        throwable -> {
                        });
    }

    /**
     * Returns messages newer than maxSid up to liveSid, the latest id on the server. An id of 0
     * yields nothing. With nothing loaded it fetches the newest large page, plus the one before it
     * when too few arrive. When already at or past liveSid it yields nothing. Otherwise it catches
     * up page by page, and saveSid raises maxSid after each fetch.
     */
    private List<LiveMessage> loadLiveMessage(int liveSid) throws Exception {
        if (liveSid == 0) {
            return new ArrayList<>(0);
        }

        int maxSidLocal = 0;

        if (!TextUtils.isEmpty(maxSid)) {
            maxSidLocal = Integer.parseInt(maxSid);
        }

        if (maxSidLocal == 0) {
            //获取第一页数据
            //判断现在数据太少，那么再取一页数据
            List<LiveMessage> liveMessages = null;
            int maxPage = Math.max(0, liveSid - 1);
            // Rounds liveSid up to a multiple of largeSectionNum: with 20 and liveSid 45, maxPage
            // is 44 and realPage 20 * (2 + 1) = 60.
            int realPage = largeSectionNum * (maxPage / largeSectionNum + 1);

            try {
                liveMessages = loadMax(realPage, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A missing page, or fewer than 7 messages when an earlier page exists, triggers a
            // fetch of the previous page (40 in the example above).
            if (liveMessages == null || (liveMessages.size() < 7 && realPage > largeSectionNum)) {
                try {
                    if (liveMessages == null) {
                        liveMessages = loadMax(realPage - largeSectionNum, false);
                    } else {
                        // By now the first page has set minSid, so this false-mode load trims
                        // messages the first page already holds.
                        liveMessages.addAll(loadMax(realPage - largeSectionNum, false));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return liveMessages;
        } else if (maxSidLocal >= liveSid) {
            return new ArrayList<>(0);
        } else {
            int pageShould = 0;
            // 落后较多时按大分页拉取，否则按小分页拉取
            if (liveSid - maxSidLocal > 2 * largeSectionNum) {
                List<LiveMessage> results = new ArrayList<>();
                while (maxSidLocal < liveSid) {
                    try {
                        // maxSid 45 gives page 20 + 45 - 5 = 60. After that page loads, saveSid
                        // raises maxSid and the next page is worked out again from the new value.
                        int page = largeSectionNum + maxSidLocal - maxSidLocal % largeSectionNum;
                        // If maxSid did not advance, the same page would be computed again;
                        // stopping here keeps the loop from refetching one page forever.
                        if (pageShould == page) {
                            break;
                        }
                        List<LiveMessage> mResult = loadMax(page, true);
                        //最多循环一圈，若到最新的就停止，防止死循环
                        results.addAll(0, mResult);
                        if (!TextUtils.isEmpty(maxSid)) {
                            maxSidLocal = Integer.parseInt(maxSid);
                        }
                        pageShould = page;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure before anything is collected propagates so the poll's
                        // retryWhen can retry; a later failure returns the pages already
                        // collected.
                        if (results.isEmpty()) {
                            throw e;
                        } else {
                            break;
                        }
                    }
                }
                return results;
            } else {
                List<LiveMessage> results = new ArrayList<>();
                while (maxSidLocal < liveSid) {
                    try {
                        //最多循环一圈，若到最新的就停止，防止死循环
                        int page = maxSidLocal + sectionNum - maxSidLocal % sectionNum;
                        if (pageShould == page) {
                            break;
                        }

                        List<LiveMessage> mResult = loadMin(page);

                        //最多循环一圈，若到最新的就停止
                        results.addAll(0, mResult);
                        pageShould = page;

                        if (!TextUtils.isEmpty(maxSid)) {
                            maxSidLocal = Integer.parseInt(maxSid);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (results.isEmpty()) {
                            throw e;
                        } else {
                            break;
                        }
                    }
                }
                return results;
            }
        }
    }

    private List<LiveMessage> loadMax(int page, boolean param) throws Exception {
        // Defaults to recording the page's ids in maxSid and minSid.
        return loadMax(page, param, true);
    }

    /**
     * Fetches one large page. param picks the trimming side: true drops messages at or below
     * maxSid, false drops those at or above minSid. saveSid is false on the first load, which
     * records ids only after both pages arrive. An IOException yields null; other exceptions
     * propagate.
     */
    private List<LiveMessage> loadMax(int page, boolean param, boolean saveSid) throws Exception {
        try {
            int num = largeSectionNum;
            StringBuilder sb = new StringBuilder(TextUtils.isEmpty(dataDomain) ? ApiUrls.liveTextDataUrl
                    : ApiUrls.liveTextDataUrl.replaceAll("http://cdn-two.example", dataDomain));
            String path = sb.append("livetext/").append(matchId).append("/").append(liveType).append("/")
                    .append("page_").append(num).append("/").append(page).append(ApiUrls.htmSuffix)
                    .append("?").append("abcd=").append(System.currentTimeMillis()).toString();

            List<LiveMessage> liveMessages = (List) ApiServiceFactory.getApiService().getTextLivePager(path).execute().body();

            Collections.reverse(liveMessages);
            wrapCommonMessage(liveMessages, param);
            if (saveSid) {
                saveSid(liveMessages, true);
            }
            return liveMessages;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches one small page by sectionNum; unlike loadMax it catches nothing, so every failure
     * reaches loadLiveMessage's handler.
     */
    private List<LiveMessage> loadMin(int page) throws Exception {
        StringBuilder sb = new StringBuilder(TextUtils.isEmpty(dataDomain) ?
                ApiUrls.liveTextDataUrl : ApiUrls.liveTextDataUrl.replaceAll("http://cdn-two.example", dataDomain));
        String path = sb.append("livetext/").append(matchId).append("/").append(liveType).append("/")
                .append("lit_page_").append(sectionNum).append("/").append(page).append(ApiUrls.htmSuffix)
                .append("?").append("abcd=").append(System.currentTimeMillis()).toString();

        List<LiveMessage> liveMessages = (List) ApiServiceFactory.getApiService().getTextLivePager(path).execute().body();

        Collections.reverse(liveMessages);
        wrapCommonMessage(liveMessages, true);
        saveSid(liveMessages, true);
        return liveMessages;
    }

    /**
     * Builds the path of the resource holding the latest message id; the millisecond timestamp
     * gives each built path a distinct query value.
     */
    private Observable<TextLiveDTO.CountBoxDTO> getLatestCount() {
        StringBuilder sb = new StringBuilder(TextUtils.isEmpty(dataDomain) ?
                ApiUrls.liveTextDataUrl : ApiUrls.liveTextDataUrl.replaceAll("http://cdn-two.example", dataDomain));
        String path = sb.append("livetext/").append(matchId).append("/").append(liveType).append("/")
                .append("max_sid").append(ApiUrls.htmSuffix)
                .append("?").append("abcd=").append(System.currentTimeMillis()).toString();
        return ApiServiceFactory.getApiService().getTextLiveMaxId(path);
    }

    /**
     * Removes messages already shown, then returns. abandonImage always runs first, even when no
     * bound is set yet. With true, it walks from the end, where the lowest ids are, removing while
     * sid <= maxSid, so maxSid 50 turns [55, 52, 50, 49] into [55, 52]. With false, it walks from
     * the front removing while sid >= minSid, so minSid 30 turns [32, 30, 28] into [28]. A
     * non-numeric sid stops the walk and keeps the rest.
     */
    private void wrapCommonMessage(List<LiveMessage> mResult, boolean mMax) {
        if (mResult.isEmpty()) {
            return;
        }
        abandonImage(mResult);
        if (mMax) {
            if (TextUtils.isEmpty(maxSid)) {
                return;
            }
            try {
                int realMax = Integer.parseInt(maxSid);
                for (ListIterator<LiveMessage> listIterator = mResult.listIterator(mResult.size()); listIterator.hasPrevious(); ) {
                    int sid = Integer.parseInt(listIterator.previous().live_sid);
                    if (sid <= realMax) {
                        listIterator.remove();
                    } else {
                        break;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {

            if (TextUtils.isEmpty(minSid)) {
                return;
            }

            try {
                int realMin = Integer.parseInt(minSid);
                for (Iterator<LiveMessage> iterator = mResult.iterator(); iterator.hasNext(); ) {
                    int sid = Integer.parseInt(iterator.next().live_sid);
                    if (sid >= realMin) {
                        iterator.remove();
                    } else {
                        break;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes messages whose image link resolves to open type "5", or whose text link resolves to
     * open type "4", as computed by UrlRouter2.
     */
    private void abandonImage(List<LiveMessage> mResult) {
        for (ListIterator<LiveMessage> listIterator = mResult.listIterator(mResult.size()); listIterator.hasPrevious(); ) {
            LiveMessage liveEntity = listIterator.previous();
            if (!TextUtils.isEmpty(liveEntity.img_url)
                    && TextUtils.equals("5", UrlRouter2.analyzeDataToOpenType(liveEntity.getImgOp()))) {
                listIterator.remove();
            } else if (!TextUtils.isEmpty(liveEntity.text_url)
                    && TextUtils.equals("4", UrlRouter2.analyzeDataToOpenType(liveEntity.url_op))) {
                listIterator.remove();
            }
        }
    }

    /**
     * Only the first and last elements are compared, so the list must already be ordered by id
     * with the extremes at its ends. Example: maxSid "50" and minSid "30" with first "60" and last
     * "41" become maxSid "60" and minSid "30". A sid that fails to parse skips only that
     * comparison.
     */
    private void saveSid(List<LiveMessage> liveEntities, boolean orderByAsc) {
        if (liveEntities == null || liveEntities.isEmpty()) {
            return;
        }

        LiveMessage first = liveEntities.get(0);
        LiveMessage last = liveEntities.get(liveEntities.size() - 1);

        try {
            if (maxSid == null) {
                maxSid = first.live_sid;
            } else {
                maxSid = Integer.parseInt(first.live_sid) > Integer.parseInt(maxSid)
                        ? first.live_sid : maxSid;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            maxSid = Integer.parseInt(last.live_sid) > Integer.parseInt(maxSid)
                    ? last.live_sid : maxSid;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        try {
            if (minSid == null) {
                minSid = first.live_sid;
            } else {
                minSid = Integer.parseInt(first.live_sid) < Integer.parseInt(minSid)
                        ? first.live_sid : minSid;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            minSid = Integer.parseInt(last.live_sid) < Integer.parseInt(minSid)
                    ? last.live_sid : minSid;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with each poll result: blank messages are dropped, the rest are inserted at the top
     * of the adapter, and the list is scrolled so the view compensates for the inserted rows.
     */
    private void setupLiveMessage(List<LiveMessage> liveMessages) {
        BaseQuickAdapter mAdapter = getRefreshController().getAdapter();
        RecyclerView recyclerView = getRefreshController().getRecycleView();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        final int offset;

        wrapEmptyMessage(liveMessages);
        if (!CollectionUtils.isEmpty(liveMessages)) {
            mAdapter.addData(0, liveMessages);
            // Example: first visible position 10 after inserting 3 rows gives offset 8. The line
            // below clamps it to between 0 and the last index.
            offset = layoutManager.findFirstVisibleItemPosition() - liveMessages.size() + 1;

            int position = offset >= 0 ? (offset > mAdapter.getItemCount() - 1)
                    ? (mAdapter.getItemCount() - 1) : offset : 0;
            recyclerView.scrollToPosition(position);
        }

        // The success state is shown whenever the adapter holds data, even when this poll added
        // nothing.
        if (!mAdapter.getData().isEmpty()) {
            getRefreshController().showSuccess();
        }
    }

    // 过滤空直播消息
    private void wrapEmptyMessage(List<LiveMessage> liveMessages) {
        if (liveMessages == null) {
            return;
        }
        Iterator<LiveMessage> iterator = liveMessages.iterator();
        while (iterator.hasNext()) {
            LiveMessage liveMessage = iterator.next();
            if (!TextUtils.isEmpty(liveMessage.live_text)) {
                // Text made only of whitespace counts as empty and is removed too.
                if ("".equals(liveMessage.live_text.trim())) {
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
        }
    }

    @SuppressLint("CheckResult")
    private void asyncLoadLiveMessageFirst() {
        getLatestCountObservable().flatMap(new Function<TextLiveDTO.CountBoxDTO, ObservableSource<Object[]>>() {
            @Override
            public ObservableSource<Object[]> apply(TextLiveDTO.CountBoxDTO countDTO) throws Exception {
                //开始加载历史数据
                List<Observable<List<LiveMessage>>> list = new ArrayList<>();
                int page = largeSectionNum * (Math.max(0, countDTO.max_sid - 1) / largeSectionNum + 1);

                Observable<List<LiveMessage>> maxListObservable = getMaxListObservable(page, false);
                list.add(maxListObservable);
                if (page > largeSectionNum) {
                    list.add(getMaxListObservable(page - largeSectionNum, false));
                }
                // Zip waits for every page in the list, giving an array of one or two results in
                // the order they were added.
                return Observable.zip(list, new Function<Object[], Object[]>() {
                    @Override
                    public Object[] apply(Object[] objects) throws Exception {
                        return objects;
                    }
                });
            }
        }).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] result) throws Exception {
                        List<LiveMessage> mListResult = new ArrayList<>();

                        List<LiveMessage> listL = objToList(result[0]);
                        mListResult.addAll(listL);
                        // The sids of both pages are saved here, once both pages have arrived.
                        saveSid(listL, true);

                        if (result.length == 2) {
                            List<LiveMessage> listL2 = objToList(result[1]);
                            mListResult.addAll(listL2);
                            saveSid(listL2, true);

                            // 只有当两页的数据加载完毕是才能刷入
                            getRefreshController().notifyDataChanged(mListResult);
                            looperRequestLiveMsg();
                        } else {
                            getRefreshController().notifyDataChanged(mListResult);
                            looperRequestLiveMsg();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getRefreshController().notifyDataFailure();
                        looperRequestLiveMsg();
                    }
                });
    }

    /**
     * Copies the elements only when obj is an ArrayList; null or any other object yields an empty
     * list.
     */
    public static List<LiveMessage> objToList(Object obj) {
        List<LiveMessage> list = new ArrayList<>();
        if (obj instanceof ArrayList<?>) {
            for (Object o : (List<?>) obj) {
                list.add((LiveMessage) o);
            }
            return list;
        }
        return list;
    }

    /**
     * Wraps a large-page load that leaves maxSid and minSid alone. draw is passed through as
     * loadMax's trimming side, and the fragment binding stops delivery after destroy.
     */
    private Observable<List<LiveMessage>> getMaxListObservable(int page, boolean draw) {
        return Observable.create(new ObservableOnSubscribe<List<LiveMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LiveMessage>> emitter) throws Exception {
                try {
                    emitter.onNext(loadMax(page, draw, false));
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.tryOnError(e);
                }
            }
        }).compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(getTargetFragment().lifecycle(),
                        FragmentEvent.DESTROY));
    }

    private Observable<TextLiveDTO.CountBoxDTO> getLatestCountObservable() {
        return getLatestCount().compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(getTargetFragment().lifecycle(), FragmentEvent.DESTROY));
    }

    private RxFragment getTargetFragment() {
        // The object held by contextRef must be an RxFragment, or this cast throws
        // ClassCastException.
        return ((RxFragment) contextRef.get());
    }

    public DetailInfoBean getDetailInfoBean() {
        return detailInfoBean;
    }

    public DetailUrlBean getDetailUrlBean() {
        return detailUrlBean;
    }
}
