// Stand-in for the WeChat app, which can't be had here: it answers an app the way WeChat does,
// through the real OpenSDK's channel, so that the app's wxapi.WXEntryActivity receives the result.
package com.tencent.mm;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WeChatApp {
    private WeChatApp() {
    }

    /** Sends resp to appPackage's wxapi.WXEntryActivity, as from WeChat's own package. */
    public static boolean answer(Context context, String appPackage, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // the token that IWXAPI.handleIntent checks before it calls onResp
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = appPackage;
        args.bundle = bundle;
        // Only the package name is faked; every other Context call still acts as the test app, not
        // as WeChat.
        Context weChat = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        return MMessageActV2.send(weChat, args);
    }
}
