/*
 * Connects the YZXSDK core to HuiWanSDK. init registers this object as YZXSDK's init callback,
 * plus a lifecycle proxy that passes each activity event on to HuiWanSDK. When YZXSDK calls
 * initSuc, a HuiWanSDK listener is installed that turns HuiWanSDK events into YZXSDK calls and
 * result codes, and then HuiWanSDK is started. The game's login, logout, role-data and payment
 * calls go to HuiWanSDK, with fields copied from YZXSDK's parameter types. No activity is stored
 * here; each use asks YZXSDK for its current one.
 */
package com.lanlevio.game;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.evriVan.huiwanSdk.HuiWanSDK;
import com.evriVan.huiwanSdk.HuiWanSDKListener;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.evriVan.huiwanSdk.huiwan.verify.HuiWanLoginToken;
import com.lanlevio.platfrom.core.ActivityProxyImlp;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.itf.YZXSDKInitCallback;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayOrderCallback;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.crash.crashutils.DateUtil;
import com.lanlevio.platfrom.crash.crashutils.GsonUtil;
import com.lanlevio.platfrom.model.AuModul;
import com.lanlevio.platfrom.net.http.callback.JosnCallback;
import com.lanlevio.platfrom.verify.NTToken;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class SDKUtils implements YZXSDKInitCallback {

    public static SDKUtils instance;

    /**
     * Creates the single instance on the first call; the second null check inside the class lock
     * stops two racing threads from both building one.
     */
    public static SDKUtils getInstance() {
        if (instance == null) {
            synchronized (SDKUtils.class) {
                if (instance == null) {
                    instance = new SDKUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Read from YZXSDK on every call, so the lifecycle forwarding and HuiWanSDK.init use whatever
     * activity YZXSDK holds at that moment.
     */
    public Activity getActivity() {
        return YZXSDK.getInstance().getActivity();
    }

    /**
     * Gives YZXSDK this object as its init callback, the interface initSuc implements, then
     * registers a proxy whose methods pass each event, with YZXSDK's current activity, to the
     * matching HuiWanSDK method.
     */
    public void init() {
        YZXSDK.setinitCallback(this);
        YZXSDK.getInstance().registerActivity(new ActivityProxyImlp(){
            @Override
            public void onStart() {
                HuiWanSDK.getInstance().sdkonStart(SDKUtils.this.getActivity());
            }

            @Override
            public void onPause() {
                HuiWanSDK.getInstance().sdkonPause(SDKUtils.this.getActivity());
            }

            @Override
            public void onResume() {
                HuiWanSDK.getInstance().sdkonResume(SDKUtils.this.getActivity());
            }        @Override
            public void onStop() {
                HuiWanSDK.getInstance().sdkonStop(SDKUtils.this.getActivity());
            }

            @Override
            public void onDestroy() {
                HuiWanSDK.getInstance().sdkonDestroy(SDKUtils.this.getActivity());
            }

            @Override
            public void onRestart() {
                HuiWanSDK.getInstance().sdkonRestart(SDKUtils.this.getActivity());
            }

            @Override
            public void onNewIntent(Intent intent) {
                HuiWanSDK.getInstance().sdkonNewIntent(intent);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // The base proxy's handling runs first, then HuiWanSDK gets the same request and
                // result codes.
                super.onActivityResult(requestCode, resultCode, data);
                HuiWanSDK.getInstance().sdkonActivityResult(requestCode, resultCode, data);
            }
        });
    }

    @Override
    public void initSuc() {
        // The listener is set before HuiWanSDK.init is called below, so any callback that init
        // raises, such as onInit, already has a listener.
        HuiWanSDK.getInstance().setListener(new HuiWanSDKListener() {
            @Override
            public void onInit() {
                YZXSDK.getInstance().onResult(1);
            }

            @Override
            public void onLoginResult(HuiWanLoginToken huiWanLoginToken) {
                // The token is nested: a map holding token_bg under "token" is turned into a JSON
                // string and stored as "extension", so params looks like {extension:
                // "{\"token\":\"...\"}"}.
                Map<String, Object> params = new HashMap<>();
                Map<String, String> p = new HashMap<>();
                p.put("token", huiWanLoginToken.getToken_bg());
                params.put("extension", GsonUtil.GsonString(p));
                System.out.println("会玩: login token received");
                YZXSDK.getInstance().getChannelUserInfo(params, new JosnCallback<AuModul>() {
                    @Override
                    public void onSuccess(AuModul data) {
                        // The inner data string is URL-decoded before it is parsed as
                        // LoginDataHuiwan JSON.
                        String s = URLDecoder.decode(data.getData().getData());
                        System.out.println("onLoginResult:" + s);
                        LoginDataHuiwan loginDataHuiwan = GsonUtil.GsonToBean(s, LoginDataHuiwan.class);
                        Log.d("onLoginResult", "onSuccess: ");
                        // Only a state code of 1 counts as a login: YZXSDK then gets an NTToken
                        // carrying the HuiWan token's sdkUserID. Any other code, and a failed
                        // request below, report 5 instead.
                        if (loginDataHuiwan.getState().getCode() == 1) {
                            NTToken ntToken = new NTToken();
                            ntToken.setSdkUserID(huiWanLoginToken.getSdkUserID());
                            YZXSDK.getInstance().onLoginResult(ntToken);
                        } else {
                            YZXSDK.getInstance().onResult(5);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        YZXSDK.getInstance().onResult(5);
                    }
                });
            }


            @Override
            public void onPayResult(String s) {
                // Reports 10 whatever string HuiWanSDK passes.
                YZXSDK.getInstance().onResult(10);
            }

            // A HuiWanSDK exit ends in YZXSDK.toExit, while the game's exit() below starts from
            // YZXSDK.toExitWithUI.
            @Override
            public void onExit() {
                YZXSDK.getInstance().toExit();
            }

            @Override
            public void onLogout() {
                YZXSDK.getInstance().onLogout();
            }

            @Override
            public void onResult(int code, String msg) {
                // HuiWanSDK codes map as follows: -30 and 40 become 5, -10 becomes 2, and -50 and
                // 60 become 11. Any other code, such as 0, is dropped without a report.
                switch (code) {
                    case -30:
                        YZXSDK.getInstance().onResult(5);
                        break;
                    case -10: {
                        YZXSDK.getInstance().onResult(2);
                        break;
                    }
                    case 40: {
                        YZXSDK.getInstance().onResult(5);
                        break;
                    }
                    case -50:
                    case 60: {
                        YZXSDK.getInstance().onResult(11);
                        break;
                    }
                }
            }
        });
        HuiWanSDK.getInstance().init(getActivity(), true,
                YZXSDK.getInstance().getMetaData("HW_APP_ID"),
                YZXSDK.getInstance().getMetaData("HW_APP_KEY"));
    }




    public void login() {
        HuiWanSDK.getInstance().login();
    }

    public void logout() {
        HuiWanSDK.getInstance().logout();
    }
    /**
     * Switches account only by logging out of HuiWanSDK, the same call logout() makes.
     */
    public void switchAccount() {
        HuiWanSDK.getInstance().logout();
    }
    public void exit() {
        YZXSDK.getInstance().toExitWithUI();
    }

    /**
     * YZXSDK records the params first; the same data is then copied into a UserGameData for
     * HuiWanSDK.
     */
    public void submit(YZXAnalyticsParams extra) {
        YZXSDK.getInstance().submitInfo(extra);
        UserGameData params = new UserGameData();
        // Type "2" maps to data type 6, "3" to 1 and "4" to 5; any other type leaves the data type
        // unset.
        switch (extra.getType()) {
            case "2":
                params.setDataType(6);
                break;
            case "3":
                params.setDataType(1);
                break;
            case "4":
                params.setDataType(5);
                break;
        }
        System.out.println("getRoleCreateTime:" + extra.getRoleCreateTime());
        params.setRoleID(extra.getRoleid());
        params.setRoleName(extra.getRolename());
        params.setRoleLevel(extra.getRolelevel());
        // If the create time fails to parse or convert, the exception is printed and 0 is sent, so
        // the submit still goes through.
        try {
            params.setRoleCTime(DateUtil.simpleString2Date(extra.getRoleCreateTime()).getTime());
        } catch (Exception e) {
            e.printStackTrace();
            params.setRoleCTime(0);
        }
        params.setPayLevel(extra.getVip());         //vip等级
        // A null or empty server id is sent as 0; otherwise the string is parsed, so "12" becomes
        // 12.
        params.setServerID(TextUtils.isEmpty(extra.getServerid()) ? 0: Integer.parseInt(extra.getServerid()));
        params.setServerName(extra.getServername());
        // Fields that YZXAnalyticsParams does not supply get fixed values: empty strings, "0" for
        // power and product id, and 0 for sex and status.
        params.setGameVersion("");
        params.setPower("0");
        params.setGrade("");
        params.setSex(0);
        params.setProductId("0");
        params.setStep("");
        params.setStatus(0);
        params.setExtension("");
        HuiWanSDK.getInstance().submitGame(params);
    }

    public void pay(YZXPayParams jar) {
        // YZXSDK creates the order first. HuiWanSDK payment starts only inside the order callback,
        // using the params YZXSDK hands back.
        WeakHashMap<String, Object> con = new WeakHashMap<>();
        YZXSDK.getInstance().onPayOrder(jar, con, new YZXPayOrderCallback() {
            @Override
            public void order(YZXPayParams params) {

                PayParams payParams = new PayParams();
                payParams.setCoinNum(0);
                payParams.setRatio(10);
                payParams.setProductID(params.getProductId()); //商品ID
                payParams.setProductName(params.getProductName()); //商品名称
                payParams.setProductDesc(params.getProductDesc()); //商品描述
                // The price is divided by 100 before HuiWanSDK gets it; for example, 600 becomes
                // 6.
                payParams.setPrice(params.getPrice() / 100); //商品价格
                payParams.setBuyNum(1);     //购买商品的数量
                payParams.setRoleID(params.getRoleId()); //角色ID
                payParams.setRoleName(params.getRoleName());  //角色名称
                payParams.setRoleLevel(params.getRoleLevel());  //角色等级
                payParams.setServerID(params.getServerId());    //服务器ID
                payParams.setServerName(params.getServerName());  //服务器名称
                payParams.setVip(params.getVip());     //vip等级
                payParams.setGrade("");         //帮派
                payParams.setPower("");    //战力
                payParams.setPayNotifyUrl(params.getPayNotifyUrl()); //支付回调地址
                payParams.setExtension(params.getExtension()); //额外的参数
                payParams.setOrderID(params.onPayOrderID()); //CP订单号
                HuiWanSDK.getInstance().pay(payParams, true);
            }
        });
    }

}
