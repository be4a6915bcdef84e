/*
 * Holds the result of an access-token request on top of the shared login response: a refresh
 * token, an error code and message, and a scope, each with its own getter and setter, plus an
 * error check and a fixed login target.
 */
package unnamed;

import android.zhibo8.socialize.model.BaseLoginResponse;

/**
 * @description AccessToken获取时的Response
 */

public class AccessTokenResponse extends BaseLoginResponse {

    //refresh_token
    private String refreshToken;
    //错误代码
    private long errcode;
    //错误信息
    private String errMsg;

    private String scope;

    public String getRefresh_token() {
        return refreshToken;
    }

    public void setRefresh_token(String refresh_token) {
        this.refreshToken = refresh_token;
    }

    public long getErrcode() {
        return errcode;
    }

    public void setErrcode(long errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errMsg;
    }

    public void setErrmsg(String errmsg) {
        this.errMsg = errmsg;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }


    /**
     * An error code of zero counts as success, and zero is also the field's value before
     * setErrcode is ever called.
     */
    public boolean isNoError(){
        return errcode == 0;
    }


    @Override
    public int getLoginTarget() {
        return 34;
    }
}
