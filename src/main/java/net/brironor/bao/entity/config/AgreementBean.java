/*
 * Holds three agreement texts (user service, privacy and privacy guide) as plain strings with a
 * getter and setter each; nothing is computed or checked, so any of them may be null until set.
 */
package net.brironor.bao.entity.config;

import java.io.Serializable;

/**
 * 协议。<br/>
 */
public class AgreementBean implements Serializable
{
    private String user_service;//用户服务协议
    private String privacy;//隐私政策
    private String privacy_guide;//隐私指导

    public String getUser_service()
    {
        return user_service;
    }

    public void setUser_service(String user_service)
    {
        this.user_service = user_service;
    }

    public String getPrivacy()
    {
        return privacy;
    }

    public void setPrivacy(String privacy)
    {
        this.privacy = privacy;
    }

    public String getPrivacy_guide()
    {
        return privacy_guide;
    }

    public void setPrivacy_guide(String privacy_guide)
    {
        this.privacy_guide = privacy_guide;
    }
}
