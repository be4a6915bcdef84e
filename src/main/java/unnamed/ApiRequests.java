/*
 * Sends signed, user-scoped requests to the server: a message-click report, a home query, sign-in
 * and sign-out. Each method builds a query map whose "sign" is derived from the current user name
 * and a time in seconds, and sends that same time alongside it. Sign-in and sign-out also attach
 * the favorite-games label and push identifiers. Only click and home responses update the user
 * header red dot through UserManager. Sign-in and sign-out results and all errors are dropped.
 * Subscriptions are not kept, so each call is fire-and-forget.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.zhibo8.secret.Zhibo8SecretUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.bao.entity.LikeGameBean;
import net.brironor.bao.entity.MessageEntity;
import net.brironor.bao.uitls.GsonHelper;
import net.brironor.bao.uitls.PrefHelper;
import net.talnemex.bao.common.http.BaseResult;

public class ApiRequests {

    /**
     * Reports a message click and clears the user header red dot on success
     */
    @SuppressLint("CheckResult")
    public static void requestClickMessage() {
        Map<String, Object> queryMap = new HashMap<>();
        String userName = UserManager.getInstance().getUserNameStr();
        // Integer division by 1000 truncates, so for example 12345 becomes 12. The same value is
        // both signed and sent as "time", so the two must stay in step.
        long time = ConfigManager.getStandCurrentTime() / 1000;
        // The signature depends on the user name and the exact time value put in the map below.
        // Changing either input without the other breaks the pairing.
        queryMap.put("sign", Zhibo8SecretUtils.getMsgMd5(AppContext.getContext(), userName, time));
        queryMap.put("time", time);
        // The shared scheduler transformer is applied before subscribing. Subscribing is what
        // actually starts the request.
        ApiServiceFactory.getApiService().clickMessage("http://msg.mirror.example/message/click", queryMap)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<BaseResult<Object>>() {
                    @Override
                    public void accept(BaseResult<Object> result) throws Exception {
                        // Only a non-null result whose status equals "success" clears the red dot.
                        // Any other status leaves the dot as it was.
                        if (result != null && TextUtils.equals("success", result.getStatus())) {
                            UserManager.getInstance().updateUserHeaderRed(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network and parse errors are swallowed, so the red dot keeps its current
                    // state.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * It is used to send home request to server
     */
    @SuppressLint("CheckResult")
    public static void requestMessage() {
        Map<String, Object> queryMap = new HashMap<>();
        String userName = UserManager.getInstance().getUserNameStr();
        long time = ConfigManager.getStandCurrentTime() / 1000;
        queryMap.put("sign", Zhibo8SecretUtils.getMsgMd5(AppContext.getContext(), userName, time));
        queryMap.put("time", time);
        ApiServiceFactory.getApiService().getMessageInfo("https://api.mirror.example/api/user/home", queryMap)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<BaseResult<MessageEntity>>() {
                    @Override
                    public void accept(BaseResult<MessageEntity> result) throws Exception {
                        // A null result, null data or null msg throws inside this block. The catch
                        // only prints the stack trace, so the red dot stays unchanged.
                        try {
                            MessageEntity data = result.getData();
                            // The server's flag is passed straight through as the new red-dot
                            // state.
                            UserManager.getInstance().updateUserHeaderRed(data.msg.flag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * It is used to send signin request to server
     */
    @SuppressLint("CheckResult")
    public static void requestSignIn() {
        Map<String, Object> queryMap = new HashMap<>();
        String userName = UserManager.getInstance().getUserNameStr();
        long time = ConfigManager.getStandCurrentTime() / 1000;
        queryMap.put("sign", Zhibo8SecretUtils.getMsgMd5(AppContext.getContext(), userName, time));
        queryMap.put("time", time);
        // This is a comma-joined list of the names of the selected favorite games, or an empty
        // string when none are selected.
        queryMap.put("label", getFavorGamesLabel());
        queryMap.put("push_token", PushManager.getInstance().getPushToken());
        queryMap.put("push_channel", PushManager.getInstance().getPushPlatform());
        // push_platform is a fixed value. push_channel comes from the active push service, for
        // example "jiguang" from JPushService.
        queryMap.put("push_platform", "jiguang_android");
        // device_token is read from preferences, separately from the push token that the push
        // service reports.
        queryMap.put("device_token", PrefHelper.DATA.getString(PrefHelper.SearchPushKeys.pushToken));
        // Unlike the two calls above, this one only sets subscribeOn(io). Both its result and its
        // error callbacks do nothing.
        ApiServiceFactory.getApiService().requestSignIn(ApiUrls.signInUrl, queryMap)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object resultBaseResult) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * It is used to send signout request to server
     */
    @SuppressLint("CheckResult")
    public static void requestSignOut() {
        Map<String, Object> queryMap = new HashMap<>();
        String userName = UserManager.getInstance().getUserNameStr();
        long time = ConfigManager.getStandCurrentTime() / 1000;
        queryMap.put("sign", Zhibo8SecretUtils.getMsgMd5(AppContext.getContext(), userName, time));
        queryMap.put("time", time);
        queryMap.put("label", getFavorGamesLabel());
        queryMap.put("push_token", PushManager.getInstance().getPushToken());
        queryMap.put("push_channel", PushManager.getInstance().getPushPlatform());
        queryMap.put("push_platform", "jiguang_android");
        queryMap.put("device_token", PrefHelper.DATA.getString(PrefHelper.SearchPushKeys.pushToken));
        ApiServiceFactory.getApiService().requestSignOut(ApiUrls.signOutUrl, queryMap)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object resultBaseResult) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * fetching favorite games from shared preference
     *
     * @return comma separated names of the selected games
     */
    private static String getFavorGamesLabel() {
        // The buffer is returned even if parsing fails partway, so the result may be partial or
        // empty.
        StringBuffer labelStr = new StringBuffer();
        try {
            String json = PrefHelper.SETTING.getString("favors_json");
            Gson gson = GsonHelper.getDefaultGson();
            Type itemList = new TypeToken<List<LikeGameBean.Item>>() {}.getType();
            List<LikeGameBean.Item> items = gson.fromJson(json, itemList);
            // An empty stored list yields an empty label without building anything.
            if (CollectionUtils.isEmpty(items)) {
                return "";
            }
            for (int i = 0; i < items.size(); i++) {
                LikeGameBean.Item item = items.get(i);
                // Only selected items are added, each followed by a comma. For example, selected A
                // and B give "A,B,".
                if (item.getSelect()) {
                    labelStr.append(item.name).append(",");
                }
            }
            // The trailing comma is removed, so "A,B," becomes "A,B". The check skips the delete
            // when nothing was appended.
            if (!TextUtils.isEmpty(labelStr)) {
                labelStr.delete(labelStr.length() - 1, labelStr.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return labelStr.toString();
    }
}
