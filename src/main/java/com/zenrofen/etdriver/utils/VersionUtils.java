/*
 * Reads versionName of the app's own package from PackageManager.
 */
package com.zenrofen.etdriver.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version as given in the manifest.
 */
public class VersionUtils {

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // An unset versionName or an unknown package gives "" rather than null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
