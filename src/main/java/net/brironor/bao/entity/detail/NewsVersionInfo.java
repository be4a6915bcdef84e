/*
 * Pairs a news url with its is_deleted text; the constructor sets both, and the fields stay
 * public.
 */
package net.brironor.bao.entity.detail;

public class NewsVersionInfo {
    /**
     * 资讯是否被删除
     */
    public String is_deleted;

    public NewsVersionInfo(String url, String is_deleted) {
        this.url = url;
        this.is_deleted = is_deleted;
    }


    /**
     * 资讯的url
     */
    public String url;

}
