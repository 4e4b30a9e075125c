package com.dortevex.ptvservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * <dortevex_ptv> - ShutdownReceiverCall. Starts DortevexPTVService whenever this broadcast is received.
 */

public class ShutdownReceiverCall extends BroadcastReceiver
{
    public ShutdownReceiverCall()
    {
        super();
    }

    /**
     * The intent's action is never checked, so every broadcast routed to this receiver starts
     * DortevexPTVService.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
    	context.startService(new Intent(context, DortevexPTVService.class));
    }
}
