// Stand-in for the MSA OAID library: the device's Settings.Secure ANDROID_ID serves as its OAID.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidSdkHelper {
    /** Returned when InitEntry has not loaded the library. */
    public static final int INIT_ERROR_NOT_LOADED = 1008610;

    /**
     * isLogOn is ignored here, while the real helper uses it to switch its logging on.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (JLibrary.context == null) {
            listener.OnSupport(false, null);
            return INIT_ERROR_NOT_LOADED;
        }
        final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.OnSupport(id != null, new IdSupplier() {
            @Override
            public String getOAID() {
                return id;
            }
        });
        return 0;
    }
}
