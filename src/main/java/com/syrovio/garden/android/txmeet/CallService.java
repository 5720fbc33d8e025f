/*
 * start and stop wrap startService and stopService with an explicit intent naming this class. The
 * service itself only logs and returns no binder.
 */
package com.syrovio.garden.android.txmeet;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.syrovio.garden.android.util.log.LogUtil;

/**
 * Runs while the user is in a live room or meeting, so the call keeps going when the app is in
 * the background. Detail screens start it before joining and stop it when they close.
 */
public class CallService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, CallService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, CallService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i("CallService started");
        // START_NOT_STICKY: if the system kills the process, the service is not recreated until
        // start is called again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i("CallService stopped");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
