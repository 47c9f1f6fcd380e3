package com.synelia.ddz.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.WeChatApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    static final String[] FLAVORS = {"bh.uc", "bh.wdj", "by.uc", "by.wdj", "dda.uc", "dda.wdj"};

    /** The activity that the intent names, built from it as Android would. */
    static ActivityController<? extends Activity> named(Intent intent) throws Exception {
        // The class is loaded by name, so each flavor's WXEntryActivity needs no compile-time
        // reference; asSubclass throws ClassCastException for a non-Activity.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** WeChat answers appPackage; Android creates the entry activity that its intent names. */
    static Activity deliver(String appPackage, BaseResp resp) throws Exception {
        WeChatApp.answer(RuntimeEnvironment.getApplication(), appPackage, resp);
        Activity entry = named(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .create().get();
        // Runs everything queued on the main looper, so the handler's effect is visible as soon as
        // deliver returns.
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    static String shown(Activity app) {
        // Expects the content view's first child to be AppActivity's TextView.
        return ((TextView) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0))
                .getText().toString();
    }

    static SendAuth.Resp auth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    @Test
    public void everyFlavorRelaysTheAuthCodeToAppActivity() throws Exception {
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        for (String flavor : FLAVORS) {
            String appPackage = "com.synelia." + flavor;
            Activity entry = deliver(appPackage, auth(BaseResp.ErrCode.ERR_OK, "code-" + flavor));

            assertEquals(appPackage + ".wxapi.WXEntryActivity", entry.getClass().getName());
            assertTrue(entry.isFinishing());
            assertEquals("code-" + flavor, shown(app));
            Intent next = shadowOf(entry).getNextStartedActivity();
            assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
            // Together these flags bring the running AppActivity to the front instead of stacking
            // a new copy.
            assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.getFlags());
        }
    }

    @Test
    public void resultCodesMapToMessages() throws Exception {
        List<Message> got = new ArrayList<>();
        // Message.obtain copies each message, because the looper recycles the original after
        // handleMessage returns.
        AppActivity.myHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(Message.obtain(msg));
            }
        };
        // A share response keeps errCode 0 and is expected to give 10700 with errcode_success.
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        BaseResp[] resps = {auth(BaseResp.ErrCode.ERR_AUTH_DENIED, null),
                auth(BaseResp.ErrCode.ERR_USER_CANCEL, null), auth(BaseResp.ErrCode.ERR_BAN, null),
                auth(BaseResp.ErrCode.ERR_COMM, null), share, auth(BaseResp.ErrCode.ERR_OK, "the-code")};
        int[] whats = {10700, 10700, 10700, 10700, 10700, 10708};
        String[] objs = {"errcode_deny", "errcode_cancel", "errcode_ban", "errcode_unknown",
                "errcode_success", "the-code"};
        // got.get(i) lines up with resps[i] only while each deliver yields exactly one message.
        for (int i = 0; i < resps.length; i++) {
            deliver("com.synelia.by.uc", resps[i]);
            assertEquals(objs[i], whats[i], got.get(i).what);
            assertEquals(objs[i], got.get(i).obj);
        }
        // a banned login is no success in any flavor
        for (String flavor : FLAVORS) {
            deliver("com.synelia." + flavor, auth(BaseResp.ErrCode.ERR_BAN, null));
            assertEquals(flavor, "errcode_ban", got.get(got.size() - 1).obj);
        }
    }
}
