/*
 * Tests the update and notice dialog, built either from configuration data or from notice data
 * with a POPUP_STATE callback. Each dialog is shown with a finish listener counted in finished,
 * and state callbacks land in states. Tests tap the Go button by finding its text in the view
 * tree. They then check which intent starts, whether the dialog and activity finish, and how the
 * timer text counts down when a remaining time is set.
 */
package com.daldavel.module.activeuser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActiveUserUpdateDialogTest {

    private Activity activity;
    /**
     * Finish-listener calls, summed over every dialog a test shows.
     */
    private int finished;
    private final List<ActiveUser.POPUP_STATE> states = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A remaining value of -2 leaves remaining_time at its default, which gives a dialog without a
     * timer; any other value is copied.
     */
    private static ActiveUserNetwork.ReceivedConfigurationData config(int action, String url, int remaining) {
        ActiveUserNetwork.ReceivedConfigurationData d = new ActiveUserNetwork.ReceivedConfigurationData();
        d.notice_show = 1;
        d.notice_title = "Title";
        d.notice_message = "Message";
        d.notice_button = "Go";
        d.notice_action = action;
        d.notice_url = url;
        if (remaining != -2) d.remaining_time = remaining;
        return d;
    }

    private ActiveUserUpdateDialog show(ActiveUserUpdateDialog dialog) {
        dialog.setOnFinishListener(() -> finished++);
        dialog.show();
        return dialog;
    }

    private ActiveUserUpdateDialog notice(int action, int remaining) {
        ActiveUserNetwork.ReceivedGetNoticeData d = new ActiveUserNetwork.ReceivedGetNoticeData();
        d.notice_title = "Title";
        d.notice_message = "Message";
        d.notice_button = "Go";
        d.notice_action = action;
        d.remaining_time = remaining;
        // This constructor takes a state callback, here appending each POPUP_STATE to states.
        return show(new ActiveUserUpdateDialog(activity, d, states::add));
    }

    /** The TextView under v that shows text; CheckPermissionTest uses it too. */
    public static TextView find(View v, String text) {
        // Searches the view tree depth-first and returns the first TextView whose text equals
        // text, or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void tap(ActiveUserUpdateDialog dialog) {
        // Sends only a down event; the tests expect the dialog to act on it alone.
        find(dialog.getWindow().getDecorView(), "Go").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    private static String waitTimer(ActiveUserUpdateDialog dialog, String expected) throws InterruptedException {
        // Finds the timer as the view with id 1007. The loop then runs the looper up to 300 times
        // with 10 ms sleeps, about 3 seconds, until the text matches.
        TextView timer = dialog.findViewById(1007);
        for (int i = 0; i < 300 && !expected.contentEquals(timer.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return timer.getText().toString();
    }

    @Test
    public void updateDialogCloseActionShowsPressedButtonAndKeepsActivity() {
        ActiveUserUpdateDialog dialog = show(new ActiveUserUpdateDialog(activity, config(3, null, -2)));
        View decor = dialog.getWindow().getDecorView();
        assertNotNull(find(decor, "Title"));
        assertNotNull(find(decor, "Message"));
        // With no remaining time there is no timer view.
        assertNull(dialog.findViewById(1007));
        View pressed = decor.findViewWithTag("ivBottomBtnClicked");
        // The pressed-button image stays hidden until the tap.
        assertEquals(View.INVISIBLE, pressed.getVisibility());
        tap(dialog);
        assertEquals(View.VISIBLE, pressed.getVisibility());
        assertEquals(1, finished);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void updateDialogActionsOpenMarketSettingsOrClose() {
        tap(show(new ActiveUserUpdateDialog(activity, config(1, "market://details?id=x", -2))));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=x", market.getDataString());
        // Action 1 opens the URL with ACTION_VIEW and finishes the activity.
        assertTrue(activity.isFinishing());

        // Action 11 opens the details screen for a package URI, or the general settings screen
        // when there is no URL.
        tap(show(new ActiveUserUpdateDialog(activity, config(11, "package:a.b", -2))));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:a.b", details.getDataString());

        tap(show(new ActiveUserUpdateDialog(activity, config(11, null, -2))));
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        ActiveUserUpdateDialog other = show(new ActiveUserUpdateDialog(activity, config(7, null, -2)));
        tap(other);
        assertFalse(other.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // None of actions 1, 11 or 7 called the finish listener; action 7 only dismisses the
        // dialog.
        assertEquals(0, finished);
    }

    @Test
    public void noticeUpdateDialogCloseSendsNoPopupCallback() {
        ActiveUserUpdateDialog dialog = notice(3, -1);
        tap(dialog);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished);
        // A notice without remaining time closes without sending any POPUP_STATE.
        assertTrue(states.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noticeMaintenanceDialogCountsDownAndCloseTellsCallback() throws Exception {
        ActiveUserUpdateDialog dialog = notice(3, 2);
        // The timer shows HH:MM:SS, so a remaining time of 2 must tick down to 00:00:01.
        assertEquals("00:00:01", waitTimer(dialog, "00:00:01"));
        tap(dialog);
        // Closing while the timer runs reports CLOSE exactly once.
        assertEquals(List.of(ActiveUser.POPUP_STATE.CLOSE), states);
        assertEquals(1, finished);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void spentMaintenanceTimerClosesAppOnAnyTap() throws Exception {
        ActiveUserUpdateDialog dialog = show(new ActiveUserUpdateDialog(activity, config(3, null, 1)));
        assertEquals("00:00:00", waitTimer(dialog, "00:00:00"));
        tap(dialog);
        // Once the timer has reached 00:00:00, a tap finishes the activity instead of calling the
        // finish listener.
        assertEquals(0, finished);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void padDialogsFindTheirImages() {
        // The w800dp qualifier makes isTablet true, and the dialogs must still find their tagged
        // timer and pressed-button images.
        ActiveUserUpdateDialog maintenance = show(new ActiveUserUpdateDialog(activity, config(3, null, 60)));
        assertTrue(maintenance.isTablet(activity));
        assertNotNull(maintenance.getWindow().getDecorView().findViewWithTag("ivTimer"));
        assertNotNull(notice(3, -1).getWindow().getDecorView().findViewWithTag("ivBottomBtnClicked"));
    }
}
