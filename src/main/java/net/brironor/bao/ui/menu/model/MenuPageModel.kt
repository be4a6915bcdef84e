/*
 * Backs the side menu: it publishes the favourite-games list and a join-days text through
 * LiveData, and opens the pages the menu links to. onCreate subscribes to refresh and login events
 * on RxBus, and each event runs reloadData. reloadData first shows the favourites cached in
 * preferences under favors_json. For a logged-in user it then fetches the user index, which
 * rewrites that cache, republishes the list, updates UserManager and sets the join-days text. A
 * failed fetch, or a logged-out user, leaves the cached list in place.
 */
package net.brironor.bao.ui.menu.model

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import net.brironor.bao.R
import net.brironor.bao.base.BaseViewModelImp
import net.brironor.bao.entity.LikeGameBean
import net.brironor.bao.entity.user.UserBean
import net.brironor.bao.ui.menu.page.AttentionActivity
import net.brironor.bao.ui.menu.page.FeedbackActivity
import net.brironor.bao.ui.menu.page.HuoDongActivity
import net.brironor.bao.ui.menu.page.MessageActivity
import net.brironor.bao.ui.menu.page.RecentBrowActivity
import net.brironor.bao.ui.menu.page.SettingActivity
import net.brironor.bao.ui.user.page.UserCenterActivity
import net.brironor.bao.uitls.GsonHelper
import net.brironor.bao.uitls.PrefHelper
import net.talnemex.bao.common.http.BaseResult
import net.talnemex.bao.common.http.ResultCallback
import unnamed.ApiServiceFactory
import unnamed.CollectionUtils
import io.reactivex.functions.Consumer
import unnamed.LoginManager
import unnamed.LoginState
import unnamed.RefreshEvent
import unnamed.RxBus
import unnamed.UserManager

class MenuPageModel : BaseViewModelImp() {
    private val likeItems = MutableLiveData<List<LikeGameBean.Item?>>()
    private val joinDayData = MutableLiveData<String>()
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Both subscriptions are handed to addDisposable. Any RefreshEvent or LoginState event
        // triggers a full reload, whatever its content.
        addDisposable(RxBus.getDefault().toObservable(RefreshEvent::class.java)
            .subscribe(object : Consumer<RefreshEvent?>{
                override fun accept(refreshEvent: RefreshEvent?) {
                    reloadData()
                }
            }))
        addDisposable(RxBus.getDefault().toObservable(LoginState::class.java)
            .subscribe(object : Consumer<LoginState?>{
                override fun accept(loginState: LoginState?) {
                    reloadData()
                }
            }))
    }

    fun getLikeItemLiveData(): MutableLiveData<List<LikeGameBean.Item?>> {
        return likeItems
    }

    fun getJoinDayLiveData(): MutableLiveData<String> {
        return joinDayData
    }

    fun reloadData() {
        getLikeGameData()
        getUserInfo()
    }

    /**
     * Any exception from reading or parsing the cached JSON is swallowed, which leaves likeItems
     * as it was.
     */
    private fun getLikeGameData() {
        try {
            val json = PrefHelper.SETTING.getString("favors_json")
            val items = GsonHelper.getDefaultGson()
                .fromJson<List<LikeGameBean.Item>>(json, LikeItemListType().type)
            updateGameLikeData(items)
        } catch (ignore: Exception) {
        }
    }

    fun clickFeedback() {
        FeedbackActivity.open(getContext())
    }

    fun clickMessageCenter(view: View) {
        MessageActivity.open(getContext())
    }

    fun clickActivityCenter(view: View) {
        HuoDongActivity.open(getContext(), "左侧菜单")
    }

    fun clickRecentBrowser(view: View) {
        RecentBrowActivity.open(getContext())
    }

    fun clickSetting(view: View) {
        SettingActivity.open(getContext())
    }

    fun clickLogin(view: View) {
        LoginManager.goToLoginPager(getContext())
    }

    /**
     * Logged-in users go to their own user center by id, and everyone else is sent to the login
     * page.
     */
    fun clickUser(view: View) {
        if (LoginManager.isLogin()) {
            UserCenterActivity.open(getContext(), UserManager.getInstance().getUserIdStr())
        } else {
            LoginManager.goToLoginPager(getContext())
        }
    }

    fun clickAttention() {
        AttentionActivity.open(getContext())
    }

    private fun getUserInfo() {
        if (LoginManager.isLogin()) {
            val url = "https://api.service.example/api/user/index"
            // Each branch below repeats the null check, so when data is null nothing is saved,
            // published or shown.
            fetchData(ApiServiceFactory.getApiService().getUserIndex(url),  object : ResultCallback<UserBean?>() {
                public override fun onSuccess(result: BaseResult<UserBean?>) {
                    val data: UserBean? = result.getData()
                    if (data != null) {
                        // Saving first matters: saveUserGame sets select to true on the same item
                        // objects that updateGameLikeData then publishes, so the UI receives them
                        // already marked.
                        saveUserGame(data.favor_list)
                    }
                    if (data != null) {
                        updateGameLikeData(data.favor_list)
                    }
                    if (data != null) {
                        UserManager.getInstance().updateUserBean(data)
                    }
                    if (data != null) {
                        // The text comes from R.string.join_game_day_format filled in with
                        // join_days.
                        joinDayData.value =
                            String.format(
                                getContext().getString(R.string.join_game_day_format, data.join_days)
                            )
                    }
                }

                public override fun onFail(t: BaseResult<UserBean?>, e: Throwable) {
                }
            })
        }
    }

    /**
     * Builds a list that always ends with one null entry: items A and B give [A, B, null], while
     * empty items give just [null].
     */
    private fun updateGameLikeData(items: List<LikeGameBean.Item?>) {
        val itemList: MutableList<LikeGameBean.Item?> = ArrayList()
        itemList.add(null)
        if (!CollectionUtils.isEmpty(items)) {
            itemList.addAll(0, items)
        }
        likeItems.value = itemList
    }

    /**
     * Marks every item as selected, then stores the list as JSON under favors_json, the same key
     * getLikeGameData reads. Serialization errors are ignored.
     */
    private fun saveUserGame(items: List<LikeGameBean.Item>) {
        try {
            for (item in items) {
                item.select = true
            }
            PrefHelper.SETTING
                .put("favors_json", GsonHelper.getDefaultGson().toJson(items))
        } catch (ignore: Exception) {
        }
    }

    /**
     * The TypeToken subclass keeps the generic list type at runtime, so Gson can build
     * LikeGameBean.Item objects instead of untyped maps.
     */
    internal class LikeItemListType : TypeToken<List<LikeGameBean.Item?>?>()
}
