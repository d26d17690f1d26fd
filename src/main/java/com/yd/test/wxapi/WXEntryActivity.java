/*
 * Receives responses from the imported open SDK through IWXAPIEventHandler and branches on the
 * response's command type; incoming requests are ignored.
 */
package com.yd.test.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity  implements IWXAPIEventHandler{

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        int errCode = baseResp.errCode;

        int type = baseResp.getType();
        switch (type) {
            case ConstantsAPI.COMMAND_SENDAUTH:    //登录回调
                // Only an ERR_OK auth response is cast to SendAuth.Resp, so the code field is read
                // only when authorization succeeded. Message-send and other types stop after their
                // error code is read.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    final String code = ((SendAuth.Resp) baseResp).code;
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                int errorCode = baseResp.errCode;
                break;
            default:
                break;
        }
    }
}
