/*
 * Exercises MercuryPopupDialog in its review and more-games forms, on a phone and on a
 * tablet-sized screen. Each test shows a dialog and checks the texts, text sizes and image assets
 * it lays out. It then taps a button through tap, which checks the choice index and word the
 * dialog records and returns any activity the tap started. A URL set with setStrUrl is opened only
 * where the test expects it. setUp creates a Mercury first, and tests read Mercury.instance to
 * confirm phone or tablet.
 */
package com.daldavel.module.mercury;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MercuryPopupTest {
	private static final String URL = "market://details?id=cn.velveto.mlzh.xiamenruiyou";
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Kept only for its effect; the tests later read Mercury.instance, for example its
		// isTablet answer.
		new Mercury(activity);
	}

	private MercuryPopupDialog show(MercuryPopupDialog d) {
		d.show();
		return d;
	}

	private TextView view(MercuryPopupDialog d, String tag) {
		return d.getWindow().getDecorView().findViewWithTag(tag);
	}

	/** Taps button n, checks the choice and its word, and gives the page it opened (or null). */
	private Intent tap(MercuryPopupDialog d, int n, String word) {
		// Buttons are tagged from 1, so choice n is tag n+1: n = 2 taps textButton3. The tap must
		// be handled, record n and its word, and dismiss the dialog.
		assertTrue(view(d, "textButton" + (n + 1)).performClick());
		assertEquals(n, d.getUserSelected());
		assertEquals(word, d.getUserInput(d.popupType));
		assertFalse(d.isShowing());
		// Null when the tap started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The view shows the image the dialog names for it (each placeholder has its own colour). */
	private void assertImage(MercuryPopupDialog d, String tag, String key, String device) throws Exception {
		String path = d.getPopupImgPath().get(key);
		// The asset path must carry the device kind, for example "_pad_" under the tablet
		// configuration.
		assertTrue(path, path.contains("_" + device + "_"));
		// The assets are told apart by their pixel at (1, 1), so the shown background must match
		// the decoded file at that point.
		int expected = BitmapFactory.decodeStream(activity.getAssets().open(path)).getPixel(1, 1);
		BitmapDrawable shown = (BitmapDrawable) view(d, tag).getBackground();
		assertEquals(expected, shown.getBitmap().getPixel(1, 1));
	}

	@Test
	public void reviewOnPhoneShowsTextsAndOkOpensTheStore() throws Exception {
		MercuryPopupDialog d = show(new MercuryPopupDialog(activity, MercuryPopupDialog.MERCURY_POPUP_REVIEW,
				"Enjoying the game?", "Rate us", "Rate", "Later", "Never"));
		d.setStrUrl(URL);
		assertFalse(Mercury.instance.isTablet());
		assertEquals("Enjoying the game?", view(d, "mainTitle").getText().toString());
		assertEquals("Rate us", view(d, "subTitle").getText().toString());
		assertEquals("Never", view(d, "textButton3").getText().toString());
		assertImage(d, "textButton1", "leftBtnImgPath", "phone");
		assertImage(d, "textButton3", "rightBtnImgPath", "phone");
		Intent opened = tap(d, 0, "ok");
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(URL, opened.getDataString());
	}

	@Test
	public void moreGamesOnPhoneOpensOnlyForMore() {
		String[] words = {"close", "cancel", "more"};
		for (int n = 0; n < 3; n++) {
			MercuryPopupDialog d = show(new MercuryPopupDialog(activity, MercuryPopupDialog.MERCURY_POPUP_MOREGAMES,
					"More games", "", "Close", "Cancel", "More"));
			d.setStrUrl(URL);
			Intent opened = tap(d, n, words[n]);
			// Of close, cancel and more, only more (n = 2) opens the URL; the others start
			// nothing.
			assertEquals(n == 2 ? URL : null, opened == null ? null : opened.getDataString());
		}
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void reviewOnPadShowsImagesAloneAndOpensNothingWithoutUrl() throws Exception {
		String[] words = {"ok", "next", "no"};
		for (int n = 0; n < 3; n++) {
			// Built without texts, so titles and button labels are empty and the pad images alone
			// carry the content.
			MercuryPopupDialog d = show(new MercuryPopupDialog(activity, MercuryPopupDialog.MERCURY_POPUP_REVIEW));
			assertTrue(Mercury.instance.isTablet());
			assertEquals("", view(d, "mainTitle").getText().toString());
			assertEquals("", view(d, "textButton2").getText().toString());
			assertImage(d, "textButton2", "centerBtnImgPath", "pad");
			// No URL was set, so even ok opens nothing.
			assertNull(tap(d, n, words[n]));
		}
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void moreGamesOnPadUsesPadSizesAndEndImages() throws Exception {
		MercuryPopupDialog d = show(new MercuryPopupDialog(activity, MercuryPopupDialog.MERCURY_POPUP_MOREGAMES,
				"More games", "Try these", "Close", "Cancel", "More"));
		d.setStrUrl(URL);
		// The tablet layout sizes the main title at 36.
		assertEquals(36, d.getPopupLayoutText().get("mainTitle").getSize());
		assertTrue(d.getPopupImgPath().get("articleImgPath").contains("end_pad"));
		assertImage(d, "textButton1", "leftBtnImgPath", "pad");
		assertEquals(URL, tap(d, 2, "more").getDataString());
	}
}
