/*
 * Drives the main match detail page. It loads the match info first, then starts the related
 * requests and keeps two polling loops running. When the detail request succeeds it: requests the
 * complex URL bean, filters the stream channels by a remote rule, records the match time,
 * publishes and stores the info, and only then starts score polling and the chat-count loop, which
 * both need that stored info. Both loops are started again on resume and stopped on pause, and on
 * destroy they are released together with the player helper. The share and play click handlers
 * read the stored info and do nothing before it has loaded.
 */
package net.brironor.bao.ui.detail.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.nordemex.dialog.bottompopupview.ZBUIListBottomPopupView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.brironor.bao.entity.CodeInfoBean;
import net.brironor.bao.entity.ScoreInfoBean;
import net.brironor.bao.entity.detail.ChannelExtendBean;
import net.brironor.bao.entity.detail.ChannelExtendInfoBean;
import net.brironor.bao.entity.detail.ChannelInfoBean;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.entity.detail.DetailUrlBean;
import net.brironor.bao.entity.detail.Discuss;
import net.brironor.bao.entity.video.ZhiboStream;
import net.brironor.bao.ui.detail.base.BaseDetailModel;
import net.brironor.bao.ui.menu.page.FeedbackActivity;
import net.brironor.bao.uitls.ActivityUtils;
import net.brironor.bao.uitls.UrlBuilder;
import net.brironor.bao.uitls.play.ChannelPlayUtils;
import net.brironor.bao.view.dialog.DialogFactory;
import net.brironor.bao.view.dialog.share.ShareDialog;
import net.talnemex.bao.common.http.HttpCallback;
import net.talnemex.bao.common.http.SuccessCallback;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import unnamed.AppContext;
import unnamed.ChannelUtils;
import unnamed.CollectionUtils;
import io.reactivex.functions.Consumer;
import unnamed.ConfigManager;
import unnamed.DeviceUtils;
import io.reactivex.functions.Function;
import unnamed.Logger;
import unnamed.PlayCallback;
import unnamed.ScoreChangeListener;
import unnamed.ScorePoller;
import unnamed.RxSchedulers;

/**
 * 详情页面
 */


public class MatchDetailModel extends BaseDetailModel {


    /**
     * Views observe these four values: the detail info, the complex URL bean, the chat count and
     * the video stream.
     */
    public final MutableLiveData<DetailInfoBean> detailInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<DetailUrlBean> detailUrlLiveData = new MutableLiveData<>();
    public final MutableLiveData<Discuss.Info> discussLiveData = new MutableLiveData<>();
    public final MutableLiveData<ZhiboStream> streamLiveData = new MutableLiveData<>();

    /**
     * Created in onCreate and destroyed in onDestroy; channel playback and the stream request go
     * through it.
     */
    public ChannelPlayUtils channelPlayUtils;
    private DetailInfoBean detailInfo;
    private DetailParam detailParam;
    private Disposable chatDisposable;
    private PlayCallback playCallback;

    /**
     * Each status and data response carries a code, and a missing bean gives a null code.
     */
    public final ScorePoller<CodeInfoBean, ScoreInfoBean> scoreRequester = new ScorePoller<CodeInfoBean, ScoreInfoBean>() {
        @Override
        public String getDataCode(ScoreInfoBean data) {
            if (data != null) {
                return data.getCode();
            }
            return null;
        }

        @Override
        public String getStatusCode(CodeInfoBean code) {
            if (code != null) {
                return code.getCode();
            }
            return null;
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Kept in a field because the detail callback later writes the match time into this same
        // param object.
        detailParam = getDetailParam();
        channelPlayUtils = new ChannelPlayUtils(getContext());

        // Everything else, score polling included, waits for this request to succeed.
        requestDetailInfo();
    }

    /**
     * The URLs depend on the param's match date and id. This runs after each successful detail
     * request, so a successful retry sets new requests and starts polling again.
     */
    private void initScoreRequest() {
        scoreRequester.setCodeObservable(ApiServiceFactory.getApiService().getMatchDetailCode(getCodeUrl()));
        scoreRequester.setScoreObservable(ApiServiceFactory.getApiService().getMatchDetailScoreInfo(getScoreUrl()));
        scoreRequester.start(getIntervalTime());
    }

    @Override
    public void onResume() {
        super.onResume();
        scoreRequester.start(getIntervalTime());
        // startRequestChatNum returns early until the detail info has loaded. Until then only the
        // success callback starts the chat loop.
        startRequestChatNum();
    }

    @Override
    public void onPaused() {
        super.onPaused();
        scoreRequester.cancel();
        stopRequestChatNum();
    }

    private void requestDetailInfo() {
        // The param's relative detail URL is combined with the fixed JSON host through UrlBuilder.
        fetchDataCustom(ApiServiceFactory.getApiService().getLiveDetailInfo(UrlBuilder.combineRequestUrl("http://s.media.example/m/android/json", detailParam
                .getDetailUrl())), new HttpCallback<DetailInfoBean>() {

            @Override
            public void onSuccess(DetailInfoBean detailInfo) {
                getUIController().showSuccess();
                requestComplexDetailInfo();
                // loadLiveChannel changes this same bean's channel list in place when its rule
                // response arrives. Observers of detailInfoLiveData therefore hold the list it
                // edits.
                loadLiveChannel(detailInfo);
                detailParam.setMatchTime(detailInfo.getMatchDate());
                detailInfoLiveData.setValue(detailInfo);
                // Stored before the two loops start, because the chat loop reads the filename from
                // it and returns early without it.
                MatchDetailModel.this.detailInfo = detailInfo;
                initScoreRequest();
                startRequestChatNum();

            }

            @Override
            public void onFail(DetailInfoBean detailInfo, Throwable throwable) {
                // Only the error state is set. The retry listener reruns this request and the
                // complex-info request.
                getUIController().showError();
            }
        });
    }

    /**
     * 视频处理
     */
    private void dealWithVideoType(DetailInfoBean info) {
        // Only a video-type match with at least one channel fetches a stream, and only for the
        // first channel left after filtering.
        if (info == null || !info.isVideoType() || CollectionUtils.isEmpty(info.getChannel())) {
            return;
        }
        channelPlayUtils.requestGetData(getDetailParam(), info, info.getChannel().get(0), this, new SuccessCallback<ZhiboStream>(){
            @Override
            public void onSuccess(ZhiboStream data) {
                streamLiveData.setValue(data);
            }
        });
    }

    private void requestComplexDetailInfo() {
        // Failures are ignored, so detailUrlLiveData keeps its last value or stays unset.
        fetchDataCustom(ApiServiceFactory.getApiService().getComplexDetailInfo(detailParam.getMatchId()),
                new HttpCallback<DetailUrlBean>() {
                    @Override
                    public void onSuccess(DetailUrlBean detailUrl) {
                        detailUrlLiveData.setValue(detailUrl);
                    }

                    @Override
                    public void onFail(DetailUrlBean data, Throwable t) {
                    }
                });
    }

    public void onClickBack(View view) {
        ActivityUtils.finishActivity(view);
    }

    public void onClickFeedBack(View view) {
        FeedbackActivity.open(getContext());
    }

    /**
     * The share dialog uses the title as both title and description, and takes the link from the
     * param's share URL.
     */
    public void onClickMore(View v) {
        if (detailInfo == null) {
            return;
        }
        new ShareDialog.Builder().setTitle(detailInfo.getTitle()).setDesc(detailInfo.getTitle())
                .setUrl(getDetailParam().getDetailShareUrl())
                .show(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scoreRequester.clear();
        channelPlayUtils.destroy();
        stopRequestChatNum();
    }

    /**
     * The listeners are handed to the poller and receive its score changes.
     */
    public void addScoreChangedListener(ScoreChangeListener<ScoreInfoBean> listener) {
        scoreRequester.addListener(listener);
    }

    @Override
    public View.OnClickListener createRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDetailInfo();
                requestComplexDetailInfo();
            }
        };
    }

    /**
     * Date D and id N give <domain>/json/D/N_code.htm; the score URL below is the same without
     * _code.
     */
    private String getCodeUrl() {
        String url = "/json/" + detailParam.getMatchDate() + "/" + detailParam.getMatchId() + "_code.htm";
        return UrlBuilder.combineRequestUrl(getBiFenDomain(), url);
    }

    private String getScoreUrl() {
        String url = "/json/" + detailParam.getMatchDate() + "/" + detailParam.getMatchId() + ".htm";
        return UrlBuilder.combineRequestUrl(getBiFenDomain(), url);
    }

    /**
     * A live-game match uses the configured matchs domain when it is not empty. Every other match,
     * or an empty domain, uses the bifen domain.
     */
    private String getBiFenDomain() {
        String domain = ConfigManager.getConfig().getMatchs().getDomain();
        if (getDetailParam().isLiveGameType() && !TextUtils.isEmpty(domain)) {
            return domain;
        }
        return ConfigManager.getConfig().getBifen().getDomain();
    }

    /**
     * Offers each stored channel by name in a bottom popup. Picking one plays every channel whose
     * name equals the chosen title, then closes the dialog.
     */
    public void onClickPlayButton() {
        if (detailInfo != null) {
            final List<ChannelInfoBean> list = detailInfo.getChannel();
            List<String> nameList = new ArrayList<>();
            for (ChannelInfoBean channelInfoBean : list) {
                nameList.add(channelInfoBean.getName());
            }
            DialogFactory.getInstance().getBottomTextPopup(getContext(), nameList, new
                    ZBUIListBottomPopupView.OnItemClickListener() {
                @Override
                public void clickItem(ZBUIListBottomPopupView dialog, String title) {
                    for (ChannelInfoBean infoBean : list) {
                        if (TextUtils.equals(infoBean.getName(), title)) {
                            channelPlayUtils.play(detailParam, detailInfo, infoBean, playCallback);
                        }
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void clickAction(ZBUIListBottomPopupView dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }).show();
        }

    }

    /**
     * The bifen interval is in seconds. A missing config or an interval of 0 gives 1000 ms; an
     * interval of 3 gives 3000 ms.
     */
    private int getIntervalTime() {
        if (ConfigManager.getConfig().getBifen() == null || ConfigManager.getConfig().getBifen().getInterval() == 0) {
            return 1000;
        }
        return ConfigManager.getConfig().getBifen().getInterval() * 1000;
    }

    /**
     * Needs a filename. Any earlier subscription is disposed first, so only one chat loop runs at
     * a time.
     */
    private void startRequestChatNum() {
        if (detailInfo == null || TextUtils.isEmpty(detailInfo.getFilename())) {
            return;
        }
        stopRequestChatNum();
        String url = getDiscussUrl(detailInfo.getFilename());

        // The URL is built once, so its timestamp query stays the same for every repeat of this
        // subscription.
        chatDisposable = ApiServiceFactory.getApiService().getChatDiscussInfo(url)
                .compose(RxSchedulers.<Discuss.Info>applyLifeCycleSchedulers(getRxFragment()))
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Observable<Throwable> throwableObservable) throws Exception {
                        return throwableObservable.delay(ConfigManager.getConfig().getChatroom()
                                .interval, TimeUnit.SECONDS);
                    }
                })
                .repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Observable<Object> objectObservable) throws Exception {
                        return objectObservable.delay(ConfigManager.getConfig().getChatroom()
                                .interval, TimeUnit.SECONDS);
                    }
                })
                .subscribe(new Consumer<Discuss.Info>() {
                    @Override
                    public void accept(Discuss.Info info) throws Exception {
                        Logger.d("请求了数据");
                        discussLiveData.setValue(info);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * The reference is kept after disposal; in RxJava, disposing an already disposed subscription
     * has no effect.
     */
    private void stopRequestChatNum() {
        if (chatDisposable != null) {
            chatDisposable.dispose();
        }
    }

    /**
     * Sends the page URL, the labels when present, the platform, the install channel and the app
     * version to the rule endpoint. The reply's switch decides how this bean's channel list is
     * changed. The stream is fetched afterwards either way; after a failure the list is left
     * unchanged.
     */
    private void loadLiveChannel(final DetailInfoBean detailInfoBean) {
        HashMap params = new HashMap<>();
        params.put("neiyeurl", "http://www.live.example" + getDetailParam().getDetailUrl());
        if (detailInfoBean.getLabels() != null) {
            params.put("labels", detailInfoBean.getLabels());
        }
        params.put("dev", "android");
        params.put("channel", ChannelUtils.getChannel(AppContext.getContext()));
        params.put("version", DeviceUtils.getAppVersionName());

        fetchDataCustom(ApiServiceFactory.getApiService().getChannelInfo(ApiUrls.ruleUrl, params),
                new HttpCallback<ChannelExtendBean>() {
                    @Override
                    public void onSuccess(ChannelExtendBean channelExtendBean) {
                        if(channelExtendBean != null) {
                            // on hides matching channels and then adds the extra ones; only keeps
                            // just the listed ones; any other value leaves the list as it is.
                            switch (channelExtendBean.getKaiguan()){
                                case on:
                                    removeChannel(detailInfoBean.getChannel(), channelExtendBean.getHide());
                                    addChannel(detailInfoBean.getChannel(), channelExtendBean.getAdd());
                                    break;
                                case only:
                                    onlyShow(detailInfoBean.getChannel(), channelExtendBean.getOnlyshow());
                                    break;
                                default:
                                    break;
                            }
                        }
                        dealWithVideoType(detailInfoBean);
                    }

                    @Override
                    public void onFail(ChannelExtendBean channelExtendBean, Throwable throwable) {
                        dealWithVideoType(detailInfoBean);
                    }
                });
    }

    /**
     * Removes every channel whose URL contains any hide domain or whose name contains any hide
     * name. For example, a domain entry abc removes a channel whose URL contains abc anywhere.
     */
    private void removeChannel(List<ChannelInfoBean> channel, ChannelExtendInfoBean hideInfo) {
        if (hideInfo == null) {
            return;
        }
        Iterator<ChannelInfoBean> iterator = channel.iterator();
        while (iterator.hasNext()) {
            ChannelInfoBean channelInfoBean = iterator.next();
            if (isExistsaDomains(hideInfo.domains, channelInfoBean.getUrl()) || isExistsaName
                    (hideInfo.names, channelInfoBean.getName())) {
                iterator.remove();
            }
        }
    }

    /**
     * Plain substring matching; the first domain contained in the URL returns true.
     */
    private boolean isExistsaDomains(ArrayList<String> domains, String url) {
        for (String domain : domains) {
            if (url.contains(domain)) {
                return true;
            }
        }

        return false;
    }

    private boolean isExistsaName(ArrayList<String> names, String channelName) {
        for (String domain : names) {
            if (channelName.contains(domain)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Front items are each inserted at index 0, so front items A then B end up as B, A, ahead of
     * the old list. The other items are appended in their given order.
     */
    private void addChannel(List<ChannelInfoBean> channel, ArrayList<ChannelInfoBean> addInfo) {
        if (addInfo == null) {
            return;
        }

        for (ChannelInfoBean add : addInfo) {
            if (add.isFront()) {
                channel.add(0, add);
            } else {
                channel.add(add);
            }
        }
    }

    /**
     * Keeps only channels that match a listed domain or name. With both lists empty, every channel
     * is removed.
     */
    private void onlyShow(List<ChannelInfoBean> channel, ChannelExtendInfoBean onlyShowURL) {
        Iterator<ChannelInfoBean> iterator = channel.iterator();
        while (iterator.hasNext()) {
            ChannelInfoBean channelInfoBean = iterator.next();
            if (!isExistsaDomains(onlyShowURL.domains, channelInfoBean.getUrl())
                    && !isExistsaName(onlyShowURL.names, channelInfoBean.getName())) {
                iterator.remove();
            }
        }
    }

    /**
     * Dashes in the filename become path separators: a-b-c gives <chatroom
     * domain>/json/a/b/c_count.htm, with the current time in milliseconds as the query value. An
     * empty filename leaves just _count.htm after /json/.
     */
    public String getDiscussUrl(String filename) {
        String url = ConfigManager.getConfig().getChatroom().domain + "/json/";

        String fileName = "";

        if (!TextUtils.isEmpty(filename)) {
            fileName = filename.replaceAll("-", "/");
        }

        return url + fileName + "_count.htm?abcd=" + System.currentTimeMillis();
    }

    /**
     * onClickPlayButton passes this callback to the player; if it was never set, null is passed.
     */
    public void setPlayCallBackListener(PlayCallback callback){
        this.playCallback = callback;
    }
}
