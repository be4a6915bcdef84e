/*
 * Fetches a playback description for a channel from the server and hands it to a play strategy.
 * play shows a loading dialog: its show listener starts requestGetData and its dismiss listener
 * disposes the request, so the dialog and the in-flight call live and end together. The result
 * reaches streamCallback, which dismisses the dialog and may ask the user to confirm an alert. It
 * then lets the factory build a PlayWay, starts it and notifies the caller's PlayCallback. The
 * overload that takes a view model skips the dialog and reports to its own HttpCallback, and
 * destroy dismisses the dialog and releases the last PlayWay.
 */
package net.brironor.bao.uitls.play;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.ChannelInfoBean;
import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.entity.video.ZhiboStream;
import net.brironor.bao.http.DeviceInfo;
import net.talnemex.bao.common.base.BaseViewModel;
import net.talnemex.bao.common.http.HttpCallback;
import net.talnemex.bao.common.http.HttpCallbackObserver;

import unnamed.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiServiceFactory;
import unnamed.PlayCallback;
import unnamed.LoadingDialog;

public class ChannelPlayUtils {
	private final Context context;
	/**
	 * Current loading dialog; it is non-null only between play and the response or a cancel.
	 */
	private       LoadingDialog dialog;
	/**
	 * Subscription of the dialog-driven request, kept so cancelRequest can dispose it.
	 */
	private       io.reactivex.disposables.Disposable disposable;

	/**
	 * Last strategy started, kept so destroy can release it.
	 */
	private       PlayWay     playWay;

	private final PlayWayFactory    playWayFactory;
	/**
	 * Caller hook for the current play call; null when the three-argument play was used.
	 */
	private       PlayCallback callback;

	public ChannelPlayUtils(Context context) {
		this.context = context;
		playWayFactory = new DefaultPlayWayFactory();
	}

    /**
     * 显示加载框并请求播放方式，拿到结果后播放并回调 callback。
     */
    public void play(final DetailParam paramBean, final DetailInfoBean pageRef,
            final ChannelInfoBean channelInfoBean, final PlayCallback callback) {
		Activity activity = contextToActivity(context);
		// The callback is stored before the activity check, so it is replaced even when nothing
		// gets played.
		this.callback = callback;
		// The loading dialog needs an Activity; with any other Context play does nothing.
		if (activity == null) {
			return;
		}
		// Dismissing an earlier dialog also disposes its request through that dialog's dismiss
		// listener, so only one request runs at a time.
		cancel();
		dialog = new LoadingDialog(activity, true);
		// The request starts only once the dialog is on screen.
		dialog.setOnShowListener(dialog -> requestGetData(paramBean, pageRef, channelInfoBean));
		dialog.setOnDismissListener(dialog -> cancelRequest());
		dialog.show();
	}

    /**
     * 不带回调的播放。
     */
    public void play(DetailParam paramBean, DetailInfoBean pageRef, ChannelInfoBean channelInfoBean) {
		play(paramBean, pageRef, channelInfoBean, null);
	}

	private void cancel() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@SuppressLint("CheckResult")
    public void requestGetData(DetailParam paramBean, DetailInfoBean pageRef, ChannelInfoBean channelInfoBean) {
		// Drops any earlier subscription so a repeated call does not deliver two results.
		cancelRequest();
		Map<String, Object> args = new HashMap<>();
		// putValue skips null values, so a missing URL, label or title leaves that key out of the
		// request instead of sending null.
		putValue(args, "ourl", channelInfoBean.getUrl());
		putValue(args, "neiyeurl", paramBean.getDetailUrl());
		putValue(args, "version", DeviceInfo.osVersion);
		putValue(args, "versioncode", DeviceInfo.versionCode);
		putValue(args, "labels", pageRef.getLabels());
		putValue(args, "channel", DeviceInfo.channel);
		putValue(args, "signaltitle", channelInfoBean.getName());
		putValue(args, "title", pageRef.getTitle());
		putValue(args, "api_lvl",Build.VERSION.SDK_INT);
		putValue(args, "room_id","1");
        // Network work runs on the io scheduler and the callback on the main thread, where dialogs
        // and toasts are touched.
        ApiServiceFactory.getApiService().getData(args).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribeWith(new HttpCallbackObserver<ZhiboStream>(streamCallback) {
			@Override
			public void onSubscribe(io.reactivex.disposables.Disposable d) {
				super.onSubscribe(d);
				disposable = d;
			}
		});
	}

	@SuppressLint("CheckResult")
    public void requestGetData(DetailParam paramBean, DetailInfoBean pageRef, ChannelInfoBean channelInfoBean,
            BaseViewModel viewModel, HttpCallback<ZhiboStream> callback) {
        // Sends the same parameters as the dialog version, but with no loading dialog and no
        // cancelRequest; the subscription goes to the view model instead of the disposable field.
        Map<String, Object> args = new HashMap<>();
        putValue(args, "ourl", channelInfoBean.getUrl());
		putValue(args, "neiyeurl", paramBean.getDetailUrl());
        putValue(args, "version", DeviceInfo.osVersion);
        putValue(args, "versioncode", DeviceInfo.versionCode);
        putValue(args, "labels", pageRef.getLabels());
        putValue(args, "channel", DeviceInfo.channel);
        putValue(args, "signaltitle", channelInfoBean.getName());
        putValue(args, "title", pageRef.getTitle());
        putValue(args, "api_lvl",Build.VERSION.SDK_INT);
        putValue(args, "room_id","1");
        ApiServiceFactory.getApiService().getData(args).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new HttpCallbackObserver<ZhiboStream>(callback) {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                viewModel.addDisposable(d);
            }
        });
    }

	/**
	 * A null map, key or value is ignored rather than stored.
	 */
	private void putValue(Map<String, Object> args, String key, Object value) {
		if (args == null || key == null || value == null) {
			return;
		}
		args.put(key, value);
	}

    /**
     * Receives the result of the dialog-driven request; both outcomes first dismiss the loading
     * dialog.
     */
    private final HttpCallback<ZhiboStream> streamCallback = new HttpCallback<ZhiboStream>() {
		@Override
		public void onFail(ZhiboStream result, Throwable t) {
			cancel();
			showError();
		}

		@Override
		public void onSuccess(ZhiboStream stream) {
			cancel();
			Activity activity = contextToActivity(context);
			if (stream != null) {
				// A non-empty alert with an Activity available makes playback wait for the confirm
				// button; if the activity is finishing, the dialog is not shown and nothing plays.
				if (activity != null && !TextUtils.isEmpty(stream.alert)) {
					// 需要显示弹窗
					AlertDialog alertDialog = new AlertDialog.Builder(activity).setMessage(stream.alert).setPositiveButton("确定", (dialog, which) -> dealWith(stream))
						.create();
					if (!activity.isFinishing()) {
						alertDialog.show();
					}
				} else {
					// 不需要显示弹窗
					if (!TextUtils.isEmpty(stream.tip)) {
						ToastUtils.showShort(stream.tip);
					}
					dealWith(stream);
				}
			} else {
				showError();
			}
		}

		// The factory picks a strategy from the stream type; the callback fires afterwards even if
		// no strategy was built.
		private void dealWith(ZhiboStream stream) {
			playWay = playWayFactory.cratePlayWay(stream);
			if (playWay != null) {
				playWay.play(context);
			}
			if (callback != null) {
				callback.onPlayCallBack(stream);
			}
		}

		private void showError() {
			ToastUtils.showShort(R.string.hint_network_error);
		}
	};

	/**
	 * Disposes and forgets the current subscription; a second call does nothing.
	 */
	private void cancelRequest() {
		if (disposable != null) {
			disposable.dispose();
			disposable = null;
		}
	}

	private Activity contextToActivity(Context context) {
		return context instanceof Activity ? (Activity) context : null;
	}

	/**
	 * Dismissing the dialog disposes any pending request; the last PlayWay is released separately.
	 */
	public void destroy() {
		cancel();
		if (playWay != null) {
			playWay.destroy();
		}
	}
}
