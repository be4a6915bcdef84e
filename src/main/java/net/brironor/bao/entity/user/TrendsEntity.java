/*
 * One page of activity items; total starts at -1 until set.
 */
package net.brironor.bao.entity.user;

import java.util.List;

/**
 * 用户赛事动态列表数据
 */
public class TrendsEntity {
    public List<TrendsBean> list;
    public int total = -1; //总条数
    public String next_page; //下一页
}
