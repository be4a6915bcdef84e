/*
 * Shows a news article in a WebView above a paged comment list. When the view model publishes a
 * news detail, loadWebViewContent turns it into HTML, loads it and registers the JavaScript
 * bridges. The page then calls ActBridge.loadJsSuccess, which asks the model for the author's
 * follow state. That result comes back through followInfo and restyles the page's follow button
 * through a javascript: call. Comments load through a RefreshController with pull-to-refresh off,
 * and its empty and error placeholders are suppressed once an article is present. A left swipe
 * opens the comment detail screen and a right swipe closes the activity.
 */
package net.brironor.bao.ui.detail.page;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.databinding.FragmentNewsDetailBinding;
import net.brironor.bao.entity.DiscussChildPositionBean;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.entity.detail.NewsDetailBean;
import net.brironor.bao.entity.user.UserFollowBean;
import net.brironor.bao.ui.detail.adapter.CommentAdapter;
import net.brironor.bao.ui.detail.base.BaseRefreshDetailFragment;
import net.brironor.bao.ui.detail.model.NewsDetailModel;
import net.brironor.bao.ui.global.page.ImageBrowserActivity;
import net.brironor.bao.ui.menu.page.FeedbackActivity;
import net.brironor.bao.ui.user.page.UserCenterActivity;
import unnamed.DateTimeUtils;
import net.brironor.bao.uitls.NewsHtmlGenerator;
import net.brironor.bao.view.recycleview.PinnedHeaderItemDecoration;
import net.talnemex.bao.common.base.refresh.RefreshController;
import net.talnemex.bao.common.base.swipeback.SwipeBackActivity;
import net.talnemex.bao.common.base.swipeback.SwipeBackLayout;
import net.talnemex.bao.common.utils.image.ImageShape;
import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;
import net.talnemex.bao.common.widget.webview.BaseWebView;

import unnamed.CollectionUtils;
import com.chad.library.adapter.base.entity.SectionEntity;
import unnamed.LoginManager;
import unnamed.UrlRouter;
import unnamed.UrlRouter2;
import unnamed.UserManager;
import unnamed.WebJsBridge;

/**
 * 新闻详情页
 */
public class NewsDetailFragment extends BaseRefreshDetailFragment<DiscussBean, CommentAdapter,
		FragmentNewsDetailBinding,
		NewsDetailModel> {

	/**
	 * Inflated in setData and installed as the adapter's empty view whenever a comment page comes
	 * back empty; tapping it starts a reply.
	 */
	private View emptyView;
	/**
	 * Installed on the host in initData; a left swipe opens the comment screen with the same
	 * detail parameters and share info.
	 */
	SwipeBackLayout.GestureDirectionListener gestureListener = new SwipeBackLayout.GestureDirectionListener() {

		@Override
		public void toLeft() {//向左滑动
			CommentDetailActivity.open(getActivity(), getDetailParam(),viewModel.getShareInfo());
		}

		@Override
		public void toRight() {//向右滑动结束掉该Activity
			getActivity().finish();
		}
	};

	/**
	 * Handles full-screen content from the article: the custom view goes onto the window's decor
	 * view, the WebView is hidden and landscape is forced; hiding reverses each step.
	 */
	protected WebChromeClient chromeClient = new WebChromeClient() {
		private View customView;

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
			// A second show request while one is on screen is refused at once through its
			// callback, so at most one custom view is attached.
			if (customView != null) {
				callback.onCustomViewHidden();
				return;
			}
			customView = view;
			((ViewGroup) getActivity().getWindow().getDecorView()).addView(customView);
			binding.webView.setVisibility(View.GONE);
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		@Override
		public void onHideCustomView() {
			// The WebView is made visible before the null check, so even a hide with no matching
			// show restores the article.
			binding.webView.setVisibility(View.VISIBLE);
			if (customView == null) {
				return;
			}
			customView.setVisibility(View.GONE);
			((ViewGroup) getActivity().getWindow().getDecorView()).removeView(customView);
			customView = null;
			// Orientation is set back to portrait, not to whatever it was before the custom view
			// appeared.
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			super.onHideCustomView();
		}
	};


	/**
	 * The caller's value is kept in the arguments bundle under "from" so it survives fragment
	 * recreation.
	 */
	public static NewsDetailFragment getInstance(String from) {
		final NewsDetailFragment fragment = new NewsDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString("from", from);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 获取其类
	 */
	@Override
	protected Class<NewsDetailModel> getModelClass() {
		return NewsDetailModel.class;
	}

	@Override
	public void initViewObservable() {
		super.initViewObservable();
		// Every new news detail regenerates and reloads the whole page.
		viewModel.newsDetail.observe(this, new Observer<NewsDetailBean>() {
			@Override
			public void onChanged(NewsDetailBean bean) {
				loadWebViewContent(bean);
			}
		});
		// Follow info is requested only after the page reports its script ready, so the button it
		// restyles already exists.
		viewModel.followInfo.observe(this, new Observer<UserFollowBean>() {
			@Override
			public void onChanged(UserFollowBean bean) {
				attentionToggle(bean);
			}
		});
		viewModel.loginState.observe(this, loggedIn -> {
			updateLoginIcon();
		});
		// The bean's contents are not used; any post just scrolls the nested layout until the
		// comment list is in view.
		viewModel.childPositionLive.observe(this, new Observer<DiscussChildPositionBean>() {
			@Override
			public void onChanged(DiscussChildPositionBean bean) {
				binding.scrollerLayout.scrollToChild(binding.recyclerView);
			}
		});
		// The bottom function bar is bound straight to this view model.
		binding.contentBottomFunction.setModel(viewModel);
	}
	/**
	 * 1.判断布尔值为1，样式为：已关注
	 * 2.判断布尔值为0 样式为： +关注
	 *
	 * @param bean
	 */
	private void attentionToggle(UserFollowBean bean) {
		if (bean.isFollow()) {
			// 1.判断布尔值为1，样式为：已关注
			attentionToggle("1", "已关注");
		} else {
			// 2.判断布尔值为0 样式为： +关注
			attentionToggle("0", "+关注");
		}
	}

	/**
	 * 通过 js 切换页面中的关注按钮样式
	 */
	private void attentionToggle(String state, String text) {
		// For a followed author this builds javascript:attentionToggle(1,"已关注"); — the state goes
		// in unquoted as a number and the label as a quoted string.
		binding.webView.loadUrl("javascript:attentionToggle(" + state + ",\"" + text + "\");");
	}

	@Override
	public void initData() {
		super.initData();
		// Dark status-bar icons; the cast below requires the host activity to be a
		// SwipeBackActivity.
		ImmersionBar.with(this).statusBarDarkFont(true).init();
		((SwipeBackActivity) getActivity()).setGestureDirectionListener(gestureListener);
	}

	@Override
	public void setData() {
		super.setData();
		binding.supportOpposeTextView.setText("");
		// Keeps the header visible while the empty view is shown.
		refreshController.getAdapter().setHeaderWithEmptyEnable(true);
		// Inflated against the recycler view for layout params but not attached; the adapter
		// attaches it later.
		emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comment_empty, refreshController.getRecycleView(), false);
		emptyView.setOnClickListener(replyClickListener);
	}

	View.OnClickListener replyClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			viewModel.reply();
		}
	};

	/**
	 * 生成新闻 html 并加载到 WebView
	 *
	 * @param bean
	 */
	private void loadWebViewContent(NewsDetailBean bean) {
		// If the source name is non-empty, two &nbsp spacers go before the friendly time, so
		// "Source" and "3 minutes ago" render apart; with no source the date stands alone.
		StringBuffer dateBuffer = new StringBuffer();
		StringBuffer fromBuffer = new StringBuffer(bean.getFrom_name());
		if (!TextUtils.isEmpty(fromBuffer)) {
			dateBuffer.append("&nbsp &nbsp");
		}
		dateBuffer.append(DateTimeUtils.friendlyTime(bean.getCreatetime()));

		// A 15 margin, no native image loading, images allowed on mobile data and Wi-Fi assumed
		// present.
		NewsHtmlGenerator.NewsHtmlGeneratorBuilder builder = new NewsHtmlGenerator.NewsHtmlGeneratorBuilder(getContext())
				.setNewsMargin(15) //边距
				.setCanNativeLoadImage(false)
				.setCanLoadImageForFlow(true)
				.setHasWifi(true)
				.setDate(dateBuffer.toString())
				.setTitle(bean.getTitle())
				.setMediaInfo(bean.getMedia())
				.setFrom(fromBuffer.toString())
				.setHtmlBody(bean.getContent());
		String html = builder.build().generateHtml();

		// The HTML is loaded as data with no base URL and no history URL.
		binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		//设置内部类，向web提供桥梁
		binding.webView.addJavascriptInterface(new ActBridge(), "zhibo8Act");
		//图片
		binding.webView.addJavascriptInterface(new ImageOpenBridge(binding.webView), "zhibo8OpenImage");
		binding.webView.addJavascriptInterface(new NewsMediaBridge(), "zhibo8NewsMedia");
		binding.webView.setWebChromeClient(chromeClient);
		// Links tapped in the article first try in-app routing labelled "新闻内页" and fall back to
		// WebActivity; STATUS_TRUE is returned for every URL.
		binding.webView.setWebViewClientListen(new BaseWebView.WebViewClientListener() {
			@Override
			public BaseWebView.LoadingWebStatus shouldOverrideUrlLoading(WebView view, String url) {
				if (!UrlRouter.openLocalPage(getActivity(), url, "新闻内页")) {
					WebActivity.open(getActivity(), url);
				}
				return BaseWebView.LoadingWebStatus.STATUS_TRUE;
			}
		});
		// The avatar is re-evaluated after each page load, as well as on login changes.
		updateLoginIcon();
	}

	/**
	 * The avatar image shows only for a logged-in user whose isCanJianZhi is true, and only then
	 * is the circular icon loaded.
	 */
	private void updateLoginIcon() {
		binding.closeImage.setVisibility(LoginManager.isLogin() && UserManager.getInstance().isCanJianZhi() ? View.VISIBLE : View.GONE);
		if (binding.closeImage.getVisibility() == View.VISIBLE) {
			ImageLoader2.create().setShape(ImageShape.CIRCLE).show(binding.closeImage, UserManager.getInstance().getUserIconStr());
		}
	}

	/**
	 * 页面 js 加载完成的回调
	 */
	class ActBridge {
		/**
		 * JavaScript interface methods run on a WebView thread, so the follow request is posted to
		 * the UI thread.
		 */
		@JavascriptInterface
		public void loadJsSuccess() {
			// 页面的关注按钮已就绪，再取作者的关注状态
			getActivity().runOnUiThread(() -> viewModel.getMediaFollow());
		}
	}

	//image加载js
	class ImageOpenBridge extends WebJsBridge {
		public ImageOpenBridge(WebView webView) {
			super(webView);
		}

		@Override
		protected void openUrl(String index, String url) {
			// URLs that UrlRouter2 does not mark as local take the bridge's default handling; the
			// rest open the image browser on the current article's gallery at the tapped index.
			if (!UrlRouter2.isOpenLocal(url)) {
				super.openUrl(index, url);
				return;
			}
			ImageBrowserActivity.openNews(getActivity(), viewModel.newsDetail.getValue().getGallery_info(), index);
		}
	}

	//点击用户信息open用户中心
	private class NewsMediaBridge {
		@JavascriptInterface
		public void clickMedia(String id) {
			// An empty author id from the page is ignored.
			if (!TextUtils.isEmpty(id)) {
				UserCenterActivity.open(getActivity(), id);
			}
		}

		@JavascriptInterface
		public void clickAttention() {
			// Called from page script off the UI thread; the follow request is posted to the UI
			// thread.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					viewModel.requestFollow();
				}
			});
		}
	}

	@Override
	protected void onPageResume() {
		// The WebView resumes before the base class and pauses before it on the way down.
		binding.webView.onResume();
		super.onPageResume();
	}

	@Override
	protected void onPagePause() {
		binding.webView.onPause();
		super.onPagePause();
	}

	@Override
	public void onDestroy() {
		// The WebView is torn down before the base fragment destroys its views.
		binding.webView.destroyView();
		super.onDestroy();
	}

	@Override
	public boolean isDisplayBack() {
		return true;
	}

	@Override
	public boolean isShowTitleBar() {
		return true;
	}

	@Override
	public void setTitleBarInfo(CommonTitleBar bar) {
		super.setTitleBarInfo(bar);
		// Title is the app name; the right-hand cell opens the feedback screen.
		bar.setCenterText(getString(R.string.app_name));
		final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_news_right_cell, bar, false);
		bar.setRightView(view);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackActivity.open(getActivity());
			}
		});
	}

	@Override
	public int initContentView() {
		return R.layout.fragment_news_detail;
	}

	@Override
	protected RefreshController<DiscussBean, CommentAdapter, NewsDetailModel> createRefreshController() {
		return new RefreshController<DiscussBean, CommentAdapter, NewsDetailModel>() {

			@Override
			public CommentAdapter generateAdapter() {
				// Each comment row gets the same detail parameters and model the page uses.
				return new CommentAdapter(getDetailParam(), model);
			}

			@Override
			public RecyclerView.ItemDecoration generateItemDecoration() {
				SectionEntity.Companion companion = SectionEntity.Companion;
				// Pinned section headers for the comment list.
				return new PinnedHeaderItemDecoration.Builder(-99).create();
			}

			@Override
			public void showEmpty() {
				// The full-page empty placeholder appears only while no article has loaded; once
				// it has, an empty comment list leaves the article visible.
				if (model.newsDetail.getValue() == null) {
					super.showEmpty();
				}
			}

			@Override
			public void showError() {
				// Same rule for errors: a failed comment load never covers an article already
				// shown.
				if (model.newsDetail.getValue() == null) {
					super.showError();
				}
			}

			@Override
			public void notifyDataChanged(List<DiscussBean> discussBeans) {
				super.notifyDataChanged(discussBeans);
				// An empty page installs the tap-to-reply empty view after the base controller has
				// updated the list.
				if (CollectionUtils.isEmpty(discussBeans)) {
					refreshController.getAdapter().setEmptyView(emptyView);
				}
			}


			@Override
			public void notifyDataFailure() {
				super.notifyDataFailure();
				// The load-more footer is also put in its failed state, so a later page request
				// can be made from it.
				getAdapter().getLoadMoreModule().loadMoreFail();
			}

			@Override
			public boolean isEnableRefresh() {
				// Pull-to-refresh is off; the comment list only grows through load-more.
				return false;
			}
		};
	}
}
