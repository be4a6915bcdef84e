/*
 * Read-only page of results; next_id is kept as text and is null when absent.
 */
package net.brironor.bao.entity.search;

import java.util.List;
import net.brironor.bao.entity.NewsBean;

/**
 * 搜索结果：一页新闻与下一页的 next_id
 */
public class SearchResultBean {
    private List<NewsBean> list;
    private String next_id;

    public List<NewsBean> getList() {
        return list;
    }

    public String getNext_id() {
        return next_id;
    }
}
