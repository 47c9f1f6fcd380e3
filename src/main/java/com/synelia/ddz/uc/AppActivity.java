/*
 * Shows WeChat results to the player: onCreate makes a lone TextView the whole screen and puts a
 * main-looper Handler in the static myHandler for senders to use. Messages 10708 and 10700 put
 * their String obj in the view, and any other what is ignored.
 */
package com.synelia.ddz.uc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

/**
 * The app's main activity. It receives WeChat's login result from the wxapi.WXEntryActivity of
 * each flavor through myHandler and shows it to the player.
 */
public class AppActivity extends Activity {
    // set when the app starts, before WeChat can answer
    public static Handler myHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView result = new TextView(this);
        setContentView(result);
        // Each onCreate replaces myHandler, so only the newest instance's view gets updates.
        myHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10708: // msg.obj is the SendAuth auth code
                    case 10700: // msg.obj is a status string such as errcode_cancel
                        result.setText((String) msg.obj);
                        break;
                }
            }
        };
    }
}
