/*
 * Receives WeChat SDK callbacks, maps each response to a message code and a string, posts them to
 * AppActivity.myHandler, then finishes and brings AppActivity forward. onCreate hands the
 * launching intent to the SDK, which dispatches to onResp; incoming requests are ignored.
 */
package com.synelia.dda.wdj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.synelia.ddz.uc.AppActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "WECHAT_APP_ID";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The true argument turns on the SDK's signature check for this app id.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // message codes handled by AppActivity.myHandler
        int what = 10700;
        String errstr = "errcode_success";
        // Ban, denial, cancel and unknown errors send 10700 with a status word; ERR_OK without a
        // SendAuth.Resp sends 10700 with errcode_success.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_BAN:
                errstr = "errcode_ban";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                errstr = "errcode_deny";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                errstr = "errcode_cancel";
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (resp instanceof SendAuth.Resp) {
                    // A successful login sends the auth code itself under 10708, so the handler
                    // tells it apart by what, not by text.
                    errstr = ((SendAuth.Resp) resp).code;
                    what = 10708;
                }
                break;
            default:
                errstr = "errcode_unknown";
                break;
        }

        Message msg = new Message();
        msg.what = what;
        msg.obj = errstr;
        // myHandler is static and dereferenced here, so AppActivity must have set it before any
        // response arrives.
        AppActivity.myHandler.sendMessage(msg);

        finish();
        Intent newIntent = new Intent(this,AppActivity.class);
        // Reorders an existing AppActivity to the top rather than stacking a new instance.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(newIntent);
    }

}
