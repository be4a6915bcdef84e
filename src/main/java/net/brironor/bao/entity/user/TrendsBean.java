/*
 * Holds one activity item: module name, text content and an attached comment.
 */
package net.brironor.bao.entity.user;

import net.brironor.bao.entity.detail.DiscussBean;

/**
 * 赛事动态类型的bean
 */
public class TrendsBean {
    public String model; //模块
    public String content; //动态内容
    public DiscussBean comment; //评论内容
}
