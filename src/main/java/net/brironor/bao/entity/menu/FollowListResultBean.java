/*
 * Holds a follow-list response: the full list of FollowBean entries, a separate follow_list entry,
 * and a sort label for each of them. All four fields are read and written through plain getters
 * and setters.
 */
package net.brironor.bao.entity.menu;

import java.util.ArrayList;
import java.util.List;

public class FollowListResultBean {
    /**
     * Starts as an empty ArrayList, so getAll_list returns a non-null list unless setAll_list is
     * given null.
     */
    private List<FollowBean> all_list = new ArrayList<>();
    /**
     * Holds a single FollowBean rather than a List. It has no default, so it is null until set.
     */
    private FollowBean follow_list;
    private String all_list_sort_label;
    private String follow_list_sort_label;

    public List<FollowBean> getAll_list() {
        return all_list;
    }

    public void setAll_list(List<FollowBean> all_list) {
        this.all_list = all_list;
    }

    public FollowBean getFollow_list() {
        return follow_list;
    }

    public void setFollow_list(FollowBean follow_list) {
        this.follow_list = follow_list;
    }

    public String getAll_list_sort_label() {
        return all_list_sort_label;
    }

    public void setAll_list_sort_label(String all_list_sort_label) {
        this.all_list_sort_label = all_list_sort_label;
    }

    public String getFollow_list_sort_label() {
        return follow_list_sort_label;
    }

    public void setFollow_list_sort_label(String follow_list_sort_label) {
        this.follow_list_sort_label = follow_list_sort_label;
    }
}
