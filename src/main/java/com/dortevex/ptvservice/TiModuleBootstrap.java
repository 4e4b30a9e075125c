/*
 * Lets the Kroll runtime bootstrap this external module by forwarding to native code.
 */
package com.dortevex.ptvservice;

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
