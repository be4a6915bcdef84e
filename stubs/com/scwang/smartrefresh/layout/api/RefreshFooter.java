// Stand-in for the refresh layout's footer type (com.scwang.smartrefresh.layout.api.RefreshFooter, version 1.1).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Returns true when the footer shows a "no more data" state of its own. */
    boolean setNoMoreData(boolean noMoreData);
}
