/*
 * Launches MainActivity and checks its start-up flow and the effect of each button. Each test
 * first takes the three start-up reports through reports(3) from GameTestBase. It then presses
 * buttons and checks the later reports' keys, the log, dialogs, toasts and the requests in
 * backend.received. Login and pay go through CoreApi, so report 3 carries its ACCOUNT_ID, and pay
 * is answered unpaid unless setPaid(true) is called.
 */
package com.tz.sdk.ceshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cn.velveto.mlzh.xiamenruiyou.R;

import com.app.yjy.game.GameTestBase;
import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.CoreApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends GameTestBase {

	/**
	 * Every action button, all of which must be visible after start-up.
	 */
	private static final int[] BUTTONS = { R.id.btn_init, R.id.btn_sp, R.id.btn_login, R.id.btn_pay, R.id.btn_exit,
			R.id.btn_createRole, R.id.btn_into, R.id.btn_change, R.id.btn_exitSub };

	private MainActivity activity;

	/** Launches the page and lets its start-up flow (init, splash, login, three reports) finish. */
	private Map<String, Map<String, String>> start() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return reports(3);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void startShowsThePageThenReportsTheRoleAfterLogin() throws Exception {
		Map<String, Map<String, String>> r = start();
		// ll_4 stays hidden after start-up.
		assertEquals(View.GONE, activity.findViewById(R.id.ll_4).getVisibility());
		for (int id : BUTTONS) assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		String md5 = ((TextView) activity.findViewById(R.id.tv_md5)).getText().toString();
		// The page shows the package's MD5 as 32 lowercase hex digits.
		assertTrue(md5, md5.matches("APK包md5: [0-9a-f]{32}"));
		assertEquals(Set.of("2", "3", "4"), r.keySet());
		// The uid in report 3 is the account CoreApi.login signs in.
		assertEquals(CoreApi.ACCOUNT_ID, r.get("3").get("uid"));
	}

	@Test
	public void initSplashAndLoginButtonsRunAgain() throws Exception {
		start();
		int dialogs = ShadowDialog.getShownDialogs().size();
		click(R.id.btn_init);
		click(R.id.btn_sp);
		click(R.id.btn_login);
		assertEquals(Set.of("2", "3", "4"), reports(3).keySet());
		// init-success is logged twice, once at start-up and once for the init button.
		assertEquals(2, ShadowLog.getLogsForTag("init-success").size());
		// Pressing the three buttons adds exactly one dialog, which is still showing.
		assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void reportButtonsSendTheirReports() throws Exception {
		start();
		for (int id : new int[] { R.id.btn_createRole, R.id.btn_into, R.id.btn_change, R.id.btn_exitSub }) click(id);
		assertEquals(Set.of("2", "3", "4", "5"), reports(4).keySet());
		assertEquals("游戏退出上报", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payButtonOrdersOneFenAndTheUnpaidAnswerReachesThePageAsCancel() throws Exception {
		start();
		click(R.id.btn_pay);
		// CoreApi answers payError by default, and the page logs that answer as onPayCancel.
		await(() -> ShadowLog.getLogsForTag("tzsdk").stream().anyMatch(l -> l.msg.equals("onPayCancel")));
		// The order sent to the backend carries amount=1.
		assertTrue(backend.received.stream().anyMatch(l -> l.startsWith("/order ") && l.contains("amount=1,")));
	}

	@Test
	public void exitButtonReportsTheExitThenFinishes() throws Exception {
		start();
		click(R.id.btn_exit);
		await(activity::isFinishing);
		// After the exit button, only report 5 follows.
		assertEquals(Set.of("5"), reports(1).keySet());
	}

	@Test
	public void sdkLogoutShowsTheToast() throws Exception {
		start();
		// CoreApi's logout broadcasts action.logout; idle lets the page receive it and show its
		// toast.
		GameSDK.defaultSDK().logout();
		idle();
		assertEquals("注销成功,回到游戏登录页面", ShadowToast.getTextOfLatestToast());
	}
}
