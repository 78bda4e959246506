/*
 * Builds its views in setLayout, which reads texts and asset image paths from the current
 * MercuryPopupDialog instance, so that dialog must exist first. One factor, scale, comes from the
 * article image and is applied to every image, padding and text size. A button click records its
 * index on the dialog, starts an ACTION_VIEW activity for the dialog's URL when the answer is "ok"
 * or "more", then closes the dialog.
 */
package com.daldavel.module.mercury;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * The popup's content: the article image with the title and subtitle over it, and under it a row
 * of three button images with their words. Each view carries the name of its text as its tag.
 */
public class MercuryPopupLayout extends LinearLayout {

	private Context context = null;
	/**
	 * Handed to the dialog's getUserInput when a button is clicked.
	 */
	private int popupType = MercuryPopupDialog.MERCURY_POPUP_NULL;
	private float scale = 1;

	public MercuryPopupLayout(Context _context, int _popupType) {
		super(_context);
		context = _context;
		popupType = _popupType;
	}

	public void setLayout() {
		// Built inside MercuryPopupDialog.Initialize, so the instance is the dialog that shows this layout.
		final MercuryPopupDialog dialog = MercuryPopupDialog.instance;
		HashMap<String, MercuryPopupDialog.LayoutText> layoutText = dialog.getPopupLayoutText();
		HashMap<String, String> layoutImgPath = dialog.getPopupImgPath();

		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.TRANSPARENT);

		try {
			// The article image takes 80% of the short screen side, and every image and text size
			// is scaled with it.
			Bitmap articleImg = openImage(layoutImgPath.get("articleImgPath"));
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			// For a 1080x1920 screen and a 900-pixel-wide image: 1080 * 0.8 / 900 = 0.96.
			scale = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.8f / articleImg.getWidth();

			LinearLayout llArticle = new LinearLayout(context);
			llArticle.setOrientation(LinearLayout.VERTICAL);
			llArticle.setBackground(scaledImage(articleImg));
			llArticle.setPadding((int) (scale * 40), (int) (scale * 40), (int) (scale * 40), 0);
			llArticle.addView(createText("mainTitle", layoutText.get("mainTitle")));
			llArticle.addView(createText("subTitle", layoutText.get("subTitle")));
			addView(llArticle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			LinearLayout llButtons = new LinearLayout(context);
			llButtons.setOrientation(LinearLayout.HORIZONTAL);
			String[] btnImgPath = {"leftBtnImgPath", "centerBtnImgPath", "rightBtnImgPath"};
			for (int i = 0; i < btnImgPath.length; i++) {
				// Copied to a final local so each listener keeps its own index: 0 left, 1 center,
				// 2 right.
				final int nButton = i;
				// Text keys count from 1 (textButton1 to textButton3), while the index given to
				// setUserSelected counts from 0.
				TextView tvButton = createText("textButton" + (i + 1), layoutText.get("textButton" + (i + 1)));
				tvButton.setBackground(scaledImage(openImage(layoutImgPath.get(btnImgPath[i]))));
				tvButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.setUserSelected(nButton);
						String userInput = dialog.getUserInput(popupType);
						// Only these two answers with a non-null URL open a link; every click
						// closes the dialog either way.
						if ((userInput.equals("ok") || userInput.equals("more")) && dialog.getStrUrl() != null) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.getStrUrl()));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								context.startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						dialog.close();
					}
				});
				llButtons.addView(tvButton);
			}
			addView(llButtons, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.d("Mercury", "MercuryPopupLayout::setLayout => " + getChildCount() + " rows");
	}

	private Bitmap openImage(String path) throws IOException {
		InputStream in = context.getAssets().open(path);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	private BitmapDrawable scaledImage(Bitmap img) {
		// Both sides use the same scale and are truncated to whole pixels: at 0.96 a 300x120
		// button becomes 288x115.
		img = Bitmap.createScaledBitmap(img, (int) (img.getWidth() * scale), (int) (img.getHeight() * scale), true);
		return new BitmapDrawable(context.getResources(), img);
	}

	/** A text of the dialog; the two-argument dialog has none, and the view stays empty. */
	private TextView createText(String tag, MercuryPopupDialog.LayoutText lt) {
		TextView tv = new TextView(context);
		tv.setTag(tag);
		if (lt != null) {
			tv.setText(lt.getString());
			tv.setTextColor(lt.getColor());
			// Sizes are raw pixels scaled like the images, so 50 at scale 0.96 becomes 48 px.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, lt.getSize() * scale);
			// The text's own horizontal gravity is kept, with vertical centering always added.
			tv.setGravity(lt.getGravity() | Gravity.CENTER_VERTICAL);
		}
		return tv;
	}
}
