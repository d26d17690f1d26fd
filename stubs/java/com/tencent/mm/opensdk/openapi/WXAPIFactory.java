// Stand-in for the WeChat OpenSDK (a sign-in service, served only as an AAR). handleIntent builds the
// response from the intent's extras, under this stand-in's own keys: EXTRA_TYPE (command type),
// EXTRA_ERR_CODE and, for a sign-in, EXTRA_CODE; the example and tests put them as WeChat would.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {
    public static final String EXTRA_TYPE = "stub_wx_type";
    public static final String EXTRA_ERR_CODE = "stub_wx_err_code";
    public static final String EXTRA_CODE = "stub_wx_code";

    /**
     * The context is ignored, and registerApp accepts only the appId given here.
     */
    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                registered = appId.equals(id);
                return registered;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Answers only after a matching registerApp, and every intent becomes a response:
                // onReq is never called, unlike the real SDK, which passes WeChat's requests to
                // it.
                if (!registered || intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                    return false;
                }
                final int type = intent.getIntExtra(EXTRA_TYPE, 0);
                BaseResp resp;
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(EXTRA_CODE);
                    resp = auth;
                } else {
                    resp = new BaseResp() {
                        @Override
                        public int getType() {
                            return type;
                        }
                    };
                }
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
