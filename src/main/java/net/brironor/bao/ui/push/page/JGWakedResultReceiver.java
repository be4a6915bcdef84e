/*
 * Wake-result receiver whose only override hands every wake value straight to WakedResultReceiver.
 */
package net.brironor.bao.ui.push.page;

import cn.jpush.android.service.WakedResultReceiver;

public class JGWakedResultReceiver extends WakedResultReceiver {

    @Override
    public void onWake(int i) {
        super.onWake(i);
    }
}
