package com.tencent.tmgp.yanzhifei.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evsanor.utils.OAIDUtil;
import com.kwai.monitor.d.d;
import com.lanlevio.game.SdkTestBase;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

public class StandalonePiecesTest extends SdkTestBase {

    @Test
    public void oaidIsTheDeviceIdentifierUnlessAllZeros() throws Throwable {
        OAIDUtil.preInit(activity);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", OAIDUtil.get(activity));
        // An all-zero identifier must come back as null, not as the string itself.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "00000000-0000-0000-0000-000000000000");
        assertNull(OAIDUtil.get(activity));
    }

    @Test
    public void networkTypeNamesTheConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        assertEquals("unknown", d.b(null));
        // Only the telephony type is set here; the connectivity shadow is left as Robolectric
        // starts it.
        shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals("4G", d.b(activity));
        shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals("2G", d.b(activity));
        // The telephony type is still EDGE when this Wi-Fi entry is added, so this assertion and
        // the one before differ only in the Wi-Fi entry.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, true));
        assertEquals("wifi", d.b(activity));
        // Both Wi-Fi and mobile are replaced by disconnected entries, while the telephony type
        // stays EDGE.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, false));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false));
        assertEquals("disconnect", d.b(activity));
    }

    private static NetworkInfo network(int type, boolean connected) {
        // Keeps DetailedState and State in step, both connected or both disconnected, with subtype
        // 0 and the network marked available even when disconnected.
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void weChatCallbackOfYdTestHandlesResponses() {
        // create() runs the activity's onCreate first; the callbacks below are then called
        // directly, without going through WXAPIFactory's handleIntent.
        com.yd.test.wxapi.WXEntryActivity entry = Robolectric.buildActivity(com.yd.test.wxapi.WXEntryActivity.class).create().get();
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "code-4";
        // No assertion follows, so the test passes as long as these calls throw nothing.
        entry.onResp(auth);
        // The same response is reused and marked as a cancel, so its code field is still set.
        auth.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(auth);
        entry.onReq(null);
    }
}
