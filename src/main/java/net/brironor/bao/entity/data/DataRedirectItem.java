/*
 * Key, url and row-action strings with an update string list.
 */
package net.brironor.bao.entity.data;

import java.util.List;

public class DataRedirectItem {
    public String isRowAction;
    public String key;
    public String url;
    public List<String> update;
}
