/*
 * Hands Titanium's bootstrap request to a native method implemented outside Java.
 */
package com.dortevex.androidbl;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule
{
    @Override
    public void bootstrap()
    {
        nativeBootstrap();
    }

    private native void nativeBootstrap();
}
