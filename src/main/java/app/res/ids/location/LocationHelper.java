/*
 * Reads system location without requesting updates: getLocation returns the newest cached fix
 * across enabled providers, and isLocationEnabled reports the system switch through
 * LocationManagerCompat. getLocation takes the application from AppContext, so AppContext.init
 * must run first.
 */
package app.res.ids.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

import app.res.ids.AppContext;

/**
 * 系统定位工具类
 */
public final class LocationHelper {

    /**
     * 已开启的定位来源中最新的已知位置; 没有位置或没有定位权限时为 null
     */
    public static Location getLocation() {
        LocationManager manager = (LocationManager) AppContext.getInstance()
                .getSystemService(Context.LOCATION_SERVICE);
        Location latest = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the fix with the largest timestamp; on a tie, the earlier provider's fix
                // stays.
                if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                    latest = location;
                }
            } catch (SecurityException e) {
                // 未授予定位权限
            }
        }
        return latest;
    }

    /**
     * 系统定位服务是否开启
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return LocationManagerCompat.isLocationEnabled(manager);
    }
}
