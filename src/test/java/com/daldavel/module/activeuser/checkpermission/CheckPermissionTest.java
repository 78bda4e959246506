/*
 * Checks CheckPermission, the singleton that finds which of the phone-state and storage
 * permissions are still denied, turns that into a numbered case, and builds the toast text and
 * notice data for each case in the device language. Robolectric grants and denies the permissions
 * through the application shadow. Each call reads the grant state again, so one test can walk
 * through several grant states in order. The request tests follow the flow from requestPermission
 * through the started AgreementUIActivity and its permission result to the notice dialog and the
 * listener. Setup resets the singleton and the shared properties so no state carries over between
 * tests.
 */
package com.daldavel.module.activeuser.checkpermission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;

import com.daldavel.module.activeuser.ActiveUserNetwork;
import com.daldavel.module.activeuser.ActiveUserProperties;
import com.daldavel.module.activeuser.ActiveUserUpdateDialog;
import com.daldavel.module.activeuser.ActiveUserUpdateDialogTest;
import com.daldavel.module.activeuser.useragree.AgreementUIActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class CheckPermissionTest {

    private static final String PHONE = "android.permission.READ_PHONE_STATE";
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private Application app;
    private Activity activity;
    private CheckPermission check;
    /**
     * Counts calls to the listener set in request, so a test can tell whether the flow has
     * reported back and when.
     */
    private int told;

    @Before
    public void setUp() throws Exception {
        // The singleton lives in a static field. It is nulled here so that getInstance below
        // builds a fresh one; otherwise a checked mark or listener from an earlier test would
        // remain.
        Field instance = CheckPermission.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // ActiveUserProperties keeps its values in a static Properties object, which is emptied so
        // isChecked starts false in every test.
        Field props = ActiveUserProperties.class.getDeclaredField("properties");
        props.setAccessible(true);
        ((Properties) props.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        check = CheckPermission.getInstance();
        // Every test runs with storage requests enabled, and the expected denied lists below
        // include STORAGE on that basis.
        check.setEnableRequestStoragePermission();
    }

    @Test
    public void deniedListAndCaseFollowGrants() {
        // Denied permissions come back in a fixed order, phone before storage. Case numbers traced
        // here: both denied gives 1, only phone denied gives 3, only storage denied gives 5, and
        // none denied gives 0 with an empty array.
        assertArrayEquals(new String[]{PHONE, STORAGE}, check.getDeniedPermissionList(activity));
        assertEquals(1, check.getCheckPermissionCase(activity));
        shadowOf(app).grantPermissions(STORAGE);
        assertArrayEquals(new String[]{PHONE}, check.getDeniedPermissionList(activity));
        assertEquals(3, check.getCheckPermissionCase(activity));
        shadowOf(app).denyPermissions(STORAGE);
        shadowOf(app).grantPermissions(PHONE);
        assertEquals(5, check.getCheckPermissionCase(activity));
        shadowOf(app).grantPermissions(STORAGE);
        assertEquals(0, check.getDeniedPermissionList(activity).length);
        assertEquals(0, check.getCheckPermissionCase(activity));
    }

    @Test
    public void toastTextAndDialogDataFollowCase() {
        // With nothing granted, the texts are those of case 1, naming both storage and device
        // identification.
        assertTrue(check.getToastMsg(activity).startsWith("Request permission to access storage space and for device"));
        ActiveUserNetwork.ReceivedConfigurationData d = check.getWardCatalog(activity);
        assertEquals(1, d.notice_show);
        assertEquals("Request Permission", d.notice_title);
        assertEquals("OK", d.notice_button);
        assertEquals(3, d.notice_action);
        // For a denied case the notice data is expected to carry remaining_time -1, notice_action
        // 3 and no URL.
        assertEquals(-1, d.remaining_time);
        assertNull(d.notice_url);
        assertTrue(d.notice_message.contains("storage space and for device idenfitication"));

        shadowOf(app).grantPermissions(STORAGE);
        assertTrue(check.getToastMsg(activity).startsWith("Request permission for device identification"));
        assertTrue(check.getWardCatalog(activity).notice_message.contains("required for device idenfitication"));

        shadowOf(app).denyPermissions(STORAGE);
        shadowOf(app).grantPermissions(PHONE);
        assertTrue(check.getToastMsg(activity).startsWith("Request permission to access storage space to play"));
        assertTrue(check.getWardCatalog(activity).notice_message.endsWith("access the storage space to play the game."));

        shadowOf(app).grantPermissions(STORAGE);
        // Once both permissions are granted, notice data is still returned, but with notice_show
        // 0.
        assertEquals(0, check.getWardCatalog(activity).notice_show);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseFlipperNamesStorageInStorageWarning() {
        // The flipper gives three strings, and the third, the skip label, stays "SKIP" even under
        // a Chinese locale.
        String[] pages = check.getFlipperText(app);
        assertTrue(pages[0].contains("[拨打电话及管理]"));
        assertTrue(pages[1].contains("[设备照片、媒体、文件访问] 权限设置中"));
        assertTrue(pages[1].endsWith("※ [ ] 内的名称，可能会根据不同设备而略有不同。"));
        assertEquals("SKIP", pages[2]);
        assertEquals("权限申请", check.getWardCatalog(activity).notice_title);
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void taiwanPicksTraditionalChinese() {
        // zh-rTW selects a different title from zh-rCN, so the region, not only the language,
        // picks the text column.
        assertEquals("權限申請", check.getWardCatalog(activity).notice_title);
    }

    @Test
    public void vietnameseMalayAndSpanishPickTheirOwnColumns() {
        // activityIn changes the qualifiers for the rest of the test, so each call builds an
        // activity under the new language.
        assertEquals("Yêu Cầu Cấp Quyền", check.getWardCatalog(activityIn("vi")).notice_title);
        assertEquals("Meminta Kebenaran", check.getWardCatalog(activityIn("ms")).notice_title);
        // Granting phone first makes the Spanish check run in case 5, the storage-only message.
        shadowOf(app).grantPermissions(PHONE);
        assertTrue(check.getWardCatalog(activityIn("es")).notice_message.startsWith("Por favor, selecciona \"Permitir\" ya que es"));
    }

    @Test
    @Config(qualifiers = "sv")
    public void unlistedLanguageFallsBackToEnglish() {
        // Swedish has no column of its own, so both the flipper label and the title come from
        // English.
        assertEquals("SKIP", check.getFlipperText(app)[2]);
        assertEquals("Request Permission", check.getWardCatalog(activity).notice_title);
    }

    private Activity activityIn(String qualifiers) {
        // setQualifiers applies to activities built after it; Robolectric restores the
        // configuration for the next test.
        RuntimeEnvironment.setQualifiers(qualifiers);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AgreementUIActivity request() {
        // The listener only counts its calls in told.
        check.setListener(() -> told++);
        check.requestPermission(activity);
        // requestPermission starts the agreement screen by intent. Robolectric records the start
        // but does not launch it, so the test builds the activity itself from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckPermission.CHECK_PERMISSION_ACTION, intent.getAction());
        return Robolectric.buildActivity(AgreementUIActivity.class, intent).setup().get();
    }

    @Test
    public void requestPermissionShowsDialogForDeniedThenMarksChecked() {
        AgreementUIActivity agreement = request();
        // The agreement screen asks for every denied permission, using CheckPermission's request
        // code.
        ShadowActivity.PermissionsRequest asked = shadowOf(agreement).getLastRequestedPermission();
        assertEquals(CheckPermission.CHECK_PERMISSION_REQUEST_CODE, asked.requestCode);
        assertArrayEquals(new String[]{PHONE, STORAGE}, asked.requestedPermissions);
        // The check stays unmarked while the permission answer is pending.
        assertFalse(check.isChecked());

        // The grant is set before the result arrives, so the state CheckPermission reads agrees
        // with the result array: phone denied, storage granted.
        shadowOf(app).grantPermissions(STORAGE);
        agreement.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // A denial leaves the notice dialog up and holds back the listener until OK is pressed.
        ActiveUserUpdateDialog dialog = (ActiveUserUpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, told);
        // A single ACTION_DOWN on the view labelled OK is enough to close the dialog, call the
        // listener once, mark the check done and finish the agreement screen.
        ActiveUserUpdateDialogTest.find(dialog.getWindow().getDecorView(), "OK").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(dialog.isShowing());
        assertEquals(1, told);
        assertTrue(check.isChecked());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void requestPermissionWithAllGrantedFinishesAtOnce() {
        // With both permissions granted nothing is requested, and the screen reports and finishes
        // straight away.
        shadowOf(app).grantPermissions(PHONE, STORAGE);
        AgreementUIActivity agreement = request();
        assertNull(shadowOf(agreement).getLastRequestedPermission());
        assertEquals(1, told);
        assertTrue(check.isChecked());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void checkedMarkerHoldsAfterPropertiesAreReadBack() throws Exception {
        // checked writes its mark into the shared properties. Clearing the in-memory copy makes
        // isChecked false, and loadProperties reading the stored copy back makes it true again, so
        // the mark outlives the in-memory values.
        check.checked(activity);
        Field props = ActiveUserProperties.class.getDeclaredField("properties");
        props.setAccessible(true);
        ((Properties) props.get(null)).clear();
        assertFalse(check.isChecked());
        ActiveUserProperties.loadProperties(app);
        assertTrue(check.isChecked());
    }
}
