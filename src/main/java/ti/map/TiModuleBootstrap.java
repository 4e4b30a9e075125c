package ti.map;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule
{
    public void bootstrap()
    {
        // Throws UnsatisfiedLinkError unless the native library is loaded before this call.
        nativeBootstrap();
    }

    // Implemented in the module's native library.
    private native void nativeBootstrap();
}
