/*
 * Reports the device's current network type as a text label. getNetworkCode first checks whether
 * any network is connected, then prefers Wi-Fi, and otherwise maps the telephony network type to a
 * numeric generation code; b turns that code into a string. A null context, any exception and any
 * unlisted mobile type all end as 0, which b reports as unknown.
 */
package com.kwai.monitor.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class d {

    private static final String TAG = d.class.getSimpleName();

    /**
     * Codes are 0 unknown, 1 disconnected, 2, 3 and 4 for 2G, 3G and 4G mobile types, and 5 Wi-Fi.
     */
    private static int getNetworkCode(Context context) {
        if (context == null) {
            return 0;
        }

        try {
            ConnectivityManager connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean isConnected = false;
            NetworkInfo[] infos = connectMgr.getAllNetworkInfo();
            if (infos != null) {
                // The device counts as connected if at least one NetworkInfo reports isConnected;
                // a null array leaves it disconnected.
                for (int i = 0, len = infos.length; i < len; i++) {
                    if (infos[i].isConnected())
                        isConnected = true;
                }
            }
            if (!isConnected)
                return 1;
            // Wi-Fi wins over mobile, so with both connected the result is 5.
            boolean isWifiConnected = connectMgr.getNetworkInfo(
                    ConnectivityManager.TYPE_WIFI).isConnected();
            if (isWifiConnected) {
                return 5;
            } else {
                TelephonyManager telManager = (TelephonyManager) (context.getApplicationContext())
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // For example, NETWORK_TYPE_HSPA gives 3 and LTE gives 4; an unlisted type such as
                // NR leaves the switch and ends at 0.
                switch (telManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return 2;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return 3;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return 4;
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a null manager or null Wi-Fi info, is logged and
            // the method returns 0.
            b_2.b(TAG, "isConnected exception:" + e.toString());
        }
        return 0;
    }

    /**
     * Trace: connected over LTE without Wi-Fi gives code 4 and returns 4G, while code 0 returns
     * unknown.
     */
    public static String b(Context context) {
        int networkCode = getNetworkCode(context);

        switch (networkCode) {
            case 1:
                return "disconnect";

            case 2:
                return "2G";

            case 3:
                return "3G";

            case 4:
                return "4G";

            case 5:
                return "wifi";
        }

        return "unknown";
    }
}
