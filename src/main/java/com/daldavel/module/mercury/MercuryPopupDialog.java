/*
 * Shows a full-screen translucent dialog for one of two popup kinds, review or more-games, and
 * holds that kind's text styling, its image asset paths and the user's button choice. The
 * seven-argument constructor fills the text entries for its type and then calls Initialize.
 * Initialize publishes this object and its context through static fields, then builds a
 * MercuryPopupLayout for the type and sets it as the content view. The chosen button index is
 * stored through setUserSelected, and getUserInput maps it to a command word for the popup type.
 */
package com.daldavel.module.mercury;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;

import java.util.HashMap;

public class MercuryPopupDialog extends Dialog {

	/**
	 * Static, so it is shared by every dialog, and each Initialize call overwrites it.
	 */
	private static Context context = null;
	/**
	 * Points to the dialog that most recently ran Initialize, and is set there before its layout
	 * is constructed.
	 */
	static public MercuryPopupDialog instance = null;
	private MercuryPopupLayout popupLayoutReview = null;
	private MercuryPopupLayout popupLayoutMoregames = null;
	/**
	 * The type codes 0 and 1 index the per-type text arrays and the columns of the image tables,
	 * and MAX sizes those arrays.
	 */
	final static int MERCURY_POPUP_NULL = -1;
	final static int MERCURY_POPUP_REVIEW = 0;
	final static int MERCURY_POPUP_MOREGAMES = 1;
	final static int MERCURY_POPUP_MAX = 2;

	/**
	 * Stays NULL when Initialize receives a type other than REVIEW or MOREGAMES.
	 */
	int popupType = MERCURY_POPUP_NULL;
	
	/**
	 * Only the slot for this dialog's type is filled, and only by the seven-argument constructor,
	 * so every other slot stays null.
	 */
	LayoutText ltMainTitle[] = new LayoutText[MERCURY_POPUP_MAX];
	LayoutText ltSubTitle[] = new LayoutText[MERCURY_POPUP_MAX];
	LayoutText ltTextButton1[] = new LayoutText[MERCURY_POPUP_MAX];
	LayoutText ltTextButton2[] = new LayoutText[MERCURY_POPUP_MAX];
	LayoutText ltTextButton3[] = new LayoutText[MERCURY_POPUP_MAX];
	
	private String strUrl = null;
	private int nButtonUserSelected = -1;
	
	public MercuryPopupDialog(Context _context, int _popupType) {
		super(_context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		Initialize(_context, _popupType);
	}
	
	public MercuryPopupDialog(Context _context, int _popupType, String title, String subTitle, String button1, String button2, String button3) {
		super(_context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		// The tablet flag picks the font sizes, so a main title is 36 on a tablet and 30 on a
		// phone.
		boolean isTablet = Mercury.instance.isTablet();
		Log.d("Mercury", "MercuryPopupDialog:: => isTablet : " + isTablet);
		ltMainTitle[_popupType] = new LayoutText(title, Color.rgb(0x44, 0x44, 0x44), (isTablet?36:30));
		ltSubTitle[_popupType]  = new LayoutText(subTitle, Color.rgb(0x77, 0x77, 0x77), (isTablet?28:22));
		ltTextButton1[_popupType]  = new LayoutText(button1, Color.rgb(0x44, 0x44, 0x44), (isTablet?28:22), Gravity.CENTER);
		ltTextButton2[_popupType]  = new LayoutText(button2, Color.rgb(0x44, 0x44, 0x44), (isTablet?28:22), Gravity.CENTER);
		// The third button is the only text drawn in blue. The other texts are gray.
		ltTextButton3[_popupType]  = new LayoutText(button3, Color.rgb(0x2a, 0x84, 0xd8), (isTablet?28:22), Gravity.CENTER);
		Initialize(_context, _popupType);
	}
	
	public int getUserSelected() {
		return nButtonUserSelected;
	}
	
	public void setUserSelected(int n) {
		nButtonUserSelected = n;
	}
	
	/**
	 * For an unknown type no content view is set and popupType becomes NULL, but the static
	 * context and instance are still replaced.
	 */
	public void Initialize(Context _context, int _popupType) {
		context = _context;
		instance = this;
		Log.d("Mercury", "MercuryPopupDialog::Initialize -> instance ? " + instance);
		
		switch (_popupType) {
		case MERCURY_POPUP_REVIEW:
			popupType = _popupType;
			popupLayoutReview = new MercuryPopupLayout(context, MERCURY_POPUP_REVIEW);
			popupLayoutReview.setLayout();
			setContentView(popupLayoutReview);
			Log.d("Mercury", "MercuryPopupDialog :: popupLayoutReview generated");
			break;
			
		case MERCURY_POPUP_MOREGAMES:
			popupType = _popupType;
			popupLayoutMoregames = new MercuryPopupLayout(context, MERCURY_POPUP_MOREGAMES);
			popupLayoutMoregames.setLayout();
			setContentView(popupLayoutMoregames);
			Log.d("Mercury", "MercuryPopupDialog :: popupLayoutMoregames generated");
			break;
			
		default:
			popupType = MERCURY_POPUP_NULL;// 오류.
			Log.d("Mercury", "MercuryPopupDialog :: popupLayout NOT generated");
		}
	}
	
	public void setStrUrl(String _strUrl) {
		strUrl = new String(_strUrl);
	}
	
	public String getStrUrl() {
		return strUrl;
	}
	
	/**
	 * The switch has only a default branch, so all five entries are always read at popupType's
	 * slot. They are null if the one-argument-type constructor was used.
	 */
	public HashMap<String, LayoutText> getPopupLayoutText() {
		HashMap<String, LayoutText> retVal = new HashMap<String, LayoutText>(); 
		switch (popupType) {
		default:
			retVal.put("mainTitle", ltMainTitle[popupType]);
			retVal.put("subTitle", ltSubTitle[popupType]);
			retVal.put("textButton1", ltTextButton1[popupType]);
			retVal.put("textButton2", ltTextButton2[popupType]);
			retVal.put("textButton3", ltTextButton3[popupType]);
			break;
		}
		
		return retVal;
	}
	
	public HashMap<String, String> getPopupImgPath() {
		HashMap<String, String> retVal = new HashMap<String, String>();
		// In each table the row is the device class, 0 for phone and 1 for tablet, and the column
		// is the popup type. The more-games column holds the "end" images.
		String dialogArticleImgPath[][] = {
				{"common/mercury/popup_box_review_phone_0_article.png", "common/mercury/popup_box_end_phone_0_article.png"},
				{"common/mercury/popup_box_review_pad_0_article.png", "common/mercury/popup_box_end_pad_0_article.png"}
		};
		String dialogLeftBtnImgPath[][] = {
				{"common/mercury/popup_box_review_phone_1_btn_left.png", "common/mercury/popup_box_end_phone_1_btn_left.png"},
				{"common/mercury/popup_box_review_pad_1_btn_left.png", "common/mercury/popup_box_end_pad_1_btn_left.png"}
		};
		String dialogCenterBtnImgPath[][] = {
				{"common/mercury/popup_box_review_phone_2_btn_center.png", "common/mercury/popup_box_end_phone_2_btn_center.png"},
				{"common/mercury/popup_box_review_pad_2_btn_center.png", "common/mercury/popup_box_end_pad_2_btn_center.png"}
		};
		String dialogRightBtnImgPath[][] = {
				{"common/mercury/popup_box_review_phone_3_btn_right.png", "common/mercury/popup_box_end_phone_3_btn_right.png"},
				{"common/mercury/popup_box_review_pad_3_btn_right.png", "common/mercury/popup_box_end_pad_3_btn_right.png"}
		};
		
		// For a tablet showing the more-games type, every lookup reads [1][1], which gives the pad
		// "end" images.
		final int x = Mercury.instance.isTablet() ? 1 : 0;
		
		retVal.put("articleImgPath", dialogArticleImgPath[x][popupType]);
		retVal.put("leftBtnImgPath", dialogLeftBtnImgPath[x][popupType]);
		retVal.put("centerBtnImgPath", dialogCenterBtnImgPath[x][popupType]);
		retVal.put("rightBtnImgPath", dialogRightBtnImgPath[x][popupType]);
		
		return retVal;
	}
	
	/**
	 * Indexes by the _popupType argument rather than the stored popupType, with
	 * nButtonUserSelected as the column. Review with selection 2 gives "no", and more-games with
	 * selection 0 gives "close".
	 */
	public String getUserInput(int _popupType) {
		
		String userInput[][] = {
				{ "ok", "next", "no" },
				{ "close", "cancel", "more" },
		};
		Log.d("Mercury", "MercuryPopupLayout::getUserInput => " + userInput[_popupType][nButtonUserSelected]);
		return userInput[_popupType][nButtonUserSelected];
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("Mercury", "MercuryPopupDialog :: onCreate ");
	}

	/** Dialog를 닫는다. */
	public void close() {
		Log.d("Mercury", "MercuryPopupDialog.close()");
		dismiss();
	}
	
	/**
	 * Groups one text with its color, font size and gravity for a single label in the popup
	 * layout.
	 */
	class LayoutText {
		String str;
		int color;
		int size;
		int gravity;
		
		LayoutText(String _str, int _color, int _size) {
			// A null text becomes an empty string, and gravity defaults to LEFT.
			str = new String(_str == null ? "" : _str);
			color = _color;
			size = _size;
			gravity = Gravity.LEFT;
		}
		
		LayoutText(String _str, int _color, int _size, int _gravity) {
			// Unlike the three-argument form, a null _str is not replaced here, so new String
			// throws. The seven-argument dialog constructor passes button texts through this form.
			str = new String(_str);
			color = _color;
			size = _size;
			gravity = _gravity;
		}
		
		public String getString() {
			return str;
		}
		
		public int getColor() {
			return color;
		}
		
		public int getSize() {
			return size;
		}
		
		public int getGravity() {
			return gravity;
		}
		
	}
}
