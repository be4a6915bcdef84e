// Stand-in for what the refresh layout hands its header/footer (com.scwang.smartrefresh.layout.api.RefreshKernel).
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
