/*
 * Shows a bottom popup with a five-column grid of share targets and a cancel text, and shares the
 * stored title, description, link, logo or image to the tapped target. A tap maps the item's local
 * channel id to a PlatformFactory constant, runs shareEvent or copies the link, and then
 * dismisses. shareEvent checks that the target's client is installed, then either shares an image
 * directly or asks the server for share content for the link. It merges non-empty reply fields
 * into this dialog before calling commonShare or miniProgramShare. The nested Builder gathers the
 * values, or takes them from a ShareInfo, and creates or shows the dialog.
 */
package net.brironor.bao.view.dialog.share;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.zhibo8.socialize.exception.SocialError;
import android.zhibo8.socialize.model.ShareObj;
import android.zhibo8.socialize.PlatformFactory;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordemex.dialog.bottompopupview.DividerItemDecoration;
import com.nordemex.dialog.bottompopupview.ZBUIBottomPopup;
import com.nordemex.dialog.bottompopupview.ZBUIBottomPopupView;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.share.BaseShareBean;
import net.brironor.bao.entity.share.ShareMiniProgramBean;
import net.brironor.bao.uitls.HtmlTextUtils;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import unnamed.AppContext;
import io.reactivex.functions.Consumer;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.RxSchedulers;
import unnamed.ScreenUtils;
import android.zhibo8.socialize.listener.OnShareListener;
import android.zhibo8.socialize.platform.IPlatform;
import unnamed.ToastUtils;

/**
 * Description：分享dialog
 */
public class ShareDialog extends ZBUIBottomPopupView implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ShareAdapter adapter;
    private TextView cancelView;
    /**
     * Builder.create sets these once, and shareEvent later overwrites them with the trimmed desc
     * and the server values. A second share from the same dialog therefore starts from the changed
     * values.
     */
    private String title;
    private String desc;
    private String url;
    private String image;
    private String logo;
    private int shareType;

    public ShareDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    private void initView() {
        cancelView = findViewById(R.id.tv_cancel);
        recyclerView = findViewById(R.id.recycle_view);
        adapter = new ShareAdapter();
        // itemClickListener is already set here: field initializers run after the superclass
        // constructor and before this constructor body calls initView.
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, ScreenUtils.dip2px(getContext(), 16.0F), R.color.color_transparent));
        cancelView.setOnClickListener(this);
        adapter.setList(generateShareItems());
    }

    private List<ShareItem> generateShareItems() {
        List<ShareItem> data = new ArrayList<>();
        // Ids 1 to 5 are local to this dialog. The switch in itemClickListener maps each id to a
        // PlatformFactory constant or to the clipboard copy, so a new entry needs a matching case
        // there; otherwise a tap only dismisses.
        data.add(new ShareItem(1, R.drawable.pop_ic_wehat_normal, "微信好友"));
        data.add(new ShareItem(2, R.drawable.pop_ic_pengyouquan_normal, "朋友圈"));
        data.add(new ShareItem(3, R.drawable.pop_ic_copylink_normal, "复制链接"));
        data.add(new ShareItem(4, R.drawable.pop_ic_qq_normal, "QQ好友"));
        data.add(new ShareItem(5, R.drawable.pop_ic_qqkongjian_normal, "QQ空间"));
        return data;
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            dismiss();
        }
    }

    @SuppressLint("CheckResult")
    public void shareEvent(final int channel) {
        // A channel with no platform ends the call silently, with no toast.
        IPlatform target = android.zhibo8.socialize.PlatformFactory.getPlatform(getContext(), channel);
        if (target == null) {
            return;
        }
        // Exceptions thrown synchronously inside this try, including while building the request,
        // end the call with no toast. Errors from the request itself go to the error consumer.
        try {
            // Install checks use the application context, and platform types other than these two
            // skip the check. For the QQ type, the toast text depends on the channel, and any
            // other QQ channel returns without a toast.
            if (target.getPlatformType() == PlatformFactory.PLATFORM_WX) {
                if (!target.isInstall(AppContext.getContext())) {
                    ToastUtils.showShort("未安装微信客户端");
                    return;
                }
            } else if (target.getPlatformType() == PlatformFactory.PLATFORM_QQ) {
                if (!target.isInstall(AppContext.getContext())) {
                    if (channel == PlatformFactory.SHARE_QQ_FRIENDS) {
                        ToastUtils.showShort("未安装QQ客户端");
                    } else if (channel == PlatformFactory.SHARE_QQ_ZONE) {
                        ToastUtils.showShort("未安装QQ空间客户端");
                    }
                    return;
                }
            }
            // 图片分享
            if (shareType == 1) {
                new ShareChannels.ShareSender()
                        .setContent(title, image)
                        .doShareImage(getContext(), channel, new OnShareListener() {
                            @Override
                            public void onStart(int type, ShareObj shareObj) {
                                ToastUtils.showShort("开始分享");
                            }

                            @Override
                            public void onSuccess() {
                                ToastUtils.showShort("分享成功");
                            }

                            @Override
                            public void onFailure(SocialError e) {
                                ToastUtils.showShort("分享失败");
                            }

                            @Override
                            public void onCancel() {
                                ToastUtils.showShort("取消分享");
                            }
                        });
            } else {
                // Link shares need both title and url; if either is empty, the call stops here
                // with a toast.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
                    ToastUtils.showShort("分享参数为空");
                    return;
                }
                if (TextUtils.isEmpty(desc)) {
                    // desc is rewritten in the field itself. An empty value becomes the app name;
                    // otherwise it is the getShareText output capped at 200 characters plus three
                    // dots, so 250 characters become 203.
                    desc = AppContext.getContext().getString(R.string.app_name);
                } else {
                    desc = HtmlTextUtils.getShareText(desc);
                    if (desc.length() > 200) {
                        desc = desc.substring(0, 200) + "...";
                    }
                }
                // The reply arrives after onItemClick has already called dismiss. Sharing then
                // proceeds from a closed popup, using this dialog's fields.
                ApiServiceFactory.getApiService().getShareContent(ApiUrls.shareInfoUrl, url)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new Consumer<BaseShareBean>() {
                            @Override
                            public void accept(BaseShareBean shareBean) throws Exception {
                                // A null reply shares nothing. A status other than 1 shows the
                                // server message and also shares nothing.
                                if (shareBean == null) {
                                    return;
                                }
                                if (shareBean.getStatus() != 1) {
                                    ToastUtils.showShort(shareBean.getMessage());
                                    return;
                                }
                                ShareMiniProgramBean data = shareBean.getData();
                                if (data != null) {
                                    // Each server value replaces the local one only when
                                    // non-empty, and the replacement stays in the field.
                                    title = TextUtils.isEmpty(data.getShareTitle()) ? title : data.getShareTitle();
                                    desc = TextUtils.isEmpty(data.getShareContent()) ? desc : data.getShareContent();
                                    logo = TextUtils.isEmpty(data.getShareLogo()) ? logo : data.getShareLogo();
                                    url = TextUtils.isEmpty(data.getShareUrl()) ? url : data.getShareUrl();
                                }
                                // A mini-program share happens only for channel 51 with data whose
                                // getSmallAppShare is true. Every other accepted reply, including
                                // one with null data, takes the plain web share.
                                if (channel == 51 && data != null && data.getSmallAppShare()) {
                                    miniProgramShare(data, channel);
                                } else {
                                    commonShare(channel);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed request still shares, using the local values already
                                // adjusted above.
                                commonShare(channel);
                            }
                        });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 普通分享
     */
    private void commonShare(int channel) {
        // The four-argument setContent keeps logo as given. doShare substitutes its default only
        // when logo is still empty after the server merge.
        new ShareChannels.ShareSender()
                .setContent(title, desc, url, logo)
                .doShare(getContext(), channel, new OnShareListener() {
                    @Override
                    public void onStart(int type, ShareObj shareObj) {
                        ToastUtils.showShort("开始分享");
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtils.showShort("分享成功");
                    }

                    @Override
                    public void onFailure(SocialError e) {
                        ToastUtils.showShort("分享失败");
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showShort("取消分享");
                    }
                });
    }

    /**
     * 微信小程序分享
     */
    private void miniProgramShare(ShareMiniProgramBean data, int channel) {
        // userName, path and the share-ticket flag come from the server data, while title, desc,
        // url and logo are the merged fields.
        new ShareChannels.ShareSender()
                .setContent(title, desc, url, logo)
                .doShareMiniProgram(getContext(), channel, data.getUsername(), data.getPath(), data.getShareTicket(), new OnShareListener() {
                    @Override
                    public void onStart(int type, ShareObj shareObj) {
                        ToastUtils.showShort("开始分享");
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtils.showShort("分享成功");
                    }

                    @Override
                    public void onFailure(SocialError e) {
                        ToastUtils.showShort("分享失败");
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showShort("取消分享");
                    }
                });
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    @TargetApi(11)
    public void copyToClipboard(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("URL为空");
            return;
        }

        ToastUtils.showShort("已复制内容");
        if (Build.VERSION.SDK_INT < 11) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(url);
        } else {
            android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, url);
            clipboardManager.setPrimaryClip(clip);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share;
    }

    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // Reads from this dialog's adapter field rather than the callback parameter; here both
            // refer to the same adapter.
            switch (ShareDialog.this.adapter.getItem(position).channel) {
                case 1:
                    shareEvent(PlatformFactory.SHARE_WX_FRIENDS);
                    break;
                case 2:
                    shareEvent(PlatformFactory.SHARE_WX_ZONE);
                    break;
                case 3:
                    copyToClipboard(getContext(), url);
                    break;
                case 4:
                    shareEvent(PlatformFactory.SHARE_QQ_FRIENDS);
                    break;
                case 5:
                    shareEvent(PlatformFactory.SHARE_QQ_ZONE);
                    break;
                default:
                    break;
            }
            // Runs for every tap, including the copy entry and unknown ids, right after shareEvent
            // returns and before any server reply.
            dismiss();
        }
    };


    public static class Builder {
        private String title;
        private String desc;
        private String url;
        private String image;
        private String logo;
        private ShareInfo shareInfo;
        private int shareType;//1图片分享

        /**
         * Does nothing on show or dismiss; setCallback replaces it.
         */
        private ZBUIBottomPopup.BottomPopupCallback callback = new ZBUIBottomPopup.BottomPopupCallback() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onShow() {

            }

        };

        public Builder setShareType(int shareType) {
            this.shareType = shareType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        /**
         * Returns void, unlike the chained setters, so it cannot be used inside a chain.
         */
        public void setCallback(ZBUIBottomPopup.BottomPopupCallback callback) {
            this.callback = callback;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }


        public void show(Context context) {
            ZBUIBottomPopup.get(context).setPopupView(create(context)).setPopupCallback(callback).show(context.toString());
        }

        public ShareDialog create(Context context) {
            ShareDialog dialog = new ShareDialog(context);
            // A ShareInfo replaces all six fields at create time, null values included, whatever
            // order the setters ran in. The Builder's own fields are overwritten too.
            if (shareInfo != null) {
                desc = shareInfo.getDesc();
                title = shareInfo.getTitle();
                url = shareInfo.getUrl();
                image = shareInfo.getImage();
                logo = shareInfo.getLogo();
                shareType = shareInfo.getShareType();
            }
            dialog.setDesc(desc);
            dialog.setTitle(title);
            dialog.setUrl(url);
            dialog.setImage(image);
            dialog.setShareType(shareType);
            dialog.setLogo(logo);
            return dialog;
        }

        public Builder setShareInfo(ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
            return this;
        }
    }
}
