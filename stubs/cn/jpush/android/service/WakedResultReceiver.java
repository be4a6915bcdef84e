// Stand-in for the push SDK's wake-up result receiver (cn.jpush.android.service.WakedResultReceiver), which no
// registry serves. With no SDK running no wake-up broadcast arrives; onWake does nothing unless overridden.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onWake(int wakeType) {
    }

    public void onWake(Context context, int wakeType) {
        onWake(wakeType);
    }
}
