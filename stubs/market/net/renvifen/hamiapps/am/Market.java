// Test-host helper for the AppsMarket stand-in: under Robolectric it installs the market package with
// its signature and version, and registers its activities, content provider and bound store service.
package net.renvifen.hamiapps.am;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import net.renvifen.hamiapps.sdk.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class Market {

    public static final int VERSION_CODE = 13;

    public static void install() {
        install(VERSION_CODE, Constants.SIGNATURE);
    }

    public static void install(int versionCode, String signature) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = Constants.AM_PACKAGE_NAME;
        info.versionCode = versionCode;
        info.signatures = new Signature[] { new Signature(signature) };
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = Constants.AM_PACKAGE_NAME;
        shadowOf(app.getPackageManager()).installPackage(info);
        for (String activity : new String[] { Constants.AM_LICENSE_ACTIVITY, Constants.AM_LOGIN_ACTIVITY,
                Constants.AM_STORE_ACTIVITY, Constants.AM_UPDATE_AM_ACTIVITY }) {
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(Constants.AM_PACKAGE_NAME, activity));
        }
        Robolectric.setupContentProvider(MarketProvider.class, net.renvifen.hamiapps.sdk.license.Constants.AUTHORITY);
        // Unlike a real bindService, which creates the service and passes the binding Intent to
        // onBind, every bind to this component gets one binder made here up front from
        // onBind(null).
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(Constants.AM_PACKAGE_NAME, Constants.AM_STORE_SERVICE),
                Robolectric.buildService(StoreService.class).create().get().onBind(null));
    }
}
