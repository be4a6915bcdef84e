/*
 * Abstract base model for the comment list on a detail screen: it handles the comment-row
 * callbacks and drives loading, voting, replying and scrolling to a target comment. Loading is a
 * chain: loadDiscussNum stores counts in discussNumLive, its success calls loadHotDiscuss, and
 * that call's success or failure runs loadDiscussPage with refresh set. loadDiscussPage walks
 * pages from the newest index downwards, so currentPage drops after each load until hasMore turns
 * false. Vote state is shared between model instances over RxBus: a successful up vote posts a
 * CellState that other CommentModels apply to matching rows, and content likes post a FileEntry
 * that updates supportState. Either onCreate runs initData, which reads stored vote ids and
 * subscribes; onDestroy disposes the subscriptions.
 */
package net.brironor.bao.ui.detail.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.zhibo8.secret.Zhibo8SecretUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nordemex.dialog.bottompopupview.ZBUIBottomPopup;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.brironor.bao.R;
import net.brironor.bao.entity.DiscussChildPositionBean;
import net.brironor.bao.entity.DiscussPositionBean;
import net.brironor.bao.entity.PostDiscussResultBean;
import net.brironor.bao.entity.comment.SupportContentBean;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.entity.detail.DiscussNumBean;
import net.brironor.bao.entity.detail.SupportResultBean;
import net.brironor.bao.ui.detail.base.BaseRefreshDetailModel;
import net.brironor.bao.ui.detail.page.ReportActivity;
import net.brironor.bao.ui.detail.view.CommentDetailPopupView;
import net.brironor.bao.ui.user.page.UserCenterActivity;
import net.brironor.bao.uitls.UrlUtils;
import net.brironor.bao.view.dialog.share.ShareDialog;
import net.brironor.bao.view.dialog.share.ShareInfo;
import net.brironor.bao.view.discuss.DiscussBeanView;
import net.brironor.bao.view.discuss.HotDiscussView;
import net.brironor.bao.view.discuss.ReplyDiscussDialogFragment;
import net.brironor.bao.view.discuss.SupportOpposeCheckTextView;
import net.brironor.bao.view.htmlview.HtmlView;
import net.talnemex.bao.common.base.refresh.RefreshController;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.ResultCallback;
import net.talnemex.bao.common.http.HttpCallback;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import unnamed.AppContext;
import unnamed.CellState;
import unnamed.CollectionUtils;
import unnamed.ConfigManager;
import unnamed.FileEntry;
import unnamed.FloatParser;
import unnamed.GridPopupWindow;
import unnamed.RxBus;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.VoteIdStore;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 评论类的Model基类
 */
public abstract class CommentModel extends BaseRefreshDetailModel<DiscussBean> implements DiscussBeanView.DiscussActionListener {

    /**
     * Preferences file opened in initData; supportStore reads the voted id lists from it and
     * writes the up-vote list back to it.
     */
    private SharedPreferences prefs;
    protected GridPopupWindow toolMenuPopup;
    protected VoteIdStore supportStore;
    /**
     * Content like count, filled by getSupportContent from the server response.
     */
    public String supportNum;
    /**
     * Ids of comments up-voted from this device, loaded in initData; supportRequest keeps it free
     * of duplicates and persists it after each accepted toggle.
     */
    protected List<String> supportIds;
    /**
     * Ids of down-voted comments, loaded in initData and changed only by unSupportRequest.
     */
    private List<String> opposeIds;
    /**
     * Index of the next main-list page to request. A refresh sets it to the start page, and each
     * successful load decrements it, so pages go from newest down to 0 and then to -1.
     */
    protected int currentPage;
    protected ReplyDiscussDialogFragment replyDialog;
    /**
     * Draft reply text kept between dialog openings and handed to each new dialog; publish success
     * or cancel clears it.
     */
    public final MutableLiveData<String> replyContent = new MutableLiveData<>();
    /**
     * Comment counts from loadDiscussNum, or null after that request fails. Page math reads
     * root_num, the latest header reads all_num and the hot header reads hot_num.
     */
    public final MutableLiveData<DiscussNumBean> discussNumLive = new MutableLiveData<>();
    /**
     * Receives the parent/child ids of the comment to highlight once navigationDiscussPosition
     * finds it.
     */
    public final MutableLiveData<DiscussChildPositionBean> childPositionLive = new MutableLiveData<>();
    protected ZBUIBottomPopup bottomPopup; //评论底部的控制评论回复收起PopView
    protected CommentDetailPopupView detailPopupView; //评论底部的控制评论回复收起pop

    /**
     * Page index for requestPreMoreComment. The value -1 means not started; the first call derives
     * it from currentPage.
     */
    protected int prePageNo = -1;
    /**
     * Whether the current content is liked, set only from FileEntry events whose file name equals
     * this model's discussion key.
     */
    public MutableLiveData<Boolean> supportState = new MutableLiveData<>();
    private Disposable supportDisposable;
    private Disposable likeDisposable;

    /**
     * Runs initData after the base setup, so the vote lists and bus subscriptions exist for
     * bundle-created models.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initData();
    }

    /**
     * Same as the bundle overload, for models created from an Intent.
     */
    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        initData();
    }

    /**
     * Registers two RxBus subscriptions; removeListener disposes both handles kept here.
     */
    private void addListener() {
        //rxBus接收支持和过去数据
        supportDisposable = RxBus.getDefault().toObservable(CellState.class)
                .subscribe(new Consumer<CellState>() {
                    @Override
                    public void accept(CellState cellState) throws Exception {
                        // Drops vote events that arrive before a refresh controller exists,
                        // because updateSupportData reads the controller's adapter.
                        if (getRefreshController() == null || cellState == null) {
                            return;
                        }
                        updateSupportData(cellState);
                    }
                });

        //内容数据接受器
        likeDisposable = RxBus.getDefault().toObservable(FileEntry.class).subscribe(fileEntry -> {
            // Like events for other content keys belong to other screens and are ignored.
            if (TextUtils.equals(getDiscussKey(), fileEntry.getFileName())) {
                supportState.setValue(fileEntry.isSupport());
            }
        });
    }

    /**
     * Turns a 1-based floor or count into a 0-based page index, using the configured section_num
     * as the page size. Example with section_num 20: 45 gives 44/20 = 2, 20 gives 0, 21 gives 1.
     * Inputs at or below zero yield 0.
     */
    private int calcPageNo(int page) {
        return Math.max((page - 1) / ConfigManager.getConfig().getComment().getSection_num(), 0);
    }

    private void removeListener() {
        if (supportDisposable != null) {
            supportDisposable.dispose();
        }

        if (likeDisposable != null) {
            likeDisposable.dispose();
        }
    }

    /**
     * Must run before any vote handler, since supportIds and opposeIds are only assigned here.
     */
    protected void initData() {
        prefs = AppContext.getContext().getSharedPreferences("banma_soo", 0);
        supportStore = VoteIdStore.getSingleton();
        supportIds = supportStore.getSupportIdList(prefs);
        opposeIds = supportStore.getOpposeIdList(prefs);

        //订阅
        addListener();
    }

    /**
     * Set for about 100 ms after a link tap that closed no menu, so the same touch does not also
     * open the row menu in onClickDiscussBean.
     */
    private boolean clickBlocked;
    protected abstract String getDiscussKey();

    /**
     * Shows a grid popup with a single report item at the touch height. The comment reported is
     * taken from the view's tag, not from the discussBean argument.
     */
    @Override
    public void onClickDiscussBean(View v, float downY, int position, DiscussBean discussBean, DiscussBean parent, View layout, int grayColor) {
        if (clickBlocked) {
            return;
        }
        // The tag must hold a DiscussBean; the report item's click reads its content, id, user
        // name and update time.
        DiscussBean discuss = (DiscussBean) v.getTag();
        List<GridPopupWindow.MenuItem> itemList = new ArrayList<>(7);
        itemList.add(new GridPopupWindow.MenuItem("举报", R.drawable.biz_tie_comment_tool_report) {
            @Override
            public void onItemClick(View view, GridPopupWindow.MenuItem item) {
                ReportActivity.open(view.getContext(), 0, discuss.getDiscussContent(), discuss.id, null,discuss.username,discuss.updatetime);
            }
        });

        // Only one tool menu is kept open at a time; an older one is dismissed before the new one
        // replaces the field.
        if (toolMenuPopup != null && toolMenuPopup.isShowing()) {
            toolMenuPopup.dismiss();
        }

        toolMenuPopup = new GridPopupWindow(v.getContext(), itemList, 1);
        // downY is the touch's vertical offset, truncated to int, used to place the popup relative
        // to the row view.
        toolMenuPopup.showRelative(v, (int) downY);

        // 关闭时恢复背景
        toolMenuPopup.setOnDismissListener(() -> layout.setBackgroundColor(grayColor));
    }

    // 评论区图标点击
    @Override
    public void onClickSupport(View v, DiscussBean discuss, DiscussBean discussRoot) {
        // Up-vote icon tap; supportRequest decides between voting and reverting from
        // discuss.hasUp.
        supportRequest(v, discuss);
    }

    @Override
    public void onClickOppose(View v, DiscussBean discuss, DiscussBean discussRoot) {
        // Down-vote icon tap; unSupportRequest picks vote or revert from discuss.hasDown.
        unSupportRequest(v, discuss);

    }

    @Override
    public void onClickUserIcon(View v, DiscussBean discuss, DiscussBean discussRoot) {
        // Ignores taps without a comment; otherwise opens that author's user center by m_uid.
        if (discuss != null) {
            UserCenterActivity.open(getContext(), discuss.m_uid);
        }
    }

    /**
     * A link tap first closes an open tool menu. Otherwise it sets clickBlocked so the row click
     * fired by the same touch is swallowed.
     */
    @Override
    public void OnClickLinkListener(HtmlView v, String link) {
        if (toolMenuPopup != null && toolMenuPopup.isShowing()) {
            toolMenuPopup.dismiss();
        } else {
            clickBlocked = true;
            // A plain background thread sleeps 100 ms and then clears the flag; the UI thread is
            // never blocked.
            new Thread(() -> {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                clickBlocked = false;
            }).start();
        }
    }

    @Override
    public void onClickReplyListener(TextView v, DiscussBean discuss, DiscussBean discussRoot) {
        // A child comment with no replies gets a direct reply dialog. Root comments, and comments
        // that already have replies, open the thread popup instead.
        if (discuss.reply_count == 0 && discuss != discussRoot) {
            reply(discuss);
        } else {
            showDetailPopup(discuss, discussRoot);
        }
    }

    @Override
    public void onChildDiscussClickListener(TextView v, DiscussBean discuss, DiscussBean discussRoot) {
        // Tapping a child comment always opens a reply to that child.
        reply(discuss);
    }

    /**
     * No-op hook for comment images; subclasses may override it.
     */
    @Override
    public void onClickItemImage(DiscussBean.ImageObject object) {
    }

    /**
     * No-op hook for comment videos; subclasses may override it.
     */
    @Override
    public void onClickVideo(DiscussBean bean, DiscussBean detailRcmd) {
    }

    /**
     * No-op hook for the more action; subclasses may override it.
     */
    @Override
    public void onMoreClick() {
    }

    //加载评论数
    protected void loadDiscussNum() {
        // Dashes in the key become path separators in every comment request built by this class,
        // so a key a-b-c maps to the path segment a/b/c.
        String dicussKey = getDiscussKey();
        dicussKey = dicussKey.replaceAll("-", "/");
        Observable<DiscussNumBean> observable = ApiServiceFactory.getApiService().getNewsDiscussNum("http://cache.comment-cdn.example/json/" + dicussKey + "_count.json");
        fetchDataCustom(observable, new HttpCallback<DiscussNumBean>() {
            @Override
            public void onFail(DiscussNumBean data, Throwable e) {
                discussNumLive.setValue(null);
                // A 404 means no comment file exists yet, so the list is shown empty in the
                // refresh state rather than as a load failure.
                if (UrlUtils.is404Exception(e)) {
                    getRefreshController().changeState(RefreshController.STATUS.REFRESH);
                    notifyDataChanged(new ArrayList<DiscussBean>());
                } else {
                    notifyDataFailure();
                }
            }

            @Override
            public void onSuccess(DiscussNumBean data) {
                discussNumLive.setValue(data);
                // The count must be set before loadHotDiscuss and loadDiscussPage run, because
                // their headers and page math read discussNumLive.
                loadHotDiscuss();
            }
        });
    }

    //是否支持
    public void supportRequest(View v, final DiscussBean discuss) {
        // Up-vote toggle; v must be a SupportOpposeCheckTextView, or the cast throws.
        final SupportOpposeCheckTextView ctv = (SupportOpposeCheckTextView) v;
        // A comment already up-voted is sent to the revert endpoint, so the same tap undoes the
        // vote.
        String url = discuss.hasUp ? ApiUrls.revertUpUrl : ApiUrls.upUrl;

        Map<String, String> params = new HashMap<>();
        params.put("cid", discuss.id);
        // The time is in seconds and is both signed with "cid" plus the id and sent alongside, so
        // the server receives the exact value that was signed.
        long time = ConfigManager.getStandCurrentTime() / 1000;
        params.put("sign", Zhibo8SecretUtils.getZanCaiMd5(AppContext.getContext(), "cid" + discuss.id, time));
        params.put("time", String.valueOf(time));

        Observable<SupportResultBean> observable = ApiServiceFactory.getApiService().requestSupport(url, params);
        fetchDataCustom(observable, new HttpCallback<SupportResultBean>() {
            @Override
            public void onFail(SupportResultBean data, Throwable e) {
            }

            @Override
            public void onSuccess(SupportResultBean data) {
                if (data == null) {
                    return;
                }

                // Status "1" means the server accepted the toggle; any other status only shows the
                // server's info text, if present.
                if (TextUtils.equals(data.getStatus(), "1")) {
                    // The list change mirrors the toggle direction: a revert removes the id and a
                    // new vote adds it, and the contains checks keep duplicates out.
                    if (discuss.hasUp) {
                        if (supportIds.contains(discuss.id)) {
                            supportIds.remove(discuss.id);
                        }
                    } else {
                        if (!supportIds.contains(discuss.id)) {
                            supportIds.add(discuss.id);
                        }
                    }

                    // The flag is flipped only after the list update that read the old value. The
                    // count comes from the server response rather than being computed locally.
                    discuss.hasUp = !discuss.hasUp;
                    discuss.up = data.getUp();
                    supportStore.setSupportIdList(prefs, supportIds);
                    ctv.setSelected(discuss.hasUp);
                    ctv.setText(discuss.up);

                    // Posted with this model as source, so other models update their matching rows
                    // while updateSupportData skips this model's own event.
                    RxBus.getDefault().post(new CellState(discuss.id, discuss.hasUp, discuss.up, CommentModel.this));
                } else {
                    if (!TextUtils.isEmpty(data.getInfo())) {
                        ToastUtils.showShort(data.getInfo());
                    }

                }
            }
        });
    }

    //不支持
    public void unSupportRequest(View v, final DiscussBean discuss) {
        // Down-vote counterpart of supportRequest with the same signing. On success it only flips
        // hasDown and updates opposeIds.
        final SupportOpposeCheckTextView ctv = (SupportOpposeCheckTextView) v;
        String url = discuss.hasDown ? ApiUrls.revertDownUrl : ApiUrls.downUrl;

        Map<String, String> params = new HashMap<>();
        params.put("cid", discuss.id);
        long time = ConfigManager.getStandCurrentTime() / 1000;
        params.put("sign", Zhibo8SecretUtils.getZanCaiMd5(AppContext.getContext(), "cid" + discuss.id, time));
        params.put("time", String.valueOf(time));

        Observable<SupportResultBean> observable = ApiServiceFactory.getApiService().requestUnSupport(url, params);
        fetchDataCustom(observable, new HttpCallback<SupportResultBean>() {
            @Override
            public void onFail(SupportResultBean data, Throwable e) {
            }

            @Override
            public void onSuccess(SupportResultBean data) {
                try {
                    // A non-"1" status, or a null response that throws into the catch below,
                    // leaves hasDown and opposeIds unchanged.
                    if (!TextUtils.equals(data.getStatus(), "1")) {
                        if (!TextUtils.isEmpty(data.getInfo())) {
                            ToastUtils.showShort(data.getInfo());
                        }
                        return;
                    }
                    if (discuss.hasDown) {
                        if (opposeIds.contains(discuss.id)) {
                            opposeIds.remove(discuss.id);
                        }
                    } else {
                        if (!opposeIds.contains(discuss.id)) {
                            opposeIds.add(discuss.id);
                        }
                    }

                    discuss.hasDown = !discuss.hasDown;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // 刷新添加评论
    public void addDiscussToLocal(DiscussBean newDiscuss) {
        // Inserts the new comment right after the last header row in the adapter data. Example:
        // [hot header, h1, latest header, c1] puts it at index 3, ahead of c1. With no header it
        // appends a count-1 header and the comment at the end.
        List<DiscussBean> list = getRefreshController().getAdapter().getData();
        int headerPos = getLatestDiscussBeanHeaderIndex(list);
        if (headerPos == -1) {
            String text = String.format(AppContext.getContext().getString(R.string.format_new_comment), 1);
            DiscussBean title = new DiscussBean(text);
            list.add(title);
            list.add(newDiscuss);
        } else {
            list.add(headerPos + 1, newDiscuss);
        }

        // The adapter's own list was mutated in place, so a full notifyDataSetChanged is needed to
        // redraw it.
        getRefreshController().getAdapter().notifyDataSetChanged();
    }

    /**
     * Scans from the end, so with both a hot and a latest header the latest one is found. A row
     * counts as a header when its header title is non-empty.
     */
    private int getLatestDiscussBeanHeaderIndex(List<DiscussBean> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(list.get(i).getHeaderTitle())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Loads one page. On refresh the rows are the hot rows, then a latest header with the total
     * count, then the page's comments; a load-more call appends page comments only. Example:
     * root_num 45 with section 20 gives a start page of 2, then loads go to 1, then 0. After that
     * currentPage is -1 and hasMore turns false.
     */
    @SuppressLint("CheckResult")
    protected void loadDiscussPage(final boolean refresh, final List<DiscussBean> hot) {
        if (refresh) {
            currentPage = getInitPager();
        }

        String dicussKey = getDiscussKey();
        dicussKey = dicussKey.replaceAll("-", "/");
        // The appended millisecond timestamp makes each page URL unique, so a cached copy is not
        // reused.
        Observable<List<DiscussBean>> observable = ApiServiceFactory.getApiService().getDiscuss("http://cache.comment-cdn.example/json/" + dicussKey + "_" + currentPage + ApiUrls.htmSuffix + "?abcd=" + System.currentTimeMillis());
        fetchDataCustom(observable, new HttpCallback<List<DiscussBean>>() {
            @Override
            public void onSuccess(List<DiscussBean> data) {
                List<DiscussBean> dataList = new ArrayList<>();
                if (!CollectionUtils.isEmpty(hot)) {
                    dataList.addAll(hot);
                }

                // The latest header is added only on refresh and only when the page has comments;
                // it reads discussNumLive, which loadDiscussNum has set on this path.
                if (refresh && !CollectionUtils.isEmpty(data)) {
                    String text = String.format(AppContext.getContext().getString(R.string.format_new_comment), discussNumLive.getValue().getAll_num());
                    DiscussBean title = new DiscussBean(text);
                    dataList.add(title);
                }

                if (!CollectionUtils.isEmpty(data)) {
                    dataList.addAll(data);
                    // 添加 more 功能
                    if (refresh && currentPage < getTotalNumPager()) {
                        data.get(0).setShowMore(true);
                    }
                }

                // Decremented even for an empty page, so hasMore reaches false instead of retrying
                // the same index.
                currentPage--;

                notifyDataChanged(dataList);
                // Runs after the data is handed to the list so the target row index matches the
                // adapter contents.
                navigationDiscussPosition(dataList);
            }

            @Override
            public void onFail(List<DiscussBean> data, Throwable e) {
                // A missing page file is treated as empty data, not as an error.
                if (UrlUtils.is404Exception(e)) {
                    notifyDataChanged(new ArrayList<DiscussBean>());
                } else {
                    notifyDataFailure();
                }
            }
        });
    }


    /**
     * Starts on the page that holds the target floor when one is given; otherwise it starts on the
     * newest page, as computed by getTotalNumPager.
     */
    private int getInitPager() {
        DetailParam detailParam = getDetailParam();
        if (detailParam != null && detailParam.getDiscussPosition() != null
                && !TextUtils.isEmpty(detailParam.getDiscussPosition().getFloor())) {
            int pager = FloatParser.parserInt(detailParam.getDiscussPosition().getFloor());
            return calcPageNo(pager);
        }

        return getTotalNumPager();
    }

    /**
     * Index of the newest page, derived from the root comment count; requires discussNumLive to be
     * set.
     */
    private int getTotalNumPager() {
        return calcPageNo(discussNumLive.getValue().getRoot_num());
    }

    /**
     * Reloads the main list without hot rows; it is also the fallback when the hot list fails.
     */
    @SuppressLint("CheckResult")
    protected void refreshDiscuss(final boolean refresh) {
        loadDiscussPage(refresh, null);
    }

    //加载最热评论
    @SuppressLint("CheckResult")
    protected void loadHotDiscuss() {
        // The hot list is optional: on failure, refreshDiscuss still loads the main list.
        final String fKey = getDiscussKey();
        final String dicussKey = fKey.replaceAll("-", "/");
        Observable<List<DiscussBean>> observable = ApiServiceFactory.getApiService().getDiscuss("http://cache.comment-cdn.example/json/" + dicussKey + "_hot.json");
        fetchDataCustom(observable, new HttpCallback<List<DiscussBean>>() {
            @Override
            public void onFail(List<DiscussBean> data, Throwable e) {
                refreshDiscuss(true);
            }

            @Override
            public void onSuccess(List<DiscussBean> data) {
                // The hot header is prepended only when hot comments exist, and its count is 0
                // when no counts are available.
                if (!CollectionUtils.isEmpty(data)) {
                    int num = 0;
                    if (discussNumLive.getValue() != null) {
                        num = discussNumLive.getValue().getHot_num();
                    }

                    String text = String.format(AppContext.getContext().getString(R.string.format_hot_comment), num);
                    data.add(0, new DiscussBean(text));
                }

                // Always starts a refreshed main-list load, passing the hot rows, which may be
                // empty or null, to go first.
                loadDiscussPage(true, data);
            }
        });
    }


    @Override
    public boolean hasMore() {
        // Older pages remain while currentPage has not dropped below 0.
        return currentPage >= 0;
    }

    /**
     * Reply to the content itself, with no parent comment.
     */
    public void reply() {
        reply(null);
    }

    /**
     * Opens a new reply dialog each time, prefilled with the saved draft and bound to the key and
     * parent, which is null for a top-level reply. It does nothing when no fragment manager can be
     * found.
     */
    public void reply(DiscussBean discuss) {
        if (getFragmentManager() == null) {
            return;
        }

        if (toolMenuPopup != null && toolMenuPopup.isShowing()) {
            toolMenuPopup.dismiss();
        }

        replyDialog = createReplyDialog();
        replyDialog.setOnDiscussPublishState(discussListener);
        Bundle bundle = new Bundle();
        bundle.putBoolean("showSoft", true);
        replyDialog.setReplyContent(replyContent.getValue());
        replyDialog.setArguments(bundle);
        replyDialog.setDiscussDialogFragment(getDiscussKey(), discuss);
        // Guards against showing the dialog twice under the "discuss" tag.
        if (!replyDialog.isAdded()) {
            replyDialog.show(getFragmentManager(), "discuss");
        }

    }

    /**
     * Factory hook so subclasses can supply their own reply dialog type.
     */
    protected ReplyDiscussDialogFragment createReplyDialog() {
        return new ReplyDiscussDialogFragment();
    }

    /**
     * Resolves the fragment manager from the stored context: a Fragment uses its own, and an
     * Activity must be an AppCompatActivity for the cast to succeed. Any other context, or a
     * cleared reference, yields null.
     */
    public FragmentManager getFragmentManager() {
        if (contextRef == null || contextRef.get() == null) {
            return null;
        } else {
            if (contextRef.get() instanceof Fragment) {
                Fragment fragment = (Fragment) contextRef.get();
                return fragment.getFragmentManager();
            } else if (contextRef.get() instanceof Activity) {
                AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                return activity.getSupportFragmentManager();
            } else {
                return null;
            }
        }
    }

    /**
     * Replaces any open thread popup under the same tag. When there is no DetailParam, a fresh one
     * carrying only the discussion key is used.
     */
    protected void showDetailPopup(DiscussBean discuss, DiscussBean parent) {
        if (bottomPopup != null) {
            bottomPopup.dismiss("DiscussDetailPopupView");
        }
        DetailParam detailParam = getDetailParam();
        if (detailParam == null) {
            detailParam = new DetailParam();
            detailParam.setDiscussKey(getDiscussKey());
        }
        // getContext must return an Activity here, because the popup view is built with a cast.
        detailPopupView = new CommentDetailPopupView((Activity) getContext(), discuss, detailParam, false);
        bottomPopup = ZBUIBottomPopup.get(getContext()).setPopupView(detailPopupView)
                .hasShadowBg(true).setPopupCallback(new ZBUIBottomPopup.BottomPopupCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
        bottomPopup.show("DiscussDetailPopupView");
    }

    /**
     * Callbacks from the reply dialog. They keep replyContent in sync with the draft and add a
     * successful post to the local list without reloading.
     */
    ReplyDiscussDialogFragment.PublishStateListener discussListener = new ReplyDiscussDialogFragment.PublishStateListener() {
        @Override
        public void discussComplete(String content, PostDiscussResultBean bean, String type, DiscussBean parent) {
            if (bean != null) {
                // On success a local row is built from the current user's name, icon and id plus
                // the server-assigned id and verification, so later votes on it address the real
                // comment.
                if (bean.isSuccess()) {
                    replyContent.setValue(null);
                    // 创建本地评论
                    final String iconUrl = UserManager.getInstance().getUserIconStr();
                    final String nickName = UserManager.getInstance().getUserNameStr();
                    DiscussBean discuss = new DiscussBean(nickName, content, type, iconUrl, "");
                    discuss.isLocal = true;
                    discuss.u_verified = bean.getU_verified();
                    discuss.user_icon = bean.getUser_icon();
                    discuss.id = bean.getId();
                    discuss.m_uid = UserManager.getInstance().getUserIdStr(); //自己的ID
                    // For a reply, the content is wrapped with the parent's uid, name and trimmed
                    // text using a format resource.
                    if (parent != null) {
                        String discussContent = parent.getDiscussContent();
                        // Keeps only the parent text before the split marker and removes the image
                        // and video type markers before quoting it.
                        discussContent = discussContent.split(AppContext.getContext().getString(R.string.user_weibo_url_split))[0];
                        discussContent = discussContent.replace(AppContext.getContext().getString(R.string.img_data_type), "");
                        discussContent = discussContent.replace(AppContext.getContext().getString(R.string.video_data_type), "");
                        discuss.setContent(String.format(AppContext.getContext().getString(R.string.user_weibo_url),
                                content, parent.m_uid, parent.username, discussContent));
                    }

                    DiscussBean discuss2 = discuss;
                    addDiscussToLocal(discuss2);
                } else if (!TextUtils.isEmpty(bean.getInfo())) {
                    ToastUtils.showShort(bean.getInfo());
                }
            }
        }

        // Cancelling drops the saved draft.
        @Override
        public void discussCancel() {
            replyContent.setValue(null);
        }

        @Override
        public void saveContent(String s) {
            // Stores the typed text so the next dialog can restore it.
            replyContent.setValue(s);
        }
    };

    //获取支持信息
    public void getSupportContent() {

        // Fetches the content's like count and state for this key. Publishing a FileEntry lets the
        // addListener subscriber update supportState. Exceptions from a missing payload are
        // swallowed, and failures are ignored.
        Map<String, Object> params = new HashMap<>();
        params.put("filename", getDiscussKey());

        Observable<BaseResult<SupportContentBean>> observable = ApiServiceFactory.getApiService()
                .getContentSupportData(ApiUrls.contentGetUrl, params);
        fetchData(observable, new ResultCallback<SupportContentBean>() {
            @Override
            public void onSuccess(BaseResult<SupportContentBean> data) {

                try {
                    supportNum = data.getData().getNum();
                    RxBus.getDefault().post(new FileEntry(getDiscussKey(), data.getData().isIs_up()));

                } catch (Exception e) {

                }

            }

            @Override
            public void onFail(BaseResult<SupportContentBean> data, Throwable e) {

            }
        });


    }

    //内容点赞
    public void supportLikeContent(View v) {
        // Toggles the like on the content. The view is disabled until a response arrives and
        // re-enabled on both success and failure; is_cancel is 1 when the view is already
        // selected.
        SupportOpposeCheckTextView textView = (SupportOpposeCheckTextView) v;
        v.setEnabled(false);
        long time = ConfigManager.getStandCurrentTime() / 1000;
        // Signed over the discussion key with the same seconds value sent as time.
        String sign = Zhibo8SecretUtils.getNormalSecretMd5(getContext().getApplicationContext(), getDiscussKey(), time);

        Map<String, Object> params = new HashMap<>();
        params.put("time", time);
        params.put("sign", sign);
        params.put("filename", getDiscussKey());
        params.put("is_cancel", textView.isSelected() ? 1 : 0);


        Observable<BaseResult<Object>> observable = ApiServiceFactory.getApiService().requestLikeNews("https://up.comment-cdn.example/content/count.php", params);
        fetchData(observable, new ResultCallback<Object>() {
            @Override
            public void onFail(BaseResult<Object> data, Throwable e) {
                v.setEnabled(true);
                if (data != null) {
                    ToastUtils.showShort(data.getInfo());
                }
            }

            @Override
            public void onSuccess(BaseResult<Object> data) {
                v.setEnabled(true);
                if (data != null) {
                    ToastUtils.showShort(data.getInfo());
                }

                // Publishes the opposite of the current selection; supportState observers, not
                // this callback, change the view.
                RxBus.getDefault().post(new FileEntry(getDiscussKey(), !textView.isSelected()));

            }
        });
    }

    //分享点击
    public void shareClick(View v) {
        // Opens the share dialog with whatever getShareInfo returns.
        ShareInfo shareInfo = getShareInfo();

        new ShareDialog.Builder()
                .setShareInfo(shareInfo)
                .show(getContext());
    }

    /**
     * Returns null by default; subclasses provide the share content.
     */
    public ShareInfo getShareInfo() {

        return null;
    }

    /**
     * 非该对象
     * RxBus接收支持和过去数据的方法
     */
    private void updateSupportData(CellState cellState) {
        // Ignores events this model posted itself. For others, it copies the up count and flag
        // into every top-level row with the same id and refreshes each row through setData.
        if (cellState.getModel() == this) {
            return;
        }
        List<DiscussBean> lists = getRefreshController().getAdapter().getData();
        for (int i = 0; i < lists.size(); i++) {
            DiscussBean discuss = lists.get(i);

            if (TextUtils.equals(discuss.id, cellState.getId())) {
                discuss.up = (cellState.getUp());
                discuss.hasUp = (cellState.isHasUp());
                getRefreshController().getAdapter().setData(i, discuss);
            }
        }
    }

    //定位到评论方法
    private boolean positionHighlighted;
    /**
     * Single holder reused for every navigation; the highlight in listViewSelection reads the same
     * object.
     */
    private DiscussChildPositionBean childPosition = new DiscussChildPositionBean();

    /**
     * Disposes the RxBus subscriptions after base teardown, so a destroyed screen receives no vote
     * events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeListener();
    }


    /**
     * Searches the loaded rows from the end for the target comment id, either as a row or nested
     * among its children. On a match it records the parent id, clears the target from DetailParam
     * so later pages do not search again, publishes childPosition and scrolls to it. With no match
     * it shows a toast saying the comment was deleted.
     */
    public void navigationDiscussPosition(List<DiscussBean> datas) {
        DetailParam detailParam = getDetailParam();
        if (detailParam == null) {
            return;
        }
        DiscussPositionBean discussPosition = detailParam.getDiscussPosition();
        if (discussPosition == null) {
            return;
        }

        int position = -1;
        boolean notFindId = true;
        for (int i = datas.size() - 1; i >= 0; i--) {
            DiscussBean discuss = datas.get(i);

            if (discuss.id.equals(discussPosition.getId())) {
                positionHighlighted = true;
                position = i;
                notFindId = false;
                childPosition.setParentDiscussId(discuss.id);
                getDetailParam().setDiscussPosition(null);
                break;
            } else {
                if (existChildDiscussPos(discuss.children, discussPosition.getId(), childPosition)) {
                    positionHighlighted = true;
                    position = i;
                    notFindId = false;
                    childPosition.setParentDiscussId(discuss.id);
                    getDetailParam().setDiscussPosition(null);
                    break;
                }
            }
        }

        if (notFindId) {
            ToastUtils.showShort("评论已被删除");
            return;
        }
        if (position == -1) {
            return;
        }
        childPositionLive.setValue(childPosition);
        // Header views in the adapter come before the data rows, so their count is added to the
        // data index.
        listViewSelection(getRefreshController().getAdapter().getHeaderLayoutCount() + position);
    }

    /**
     * Depth-first search through nested children. On a match it stores the child id in
     * childPosition and stops, so the first match found wins.
     */
    private static boolean existChildDiscussPos(List<DiscussBean> list, String pos, DiscussChildPositionBean childPosition) {
        if (list == null || list.size() <= 0) {
            return false;
        }
        for (DiscussBean subDiscuss : list) {
            if (subDiscuss.id.equals(pos)) {
                childPosition.setChildDiscussId(subDiscuss.id);
                return true;
            } else if (existChildDiscussPos(subDiscuss.children, pos, childPosition)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chains two 700 ms timers on the main thread: the first scrolls so the row gets laid out, and
     * the second finds that row's view and highlights the target. The second step returns when the
     * row has no view. The disposable is added via addDisposable, and any exception during setup
     * is caught.
     */
    public void listViewSelection(int position) {
        try {
            Disposable disposable = Observable.timer(700, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getRefreshController().getRecycleView()
                                    .getLayoutManager();
                            linearLayoutManager.scrollToPosition(position);
                        }
                    })
                    .concatWith(Observable.timer(700, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doAfterNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    LinearLayoutManager layoutManager = ((LinearLayoutManager) getRefreshController().getRecycleView()
                                            .getLayoutManager());

                                    View view = layoutManager.findViewByPosition(position);
                                    if (view == null) {
                                        return;
                                    }

                                    HotDiscussView hotDiscussView = (HotDiscussView) view.findViewById(R.id.layout_discuss);
                                    if (hotDiscussView != null) {
                                        hotDiscussView.setBackGroundHighLight(childPosition, true);
                                        hotDiscussView.setSetBackGroundHightLightCallback(new DiscussBeanView.HighlightCallback() {
                                            @Override
                                            public void callback() {

                                            }
                                        });
                                    }
                                }
                            }))
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                        }
                    });

            addDisposable(disposable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the next newer page and inserts it at the index of the row carrying the show-more
     * marker, then hides that row's button.
     */
    public void requestPreMoreComment(final DiscussBean parentDiscussBean, final List<DiscussBean> currentList, final View mView) {
        if (prePageNo == -1) {
            // Right after the first refresh load, currentPage is one below the shown page, so
            // adding 2 points at the page above it. Example: start page 2 leaves currentPage at 1,
            // so prePageNo becomes 3.
            prePageNo = currentPage + 2;
        }

        final int insertPos = currentList.indexOf(parentDiscussBean);
        String discussKey = getDiscussKey();
        discussKey = discussKey.replaceAll("-", "/");
        Observable<List<DiscussBean>> observable = ApiServiceFactory.getApiService().getDiscuss("http://cache.comment-cdn.example/json/" + discussKey + "_" + prePageNo + ApiUrls.htmSuffix + "?abcd=" + System.currentTimeMillis());
        fetchDataCustom(observable, new HttpCallback<List<DiscussBean>>() {
            @Override
            public void onSuccess(List<DiscussBean> data) {
                prePageNo++;
                // After the increment, the marker moves to the new first row only while newer
                // pages remain. Example with newest page 2: fetching page 1 leaves 2 <= 2 and
                // keeps the marker, while fetching page 2 leaves 3 and stops.
                if (prePageNo <= getTotalNumPager() && !CollectionUtils.isEmpty(data)) {
                    data.get(0).setShowMore(true);
                }

                parentDiscussBean.setShowMore(false);
                mView.setVisibility(View.GONE);

                getRefreshController().getAdapter().addData(insertPos, data);
            }

            // A failure leaves prePageNo unchanged, so the next tap retries the same page.
            @Override
            public void onFail(List<DiscussBean> data, Throwable e) {

            }
        });
    }
}
