/*
 * Mutable title plus list of paragraphs for a tips dialog. getContent returns the stored list
 * itself, so edits to that list change this bean.
 */
package net.brironor.bao.entity.data;

import java.util.ArrayList;

/**
 * 数据页的说明弹窗：标题与若干段内容
 */
public class CommonTipsBean {
    private String title;
    private ArrayList<String> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getContent() {
        return content;
    }

    public void setContent(ArrayList<String> content) {
        this.content = content;
    }
}
