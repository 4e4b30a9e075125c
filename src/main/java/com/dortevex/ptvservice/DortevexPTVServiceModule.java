/*
 * Exposes a Titanium JavaScript module that starts, binds and talks to the in-process
 * DortevexPTVService. initService starts or binds the service. The ServiceConnection callback
 * later stores the service reference, hands this module to it and replays any driver set earlier.
 * Until that callback runs, the delegating methods return their fallbacks (false, "EMPTY" or
 * nothing). connectionStatus combines installation, init, running, connection and answering checks
 * into a code from 0 to 5. The disconnected flag lives here, so disconnect makes isConnected false
 * whatever the service reports.
 */
package com.dortevex.ptvservice;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.PowerManager;

import java.util.List;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

/**
 * <dortevex_ptv> integration module 
 * 
 * Here is implemented main interface of my Titanium Module.</br>
 * This module uses DortevexPTVService, from which an main instance is retrieved.</br>
 * (I'm using ServiceConnection, since ServiceConnection is allowed and working in Titanium&Android)</br> 
 */

@Kroll.module(name="DortevexPTVService", id="com.dortevex.ptvservice")

public class DortevexPTVServiceModule extends KrollModule
{    
	// Standard Titanium debugging variables
	private static final String LCAT = "DortevexPTVServiceModule";
	private static final boolean DBG = TiConfig.LOGD;
	
	// ===========================================
	//
	// Main system data, for proper valid working

    private DortevexPTVService bgService;
    /**
     * Set in both binding branches of startBgService and reused by stopBgService.
     */
    private Intent bgServiceIntent;
    /**
     * Tracks binding state: true after onServiceConnected, false after onServiceDisconnected.
     */
    private boolean isBound;    
    /**
     * Inside the anonymous ServiceConnection, this would name the connection, so the module
     * reference is kept here to pass to setProxy.
     */
    private DortevexPTVServiceModule self = this;
    /**
     * Cached by initDriver even while the service is unbound; an empty value means no driver and
     * is not replayed on connect.
     */
    private String setDriverId = "";
    private String setSessionString = "";
    private boolean inited = false;
    /**
     * Starts true and is cleared when startBgService binds or reconnects; disconnect sets it
     * again, and isConnected checks it before asking the service.
     */
    private boolean disconnected = true;
	
    // ===========================================
    //
    // PUBLIC INTERFACE - CALLABLE FUNCTIONS
    //
	
    @Kroll.onAppCreate
    public static void onAppCreate(TiApplication app)
    {
        Log.d(LCAT, "inside onAppCreate");
    }
    
    @Kroll.method
    public void initService()
    {
    	// The flag is set before starting, so connectionStatus moves past 1 even if the start
    	// fails and its exception is only logged.
    	inited = true;
        startBgService();
        
    }
    
    @Kroll.method
    public boolean hasPTV() {
        // True when at least one installed package offers a service for the fixed intent action
        // used in getServiceApps.
        return (getServiceApps().length > 0);
    }
    
    private String[] getServiceApps() {
        PackageManager pm = getActivity().getApplicationContext().getPackageManager();
        Intent SEARCH_INTENT = new Intent("com.garteren.navigation.RIService");
        List<ResolveInfo> list_resolve_infos = pm.queryIntentServices(SEARCH_INTENT, 0);
        
        // One slot per match, filled in the order the package manager returns; a package with
        // several matching services appears several times.
        String[] apps = new String[list_resolve_infos.size()];
        int idx = 0;
        for (ResolveInfo info : list_resolve_infos) {
        	apps[idx] = info.serviceInfo.applicationInfo.packageName;
            idx++;
        }
        return apps;
    }
    
    @Kroll.method
    public void processPush(String push_payload_json) {
    	Log.d(LCAT, "####### NAVI "+ " processPush: " + push_payload_json);
    }
    
    private void startBgService() {
        Log.d(LCAT, LCAT + " ATTEMPTING TO start service");
        
        try {
            // Not running: start it, then bind. Running with a reference but marked disconnected:
            // ask it to reconnect. Running with no reference: bind only, without a second start.
            if (!isBgServiceRunning()) {

            	Log.d(LCAT, LCAT + " start service step2");

            	Activity activity = TiApplication.getInstance().getCurrentActivity();
            	bgServiceIntent = new Intent(activity, DortevexPTVService.class);

                bgServiceIntent.putExtra("foo","bar");
                // startService makes this a started service, so it keeps running when the binding
                // ends; the binding goes through the application context rather than the activity.
                activity.startService(bgServiceIntent);
                // the onServiceConnected will receive this instance though this binder. Connection is done below.

            	activity.getApplicationContext().bindService(bgServiceIntent, mConnection, Context.BIND_AUTO_CREATE);
                // Cleared at bind time, before onServiceConnected has run, so bgService can still
                // be null here.
                this.disconnected = false;

            	Log.d(LCAT, LCAT + " Started SUCCESS");
                Log.d(LCAT, LCAT + " Started isBgServiceRunning: "+Boolean.toString(isBgServiceRunning()));

            }
            else {

            	if (this.bgService != null && this.disconnected) {
            		this.bgService.reconnect();
            		this.disconnected = false;
            	}
            	
            	if (this.bgService == null) {
            		Activity activity = TiApplication.getInstance().getCurrentActivity();
                	bgServiceIntent = new Intent(activity, DortevexPTVService.class);
                    bgServiceIntent.putExtra("foo","bar");                    
                    activity.getApplicationContext().bindService(bgServiceIntent, mConnection, Context.BIND_AUTO_CREATE);
                    this.disconnected = false;
            	}
            
            	Log.d(LCAT, LCAT + " Already running");
            }
        }
        catch (Exception e) {
        	// Any failure, including a missing current activity, is only logged, and the caller
        	// gets no signal.
        	Log.d(LCAT, LCAT + " Exception caught: " + e);
        }        
    }    
    private void stopBgService() {
        Log.d(LCAT, LCAT + " ATTEMPTING TO stop service");
        
        try {
            if (isBgServiceRunning()) {
                
            	Log.d(LCAT, LCAT + " stop service");
            	Activity activity = TiApplication.getInstance().getCurrentActivity();

                activity.stopService(bgServiceIntent);
            	Log.d(LCAT, LCAT + " Stopped SUCCESS");
                Log.d(LCAT, LCAT + " Stopped isBgServiceRunning: "+Boolean.toString(isBgServiceRunning()));

            } else {
            	Log.d(LCAT, LCAT + " Already running");
            }
        }
        catch (Exception e) {
        	Log.d(LCAT, LCAT + " Exception caught: " + e);
        }    }
    private boolean isBgServiceRunning() {
        ActivityManager manager = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system will report; the first match
        // returns true.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // This string must match the fully qualified name of DortevexPTVService; renaming the
            // class silently breaks the check.
            if ("com.dortevex.ptvservice.DortevexPTVService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    
    /*
     * Returns the base URL of the service, or "EMPTY" when not bound.
     */
    @Kroll.method
    public String getBaseUrl() {
    	if (this.bgService != null) {
    		return this.bgService.getBaseUrl();
    	}
    	else {
    		return "EMPTY";
    	}
    }
    
    /*
     * Passes a new base URL to the service.
     */
    @Kroll.method
    public void setBaseUrl(String _url) {
    	// Unlike the driver, the URL is not cached, so a call made before the service binds has no
    	// effect.
    	if (this.bgService != null) {
    		this.bgService.setBaseUrl(_url);
    	}
    }
    
    @Kroll.method
    public void initDriver(String driverId, String sessionString) {
   	
		Log.d(LCAT, "DortevexPTVServiceModule initDriver");
    	// Cached before forwarding so that onServiceConnected can replay it if the service binds
    	// later.
    	this.setDriverId = driverId;
    	this.setSessionString = sessionString;
    	    
    	if (this.bgService != null) {
    		this.bgService.initDriver (driverId, sessionString);
    	}
    }
    
    
    @Kroll.method
    public boolean hasDriver() {
        if (this.bgService != null) {
        	return this.bgService.hasDriver();
        }
        return false;
    }
    
    @Kroll.method
    public boolean isConnected() {
        // The local flag wins: after disconnect this returns false whatever the service would
        // report.
        if (this.disconnected) {return false;}
    	if (this.bgService != null) {
        	return this.bgService.isPTVConnected();
        }
        return false;
    }
    
    @Kroll.method
    public void disconnect() {
		Log.d(LCAT, "DortevexPTVServiceModule disconnect");    	

        if (this.bgService != null) {
        	this.bgService.disconnect ();
        }
        
        // Set even when no service is bound; the service is neither unbound nor stopped here.
        this.disconnected = true;
    }
    
    @Kroll.method
    public boolean isPTVAnswering() {
    	if (this.bgService != null) {
    		return bgService.isPTVAnswering ();
    	}
    	return false;
    }
    
    @Kroll.method
    public int connectionStatus() {
    	if (!hasPTV()) {
    		return 0;
    	}
    	
    	if (!this.inited) {
    		return 1; // hasPTV, but not yet inited
    	}
    	
    	// All three checks run before any is tested, so isPTVAnswering is called even when the
    	// service is not running. Example: installed, inited, running and bound, but disconnect
    	// was called, so ths is true and tc is false, giving 3.
    	boolean ths = isBgServiceRunning();
    	boolean tc = isConnected();
    	boolean ptv = isPTVAnswering();
    	
    	if (!ths) {
    		return 2; // hasPTV, but component is not running
    	}
    	else if (!tc) {
    		return 3; // hasPTV, but the service is not connected yet
    	}
    	else if (!ptv) 
    	{
    		return 4; // adapter is connected, but PTV has not yet responded
    	} 
    	
    	return 5;	  // PTV is connected and answering
    }
    
    
    @Kroll.method
    public boolean doCommand(String _command) {
    	if (!this.isBgServiceRunning()) {
    		// Binding completes asynchronously, so just after a start bgService is usually still
    		// null and this returns false; startBgService is tried only when the service is not
    		// running.
    		this.startBgService();
    	}
    	
    	if (this.bgService != null) {
    		this.bgService.doCommand(_command);
    		// True means the command was handed to the service, not that it succeeded.
    		return true;
    	}
    	else {
    		return false;
    	}
    }
    @Kroll.method
    public boolean getIsIgnoringBatteryOptimizations() {
	    String packageName = TiApplication.getInstance().getCurrentActivity().getPackageName();
    	PowerManager pm = (PowerManager)TiApplication.getInstance().getCurrentActivity().getSystemService(Context.POWER_SERVICE);

	    return (pm.isIgnoringBatteryOptimizations(packageName));
    }
    
    // ===========================================
    //
    // SERVICE CONNECTION
    //
    
    private ServiceConnection mConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service)
        {
            Log.d(LCAT, LCAT + " onServiceConnected");
            // Runs on the main thread some time after bindService, so anything called before it
            // sees bgService as null.
            try {
	            // This cast holds only for the in-process binder returned by DortevexPTVService;
	            // any other binder throws and is caught below.
	            DortevexPTVService.DorteVexBinder binder = (DortevexPTVService.DorteVexBinder) service;

	            bgService = binder.getService();
	            Log.d(LCAT, LCAT + " onServiceConnected bgService is not null: "+Boolean.toString(bgService != null));
                bgService.setProxy(self); // pass self proxy reference to the service
	            isBound = true;
	            
	            // re-apply a driver set before the service was bound
	            if (!"".equals(setDriverId))
	            	bgService.initDriver (setDriverId, setSessionString);
	        		
            }
            catch (Exception e) {
            	Log.d(LCAT, "####### NAVI onServiceConnected Exception: "+e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {

            Log.d(LCAT, LCAT + " onServiceDisconnected");
            // Only the flag changes; bgService keeps its last value, so the delegating methods
            // still call it.
            isBound = false;
        }
    };
}
