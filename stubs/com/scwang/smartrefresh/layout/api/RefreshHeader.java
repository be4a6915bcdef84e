// Stand-in for the refresh layout's header type (com.scwang.smartrefresh.layout.api.RefreshHeader, version 1.1).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
