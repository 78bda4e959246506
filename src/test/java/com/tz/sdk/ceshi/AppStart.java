package com.tz.sdk.ceshi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.app.yjy.game.GameTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * The app's start, not a test (surefire's default includes don't match its name):
 *   mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * With the backend stand-in running, it launches the package's launcher activity as a launcher would, lets the
 * start-up flow finish, prints the toasts, the log lines and what the backend received, and saves
 * target/app-start.png, a picture of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends GameTestBase {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The class is resolved from the manifest's launcher entry, so this runs whatever activity
		// the package launches.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		// Waits for the three reports of the start-up flow, as in MainActivityTest.
		reports(3);
		await(() -> !ShadowDialog.getLatestDialog().isShowing());

		// ShadowToast keeps the text in a private field, so it is read by reflection for every
		// toast shown.
		Field text = ShadowToast.class.getDeclaredField("text");
		text.setAccessible(true);
		for (Toast toast : shadowOf(app).getShownToasts()) {
			System.out.println("toast: " + text.get(Shadow.extract(toast)));
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println("log: " + item.tag + ": " + item.msg);
		}
		for (String request : backend.received) {
			System.out.println("backend: " + request);
		}

		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		// Real pixels are drawn only because of the NATIVE graphics mode on the class.
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
			// PNG is lossless, so the quality argument has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("window: target/app-start.png");
	}
}
