package hu.selnotix.goplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.garteren.navigation.NavigationService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * Does the part of Android that Robolectric leaves to its caller: the device's Bluetooth LE, the
 * services that the app starts and binds (created once each, listed as running), and the
 * navigation app, installed for the RIService action.
 */
public final class Host {
    public static final String RI_SERVICE_ACTION = "com.garteren.navigation.RIService";

    private final Application app;
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int startId;

    public Host(Application app) {
        this.app = app;
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_ADVERTISE");
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
    }

    /** Installs the navigation app stand-in as the service that answers the RIService action. */
    public void installNavigation() throws PackageManager.NameNotFoundException {
        ComponentName name = new ComponentName("com.garteren.navigation", NavigationService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(name);
        shadowOf(app.getPackageManager()).addIntentFilterForService(name, new IntentFilter(RI_SERVICE_ACTION));
        bindable(NavigationService.class, new Intent(RI_SERVICE_ACTION).setComponent(name), name);
    }

    /** Creates the app's service and answers each bind of it with its binder, as BIND_AUTO_CREATE does. */
    public <T extends Service> T bindable(Class<T> type) {
        return bindable(type, new Intent(app, type), new ComponentName(app, type));
    }

    private <T extends Service> T bindable(Class<T> type, Intent intent, ComponentName name) {
        T service = service(type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
        return service;
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> type) {
        return (T) controller(type).get();
    }

    private ServiceController<? extends Service> controller(Class<? extends Service> type) {
        return services.computeIfAbsent(type.getName(), n -> Robolectric.buildService(type).create());
    }

    /**
     * Runs the services that the app started and what the main looper holds, until neither has more.
     */
    public void run() {
        Intent intent;
        do {
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                try {
                    controller(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class))
                            .withIntent(intent).startCommand(0, ++startId);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
            for (String name : services.keySet()) {
                ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                info.service = new ComponentName(app.getPackageName(), name);
                running.add(info);
            }
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
            shadowOf(Looper.getMainLooper()).idle();
        } while (shadowOf(app).peekNextStartedService() != null);
    }
}
