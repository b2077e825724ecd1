package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.common.wrappers.Wrappers;

/**
 * A collection of package utilities.
 */
public class PackageUtils {

	public static boolean isUnsupported() {
		return false;
	}
	
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // GET_META_DATA is requested so that applicationInfo.metaData is filled in for
            // getPlayServicesVersion.
            return Wrappers.packageManager(context).getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException nnfe) {
        }
        // An unknown package yields null instead of throwing; callers must check for it.
        return null;
    }

    /**
     * Returns the Google Play services version declared in the meta-data of the given package.
     * @return the Google Play services version or -1 if it cannot be found.
     */
    public static int getPlayServicesVersion(Context context, String packageName) {
        PackageInfo pInfo = getPackageInfo(context, packageName);

        if (pInfo == null || pInfo.applicationInfo == null) {
            return -1;
        }

        Bundle unpackedMetaData = pInfo.applicationInfo.metaData;
        if (unpackedMetaData == null) {
            return -1;
        }

        // A missing key, or one not stored as an int, falls back to -1, matching the two earlier
        // -1 returns.
        return unpackedMetaData.getInt("com.google.android.gms.version", -1);
    }

}
