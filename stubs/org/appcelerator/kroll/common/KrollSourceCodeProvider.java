/* Stand-in for the JavaScript app runtime (a host program that no registry serves): only the members this app calls. */
package org.appcelerator.kroll.common;

public interface KrollSourceCodeProvider {
	String getSourceCode();
	String getSourceCode(String resourcePath);
}
