// Stand-in for the update library's entry point (com.xuexiang.xupdate.XUpdate), which no registry serves.
package com.xuexiang.xupdate;

import android.content.Context;

public class XUpdate {

    private XUpdate() {
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
