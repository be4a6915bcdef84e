// Stand-in for the push SDK's common service (cn.jpush.android.service.JCommonService), which no registry
// serves. It binds to nothing and stops itself when started, since there is no SDK for it to host.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
