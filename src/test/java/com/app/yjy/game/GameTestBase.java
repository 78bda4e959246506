package com.app.yjy.game;

import static org.junit.Assert.assertTrue;

import com.c3733.sdk.SdkTestSupport;
import com.miyu.game.server.BackendServer;
import com.tz.sdk.Manager;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Fresh SDK and Manager singletons per test, the backend stand-in running, and waits that run the main looper. */
public abstract class GameTestBase extends SdkTestSupport {

	protected BackendServer backend;

	/**
	 * Runs after SdkTestSupport.resetSdk. Clearing Manager.user makes uid() "" at the start of
	 * every test.
	 */
	@Before
	public void resetGame() throws Exception {
		set(Manager.class, null, "user", null);
		backend = BackendServer.start(RuntimeEnvironment.getApplication());
		// Cleared so reports and requests from earlier tests never count toward this one.
		backend.reports.clear();
		backend.received.clear();
	}

	protected static void set(Class<?> c, Object target, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(target, value);
	}

	/** Runs the main looper until done holds (at most 10 s). */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		// 1000 rounds of 10 ms is about 10 s, plus looper time. The final assert fails the test on
		// timeout.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The next n role reports at the backend, by action code. */
	protected Map<String, Map<String, String>> reports(int n) throws InterruptedException {
		Map<String, Map<String, String>> byAction = new HashMap<>();
		// Stops at n distinct actions. If time runs out, fewer entries come back and the caller's
		// assert shows which are missing.
		for (int i = 0; i < 1000 && byAction.size() < n; i++) {
			idle();
			Map<String, String> report = backend.reports.poll(10, TimeUnit.MILLISECONDS);
			// Keyed by action, so a second report with the same action replaces the first.
			if (report != null) byAction.put(report.get("action"), report);
		}
		return byAction;
	}
}
