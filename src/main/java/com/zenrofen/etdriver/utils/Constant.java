package com.zenrofen.etdriver.utils;

import android.content.Context;

import com.zenrofen.etdriver.R;

/**
 * Runtime globals. The server addresses come from res/values/settings.xml (init) or from a test
 * (setServer); the other URLs are derived from them.
 */
public class Constant {
    // HTTP base URL, ends with '/'
    public static String SERVER_URL;
    public static String SOCKET_URL;
    // OBS endpoint: SERVER_URL without the trailing '/'
    public static String OBS_ENDPOINT;
    // article page; callers append "id=N" or "code=NAME"
    public static String WEB_URL;
    public static String XIEYI_WEB_URL;

    // sent as header "token" and on the socket URL; "" when logged out
    public static String token = "";
    // last location fix
    public static double lat;
    public static double lng;
    public static String cityCode = "";
    public static String location = "";

    public static void init(Context context) {
        setServer(context.getString(R.string.server_url), context.getString(R.string.socket_url));
    }

    public static void setServer(String serverUrl, String socketUrl) {
        SERVER_URL = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
        SOCKET_URL = socketUrl;
        OBS_ENDPOINT = SERVER_URL.substring(0, SERVER_URL.length() - 1);
        WEB_URL = SERVER_URL + "web/article?";
        XIEYI_WEB_URL = SERVER_URL + "web/article?code=register_agreement";
    }
}
