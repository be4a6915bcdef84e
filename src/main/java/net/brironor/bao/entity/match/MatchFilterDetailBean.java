/*
 * Read-only group made of a name and its leagues. It is Serializable, so MatchFilterItemBean must
 * stay Serializable too.
 */
package net.brironor.bao.entity.match;

import java.io.Serializable;
import java.util.List;

/**
 * 赛事筛选的一组（matchLeaguesUrl）：分组名与其中的联赛
 */
public class MatchFilterDetailBean implements Serializable {
    private String name;
    private List<MatchFilterItemBean> list;

    public String getName() {
        return name;
    }

    public List<MatchFilterItemBean> getList() {
        return list;
    }
}
