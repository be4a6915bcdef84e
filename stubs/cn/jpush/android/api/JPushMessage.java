// Stand-in for the push SDK's alias/tag/mobile operation result, cn.jpush.android.api.JPushMessage.
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {
    private String alias;
    private Set<String> tags;
    private String mobileNumber;
    private int errorCode;
    private int sequence;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', tags=" + tags + ", mobileNumber='" + mobileNumber
                + "', errorCode=" + errorCode + ", sequence=" + sequence + "}";
    }
}
