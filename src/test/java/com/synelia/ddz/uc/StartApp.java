package com.synelia.ddz.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does and has the WeChat stand-in answer it (README): run with
 * mvn test -Dtest=StartApp [-Dapp=package] [-DerrCode=n] [-Dcode=text].
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity app = WeChatLoginTest.named(launch).setup().get();

        // With no properties set, app is this package, errCode is 0 and code is null.
        Activity entry = WeChatLoginTest.deliver(System.getProperty("app", context.getPackageName()),
                WeChatLoginTest.auth(Integer.getInteger("errCode", 0), System.getProperty("code")));
        // If the entry started nothing, next is null and the println below throws
        // NullPointerException.
        Intent next = shadowOf(entry).getNextStartedActivity();
        System.out.println(entry.getClass().getName() + " took the answer; finishing: " + entry.isFinishing());
        System.out.println("it started " + next.getComponent().getClassName()
                + " with flags 0x" + Integer.toHexString(next.getFlags()));
        System.out.println(app.getClass().getSimpleName() + " shows: " + WeChatLoginTest.shown(app));
    }
}
