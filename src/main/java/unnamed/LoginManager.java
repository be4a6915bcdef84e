/*
 * Keeps the app's login state. Login is judged from stored cookies, user data goes into
 * preferences and a user manager, and changes are published through LiveData and an event bus.
 * Login and logout are static and update the shared singleton's state at the end. The singleton is
 * created eagerly when the class loads. Its constructor seeds the LiveData from the cookie check,
 * so the first observed value matches the stored cookies.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import net.brironor.bao.entity.UserInfo;
import net.brironor.bao.entity.login.LoginResultBean;
import net.brironor.bao.ui.login.page.LoginStep1Activity;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.uitls.UrlUtils;
import net.talnemex.bao.common.http.cookie.persistence.SerializableCookie;

import okhttp3.Cookie;

public class LoginManager {
    public static String TAG = "LoginHelper";
    /**
     * Observers get a value only when the state actually changes, as filtered in
     * updateLoginStatus.
     */
    public MutableLiveData<Boolean> loginState = new MutableLiveData<>();
    /**
     * Creating the instance at class load runs isLogin right away, which reads the cookie
     * preferences.
     */
    public static LoginManager INSTANCE = new LoginManager();

    /**
     * Calling this empty method loads the class, which creates the singleton and seeds the login
     * state.
     */
    public static void init(){
    }

    private LoginManager() {
        updateLoginStatus(isLogin());
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * 根据返回数据登记登录，保存相关信息
     *
     * @param loginResultBean
     */
    public static void login(LoginResultBean loginResultBean) {
        // A null result ends the call with no stored data and no state change.
        if (loginResultBean == null) {
            return;
        }

        UserInfo userInfo = generateUserInfo(loginResultBean);

        String userId = userInfo.getUserId();
        // The user object and the user ID are stored under separate keys, so either can be read
        // without the other.
        PrefHelper.USER.putObject(PrefHelper.UserKeys.userInfo, userInfo);
        PrefHelper.USER.put(PrefHelper.UserKeys.userId, userId);
        UserManager.getInstance().setUserInfo(userInfo);
        // Sent once the user is stored: both sign the user name and carry the uid.
        ApiRequests.requestMessage();
        // Runs on every login, before the login state flips to true.
        ApiRequests.requestSignIn();
        // Publishes true, which fires observers and the event only if the state was not already
        // true.
        LoginManager.getInstance().updateLoginStatus(true);
    }

    //生成用户信息
    public static UserInfo generateUserInfo(LoginResultBean loginResultBean) {
        // Copies only icon, ID, name and the IsJianZhi flag from the result. Other fields of the
        // result are not kept.
        if (loginResultBean == null){
            return null;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setUserIcon(loginResultBean.getPic());
        userInfo.setUserId(loginResultBean.getUserid());
        userInfo.setUserName(loginResultBean.getUsername());
        userInfo.setUserIntJianZhi(loginResultBean.getIsJianZhi());
        return userInfo;
    }

    /**
     * 判断当前是否登录：
     * 保存的cookie中必须存在一个未过期、名为Example_auth、值不为空且不为deleted的cookie
     * @return
     */
    public static boolean isLogin() {
        //  获得保存的cookie
        java.util.Map<String, ?> cookieStrList = PrefHelper.COOKIES.getAll();
        //  遍历得到未过期的，有效cookie
        for (java.util.Map.Entry<String, ?> cookieStr : cookieStrList.entrySet()) {
            // Each stored preference value is assumed to be an encoded cookie string. A non-string
            // value would throw here.
            String cookieItem = (String) cookieStr.getValue();
            SerializableCookie serializableCookie = new SerializableCookie();
            Cookie cookie = serializableCookie.decode(cookieItem);
            // Cookies that cannot be decoded or have expired are skipped, not removed.
            if (cookie == null || UrlUtils.isCookieExpired(cookie)){
                continue;
            }
            boolean equals = TextUtils.equals(cookie.name(), "Example_auth");
            boolean empty = TextUtils.isEmpty(cookie.value());
            boolean deleted = TextUtils.equals(cookie.value(), "deleted");
            // The cookie counts only if its name matches exactly and its value is neither empty
            // nor "deleted". The first match returns true.
            boolean valid = equals && !empty && !deleted;
            //  必须要有一个未过期的auth cookie
            if (valid){
                return true;
            }
        }

        return false;
    }

    /**
     * 退出登录，清除数据
     * <p>
     * 1.通知服务器登出
     * 2.本地删除cookie
     * 3.本地清除userinfo
     * 4.本地清除userid
     */
    public static void logout() {
        // The sign-out request is issued before the cookies are cleared.
        ApiRequests.requestSignOut();
        PrefHelper.COOKIES.clear();
        // User info and ID are overwritten with empty strings rather than removed.
        PrefHelper.USER.put(PrefHelper.UserKeys.userInfo, "");
        PrefHelper.USER.put(PrefHelper.UserKeys.userId, "");
        UserManager.getInstance().setUserInfo(null);
        LoginManager.getInstance().updateLoginStatus(false);
    }


    public static void goToLoginPager(Context cxt){
        LoginStep1Activity.open(cxt);
    }


    private void updateLoginStatus(boolean isUserLogin) {

        // A null current value counts as a change, so the first update always publishes. Later
        // calls publish only when the boolean differs. setValue requires the main thread.
        if (loginState.getValue() == null || loginState.getValue() != isUserLogin){
            loginState.setValue(isUserLogin);
            RxBus.getDefault().post(new LoginState(isUserLogin));
        }
    }
}
