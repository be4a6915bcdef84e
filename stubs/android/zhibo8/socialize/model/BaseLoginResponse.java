// Stand-in for the vendored share SDK's login answer base (android.zhibo8.socialize.model.BaseLoginResponse).
package android.zhibo8.socialize.model;

public abstract class BaseLoginResponse {

    /** The login target (platform channel) the answer belongs to. */
    public abstract int getLoginTarget();
}
