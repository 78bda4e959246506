package com.c3733.sdk.update;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.c3733.sdk.ProxyActivity;

/**
 * Plain stand-in for the splash screen of the SDK maker's update service (update.jar): a plain
 * placeholder screen that finishes its host activity after a moment.
 */
public class SplashActivity extends ProxyActivity {

    static final long SHOW_MILLIS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            that.finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TextView view = new TextView(that);
        view.setText("SDK");
        view.setTextSize(32);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1e, 0x6f, 0xd9));
        view.setGravity(Gravity.CENTER);
        that.setContentView(view);
        handler.postDelayed(finish, SHOW_MILLIS);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(finish);
    }

}
