/* Stand-in for the JavaScript app runtime (a host program that no registry serves): only the members this app calls. */
package org.appcelerator.kroll;

public interface KrollExternalModule {
	void bootstrap();
}
