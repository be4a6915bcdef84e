package net.brironor.bao.entity.user;

import java.util.List;

import net.brironor.bao.entity.LikeGameBean;

/**
 * 用户实体类
 */
public class UserBean {
    public String id; //用户id
    public String nickname; //昵称
    public String avatar; //头像
    public String usercode; //用户码
    public String join_days; //加入天数
    /**
     * The count is a string, so parse it before any arithmetic.
     */
    public String msg_count; //消息条数
    /**
     * Starts null, not empty.
     */
    public List<LikeGameBean.Item> favor_list; //关注集合
}
