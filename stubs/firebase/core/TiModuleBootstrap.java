/* Stand-in for the outside module firebase.core, which can't be had here: the runtime's bootstrap entry only. */
package firebase.core;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule {
	/** The real module binds its native part here; the runtime does not run it in this build. */
	public void bootstrap() {}
}
