/* Stand-in for the JavaScript app runtime (a host program that no registry serves): only the members this app calls. */
package org.appcelerator.kroll.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public @interface Kroll {
	@Retention(RetentionPolicy.RUNTIME) @interface module { String name() default ""; String id() default ""; }
	@Retention(RetentionPolicy.RUNTIME) @interface proxy { Class<?> creatableInModule() default Object.class; }
	@Retention(RetentionPolicy.RUNTIME) @interface method {}
	@Retention(RetentionPolicy.RUNTIME) @interface getProperty {}
	@Retention(RetentionPolicy.RUNTIME) @interface setProperty {}
	@Retention(RetentionPolicy.RUNTIME) @interface onAppCreate {}
}
