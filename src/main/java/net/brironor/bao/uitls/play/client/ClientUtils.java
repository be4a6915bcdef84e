/*
 * Plays a stream in a separate client app, using a list of launch rules. The rules are read from
 * preferences while their version matches the configured one, and are otherwise downloaded,
 * decrypted and cached. The parsed rules are indexed by name into a static map shared by all
 * instances, so once a fetch succeeds, later play calls skip the loading dialog. The rule named by
 * the stream's app field supplies a URL template, which getRealUrl fills from the stream data. If
 * the rule's package is installed it is launched with that URL; otherwise the user is offered a
 * download.
 */
package net.brironor.bao.uitls.play.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.zhibo8.secret.Zhibo8SecretUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import net.brironor.bao.R;
import net.brironor.bao.entity.play.CallApk;
import net.brironor.bao.entity.play.DownloadInfo;
import net.brironor.bao.entity.video.ZhiboStream;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.view.dialog.DialogCallbacks;
import net.brironor.bao.view.dialog.DialogLifecycleListener;
import net.brironor.bao.view.dialog.DownloadDialog;
import net.talnemex.bao.common.http.HttpCallback;
import net.talnemex.bao.common.http.HttpCallbackObserver;

import org.json.JSONObject;

import unnamed.AppInstallUtils;
import unnamed.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiServiceFactory;
import unnamed.ConfigManager;
import unnamed.LoadingDialog;

public class ClientUtils {

	private final Context context;
	private       LoadingDialog dialog;
	private       Disposable disposable;
	/**
	 * Stream of the latest play call, read again when the rule list arrives.
	 */
	private ZhiboStream stream;

	/**
	 * Rules keyed by CallApk.name, where a later entry with the same name replaces an earlier one;
	 * null until the first successful fetch.
	 */
	private static Map<String, CallApk> apkMap;

	public ClientUtils(Context context) {
		this.context = context;
	}

	public void play(ZhiboStream stream){
		this.stream = stream;
		// With rules loaded, the lookup is immediate and needs no Activity; an unknown app gives
		// null and play(CallApk) does nothing.
		if(apkMap != null) {
			play(apkMap.get(stream.app));
			return;
		}
		Activity activity = contextToActivity(context);
		if (activity == null) {
			return;
		}
		dialog = new LoadingDialog(activity, true);
		// The rule request starts when the dialog shows, and dismissing the dialog disposes it.
		dialog.setOnShowListener(dialog -> requestGetData());
		dialog.setOnDismissListener(dialog -> cancelRequest());
		dialog.show();
	}

	private void play(CallApk callApk) {
		if(callApk == null){
			return;
		}
		try {
				// 组装播放链接
				String real_url = getRealUrl(stream,callApk);
				// Default install prompt, which install_info replaces; only the plain alert shown
				// when download_info is absent uses it.
				String text = "该频道首次观看需安装" + callApk.name + "插件，请点击确定下载并安装。";
				if(!TextUtils.isEmpty(callApk.install_info)){
					text = callApk.install_info;
				}
				// 判断插件是否安装
				if (AppInstallUtils.isAppInstallen(context, callApk.pakege_name)) {
					if(!TextUtils.isEmpty(stream.play_tip)) {
						ToastUtils.showLong(stream.play_tip);
					}
					// ACTION_VIEW is limited to the plugin package, so only that app handles the
					// filled-in URL; NEW_TASK lets this start from a non-Activity context, which
					// the cached-rules path allows.
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setPackage(callApk.pakege_name);
					intent.setData(Uri.parse(real_url));
					// A launch failure, such as the package having no matching activity, is only
					// logged.
					try {
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Offering a download needs an Activity for the dialog; without one nothing is
					// shown.
					Activity activity = contextToActivity(context);
					if(activity == null){
						return;
					}
					showAppDownloadDialog(activity, callApk.download_info, text,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Confirming opens the rule's apk address with a generic view intent,
							// so whichever app handles that address does the download.
							if (!TextUtils.isEmpty(callApk.apk)) {
								Uri uri = Uri.parse(callApk.apk);
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								context.startActivity(intent);
							}
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * With download_info the DownloadDialog is used and text is ignored; otherwise a plain alert
	 * with cancel and install buttons shows text and runs listener on install.
	 */
	private static void showAppDownloadDialog(final Activity context, DownloadInfo download_info, CharSequence text,
											  DialogInterface.OnClickListener listener) {
		if (context.isFinishing()) {
			return;
		}
		if (download_info != null) {
			checkPluginDownloadInfo(context, download_info, listener);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(context.getResources().getString(R.string.hint));
			builder.setMessage(text);
			builder.setNegativeButton(R.string.cancle, null);
			builder.setPositiveButton(R.string.install, listener);
			builder.show();
		}
	}

	/**
	 * 显示下载提示框，不显示时直接回调确定
	 */
	public static void checkDownloadInfo(Activity activity, boolean showDialog, DownloadInfo downloadInfo,
										 DialogInterface.OnClickListener okClickListener, DialogInterface.OnClickListener cancelClickListener,
										 DialogLifecycleListener lifecycleListener) {
		// A missing or finishing activity, or missing info, makes this a no-op.
		if (activity == null || activity.isFinishing() || downloadInfo == null) {

			return;
		}
		if (showDialog) {
			DownloadDialog downloadDialog = new DownloadDialog.DownloadDialogBuilder().setContext(activity).setDownloadInfo(downloadInfo)
				.setOnTwoBtnDialogClickListener(new DialogCallbacks.TwoButtonListener() {
					@Override
					public void onNegativeClick() {
						if(cancelClickListener != null){
							// Listeners are invoked with a null dialog and which set to 0, so they
							// must not rely on either.
							cancelClickListener.onClick(null,0);
						}
					}

					@Override
					public void onPositiveClick() {
						if(okClickListener !=null){
							okClickListener.onClick(null, 0);
						}
					}
				}).create();
			// The same listener observes both show and dismiss.
			if (lifecycleListener != null) {
				downloadDialog.setOnShowListener(lifecycleListener);
				downloadDialog.setOnDismissListener(lifecycleListener);
			}
			downloadDialog.show();
		} else {
			// When no dialog is wanted, the confirm action runs directly.
			okClickListener.onClick(null, 0);
		}
	}

	/**
	 * 检查插件下载
	 *
	 * @param okClickListener
	 */
	public static void checkPluginDownloadInfo(Activity activity, DownloadInfo downloadInfo,  DialogInterface.OnClickListener okClickListener) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (downloadInfo != null) {
			// The dialog is always shown; cancel does nothing and the lifecycle listener is empty,
			// so only confirm has an effect, and it is forwarded to okClickListener.
			checkDownloadInfo(activity, true, downloadInfo,
					(dialog, which) -> {
						if(okClickListener !=null){
							okClickListener.onClick(null,0);
						}
					}
				,
				(dialog1, which1) -> {
					// do nothing
				}, new DialogLifecycleListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
					}

					@Override
					public void onShow(DialogInterface dialog) {
					}
				});
		}
	}

	private String getRealUrl(ZhiboStream stream, CallApk callApk) throws Exception {
		String real_url = callApk.protocol;
		for (String d : stream.data) {
			real_url = real_url.replaceFirst("\\{\\{\\d+\\}\\}", Matcher.quoteReplacement(d));
		}
		return real_url;
	}

	/**
	 * Dismissal also fires the dialog's dismiss listener, which disposes the pending request.
	 */
	private void cancel() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@SuppressLint("CheckResult")
	public void requestGetData() {
		cancelRequest();
		// The decrypted text is a JSON object whose list field holds the rules as an array, turned
		// into CallApk objects by Gson off the main thread.
		getCallApkList().map(s -> {
			String apkList = new JSONObject(s).getString("list");
			return (List<CallApk>) new Gson().fromJson(apkList, new TypeToken<List<CallApk>>() {
			}.getType());
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
			.subscribeWith(new HttpCallbackObserver<List<CallApk>>(callApkCallback) {
				@Override
				public void onSubscribe(Disposable d) {
					super.onSubscribe(d);
					// Kept so that dismissing the loading dialog can dispose it.
					disposable = d;
				}
			});
	}

	private final HttpCallback<List<CallApk>> callApkCallback = new HttpCallback<List<CallApk>>() {
		@Override
		public void onFail(List<CallApk> result, Throwable t) {
			// On failure the map stays null, so the next play call fetches again.
			cancel();
		}

		@Override
		public void onSuccess(List<CallApk> result) {
			cancel();
			// A fresh map replaces any previous one, so rules dropped from the list disappear.
			apkMap = new HashMap<>();
			for (CallApk callApk : result){
				apkMap.put(callApk.name,callApk);
			}
			// Plays the stream remembered from the call that triggered the fetch.
			if(stream != null){
				CallApk callApk = apkMap.get(stream.app);
				play(callApk);
			}
		}
	};

	/**
	 * 获取播放链接拼接规则
	 */
	public Observable<String> getCallApkList() {
		// The cache holds the decrypted text stored by the fetch branch; an empty or unparsable
		// cache leaves version empty.
		String cache = PrefHelper.USER.getString(PrefHelper.UserKeys.callApkData);
		String version = "";
		try{
			JSONObject json = new JSONObject(cache);
			version = json.getString("version");
		}catch (Exception e){
			e.printStackTrace();
		}
		// Refetches when nothing is cached or the cached version differs from the configured
		// client data version; for example, cached "3" against configured "4" downloads again.
		if (TextUtils.isEmpty(cache) || !version.equals(ConfigManager.getConfig().getClient_data_version())) {
			return ApiServiceFactory.getApiService().getCallApkList().concatMap(body -> Observable.just(Zhibo8SecretUtils.getCallAppDecrypt(context, body.string())).map(s -> {
				// The decrypted text, not the raw body, is cached; the inner subscribeOn makes
				// this cache write run on the main thread.
				PrefHelper.USER.put(PrefHelper.UserKeys.callApkData, s);
				return s;
			}).subscribeOn(AndroidSchedulers.mainThread()));
		} else {
			return Observable.just(cache);
		}
	}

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
	 * Only dismisses the loading dialog, which disposes any pending request; the shared rule map
	 * is kept.
	 */
	public void destroy(){
		cancel();
	}
}
