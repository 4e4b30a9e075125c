/*
 * An Android service that bound clients reach in-process: onBind hands out one shared binder whose
 * getService returns this instance, so callers invoke addToQueue and the URL methods directly.
 */
package com.dortevex.ptvservice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.appcelerator.kroll.common.Log;
import org.json.JSONObject;

public class myptvservice extends Service {

    private static final String LCAT = "DortevexPTVServiceModule";
    /**
     * Created once per service instance, so every bind receives the same binder.
     */
    private final IBinder localBinder = new MyBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d(LCAT, "myptvservice onStartCommand");

        // Not sticky, so the system does not recreate the service after killing it unless start
        // requests are pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return localBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void addToQueue(int type, JSONObject data)
    {
        Log.d(LCAT, "####### NAVI  addToQueue: type: "+Integer.toString(type)+" data: "+data.toString());
    }

    public void setBaseUrl(String url) {
    }

    public String getBaseUrl() {
        return "YO!";
    }

    public class MyBinder extends Binder {
        public myptvservice getService() {
            return myptvservice.this;
        }
    }
}
