/*
 * Fetches the device OAID through MdidSdkHelper, whose answer comes back on a listener callback
 * rather than as a return value. get makes a fresh instance, starts the SDK with that instance as
 * the listener, then waits on a semaphore for at most OAID_TIMEOUT milliseconds. OnSupport stores
 * the identifier when one is available and releases the semaphore in every case. Values listed in
 * OAID_EXCLUDED come back as null. preInit loads the library and logs any failure instead of
 * throwing it.
 */
package com.evsanor.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class OAIDUtil implements IIdentifierListener {
    private final static String TAG = OAIDUtil.class.getSimpleName();
    private String oaid;
    /**
     * Identifier values treated as "no OAID": get returns null for any exact match.
     */
    private static String[] OAID_EXCLUDED = new String[] { "00000000-0000-0000-0000-000000000000" };
    private static String OAID = null;
    /**
     * Starts with zero permits, so tryAcquire in get waits until OnSupport releases one or the
     * timeout passes.
     */
    private Semaphore oaidPreparedSem = new Semaphore(0);
    /**
     * If OnSupport arrives after this many milliseconds, oaid is still unset when get reads it,
     * and get returns null.
     */
    private static final long OAID_TIMEOUT = 100;


    /**
     * @return OAID
     */
    public static String get(Context context) throws Throwable {
        OAIDUtil oaidUtil = new OAIDUtil();
        int errCode = oaidUtil.init(context);
        Log.e(TAG," get errorCode = " +errCode);
        //等待回调返回，超时后不再等待
        oaidUtil.oaidPreparedSem.tryAcquire(OAID_TIMEOUT, TimeUnit.MILLISECONDS);
        OAID = oaidUtil.oaid;
        // The null check comes first, and contains compares with equals.
        if (OAID != null && Arrays.asList(OAID_EXCLUDED).contains(OAID)) {
            OAID = null;
        }
        return OAID;
    }

    private int init(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        // The release below runs even when there is no support, so get stops waiting at once with
        // oaid still null.
        if (isSupport && idSupplier != null) {
            oaid = idSupplier.getOAID();
        }
        oaidPreparedSem.release();
    }

    /**
     * 加载 OAID 库
     *
     * @param context
     */
    public static void preInit(Context context) {
        try {
            JLibrary.InitEntry(context.getApplicationContext());
        } catch (Exception e) {
            Log.e(TAG, "Unable init OAID lib. " + e.getMessage());
        }
    }

}
