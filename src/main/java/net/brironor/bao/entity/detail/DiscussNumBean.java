/*
 * Holds comment counters: top-level, top-level normal, total and hot counts, a text form of the
 * total, and a time interval. Each sits behind a getter and setter that store and return the value
 * with no checks.
 */
package net.brironor.bao.entity.detail;

public class DiscussNumBean {

    private int root_num;
    private int root_normal_num;


    private int all_num;
    /**
     * Kept apart from all_num, and nothing here keeps the two in step.
     */
    private String all_short_num;
    private int hot_num;
    private int time_interval;

    public int getRoot_num() {
        return root_num;
    }

    public void setRoot_num(int root_num) {
        this.root_num = root_num;
    }

    public int getRoot_normal_num() {
        return root_normal_num;
    }

    public void setRoot_normal_num(int root_normal_num) {
        this.root_normal_num = root_normal_num;
    }

    public int getAll_num() {
        return all_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public String getAll_short_num() {
        return all_short_num;
    }

    public void setAll_short_num(String all_short_num) {
        this.all_short_num = all_short_num;
    }

    public int getHot_num() {
        return hot_num;
    }

    public void setHot_num(int hot_num) {
        this.hot_num = hot_num;
    }

    public int getTime_interval() {
        return time_interval;
    }

    public void setTime_interval(int time_interval) {
        this.time_interval = time_interval;
    }
}
