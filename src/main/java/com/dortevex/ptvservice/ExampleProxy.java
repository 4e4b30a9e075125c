/*
 * Defines a Titanium view proxy, creatable from the module, whose view is an empty composite
 * layout that fills its parent. The layout arrangement comes from the proxy's layout property. The
 * message property is only logged when set, and its getter always returns a fixed greeting.
 */
package com.dortevex.ptvservice;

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

/**
 * The Example Proxy
 */
@Kroll.proxy(creatableInModule=DortevexPTVServiceModule.class)
public class ExampleProxy extends TiViewProxy
{
	
	// Standard Debugging variables
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;
	
    @Override
    public TiUIView createView(Activity activity)
    {
        // Setting autoFills on both axes makes the view fill its parent in height and width.
        TiUIView view = new ExampleView(this);
        view.getLayoutParams().autoFillsHeight = true;
        view.getLayoutParams().autoFillsWidth = true;
        return view;
    }
    
    // Handle creation options
	@Override
	public void handleCreationDict(KrollDict options)
	{		
		// Calls super first so the options are handled as usual; the message key is only logged.
		super.handleCreationDict(options);
		if (options.containsKey("message")) {
			Log.d(LCAT, "example created with message: " + options.get("message"));
		}
	}
    
    // Methods
    @Kroll.method
    public void printMessage(String message)
    {
		Log.d(LCAT, "printing message: " + message);
    }
    
    // Dynamic property setters
    @Kroll.setProperty
    public void setMessage(String message)
    {
		Log.d(LCAT, "Tried setting module message to: "+message);
    }
    
    // Dynamic property getters
    @Kroll.getProperty
    public String getMessage()
    {
    	return "Hello World from my module";
    }
    
    private class ExampleView extends TiUIView
    {
        public ExampleView(TiViewProxy proxy)
        {
        	super(proxy);
        	
        	// Any layout value other than horizontal or vertical, or no layout at all, keeps
        	// DEFAULT; the match is case-sensitive.
        	LayoutArrangement arrangement = LayoutArrangement.DEFAULT;
        	
        	if (proxy.hasProperty("layout")) {
        		String layout = TiConvert.toString(proxy.getProperty("layout"));
        		if (layout.equals("horizontal")) {
        			arrangement = LayoutArrangement.HORIZONTAL;
        		}
        		else if (layout.equals("vertical")) {
        			arrangement = LayoutArrangement.VERTICAL;
        		}
        	}
        	
            // The composite layout, built with the proxy's activity, becomes the native view and
            // is given no children here.
            TiCompositeLayout view = new TiCompositeLayout(proxy.getActivity(), arrangement);
            setNativeView(view);
        }
        
        @Override
        public void processProperties(KrollDict d)
        {
            // Only defers to the base class; no property is handled here.
            super.processProperties(d);
        }
    }
}
