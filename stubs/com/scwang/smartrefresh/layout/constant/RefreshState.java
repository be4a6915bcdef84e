// Stand-in for the refresh layout's states (com.scwang.smartrefresh.layout.constant.RefreshState, version 1.1),
// which no registry serves in this package.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
