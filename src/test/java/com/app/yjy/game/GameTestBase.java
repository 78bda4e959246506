package com.app.yjy.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.utils.DexLoader;
import com.c3733.sdk.utils.LightBroadcastManager;
import com.miyu.game.server.BackendServer;
import com.tz.sdk.Manager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Fresh SDK and Manager singletons per test, the backend stand-in running, and waits that run the main looper. */
public abstract class GameTestBase {

	protected BackendServer backend;
	private Thread.UncaughtExceptionHandler handler;

	@Before
	public void resetGame() throws Exception {
		handler = Thread.getDefaultUncaughtExceptionHandler();
		for (Class<?> c : new Class<?>[] { GameSDK.class, DexLoader.class, LightBroadcastManager.class }) {
			set(c, null, "instance", null);
		}
		set(Manager.class, null, "user", null);
		CoreApi.setPaid(false);
		backend = BackendServer.start(RuntimeEnvironment.getApplication());
		backend.reports.clear();
		backend.received.clear();
	}

	@After
	public void restoreHandler() {
		Thread.setDefaultUncaughtExceptionHandler(handler);
		CoreApi.setPaid(false);
	}

	protected static void set(Class<?> c, Object target, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(target, value);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds (at most 10 s). */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The next n role reports at the backend, by action code. */
	protected Map<String, Map<String, String>> reports(int n) throws InterruptedException {
		Map<String, Map<String, String>> byAction = new HashMap<>();
		for (int i = 0; i < 1000 && byAction.size() < n; i++) {
			idle();
			Map<String, String> report = backend.reports.poll(10, TimeUnit.MILLISECONDS);
			if (report != null) byAction.put(report.get("action"), report);
		}
		return byAction;
	}
}
