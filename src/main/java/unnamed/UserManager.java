/*
 * Holds the logged-in user's display state as LiveData fields that the UI can observe. The
 * singleton loads cached UserInfo JSON at creation, but only when logged in. setUserInfo fills or
 * resets all fields, and the update methods change single fields and write the modified UserInfo
 * back to preferences.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import net.brironor.bao.entity.UserInfo;
import net.brironor.bao.entity.user.UserBean;
import net.brironor.bao.uitls.PrefHelper;

public class UserManager {
    public static UserManager INSTANCE = new UserManager();

    /**
     * Every update goes through setValue, so callers must be on the main thread.
     */
    public MutableLiveData<String> userIcon = new MutableLiveData<>();
    public MutableLiveData<String> userName = new MutableLiveData<>();
    public MutableLiveData<String> userId = new MutableLiveData<>();
    public MutableLiveData<Boolean> canJianZhi = new MutableLiveData<>();
    public MutableLiveData<Integer> msgCount = new MutableLiveData<>();
    public MutableLiveData<Boolean> headerRed = new MutableLiveData<>();
    private UserInfo userInfo;

    private UserManager() {
        loadDataFromCache();
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getUserIconStr() {
        return userIcon.getValue();
    }

    public String getUserNameStr() {
        return userName.getValue();
    }

    public String getUserIdStr() {
        return userId.getValue();
    }

    public boolean isCanJianZhi() {
        // An unset value counts as false.
        if (canJianZhi.getValue() == null) {
            return false;
        }
        return canJianZhi.getValue();
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // A null user clears every field, with the flags reset to false and the message count set
        // to null.
        if (userInfo == null) {
            userIcon.setValue(null);
            userName.setValue(null);
            userId.setValue(null);
            canJianZhi.setValue(false);
            msgCount.setValue(null);
            headerRed.setValue(false);
        } else {
            // Message count and header red-dot state are left as they are here; they change only
            // through their own update methods.
            userIcon.setValue(userInfo.getUserIcon());
            userName.setValue(userInfo.getUserName());
            userId.setValue(userInfo.getUserId());
            canJianZhi.setValue(userInfo.isCanJianZhi());
        }
    }

    /**
     * Calling this static method forces class initialisation, which creates INSTANCE and loads the
     * cache.
     */
    public static void init() {

    }

    public void updateUserName(String newName) {
        // An unchanged name is ignored. A new name is persisted only when a UserInfo is held,
        // otherwise only the LiveData changes.
        if (!TextUtils.equals(newName, userName.getValue())) {
            userName.setValue(newName);
            if (userInfo != null) {
                userInfo.setUserName(newName);
                PrefHelper.USER.putObject(PrefHelper.UserKeys.userInfo, userInfo);
            }
        }
    }

    public void updateUserIcon(String newIcon) {
        if (!TextUtils.equals(newIcon, userIcon.getValue())) {
            userIcon.setValue(newIcon);
            if (userInfo != null) {
                userInfo.setUserIcon(newIcon);
                PrefHelper.USER.putObject(PrefHelper.UserKeys.userInfo, userInfo);
            }
        }
    }

    private void loadDataFromCache() {
        // A null result from parsing the cached JSON goes to setUserInfo(null) and clears the
        // fields.
        if (LoginManager.isLogin()) {
            String infoJson = PrefHelper.USER.getString(PrefHelper.UserKeys.userInfo);
            UserInfo cache = JsonUtils.fromJson(infoJson, UserInfo.class);
            setUserInfo(cache);
        }
    }

    public void updateUserMsgCount(int count) {
        msgCount.setValue(count);
    }

    public void updateUserBean(UserBean user) {
        if (user == null) {
            return;
        }
        // The count arrives as a string and is parsed to an int before the name and icon are
        // updated.
        updateUserMsgCount(FloatParser.parserInt(user.msg_count));
        updateUserName(user.nickname);
        updateUserIcon(user.avatar);
    }

    public void updateUserHeaderRed(boolean show) {
        headerRed.setValue(show);
    }

}
