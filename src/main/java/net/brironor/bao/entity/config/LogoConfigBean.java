package net.brironor.bao.entity.config;

import java.io.Serializable;

/**
 * 球队 logo 地址配置（config 的 logo 节点，按 zuqiu / nba / game / other 分开）。<br/>
 * url 是地址模板，其中的 [[ID]] 换成球队 id。
 */
public class LogoConfigBean implements Serializable {

    private String url;

    /**
     * 把球队 id 填进模板。id 本身已是完整地址时原样返回；id 为空或没有模板时返回 null。
     */
    public String getLogoUrl(String teamId) {
        if (teamId == null || teamId.length() == 0) {
            return null;
        }
        if (teamId.startsWith("http://") || teamId.startsWith("https://")) {
            return teamId;
        }
        if (url == null || url.length() == 0) {
            return null;
        }
        if (url.contains("[[ID]]")) {
            return url.replace("[[ID]]", teamId);
        }
        return url + teamId;
    }
}
