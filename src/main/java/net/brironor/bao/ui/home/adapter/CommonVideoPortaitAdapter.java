/*
 * Adapter for a vertical short-video feed that also owns a mute listener and a network receiver.
 * The constructor registers with VolumeManager and registers a broadcast receiver on the given
 * context, and destroy undoes both. Mute changes reach only the row stored as
 * currentPlayViewHolder, which callers set as playback moves. The receiver shows a cellular-data
 * toast at most once per adapter, bindDanmu attaches a comment loader to a row's player, and row
 * clicks do nothing here.
 */
package net.brironor.bao.ui.home.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;

import net.brironor.bao.BR;
import net.brironor.bao.R;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.ui.home.model.CommonVideoModel;
import net.brironor.bao.ui.home.model.CommonVideoProtraitModel;
import unnamed.NetworkUtils;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.view.CommonItemVideoPortaitView;
import net.brironor.bao.view.danmu.DiscussLoader;
import net.brironor.bao.view.video.ShortVideoPortraitVideoPlayer;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.ToastUtils;
import unnamed.VolumeManager;

public class CommonVideoPortaitAdapter extends BaseQuickAdapter<NewsBean, BaseDataBindingHolder<ViewDataBinding>> implements OnItemClickListener, VolumeManager.MuteListener {

	private final String tabName;
	private final CommonVideoModel model;
	private BaseDataBindingHolder<ViewDataBinding> currentPlayViewHolder;
	/**
	 * True means the cellular tip has not been shown yet; it is set false on first display, so the
	 * tip appears at most once per adapter instance.
	 */
	private boolean wifiTipShown = true;
	NetworkReceiver networkReceiver = new NetworkReceiver();
	private Context mContext;

	/**
	 * An inner class so it can read and clear the adapter's wifiTipShown flag.
	 */
	private class NetworkReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Context appcontext = context.getApplicationContext();
			// The toast appears only when a network is present and it is not Wi-Fi; losing the
			// network or switching to Wi-Fi does nothing.
			if (NetworkUtils.hasNetwork(appcontext)) {
				if (!NetworkUtils.isWifi(appcontext)) {
					if (wifiTipShown) {
						wifiTipShown = false;
						ToastUtils.showShort(context.getResources().getString(R.string.user_cell_data_play_video_no_wifi_tip));
					}
				}
			}
		}
	}

	public CommonVideoPortaitAdapter(List<NewsBean> data, CommonVideoProtraitModel model, String tabName, Context context) {
		// Default layout is item_video3; subclasses pass their own layout through the second
		// constructor.
		this(R.layout.item_video3, data, model, tabName, context);
	}

	public CommonVideoPortaitAdapter(int layoutResId, List<NewsBean> data, CommonVideoProtraitModel model, String tabName, Context context) {
		super(layoutResId, data);
		this.mContext = context;
		registerVolume();
		this.model = model;
		this.tabName = tabName;
		// Registers on the context passed in, which destroy later unregisters from through the
		// same mContext.
		registerWifi(mContext);
	}

	private void registerVolume() {
		VolumeManager.getInstance().addListener(this);
	}

	/**
	 * Call once when the screen is torn down; Android's unregisterReceiver throws
	 * IllegalArgumentException for a receiver that is not registered.
	 */
	public void destroy() {
		if (mContext != null)
			mContext.unregisterReceiver(networkReceiver);
		VolumeManager.getInstance().removeListener(this);
	}

	@Override
	protected void convert(BaseDataBindingHolder<ViewDataBinding> helper, NewsBean item) {
		final ViewDataBinding binding = helper.getDataBinding();
		CommonItemVideoPortaitView contentView = helper.findView(R.id.content_view);
		if (contentView != null) {
			contentView.setPosition(helper.getAdapterPosition());
			contentView.setOpenScan(true);
			// The row view gets this adapter and its own holder before onBindViewHolderHF runs
			// with the item.
			contentView.setAdapter(this);
			contentView.setViewHolder(helper);
			contentView.onBindViewHolderHF(helper, helper.getBindingAdapterPosition(), item);
			contentView.setBg(item);
			contentView.setVideoLayoutParams(item);
		}
		if (null != binding) {
			binding.setVariable(BR.obj, item);
			binding.setVariable(BR.model, model);
		}
	}

	/**
	 * The row currently playing; it stays null until setCurrentPlayViewHolder is called, and while
	 * null, volume changes are ignored.
	 */
	public BaseDataBindingHolder<ViewDataBinding> getCurrentPlayViewHolder() {
		return currentPlayViewHolder;
	}

	public void setCurrentPlayViewHolder(BaseDataBindingHolder<ViewDataBinding> holder) {
		this.currentPlayViewHolder = holder;
	}

	/**
	 * Exposed both as a public field and through the setter; it may be null if never set.
	 */
	public AdapterCallback adapterCallback;

	public void setAdapterCallback(AdapterCallback adapterCallback) {
		this.adapterCallback = adapterCallback;
	}

	@Override
	public void onVolumeChanged(boolean muted) {
		if (getCurrentPlayViewHolder() != null) {
			CommonItemVideoPortaitView videoPlayerView = getCurrentPlayViewHolder().findView(R.id.content_view);
			if (videoPlayerView != null) {
				videoPlayerView.changeMute(muted);
			}
		}
	}

	/**
	 * Actions on a row that the hosting screen implements, such as share, like, comment, long
	 * press and auto-scroll.
	 */
	public interface AdapterCallback {

		void shareEvent(int position, NewsBean bean);

		void onClickRotateScreen();

		void onClickDiscussAmount(int position, NewsBean bean);

		void onClickShareAmount(int position, NewsBean bean, TextView shareAmount);

		void onAutoScroll();

		boolean canAutoScroll();

		void onLongClick(int position, NewsBean bean);

		void onMoreClick(NewsBean bean);

		void onClickLike(BaseDataBindingHolder holder, int position, NewsBean item, boolean zan);

		void onPublishDiscuss();
	}

	@Override
	public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

	}

	private void registerWifi(Context context) {
		// Wi-Fi state, network state and connectivity broadcasts all lead to the same check in
		// NetworkReceiver.
		IntentFilter filterW = new IntentFilter();
		filterW.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filterW.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filterW.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(networkReceiver, filterW);
	}

	public void bindDanmu(BaseDataBindingHolder holder, NewsBean bean) {
		if (holder != null && bean != null) {
			String pinglun = null;
			// Dashes in the comment key become slashes, e.g. "a-b-c" turns into "a/b/c"; a null or
			// empty key leaves pinglun null.
			if (!TextUtils.isEmpty(bean.getPinglun())) {
				pinglun = bean.getPinglun().replaceAll("-", "/");
			}
			CommonItemVideoPortaitView videoPlayerView = holder.findView(R.id.content_view);
			// The loader's callback adds fetched comments as danmaku to this same player, captured
			// from the row view.
			final ShortVideoPortraitVideoPlayer player = videoPlayerView.getPlayer();
			DiscussLoader discussLoader = new DiscussLoader(getContext(), pinglun, new DiscussLoader.DiscussRequestCallback() {
				@Override
				public void onLoadDelDiscussSuccess(List<DiscussBean> discussBeanList) {
					if (player != null) {
						player.addDanmaku(discussBeanList);
					}
				}
			});
			// Defaults to on when the setting was never saved.
			boolean openDanmu = PrefHelper.SETTING.getBoolean("setting_default_short_video_open_danmu", true);
			// Order: bind the controller, release the previous danmaku, start with the new loader,
			// rebuild the parser, then apply the saved on/off state.
			player.getVideoWidgetController().bindDanmu();
			player.releaseDanmu();
			player.initDanmu(discussLoader);
			player.replayedAndcreateParser();
			player.danmakuSwitch(openDanmu, true);
		}
	}


}
