/*
 * On creation the service opens its packet cache and binds the first installed app answering
 * RI_SERVICE_ACTION; a module obtains the service through DorteVexBinder and calls setProxy to
 * start receiving events. Commands go out in doCommand, and answers return through replyMessenger
 * to onNaviMessage. Every error or answer becomes a CacheDb row that firePackets turns into a
 * naviEvent and then deletes. naviMessenger, bound and answering track the link and are reset by
 * disconnect and the connection callbacks; driver id, session and base URL are only stored and
 * read back.
 */
package com.dortevex.ptvservice;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.garteren.navigation.sdk.Position;
import com.garteren.navigation.segin.Station;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.appcelerator.kroll.common.Log;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dortevex_ptv> - The background bridge to the navigation app. It binds the service that answers
 * the RIService action and speaks to it by Messenger: Message.what carries the MSG_RI_ codes, arg1
 * the RI_ERROR_ codes. Answers and tour events are queued in CacheDb and fired to the script
 * through the module, which may come and go while this service runs.
 */
public class DortevexPTVService extends Service {

    /**
     * Shares the module's log tag, so the service's messages appear under the same tag as the
     * module's.
     */
    private static final String LCAT = "DortevexPTVServiceModule";
    static final String RI_SERVICE_ACTION = "com.garteren.navigation.RIService";
    static final String ACTION_SHUTDOWN = "com.dortevex.ptvservice.SHUTDOWN";
    static final String PACKET_EVENT = "naviEvent";

    private final IBinder localBinder = new DorteVexBinder();
    /**
     * Answers are handled on the main looper, the thread that also runs the connection callbacks.
     */
    private final Messenger replyMessenger = new Messenger(new Handler(Looper.getMainLooper(), this::onNaviMessage));
    private CacheDb cacheDb;
    private DortevexPTVServiceModule proxy;
    private Messenger naviMessenger;
    private boolean bound;
    private boolean answering;
    private String driverId = "";
    private String sessionString = "";
    private String baseUrl = "";

    private final ServiceConnection naviConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(LCAT, "####### NAVI connected to " + name);
            naviMessenger = new Messenger(service);
            // A fresh connection counts as answering only after its first reply reaches
            // onNaviMessage.
            answering = false;
            // The registration goes through send, which sets replyTo, so tour events come back to
            // onNaviMessage.
            send(Message.obtain(null, Constants.MSG_RI_REGISTER_EVENT_LISTENER));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(LCAT, "####### NAVI disconnected");
            naviMessenger = null;
            answering = false;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        cacheDb = new CacheDb(this);
        // Binding starts in onCreate, so it happens once per service instance however often the
        // service is started.
        connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(LCAT, "DortevexPTVService onStartCommand");
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return localBinder;
    }

    @Override
    public void onDestroy() {
        disconnect();
        cacheDb.CloseDb();
        // ShutdownReceiverCall starts the service again.
        sendBroadcast(new Intent(ACTION_SHUTDOWN).setPackage(getPackageName()));
        super.onDestroy();
    }

    private void connect() {
        List<ResolveInfo> services = getPackageManager().queryIntentServices(new Intent(RI_SERVICE_ACTION), 0);
        // With no app answering the action, bound stays false and naviMessenger null, so commands
        // are reported with RI_ERROR_NOT_INITIALIZED.
        if (services.isEmpty()) {
            Log.d(LCAT, "####### NAVI no navigation app installed");
            return;
        }
        // When several apps answer, the first result of the query is used.
        ServiceInfo info = services.get(0).serviceInfo;
        // bound records whether bindService accepted the request, so disconnect only unbinds a
        // binding that exists.
        bound = bindService(new Intent(RI_SERVICE_ACTION).setClassName(info.packageName, info.name),
                naviConnection, BIND_AUTO_CREATE);
    }

    public void setProxy(DortevexPTVServiceModule proxy) {
        this.proxy = proxy;
        // Packets queued while no module was listening are fired as soon as one is set.
        firePackets();
    }

    public void initDriver(String driverId, String sessionString) {
        this.driverId = driverId;
        this.sessionString = sessionString;
    }

    public boolean hasDriver() {
        // Null and an empty id both count as no driver.
        return driverId != null && !driverId.isEmpty();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    public boolean isPTVConnected() {
        // Connected means the binding has delivered a Messenger, not that the app has answered
        // yet.
        return naviMessenger != null;
    }

    public boolean isPTVAnswering() {
        return answering;
    }

    public void disconnect() {
        if (bound) {
            unbindService(naviConnection);
            bound = false;
        }
        naviMessenger = null;
        answering = false;
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    /**
     * Sends the script's command, {"type": GO_ code, "rid": request id, ...parameters}, to the
     * navigation app. One that can't be sent is queued as a GO_ERROR packet with the reason.
     */
    public void doCommand(String command) {
        // Starts empty, so a command that fails to parse is still reported, with an empty request
        // id.
        String rid = "";
        try {
            JSONObject json = new JSONObject(command);
            rid = json.optString("rid");
            // A missing or non-numeric "type" throws JSONException and is reported as
            // RI_ERROR_INVALID_PARAMETER.
            int what = Constants.ConvertConstGoToNavi(json.getInt("type"));
            if (what == -1) {
                addPacket(Constants.GO_ERROR, rid, Constants.RI_ERROR_NOT_IMPLEMENTED);
                return;
            }
            // Checked after the type, so an unknown type is reported as not implemented even while
            // disconnected.
            if (naviMessenger == null) {
                addPacket(Constants.GO_ERROR, rid, Constants.RI_ERROR_NOT_INITIALIZED);
                return;
            }
            Bundle data = new Bundle();
            // Every field, numbers included, is copied as a string; for example, "lat": 47.4979
            // arrives as "47.4979".
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.putString(key, json.getString(key));
            }
            if (what == Constants.MSG_RI_ADD_STATION) {
                // A station also needs numeric "lat" and "lon"; a missing one throws
                // JSONException, which reports the command under its rid, already read above.
                LatLng position = new LatLng(json.getDouble("lat"), json.getDouble("lon"));
                data.putParcelable("station",
                        new Station(json.optString("name"), new Position(position.getLat(), position.getLon())));
            }
            Message msg = Message.obtain(null, what);
            msg.setData(data);
            send(msg);
        } catch (JSONException e) {
            addPacket(Constants.GO_ERROR, rid, Constants.RI_ERROR_INVALID_PARAMETER);
        }
    }

    private void send(Message msg) {
        // replyTo is set on every outgoing message so each answer returns to onNaviMessage.
        msg.replyTo = replyMessenger;
        try {
            naviMessenger.send(msg);
        } catch (RemoteException e) {
            Log.d(LCAT, "####### NAVI send failed: " + e);
            // The registration message has no data, so a failure to send it is queued with an
            // empty rid.
            addPacket(Constants.GO_ERROR, msg.getData().getString("rid", ""), Constants.RI_ERROR_FAILED);
        }
    }

    private boolean onNaviMessage(Message msg) {
        // Any reply, error or event marks the app as answering.
        answering = true;
        // A tour event carries its EVENT_ code in arg2.
        int type = Constants.ConvertConstNaviToGO(msg.what == Constants.MSG_RI_EVENT_DATA ? msg.arg2 : msg.what);
        if (type == -1) {
            Log.d(LCAT, "####### NAVI answer without GO code: " + msg.what);
        } else {
            // The reply's "rid" tags the packet, and the rid is empty when the reply carries none.
            addPacket(type, msg.getData().getString("rid", ""), msg.arg1);
        }
        return true;
    }

    private void addPacket(int type, String rid, int error) {
        JSONObject data = new JSONObject();
        try {
            data.put("error", error);
        } catch (JSONException e) {
            // "error" is a valid key and an int a valid value, so this does not happen.
        }
        // The packet is stored before it is fired, so it stays in the cache when no module is
        // listening.
        cacheDb.add(type, rid, data);
        firePackets();
    }

    /**
     * Fires the queued packets in order while a module listens, deleting each once fired.
     */
    private void firePackets() {
        PacketRecord packet;
        // Reads the first packet on each pass until the cache is empty or no module is set; a
        // module cleared during firing stops the loop with the rest still queued.
        while (proxy != null && (packet = cacheDb.getFirstPacket()) != null) {
            HashMap<String, Object> event = new HashMap<>();
            event.put("id", packet.getId());
            event.put("type", packet.getType());
            event.put("rid", packet.getRid());
            event.put("data", packet.getData());
            proxy.fireEvent(PACKET_EVENT, event);
            // Deleted only after fireEvent returns, so a packet whose firing throws remains
            // queued.
            cacheDb.deletePacket(packet.getId());
        }
    }

    public class DorteVexBinder extends Binder {
        public DortevexPTVService getService() {
            return DortevexPTVService.this;
        }
    }
}
