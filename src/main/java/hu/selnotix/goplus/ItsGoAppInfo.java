/*
 * Reads each value from the package manager on every call, without caching: the id is the package
 * name, the name the application label, and the version the manifest's versionName.
 */
package hu.selnotix.goplus;

import android.content.pm.PackageManager;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

/**
 * The app's id, name and version as the runtime reads them, taken from the app's manifest.
 */
public final class ItsGoAppInfo implements ITiAppInfo {

    private final TiApplication app;

    public ItsGoAppInfo(TiApplication app) {
        this.app = app;
    }

    @Override
    public String getId() {
        return app.getPackageName();
    }

    @Override
    public String getName() {
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    @Override
    public String getVersion() {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // null when the package manager cannot find this package name.
            return null;
        }
    }
}
