/*
 * Immutable event whose single flag is fixed at construction: true after a login, false after a
 * logout.
 */
package unnamed;

/**
 * RxBus 事件：登录状态变化（登录或退出登录）
 */
public class LoginState {

    private final boolean isUserLogin;

    public LoginState(boolean isUserLogin) {
        this.isUserLogin = isUserLogin;
    }

    public boolean isUserLogin() {
        return isUserLogin;
    }
}
