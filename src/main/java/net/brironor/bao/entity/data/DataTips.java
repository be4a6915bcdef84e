/*
 * Plain title and content string pair, both null until set.
 */
package net.brironor.bao.entity.data;

public class DataTips {
    public String title;
    public String content;
}
