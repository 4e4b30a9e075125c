/*
 * Defines a Titanium view proxy that JavaScript can create from the module. Its view is a native
 * composite layout whose arrangement is taken from the proxy's "layout" property when the view is
 * built, and createView sets that view to fill both dimensions. The message members only log or
 * return fixed text, so no message state is kept between calls.
 */
package com.dortevex.androidbl;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.appcelerator.titanium.view.TiUIView;

@Kroll.proxy(creatableInModule=AndroidblModule.class)
public class ExampleProxy extends TiViewProxy
{
	// Standard Debugging variables
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;

	private class ExampleView extends TiUIView
	{
		public ExampleView(TiViewProxy proxy)
		{
			super(proxy);
			// Only the exact strings "horizontal" and "vertical" change this; any other value,
			// such as "grid", keeps the default arrangement.
			LayoutArrangement arrangement = LayoutArrangement.DEFAULT;

			if (proxy.hasProperty("layout")) {
				String layout = TiConvert.toString(proxy.getProperty("layout"));

				if (layout.equals("horizontal")) {
					arrangement = LayoutArrangement.HORIZONTAL;
				} else if (layout.equals("vertical")) {
					arrangement = LayoutArrangement.VERTICAL;
				}
			}
			setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
		}

		@Override
		public void processProperties(KrollDict d)
		{
			super.processProperties(d);
		}
	}
	
	/**
	 * Constructor
	 */
	public ExampleProxy() {
		super();
	}

	/**
	 * (From TiViewProxy:) Constructs and returns an instance of this object's associated view type.
	 * 
	 * @param activity
	 *            the context
	 * @return instance of an associated view type.
	 */
	@Override
	public TiUIView createView(Activity activity) {
				TiUIView view = new ExampleView(this);
        // Marks the view to fill its parent in both dimensions by default.
        view.getLayoutParams().autoFillsHeight = true;
        view.getLayoutParams().autoFillsWidth = true;
		return view;
	}

	/**
	 * Called when properties passed into the constructor.
	 * 
	 * @param options
	 *            properties passed to the constructor.
	 */
	@Override
	public void handleCreationDict(KrollDict options) {
		super.handleCreationDict(options);

		if (options.containsKey("message")) {
			// The message is only logged; nothing stores it.
			Log.d(LCAT, "example created with message: " + options.get("message"));
		}
	}

 	@Kroll.method
	public void printMessage(String message)
    {
		Log.d(LCAT, "printing message: " + message);
	}

	@Kroll.setProperty @Kroll.method
	public void setMessage(String message) {
		// Logs and discards the value, so getMessage is unaffected.
		Log.d(LCAT, "Tried setting module message to: " + message);
	}


	@Kroll.getProperty @Kroll.method
	public String getMessage() {
		// Fixed text, independent of any value passed to setMessage.
		return "Hello World from my module";
	}
}
