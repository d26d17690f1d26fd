/*
 * Receives WeChat OpenSDK callbacks for login and share. onCreate builds an IWXAPI from the
 * WX_APPID config entry and hands the launching intent to handleIntent, with this activity as the
 * handler. onResp finishes the activity and routes the response by type. A successful auth
 * response passes its code to getAccessToken, which sends the code, the current session's
 * username, sid and app id, and a sign to the SDK server as an oauth request. Share results and
 * failed responses only close the activity, and onReq only logs.
 */
package com.tencent.tmgp.yanzhifei.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.sdk.inner.base.BaseInfo;
import com.sdk.inner.net.HttpUtility;
import com.sdk.inner.utils.ConfigUtil;
import com.sdk.inner.log.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于授权登录的微信回调类。
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    /**
     * The response type from baseResp.getType() is compared against these two constants to pick
     * the branch in onResp.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = ConstantsAPI.COMMAND_SENDAUTH;
    private static final int RETURN_MSG_TYPE_SHARE = ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;

    /**
     * The request type is appended as the value of type, for example "oauth" in getAccessToken.
     */
    private final String HTTP_FLOAT_DIALOG = "https://android.sdk.example/sdk_turn_url.php?type=";

    /**
     * 获取access_token
     * @param code
     */
    private void getAccessToken(String code) {
        try{

            // 获取用户信息
            BaseInfo info = com.sdk.inner.platform.ControlCenter.getInstance().getBaseInfo();

            String username = info.user.getU();
            String sid = info.sessionId;

            // 参数传递
            String appId = info.appId;

            // Built by SignUtil from the action name, username and session id, and sent as the
            // sign parameter.
            String sign = com.sdk.inner.utils.SignUtil.makeSign("oauth",username,sid);

            Map<String,Object> ps = new HashMap<>();

            ps.put("username",username);
            ps.put("sid", sid);
            ps.put("appid", appId);
            ps.put("code", code);
            ps.put("sign",sign);

            // The server's reply is only logged, and nothing is passed back to the SDK or the
            // game.
            String response = HttpUtility.getInstance().request(HTTP_FLOAT_DIALOG + "oauth",ps);

            LogUtil.d("getAccessToken:" + response);

        }catch (Throwable t){
            // Any failure is logged and the activity is finished, including one where BaseInfo has
            // no user or the request throws.
            LogUtil.e("getAccessToken:" + t.getMessage());
            finish();
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        String appId = ConfigUtil.getConfig(this, "WX_APPID");
        // Without WX_APPID the intent is not handled and the activity closes at once.
        if(!TextUtils.isEmpty(appId)){

            IWXAPI api = WXAPIFactory.createWXAPI(this,appId);
            api.registerApp(appId);
            api.handleIntent(getIntent(),this);
        }else {
            finish();
        }
	}

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.d("onresp :" + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.d("onresp :" + baseResp.errCode);

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL: {



                break;
            }
        }

        // finish only schedules the close, so the type dispatch below still runs in this call.
        finish();

        LogUtil.d("onresp :" + baseResp.getType());

        switch (baseResp.getType()){
            case RETURN_MSG_TYPE_LOGIN:{

                // Only ERR_OK carries a usable code. A denied or cancelled login returns here, and
                // the activity is already finishing.
                if(baseResp.errCode != BaseResp.ErrCode.ERR_OK){
                    return;
                }

                // The cast holds because responses of type COMMAND_SENDAUTH are SendAuth.Resp
                // objects.
                String code = ((SendAuth.Resp) baseResp).code;
                LogUtil.d("WXEntryActivity code received");

                getAccessToken(code);
                break;
            }
            case RETURN_MSG_TYPE_SHARE:{

                if(baseResp.errCode != BaseResp.ErrCode.ERR_OK){
                    return;
                }

                break;
            }
            default:
                return;
        }

        finish();

    }
}
