/*
 * Drives a vertical portrait video feed. It reads the video list, calendar and start position from
 * the creation bundle, refreshes through the inherited refresh controller, and handles per-item
 * share, like, support-count and comment-count actions. Comments use three layers that share
 * state: startDiscuss opens a bottom popup listing one video's comments, startDiscussDetail opens
 * a second popup for a single comment's thread, and reply opens a reply dialog whose publish
 * listener inserts the posted comment into whichever popup is showing. Popup and dialog callbacks
 * keep three showing flags current for isDialogShow. The discussKey stored by startDiscuss is
 * reused by the later detail and reply calls, so startDiscuss has to run first.
 */
package net.brironor.bao.ui.home.model;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.zhibo8.secret.Zhibo8SecretUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.nordemex.dialog.bottompopupview.ZBUIBottomPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.brironor.bao.R;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.PostDiscussResultBean;
import net.brironor.bao.entity.comment.SupportContentBean;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.ui.detail.view.ShortVideoDiscussDetailPopupView;
import net.brironor.bao.ui.detail.view.ShortVideoDiscussPopupView;
import net.brironor.bao.uitls.HtmlTextUtils;
import net.brironor.bao.view.CommonItemVideoPortaitView;
import net.brironor.bao.view.dialog.share.ShareDialog;
import net.brironor.bao.view.dialog.share.ShareInfo;
import net.brironor.bao.view.discuss.ReplyDiscussDialogFragment;
import net.brironor.bao.view.discuss.ShortVideoReplyDialog;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.ResultCallback;

import unnamed.AppContext;
import unnamed.ApiServiceFactory;
import unnamed.CommentCountTask;
import unnamed.ConfigManager;
import unnamed.DataLoader;
import unnamed.PlayTimeProvider;
import unnamed.SupportCountTarget;
import unnamed.SupportDataFetcher;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class CommonVideoProtraitModel extends CommonVideoModel implements DiscussActions {

    /**
     * Posted true by every onRefresh call; nothing in this class posts false.
     */
    public MutableLiveData<Boolean> refreshState = new MutableLiveData<>();
    /**
     * Comes from the "intent_video" bundle entry and is null when that entry is missing; onRefresh
     * hands it to notifyDataChanged.
     */
    public ArrayList<NewsBean> videoList;
    public int videoPosition;
    private boolean isRefreshing;
    /**
     * Starts at 0 and rises by one for each locally posted comment, but only while one of the two
     * popups is showing.
     */
    public ObservableInt discussCount = new ObservableInt(0);
    /**
     * Has no task until onCreate installs one, so getVideoSupportNum must not run before onCreate;
     * onDestroy cancels its pending requests.
     */
    protected final DataLoader<String, SupportContentBean> supportRequester = new DataLoader<>();

    /**
     * Always receives the same ScrollState instance, changed in place, so an observer that keeps
     * the reference sees later values as well.
     */
    public MutableLiveData<ScrollState> scrollLiveData = new MutableLiveData<>();
    ScrollState scrollState = new ScrollState();

    /**
     * Passed to each reply dialog when it is built, so a new listener only reaches dialogs opened
     * after setOnPreSendDanmakuListener.
     */
    private PlayTimeProvider preSendDanmakuListener;

    public CommonVideoProtraitModel() {
        // Sets the inherited flag for this class and for every subclass that calls this
        // constructor.
        fromHomeChannel = true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Unchecked cast; the list is null if the key is absent.
        videoList = (ArrayList<NewsBean>) bundle.getSerializable("intent_video");
        Calendar cal = (Calendar) bundle.getSerializable("intent_calendar");
        // A missing calendar entry leaves the inherited calendar unchanged.
        if (cal != null)
            calendar = cal;
        videoPosition = bundle.getInt("intent_video_position", 0);

        // Must happen before any support-count request, because supportRequester has no fetch task
        // until this line runs.
        supportRequester.setTask(new SupportDataFetcher());
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Clearing the cursor and re-enabling hasMoreData makes the loadMore call below start with
        // no lastId.
        lastId = null;
        hasMoreData = true;
        // The current list is re-sent unchanged before any new data arrives.
        notifyDataChanged(videoList);
        // postValue delivers on the main thread later, so observers see true after this method
        // returns.
        refreshState.postValue(true);
        getRefreshController().loadMore();
    }

    public void onClickShare(NewsBean newsBean) {
        ShareInfo shareInfo = new ShareInfo();
        if (newsBean != null) {
            shareInfo.setTitle(newsBean.getTitle());
            // The item's url is appended directly to a fixed host prefix.
            shareInfo.setUrl("https://m.cdn-host.example" + newsBean.getUrl());
            shareInfo.setLogo(newsBean.getThumbnail());
            // The description is set only for a non-empty title, as text derived from the title by
            // HtmlTextUtils.getShareText.
            if (!TextUtils.isEmpty(newsBean.getTitle())) {
                shareInfo.setDesc(HtmlTextUtils.getShareText(newsBean.getTitle()));
            }
            // A null bean shows no dialog at all.
            new ShareDialog.Builder().setShareInfo(shareInfo).show(getContext());
        }
    }

    private ZBUIBottomPopup topPopup, detailPopup;
    private ShortVideoReplyDialog replyDialog;

    private ShortVideoDiscussPopupView popupView;
    private ShortVideoDiscussDetailPopupView detailPopupView;
    private String discussKey;

    /**
     * An empty or null id returns before discussKey or any popup changes. Otherwise both existing
     * popups are dismissed, the detail popup first, and a new popup view is built on each call.
     * The discussCount parameter hides the field of the same name and sets only the count the new
     * popup view starts with.
     */
    public void startDiscuss(String detailId, int discussCount) {
        if (TextUtils.isEmpty(detailId))
            return;
        this.discussKey = detailId;
        if (isDetailPopupShowing) {
            // Dismissal uses the same tag the popup was shown with; the onDismiss callback is what
            // clears the showing flag.
            detailPopup.dismiss(discussDetailTagValue);
        }
        if (isTopPopupShowing) {
            topPopup.dismiss(discussTagValue);
        }
        DetailParam param = new DetailParam();
        param.setDiscussKey(detailId);
        // getContext() must be an Activity, or this cast throws ClassCastException.
        popupView = new ShortVideoDiscussPopupView((Activity) getContext(), param, false, discussCount, this);
        topPopup = ZBUIBottomPopup.get(getContext()).setPopupView(popupView)
                .hasShadowBg(true)
                .setPopupCallback(new ZBUIBottomPopup.BottomPopupCallback() {
                    @Override
                    public void onShow() {
                        isTopPopupShowing = true;
                    }

                    @Override
                    public void onDismiss() {
                        isTopPopupShowing = false;
                    }
                })
                .setBottomPopupShowingCallback(new ZBUIBottomPopup.BottomPopupShowingCallback() {
                    @Override
                    public void onScroll(int topHeight, float progress) {
                        // Scroll progress from either popup is written into the shared
                        // scrollState; setValue means this callback must run on the main thread.
                        scrollState.position = topHeight;
                        scrollState.offset = progress;
                        scrollLiveData.setValue(scrollState);
                    }
                });

        topPopup.show(discussTagValue);

    }


    /**
     * Emits every comment that addDiscussToLocal receives, including comments posted while no
     * popup is open.
     */
    public final MutableLiveData<DiscussBean> discussLiveData = new MutableLiveData<>();

    /**
     * Only a previous detail popup is dismissed here; the comment-list popup stays open
     * underneath, and unlike startDiscuss there is no empty-id check.
     */
    public void startDiscussDetail(String detailId, DiscussBean bean) {
        if (isDetailPopupShowing) {
            detailPopup.dismiss(discussDetailTagValue);
        }
        DetailParam param = new DetailParam();
        param.setDiscussKey(detailId);
        detailPopupView = new ShortVideoDiscussDetailPopupView((Activity) getContext(), bean, param, false, this);
        detailPopup = ZBUIBottomPopup.get(getContext()).setPopupView(detailPopupView)
                .setPopupCallback(new ZBUIBottomPopup.BottomPopupCallback() {
                    @Override
                    public void onShow() {
                        isDetailPopupShowing = true;
                    }

                    @Override
                    public void onDismiss() {
                        isDetailPopupShowing = false;
                    }
                })
                .setBottomPopupShowingCallback(new ZBUIBottomPopup.BottomPopupShowingCallback() {
                    @Override
                    public void onScroll(int topHeight, float progress) {
                        scrollState.position = topHeight;
                        scrollState.offset = progress;
                        scrollLiveData.setValue(scrollState);
                    }
                }).hasShadowBg(false);
        detailPopup.show(discussDetailTagValue);

    }

    public void publishDiscuss() {
        // A null bean marks a top-level comment with no parent comment.
        reply(null);
    }

    @Override
    public void reply(final DiscussBean bean) {
        final FragmentManager manager = getFragmentManager();
        // Without a fragment manager no dialog is shown, for example when the context reference is
        // gone or is neither a Fragment nor an Activity.
        if (manager == null) return;
        // A new dialog is built on every call; the shared replyListener and savedReplyContent
        // carry the draft text from one dialog to the next.
        replyDialog = new ShortVideoReplyDialog();
        replyDialog.setOnDiscussPublishState(replyListener);
        Bundle bundle = new Bundle();
        bundle.putBoolean("showSoft", true);

        replyDialog.setReplyContent(savedReplyContent);
        replyDialog.setArguments(bundle);
        replyDialog.setOnPreSendDanmakuListener(preSendDanmakuListener);

        replyDialog.setOnShowingListener(new ShortVideoReplyDialog.ShowingListener() {
            @Override
            public void onAttach() {
                isReplyShowing = true;

            }

            @Override
            public void onDetach() {
                isReplyShowing = false;
            }
        });
        // discussKey is the id from the last successful startDiscuss, or null if startDiscuss
        // never got that far.
        replyDialog.setDiscussDialogFragment(discussKey, bean);
        if (!replyDialog.isAdded()) {
            replyDialog.show(manager, "discuss");
        }

    }

    private String discussTagValue = "DISCUSS";
    private String discussDetailTagValue = "DISCUSS_DETAIL";
    /**
     * Draft reply text saved by the dialog; it is cleared after a successful post or a cancel, and
     * is kept when the post fails.
     */
    private String savedReplyContent;

    @Override
    public void startDetailCommentDialog(DiscussBean bean) {
        // Opens the detail thread under the video id stored by the last startDiscuss.
        startDiscussDetail(this.discussKey, bean);
    }

    public FragmentManager getFragmentManager() {
        if (contextRef != null && contextRef.get() != null) {
            if (contextRef.get() instanceof Fragment) {
                return ((Fragment) contextRef.get()).getFragmentManager();
            } else if (contextRef.get() instanceof Activity) {
                // An Activity context must be an AppCompatActivity for this cast to succeed.
                return ((AppCompatActivity) contextRef.get()).getSupportFragmentManager();
            }
        }
        return null;
    }

    /**
     * One listener is shared by every reply dialog, so draft and result handling go through this
     * model whichever dialog fired.
     */
    ReplyDiscussDialogFragment.PublishStateListener replyListener = new ReplyDiscussDialogFragment.PublishStateListener() {
        @Override
        public void saveContent(String text) {
            savedReplyContent = text;
        }

        @Override
        public void discussComplete(String content, PostDiscussResultBean result, String username, DiscussBean dbean) {
            // A null result leaves both the draft and the popups unchanged.
            if (result != null) {
                if (result.isSuccess()) {
                    savedReplyContent = null;
                    String icon = UserManager.getInstance().getUserIconStr();
                    String name = UserManager.getInstance().getUserNameStr();
                    // The local copy takes its name and icon from the current user, then takes its
                    // id, verified flag and icon from the server result, and is marked local.
                    DiscussBean bean = new DiscussBean(name, content, username, icon, "");
                    bean.isLocal = true;
                    bean.u_verified = result.getU_verified();
                    bean.user_icon = result.getUser_icon();
                    bean.id = result.getId();
                    bean.m_uid = UserManager.getInstance().getUserIdStr();
                    // For a reply to a comment, the text is rebuilt from a format resource with
                    // the new text, the parent's uid and username, and the parent's content. That
                    // content is cut at the first split marker, and image and video markers are
                    // then removed. String.split treats the split resource as a regular
                    // expression, and content without the marker is kept whole.
                    if (dbean != null) {
                        bean.setContent(String.format(AppContext.getContext().getString(R.string.user_weibo_url),
                                content,
                                dbean.m_uid,
                                dbean.username,
                                dbean.getDiscussContent().split(AppContext.getContext().getString(R.string.user_weibo_url_split))[0]
                                        .replace(AppContext.getContext().getString(R.string.img_data_type), "")
                                        .replace(AppContext.getContext().getString(R.string.video_data_type), "")

                        ));
                    }
                    addDiscussToLocal(bean);
                } else if (!TextUtils.isEmpty(result.getInfo())) {
                    ToastUtils.showShort(result.getInfo());
                }
            }
        }

        @Override
        public void discussCancel() {
            savedReplyContent = null;
        }
    };


    /**
     * These flags change only in the popup and dialog callbacks, never directly in the open or
     * dismiss calls.
     */
    private boolean isTopPopupShowing, isDetailPopupShowing, isReplyShowing;

    public boolean isDialogShow() {
        return isReplyShowing || isTopPopupShowing || isDetailPopupShowing;
    }


    /**
     * 把提交的评论内容添加到本地
     */
    private void addDiscussToLocal(DiscussBean discuss) {
        // The detail popup wins when both popups are showing. For example, a reply posted with
        // both popups open goes only into the detail view and adds 1 to discussCount. With neither
        // popup open, the count is unchanged but discussLiveData still emits.
        if (isDetailPopupShowing) {
            detailPopupView.addDiscussToLocal(discuss);
            discussCount.set(discussCount.get() + 1);
        } else if (isTopPopupShowing) {
            popupView.addDiscussToLocal(discuss);
            discussCount.set(discussCount.get() + 1);
        }
        // setValue requires the main thread.
        discussLiveData.setValue(discuss);
    }

    @Override
    protected CommentCountTask createCommentTask() {
        CommentCountTask countTask = new CommentCountTask();
        countTask.setCanShowZero(false);
        return countTask;

    }

    @Override
    public void getCommentCount(String video, TextView target) {
        DataLoader.TextTarget texttarget = new DataLoader.TextTarget(target);
        // The request is keyed by the video id; the inherited commentCountRequest writes its
        // result into the wrapped TextView.
        commentCountRequest.request(video, texttarget);
    }


    public void getVideoSupportNum(TextView target, NewsBean bean, SupportCountTarget.NewsSuccessCallback successCallback) {
        SupportCountTarget texttarget = new SupportCountTarget(target, bean, successCallback);
        // The support count is keyed by the bean's getPinglun value, so the bean must be non-null.
        supportRequester.request(bean.getPinglun(), texttarget);
    }

    public void onClickLike(final BaseDataBindingHolder holder, int position, NewsBean newsBean, final boolean isCancel) {
        // One seconds timestamp is used for both the signature and the "time" parameter, so the
        // two always match.
        long curr = ConfigManager.getStandCurrentTime() / 1000;
        String secret = Zhibo8SecretUtils.getNormalSecretMd5(getContext().getApplicationContext(), newsBean.getPinglun(), curr);
        Map<String, Object> params = new HashMap<>();
        params.put("time", curr);
        params.put("sign", secret);
        params.put("filename", newsBean.getPinglun());
        // is_cancel is 1 to remove a like and 0 to add one.
        params.put("is_cancel", isCancel ? 1 : 0);
        fetchData(ApiServiceFactory.getApiService().requestLikeNews("https://up.cdn-host.example/content/count.php", params), new ResultCallback<Object>() {
            @Override
            public void onFail(BaseResult<Object> rspbean, Throwable throwable) {
                // On failure the bean is left unchanged, and a toast appears only when a response
                // body exists.
                if (rspbean != null) {
                    ToastUtils.showShort(rspbean.getInfo());
                }
            }

            @Override
            public void onSuccess(BaseResult<Object> rspbean) {
                // On success the stored count is parsed, clamped at zero, then moved by one. For
                // example, "12" with isCancel stored becomes "11", and an unparsable value on a
                // like becomes "1".
                if (rspbean != null) {
                    if (isCancel) {
                        newsBean.setIsUp(false);
                        newsBean.setSupportNum(String.valueOf(getUpCount(newsBean.getSupportNum()) - 1));
                    } else {
                        newsBean.setIsUp(true);
                        newsBean.setSupportNum(String.valueOf(getUpCount(newsBean.getSupportNum()) + 1));
                    }
                    if (holder != null) {
                        // Only this holder's item view is refreshed, and content_view has to be a
                        // CommonItemVideoPortaitView for the cast to work.
                        CommonItemVideoPortaitView view = (CommonItemVideoPortaitView) holder.findView(R.id.content_view);
                        if (view != null)
                            view.updateLickViewState();
                    }

                }
            }
        });

    }

    /**
     * Null or empty input returns 0, a negative number becomes 0, and a parse failure prints the
     * stack trace and returns 0. For example, "7" gives 7, "-5" gives 0 and "1.5" gives 0.
     */
    public int getUpCount(String supportNum) {
        if (!TextUtils.isEmpty(supportNum)) {
            try {
                return Math.max(Integer.parseInt(supportNum), 0);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending support-count requests are cancelled after the parent's teardown.
        supportRequester.cancleAll();
    }

    /**
     * A non-static inner class; a single instance is reused for every scroll event from both
     * popups.
     */
    public class ScrollState {
        int position;
        float offset;
    }

    public void setOnPreSendDanmakuListener(PlayTimeProvider onPreSendDanmakuListener) {
        this.preSendDanmakuListener = onPreSendDanmakuListener;
    }


}
