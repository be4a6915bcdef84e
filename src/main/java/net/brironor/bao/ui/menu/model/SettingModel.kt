/*
 * Backs the settings screen: it builds the settings rows, opens the privacy, user-agreement and
 * account-cancellation pages, checks for a newer app version, logs out and switches debug mode.
 * Agreement links are taken from ConfigManager when the model is constructed. The loading dialog
 * and the stored debug flag are set up in onCreate, so onClickVersion shows a dialog only after
 * onCreate has run. The debug flag lives in preferences under setting_boolean_debug_mode and is
 * copied into DeviceInfo.isDebugMode whenever it changes.
 */
package net.brironor.bao.ui.menu.model

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckedTextView
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import net.brironor.bao.R
import net.brironor.bao.base.BaseViewModelImp
import net.brironor.bao.base.WebActivity
import net.brironor.bao.entity.SettingBean
import net.brironor.bao.entity.UpdateVersionBean
import net.brironor.bao.entity.WebParameter
import net.brironor.bao.entity.config.AgreementBean
import net.brironor.bao.entity.config.ConfigBean
import net.brironor.bao.http.DeviceInfo
import net.brironor.bao.uitls.ActivityUtils
import net.brironor.bao.uitls.PrefHelper
import net.talnemex.bao.common.http.BaseResult
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ApiServiceFactory
import unnamed.ApiUrls
import unnamed.ConfigManager
import io.reactivex.functions.Consumer
import unnamed.DeviceUtils
import unnamed.FloatParser
import io.reactivex.schedulers.Schedulers
import unnamed.LoadingDialog
import unnamed.LoginManager
import unnamed.ToastUtils
import unnamed.UpdateChecker

class SettingModel : BaseViewModelImp() {
    /**
     * Created in onCreate and null before then. The safe cast passes null to LoadingDialog when
     * the context is not an Activity.
     */
    private var playDialog: LoadingDialog? = null

    private val agreement: AgreementBean?
    private val debugLiveData: MutableLiveData<Boolean>
    private val settingList: ObservableField<List<SettingBean>>

    init {
        val config: ConfigBean = ConfigManager.getConfig()
        this.agreement = config.agreement
        this.debugLiveData = MutableLiveData()
        this.settingList = ObservableField<List<SettingBean>>()
    }

    fun isDebug(): MutableLiveData<Boolean> {
        return debugLiveData
    }

    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        playDialog = LoadingDialog(this.context as? Activity, true)
        var debug = PrefHelper.SETTING.getBoolean("setting_boolean_debug_mode", false)
        // Publishes the stored flag, which is false when it was never set, so the debug switch
        // starts in its saved state.
        debugLiveData.setValue(debug)
    }

    fun getList(): ObservableField<List<SettingBean>> {
        return settingList
    }

    /**
     * Fills settingList with four rows in a fixed order: privacy policy, user agreement, account
     * cancellation and version, whose subtitle is the app version name.
     */
    fun getSettingData() {
        val list: MutableList<SettingBean> = java.util.ArrayList<SettingBean>()
        val privacy: SettingBean = SettingBean()
        privacy.title = "隐私政策"
        list.add(privacy)
        val userAgreement: SettingBean = SettingBean()
        userAgreement.title = "用户协议"
        list.add(userAgreement)
        val logout: SettingBean = SettingBean()
        logout.title = "账号注销"
        list.add(logout)
        val version: SettingBean = SettingBean()
        version.title = "版本号"
        version.subTitle = DeviceUtils.getAppVersionName()
        list.add(version)
        settingList.set(list)
    }

    fun onClickPrivacyPolicy(view: View) {
        WebActivity.open(context, agreement!!.privacy)
    }

    fun onClickUserAgreement(view: View) {
        WebActivity.open(context, agreement!!.user_service)
    }

    fun onClickLogoutUser(view: View) {
        val parameter: WebParameter = WebParameter(ApiUrls.cancelAccountUrl)
        parameter.title = "账号注销"
        WebActivity.open(this.context, parameter)
    }

    /**
     * The Disposable returned by subscribe is not stored, and the annotation keeps lint from
     * reporting that.
     */
    @SuppressLint("CheckResult")
    fun onClickVersion(view: View) {
        if (playDialog != null) {
            playDialog!!.show()
        }
        // The request runs on the io scheduler, and its result is handled on the main thread,
        // where the dialog and toasts are touched.
        ApiServiceFactory.getApiService().checkUpdate(ApiUrls.checkVersionUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BaseResult<UpdateVersionBean>> {
                public override fun accept(result: BaseResult<UpdateVersionBean>) {
                    if (playDialog != null) {
                        playDialog!!.dismiss()
                    }
                    val code: String? = result.getData().getCode()
                    // Compares the installed version code with the server code as integers.
                    // Installed 12 against server 15 takes the update branch, while installed 15
                    // against server 15 shows the latest-version toast.
                    if (FloatParser.parserInt(DeviceUtils.getVersionCode()) >= FloatParser.parserInt(
                            code,
                            0
                        )
                    ) {
                        ToastUtils.showShort(R.string.latest_version)
                    } else {
                        // Marks the update as not forced before handing the data to UpdateChecker.
                        result.getData().setForce("false")
                        result.getData().setTip("true")
                        UpdateChecker.getInstance().update(context, result.getData(), false)
                    }
                }
            }, object : Consumer<Throwable?> {
                // On failure the dialog is dismissed and no message is shown.
                public override fun accept(throwable: Throwable?) {
                    if (playDialog != null) {
                        playDialog!!.dismiss()
                    }
                }
            })
    }

    fun onClickLogout(view: View) {
        LoginManager.logout()
        ActivityUtils.finishActivity(view)
    }

    /**
     * Flips the checkbox, then saves its new state and copies it into DeviceInfo. Unlike
     * openDebug, this method leaves debugLiveData untouched.
     */
    fun onClickDebug(view: View) {
        val textView: CheckedTextView = view as CheckedTextView
        textView.setChecked(!textView.isChecked())
        PrefHelper.SETTING.put("setting_boolean_debug_mode", textView.isChecked())
        DeviceInfo.isDebugMode = textView.isChecked()
        ToastUtils.showShort(if (textView.isChecked()) "已开启调试模式！" else "调试模式已关闭！")
    }

    /**
     * Turns debug mode on whatever its current state, and pushes true to debugLiveData so
     * observers show the switch as on.
     */
    fun openDebug() {
        val checked = true
        PrefHelper.SETTING.put("setting_boolean_debug_mode", checked)
        DeviceInfo.isDebugMode = checked
        ToastUtils.showShort("已开启调试模式！")
        debugLiveData.setValue(checked)
    }

    fun onClickShare(view: View) {
    }
}
