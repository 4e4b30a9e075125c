/* Stand-in for the JavaScript app runtime (a host program that no registry serves): only the members this app calls. */
package org.appcelerator.kroll;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class KrollProxy {
	private final KrollDict properties = new KrollDict();
	private final Map<String, List<Consumer<KrollDict>>> listeners = new java.util.HashMap<>();

	public void handleCreationDict(KrollDict options) {
		if (options != null) properties.putAll(options);
	}

	public boolean hasProperty(String name) { return properties.containsKey(name); }

	public Object getProperty(String name) { return properties.get(name); }

	public Activity getActivity() { return TiApplication.getInstance().getCurrentActivity(); }

	/** What a script's addEventListener does: the listener gets each event's properties. */
	public void addEventListener(String event, Consumer<KrollDict> listener) {
		listeners.computeIfAbsent(event, k -> new ArrayList<>()).add(listener);
	}

	public boolean fireEvent(String event, Object data) {
		KrollDict props = data instanceof Map ? new KrollDict((Map<String, ?>) data) : new KrollDict();
		Log.d("KrollProxy", "fireEvent " + event + " " + props);
		List<Consumer<KrollDict>> list = listeners.getOrDefault(event, new ArrayList<>());
		for (Consumer<KrollDict> listener : list) listener.accept(props);
		return !list.isEmpty();
	}
}
