/*
 * Holds one page of discussion data: an Info block of counters and flags, plus a list of top-level
 * DiscussBean entries that each carry their own children. The list starts empty, but either setter
 * or the two-argument constructor can replace it with null. addAllNum bumps the total count in
 * place and does nothing while info is null.
 */
package net.brironor.bao.entity.detail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * discuss 评论的一级树结构
 */
public class Discuss implements Serializable {
    private Info info;
    private List<DiscussBean> list = new ArrayList<>(0);

    public Discuss() {
    }

    public Discuss(Info info, List<DiscussBean> list) {
        this.info = info;
        this.list = list;
    }

    public Info getInfo() {
        return info;
    }

    /**
     * 评论总数加一
     */
    public void addAllNum() {
        if (info != null) {
            info.all_num++;
        }
    }


    public void setInfo(Info info) {
        this.info = info;
    }

    public List<DiscussBean> getList() {
        return list;
    }

    public void setList(List<DiscussBean> list) {
        this.list = list;
    }

    public static class Info implements Serializable {
        /**
         * 留言热门评论数
         */
        public int hot_num;
        /**
         * Text form of the total, kept separately from all_num; addAllNum does not update it.
         */
        public String all_short_num;
        public int all_num;
        public int root_num;
        public int pageno;
        public int time_interval;
        /**
         * 公告有无展示
         */
        public int gonggao_code;
        public int notice_code;
        public boolean has_tips;
        public int pop_code;
        public int max_pageno;

        public Info() {

        }

        /**
         * The three constructors differ only in whether all_short_num, gonggao_code or both are
         * filled in, and every field not passed keeps 0, null or false.
         */
        public Info(int root_num, int all_num, int pageno, int hot_num, String all_short_num) {
            super();
            this.root_num = root_num;
            this.all_num = all_num;
            this.pageno = pageno;
            this.hot_num = hot_num;
            this.all_short_num = all_short_num;
        }

        public Info(int root_num, int all_num, int pageno, int hot_num, int gonggao_code) {
            super();
            this.root_num = root_num;
            this.all_num = all_num;
            this.pageno = pageno;
            this.hot_num = hot_num;
            this.gonggao_code = gonggao_code;
        }

        public Info(int root_num, int all_num, String all_short_num, int pageno, int hot_num, int gonggao_code) {
            super();
            this.root_num = root_num;
            this.all_num = all_num;
            this.pageno = pageno;
            this.hot_num = hot_num;
            this.all_short_num = all_short_num;
            this.gonggao_code = gonggao_code;
        }
    }

    /**
     * Unlike Info, this class is not Serializable. It pairs a numeric count with its display text
     * and has no no-argument constructor.
     */
    public static class ChatRoomNum {
        public ChatRoomNum(int chat_num, String chat_num_display) {
            super();
            this.chat_num = chat_num;
            this.chat_num_display = chat_num_display;
        }

        public int chat_num;
        public String chat_num_display;
    }

}
