/* Stand-in for the outside module ti.barcode, which can't be had here: the runtime's bootstrap entry only. */
package ti.barcode;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule {
	/** The real module binds its native part here; the runtime does not run it in this build. */
	public void bootstrap() {}
}
