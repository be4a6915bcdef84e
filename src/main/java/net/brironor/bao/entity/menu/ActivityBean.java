/*
 * Groups ActivityItemBean entries into two public lists that have no defaults, so either one is
 * null until assigned.
 */
package net.brironor.bao.entity.menu;

import java.util.List;

public class ActivityBean {

    public List<ActivityItemBean> underway_list;//进行中和以结束
    public List<ActivityItemBean> wait_list;//未开始

}
