/* Stand-in for the JavaScript app runtime (a host program that no registry serves): only the members this app calls. */
package org.appcelerator.kroll;

import java.util.HashMap;
import java.util.Map;

public class KrollDict extends HashMap<String, Object> {
	public KrollDict() {}
	public KrollDict(Map<? extends String, ?> map) { super(map); }
}
