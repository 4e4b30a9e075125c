/*
 * Stand-in for the navigation app (a host program that can't be had here): its RI service answers
 * each request by Messenger with the request's own code, RI_ERROR_NONE (0) for a request it serves
 * and RI_ERROR_NOT_IMPLEMENTED (1) for any other, and tells the registered event listener
 * EVENT_CURRENT_TOUR_ADDED_STATION after a station is added.
 */
package com.garteren.navigation;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.garteren.navigation.segin.Station;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NavigationService extends Service {
	private static final int MSG_RI_ADD_STATION = 100;
	private static final int MSG_RI_REGISTER_EVENT_LISTENER = 701;
	private static final int MSG_RI_UNREGISTER_EVENT_LISTENER = 702;
	private static final int MSG_RI_EVENT_DATA = 703;
	private static final int EVENT_CURRENT_TOUR_ADDED_STATION = 0x0B;
	private static final List<Integer> SERVED = Arrays.asList(100, 101, 102, 120, 121, 122, 123, 300, 305, 308,
			400, 401, 410, 601, 1001, MSG_RI_REGISTER_EVENT_LISTENER, MSG_RI_UNREGISTER_EVENT_LISTENER);

	private final List<Station> tour = new ArrayList<>();
	private Messenger listener;
	private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::onRequest));

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	private boolean onRequest(Message request) {
		Bundle data = new Bundle(request.getData());
		data.setClassLoader(Station.class.getClassLoader());
		boolean served = SERVED.contains(request.what);
		reply(request.replyTo, Message.obtain(null, request.what, served ? 0 : 1, 0), data.getString("rid"));
		if (request.what == MSG_RI_REGISTER_EVENT_LISTENER) listener = request.replyTo;
		if (request.what == MSG_RI_UNREGISTER_EVENT_LISTENER) listener = null;
		if (request.what == MSG_RI_ADD_STATION) {
			Station station = data.getParcelable("station");
			tour.add(station);
			Log.d("NavigationService", "station added: " + station.getName() + ", tour of " + tour.size());
			reply(listener, Message.obtain(null, MSG_RI_EVENT_DATA, 0, EVENT_CURRENT_TOUR_ADDED_STATION), data.getString("rid"));
		}
		return true;
	}

	private void reply(Messenger to, Message msg, String rid) {
		if (to == null) return;
		Bundle data = new Bundle();
		data.putString("rid", rid);
		msg.setData(data);
		try {
			to.send(msg);
		} catch (RemoteException e) {
			Log.d("NavigationService", "client gone: " + e);
		}
	}
}
