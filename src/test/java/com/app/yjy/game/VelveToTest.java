/*
 * Drives VelveTo against the SDK and backend that GameTestBase prepares. It checks what VelveTo's
 * callbacks receive and which role reports reach the backend. Answers arrive asynchronously, so
 * results are recorded as strings in calls and polled with await, which keeps running the main
 * looper. wrapCore puts a reflective proxy in place of the SDK's core. The proxy records pay
 * parameters and can make login throw, so tests can check failure paths and the yuan amounts
 * handed to the SDK.
 */
package com.app.yjy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.velveto.mlzh.xiamenruiyou.R;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SDKInterface;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.params.PayParams;
import com.miyu.game.lib.callback.VelveToCallback;
import com.miyu.game.lib.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class VelveToTest extends GameTestBase {

	/**
	 * Filled by the wrapCore proxy with each PayParams that reaches the core's pay.
	 */
	private final List<PayParams> payParams = new ArrayList<>();

	/**
	 * Records each VelveTo outcome, keeping the success payload after "ok ".
	 */
	private final VelveToCallback callback = new VelveToCallback() {
		public void onVelveToSucess(String data) { calls.add("ok " + data); }
		public void onVelveToFailure() { calls.add("fail"); }
		public void onVelveToCancel() { calls.add("cancel"); }
	};

	@Before
	public void create() {
		// Every test starts from an initialized VelveTo; idle lets the posted init work finish
		// before the test body runs.
		VelveTo.onCreate(activity, () -> calls.add("logout"));
		idle();
	}

	/** Puts a recorder around the SDK's CoreApi: it keeps what pay gets, and makes login throw if asked. */
	private void wrapCore(boolean failLogin) throws Exception {
		Field f = GameSDK.class.getDeclaredField("core");
		f.setAccessible(true);
		// The real core is kept so the proxy can delegate every call to it after recording.
		Object core = f.get(GameSDK.defaultSDK());
		f.set(GameSDK.defaultSDK(), Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SDKInterface.class }, (proxy, m, args) -> {
					// args[1] is read as the PayParams of SDKInterface.pay; the test expects a
					// login that throws to reach the callback as a failure.
					if (m.getName().equals("pay")) payParams.add((PayParams) args[1]);
					if (failLogin && m.getName().equals("login")) throw new IllegalStateException();
					return m.invoke(core, args);
				}));
	}

	@Test
	public void onCreateInitsTheSdkAndForwardsItsLogout() {
		// Init completion is expected to log under the init-success tag exactly once.
		assertEquals(1, ShadowLog.getLogsForTag("init-success").size());
		GameSDK.defaultSDK().logout();
		idle();
		assertEquals(List.of("logout"), calls);
	}

	@Test
	public void splashShowsTheLogoThenIsDismissed() throws Exception {
		VelveTo.splash(activity, true);
		Dialog portrait = ShadowDialog.getLatestDialog();
		VelveTo.splash(activity, false);
		Dialog landscape = ShadowDialog.getLatestDialog();
		assertTrue(portrait.isShowing() && landscape.isShowing());
		// Each orientation must load its own logo: the portrait resource for true, the landscape
		// one for false.
		for (Object[] d : new Object[][] { { portrait, R.drawable.fuse19_img_logo_p }, { landscape, R.drawable.fuse19_img_logo_l } }) {
			ImageView logo = (ImageView) ((ViewGroup) ((Dialog) d[0]).findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(d[1], shadowOf(logo.getDrawable()).getCreatedFromResId());
		}
		// The splash dialogs close themselves after a delay, so await keeps running the looper
		// until both are gone.
		await(() -> !portrait.isShowing() && !landscape.isShowing());
	}

	@Test
	public void loginAndChangeAccountGiveTheBackendAnswer() throws Exception {
		// login and changeAccount must both forward the backend's JSON answer unchanged: result 1
		// with the test account's uid and token.
		String answer = "ok {\"result\":1,\"uid\":\"" + CoreApi.ACCOUNT_ID + "\",\"token\":\"" + CoreApi.ACCOUNT_TOKEN + "\"}";
		VelveTo.login(activity, callback);
		await(() -> calls.size() == 1);
		VelveTo.changeAccount(activity, callback);
		await(() -> calls.size() == 2);
		assertEquals(List.of(answer, answer), calls);
	}

	@Test
	public void refusedCheckSdkLoginErrorAndUnreachableBackendFail() throws Exception {
		// With an empty token the login check is refused and reported as fail.
		Util.checkLogin(activity, CoreApi.ACCOUNT_ID, "", "", "", callback);
		await(() -> calls.size() == 1);
		// From here the core's login throws, and VelveTo must turn that into fail.
		wrapCore(true);
		VelveTo.login(activity, callback);
		await(() -> calls.size() == 2);
		set(Util.class, null, "serverUrl", "http://127.0.0.1:1");
		// serverUrl now points at port 1 on the loopback host, where no server is expected, so the
		// check fails on the connection.
		Util.checkLogin(activity, CoreApi.ACCOUNT_ID, CoreApi.ACCOUNT_TOKEN, "", "", callback);
		await(() -> calls.size() == 3);
		assertEquals(List.of("fail", "fail", "fail"), calls);
	}

	/**
	 * The amount is in fen; the other order, role and server arguments are fixed values the tests
	 * do not vary.
	 */
	private void pay(int fen) {
		VelveTo.pay(activity, CoreApi.ACCOUNT_ID, "cp1", fen, "p1", "desc", "60元宝", "60", "12", 15, "party",
				"10033", "role", "3", "server", "ext", "0", "game", callback);
	}

	@Test
	public void payTakesTheBackendOrderToTheSdkInYuan() throws Exception {
		wrapCore(false);
		// The core starts unpaid, so this first payment of 1 fen fails.
		pay(1);
		await(() -> calls.size() == 1);
		CoreApi.setPaid(true);
		pay(1);
		await(() -> calls.size() == 2);
		pay(1999);
		await(() -> calls.size() == 3);
		// A zero amount fails without reaching the core, so four payments record only three
		// PayParams.
		pay(0);
		await(() -> calls.size() == 4);
		assertEquals(List.of("fail", "ok 支付成功", "ok 支付成功", "fail"), calls);
		assertEquals(3, payParams.size());
		PayParams pp = payParams.get(0);
		// 1 fen reaches the SDK as 0.01 yuan, and 1999 fen as 19.99.
		assertEquals(0.01, pp.amount, 0);
		assertEquals(19.99, payParams.get(2).amount, 0);
		// The backend's order id travels in attach, and the callback URL must name that same id in
		// its orderid parameter.
		assertTrue(pp.attach.startsWith("MY"));
		assertTrue(pp.fcallbackurl, pp.fcallbackurl.startsWith("http://127.0.0.1:18733/notify?orderid=" + pp.attach + "&"));
	}

	@Test
	public void exitGameRunsTheExitCallback() {
		VelveTo.exitGame(activity, () -> calls.add("exit"));
		idle();
		assertEquals(List.of("exit"), calls);
	}

	@Test
	public void roleReportsReachTheBackendWithTheirActionCodes() throws Exception {
		String u = CoreApi.ACCOUNT_ID;
		// reports(5) keys by action code, so it collects five entries only if all five codes
		// differ.
		VelveTo.selectServer(activity, u, "3", "server", "game", "ext", VelveTo.SELECTSERVER);
		VelveTo.createRole(activity, u, "3", "server", "10033", "role", "1", "party", "game", "t", "0", "0", "ext", VelveTo.CREATEROLE, 5, 6);
		VelveTo.enterGame(activity, u, "3", "server", "10033", "role", "1", "party", "game", "t", "0", "0", "ext", VelveTo.ENTERGAME, 5, 6);
		VelveTo.levelChange(activity, u, "3", "server", "10033", "role", "2", "party", "game", "t", "0", "0", "ext", VelveTo.LEVELCHANGE, 5, 6);
		VelveTo.exitGame(activity, u, "3", "server", "10033", "role", "2", "party", "game", "t", "0", "0", "ext", VelveTo.EXITGAME, 5, 6);
		Map<String, Map<String, String>> r = reports(5);
		assertEquals(Set.of("1", "2", "3", "4", "5"), r.keySet());
		// selectServer is the only call without a role, and its report must carry the text NULL as
		// roleId and 0 as roleCTime.
		assertEquals("NULL", r.get("1").get("roleId"));
		assertEquals("0", r.get("1").get("roleCTime"));
		// Key 4 must be a level-2 report, and key 5 keeps the roleChangeTime 6 that every call
		// passed.
		assertEquals("2", r.get("4").get("level"));
		assertEquals("6", r.get("5").get("roleChangeTime"));
	}
}
