package com.zenrofen.etdriver.utils.navi;

import java.util.Locale;

/**
 * Navigation texts.
 */
public class NaviUtil {

    // metres as "800米" below 1 km, else "2.3公里"
    public static String formatKM(int metres) {
        if (metres < 1000) {
            return Math.max(0, metres) + "米";
        }
        return String.format(Locale.CHINA, "%.1f公里", metres / 1000f);
    }
}
