/*
 * Declares the Kroll module with id ti.filepicker; its only native behaviour is one debug line at
 * startup.
 */
package ti.filepicker;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Filepicker", id="ti.filepicker")
public class FilepickerModule extends KrollModule
{
    private static final String LCAT = "FilepickerModule";

    @Kroll.onAppCreate
    public static void onAppCreate(TiApplication app)
    {
        // AppTest looks for this exact text under this tag.
        Log.d(LCAT, "inside onAppCreate");
    }
}
