/*
 * Builds a non-cancelable, dimmed modal dialog that shows either a maintenance notice with a
 * countdown or an update notice, from one of two received data objects. Each constructor reads the
 * display size into deviceWidth and deviceHeight, sizes the window, and then calls createUI.
 * createUI asks the getLayout* helpers for pixel specs, text sizes, asset image paths, texts and
 * numbers, each as a map keyed by strings. getLayoutDialogSpec must run before getLayoutTextSize,
 * because it sets the shared scale field that the text sizes are multiplied by. A touch listener
 * on the button text acts on the received action code, and in maintenance mode a Timer counts
 * remain_second down once a second on the UI thread.
 */
package com.daldavel.module.activeuser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A Dialog whose window, size and whole view tree are set up inside the constructor. Changing the
 * received data objects after construction does not change what is shown.
 */
public class ActiveUserUpdateDialog extends Dialog
{
    /**
     * Base dialog sizes in design units, the same units as the tables in getLayoutDialogSpec. The
     * tablet widths serve there as the divisor articleBoxW that maps the usable screen width to a
     * scale factor; 716 units fitted into 750 px give a factor of about 1.0475.
     */
    final public static int  originUpdateDlgWidthForTablet = 716;
    final public static int  originUpdateDlgHeightForTablet = 476;
    final public static int  originMaintenanceDlgWidthForTablet = 716;
    final public static int  originMaintenanceDlgHeightForTablet = 566;
    final public static int  originBlockDialogWidthForTablet = 716;
    final public static int  originBlockDialogHeightForTablet = 566;

    /**
     * Phone counterparts of the sizes above, in the same design units. The phone widths that
     * getLayoutDialogSpec divides by come from the non-final static fields further down.
     */
    final public static int  originUpdateDlgHeightForPhone = 370;
    final public static int  originMaintenanceDlgHeightForPhone = 440;
    final public static int  originBlockDialogHeightForPhone = 440;
    final public static int  originBlockDialogWidthForPhone = 560;

    private static Context context = null;

    /**
     * The phone dialogs' base widths. A dialog built on a tall phone is 15 wider than these.
     */
    public static int originMaintenanceDlgWidthForPhone = 560;
    /**
     * Being static and non-final, a new value here changes the divisor for every dialog built
     * afterwards in the process, and with it every scaled size of the phone layout.
     */
    public static int originUpdateDlgWidthForPhone = 560;

    /**
     * Called by the button when the received action code is 3. It stays null unless
     * setOnFinishListener was called, and both call sites check for null, so setting it is
     * optional.
     */
    private OnFinishListener mlistener = null;
    /**
     * Overwritten by processSize with the window width and height it computes; 690 is also the cap
     * processSize applies to each side.
     */
    private int width = 690;
    private int height = 690;

    /**
     * Kept in fields so the touch listener can reach the pressed-state image. Each one is replaced
     * when createUI builds its branch.
     */
    private ImageView ivArticleMain = null;
    private ImageView ivBottomBtnNormal = null;
    private ImageView ivBottomBtnClicked = null;
    private ImageView ivTimer = null;

    /**
     * Decoded from assets and then replaced by a copy scaled to the layout spec, so these fields
     * hold the bitmaps actually displayed.
     */
    private Bitmap articleMainImg = null;
    private Bitmap bottomBtnNormalImg = null;
    private Bitmap bottomBtnClickedImg = null;
    private Bitmap timerImg = null;

    /**
     * Pixels per design unit. It starts at 1 and is overwritten by getLayoutDialogSpec, and
     * getLayoutTextSize multiplies its base sizes by it. Text sizes are therefore correct only
     * when the spec is computed first, which is the order createUI uses.
     */
    private float scale = 1;
    /**
     * Raw display pixels, read in the constructor before processSize and createUI run.
     * getLayoutDialogSpec divides by deviceWidth and scales from both values, so they must be set
     * first.
     */
    public int deviceWidth = 0;
    public int deviceHeight = 0;

    /**
     * Fraction of the measured side left as margin on each side of the dialog. For a 1080 px wide
     * phone, 1080 * 0.078125 = 84.375 px is left on each side, which leaves 911.25 px for the
     * dialog.
     */
    private float marginRatioWidthPortrait = 0.078125f;
    private float marginRatioWidthLandscape = 0.21875f;
    private float marginRatioWidthPortrait_Tablet = 0.265625f;
    private float marginRatioWidthLandscape_Tablet = 0.32421875f;
    /**
     * Seconds left on the maintenance countdown. It is seeded from the received remaining time,
     * decremented by the timer task and read by the touch listener. Both run on the UI thread,
     * because the task posts its work there.
     */
    private int remain_second = 0;

    // Constructor for configuration data
    public ActiveUserUpdateDialog(Activity activity, ActiveUserNetwork.ReceivedConfigurationData recvConfigurationData)
    {
        // The activity is the dialog's context, and the button finishes it for every action code
        // except 3. It should therefore be the activity that is meant to close along with the
        // notice.
        super(activity);
        // This call must come before setContentView, because Android refuses window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside touches cannot close the dialog. It closes through the button's
        // handler or an explicit dismiss.
        this.setCancelable(false);
        // With a transparent window background, only the scaled asset images give the dialog its
        // visible shape.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims everything behind the dialog by 80 percent. The attributes are written back with
        // setAttributes so that the new dimAmount applies.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.80f;
        getWindow().setAttributes(lp);

        // Pixel size of the default display, kept in fields because getLayoutDialogSpec later
        // computes the scale and the tall-screen test from it.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;

        // processSize runs before createUI and its result is handed over, but the view sizes
        // inside createUI come from getLayoutDialogSpec.
        WindowManager.LayoutParams rlp = processSize(activity);
        // Only configuration data is passed, and the notice arguments stay null. The getLayout*
        // helpers choose their source by which argument is null. Without a callback, an action 3
        // press here notifies only the listener.
        setContentView(createUI(activity, recvConfigurationData, null, rlp, null));
    }

    /**
     * Same window setup as the other constructor, but fed from notice data. In maintenance mode,
     * the callback is told the popup closed when the button with action 3 is pressed.
     */
    public ActiveUserUpdateDialog(Activity activity, ActiveUserNetwork.ReceivedGetNoticeData recvGetNoticeData, ActiveUser.NoticeShowPopupCBWithData nspCallBack)
    {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.80f;
        getWindow().setAttributes(lp);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;

        WindowManager.LayoutParams rlp = processSize(activity);
        // Configuration data is passed as null here, which steers every getLayout* helper into its
        // notice branch.
        setContentView(createUI(activity, null, recvGetNoticeData, rlp, nspCallBack));
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public void setOnFinishListener(OnFinishListener listener) {
        mlistener = listener;
    }

    /**
     * Builds the view tree for one dialog. Each helper is queried once, and the maps are final so
     * the touch listener and the timer task can read them later. dialogType picks the maintenance
     * branch with a countdown, the update branch without one, or an empty layout.
     */
    private View createUI(final Activity activity, ActiveUserNetwork.ReceivedConfigurationData recvConfigurationData, final ActiveUserNetwork.ReceivedGetNoticeData recvGetNoticeData, WindowManager.LayoutParams rlp, final ActiveUser.NoticeShowPopupCBWithData nspCallBack)
    {
        LinearLayout llFirstLayer;
        try {
            // This call must come first: besides the sizes, it sets the scale field that
            // getLayoutTextSize multiplies by.
            final HashMap<String, Integer> layoutSpec = this.getLayoutDialogSpec(activity, recvConfigurationData, recvGetNoticeData);
            final HashMap<String, Integer> layoutNumData = this.getLayoutNumData(recvConfigurationData, recvGetNoticeData);
            final HashMap<String, String> layoutText = this.getLayoutText(recvConfigurationData, recvGetNoticeData);
            final HashMap<String, String> layoutImgPath = this.getLayoutImgPath(activity, recvConfigurationData, recvGetNoticeData);
            final HashMap<String, Integer> layoutTextSize = this.getLayoutTextSize(activity, recvConfigurationData, recvGetNoticeData);

            // dialogType is 0 when the received remaining time is 0 or more, so even a zero
            // remaining time gets the countdown layout.
            if (layoutNumData.get("dialogType") == 0) { // maintenance
                remain_second = layoutNumData.get("remainingTime");

                // set layout
                llFirstLayer = new LinearLayout(activity);
                // A full-window, centred outer column with two children. The upper column holds a
                // RelativeLayout with the article image, title, message and timer. The lower
                // column holds a RelativeLayout with the button images and text, so the button
                // sits directly below the article image.
                llFirstLayer.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                llFirstLayer.setGravity(Gravity.CENTER);
                llFirstLayer.setBackgroundColor(Color.TRANSPARENT);
                llFirstLayer.setOrientation(LinearLayout.VERTICAL);

                LinearLayout llSecondLayer1 = new LinearLayout(activity);
                llSecondLayer1.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                llSecondLayer1.setOrientation(LinearLayout.VERTICAL);
                llFirstLayer.addView(llSecondLayer1);

                LinearLayout llSecondLayer2 = new LinearLayout(activity);
                llSecondLayer2.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                llSecondLayer2.setOrientation(LinearLayout.VERTICAL);
                llFirstLayer.addView(llSecondLayer2);

                RelativeLayout rlThirdLayer1 = new RelativeLayout(activity);
                rlThirdLayer1.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                llSecondLayer1.addView(rlThirdLayer1);

                RelativeLayout rlThirdLayer2 = new RelativeLayout(activity);
                rlThirdLayer2.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                llSecondLayer2.addView(rlThirdLayer2);

                // Article Main Image
                ivArticleMain = new ImageView(activity);
                // The numeric ids are what the ALIGN rules further down refer to, and the tags
                // name each view for lookups by tag.
                ivArticleMain.setTag("ivArticleMain");
                ivArticleMain.setId(10000);

                String articleMainImgPath = layoutImgPath.get("articleMain");
                // Each asset stream is closed once decoded. A missing asset throws IOException,
                // which the outer catch turns into an empty layout.
                InputStream articleMain = activity.getAssets().open(articleMainImgPath);
                articleMainImg = BitmapFactory.decodeStream(articleMain);
                articleMain.close();
                // Scaled to AW by AH pixels. With a scale of 1.5848, the phone maintenance image
                // of 560 by 358 design units becomes 887 by 567 px.
                articleMainImg = Bitmap.createScaledBitmap(articleMainImg, layoutSpec.get("AW"), layoutSpec.get("AH"), true);

                ivArticleMain.setImageBitmap(articleMainImg);
                rlThirdLayer1.addView(ivArticleMain);

                // Bottom Button Normal Image
                ivBottomBtnNormal = new ImageView(activity);
                ivBottomBtnNormal.setTag("ivBottomBtn");
                ivBottomBtnNormal.setId(10001);

                String bottomBtnNormalImgPath = layoutImgPath.get("btn");
                InputStream bottomBtn = activity.getAssets().open(bottomBtnNormalImgPath);
                bottomBtnNormalImg = BitmapFactory.decodeStream(bottomBtn);
                bottomBtn.close();
                // The button image is BBW wide, the same design width as the article image, and is
                // stacked under it in the lower column.
                bottomBtnNormalImg = Bitmap.createScaledBitmap(bottomBtnNormalImg, layoutSpec.get("BBW"), layoutSpec.get("BBH"), true);

                ivBottomBtnNormal.setImageBitmap(bottomBtnNormalImg);
                rlThirdLayer2.addView(ivBottomBtnNormal);

                // Timer image
                ivTimer = new ImageView(activity);
                ivTimer.setTag("ivTimer");
                ivTimer.setId(10002);

                String timerImgPath = layoutImgPath.get("timer");
                InputStream timerStream = activity.getAssets().open(timerImgPath);
                timerImg = BitmapFactory.decodeStream(timerStream);
                timerStream.close();
                timerImg = Bitmap.createScaledBitmap(timerImg, layoutSpec.get("TW"), layoutSpec.get("TH"), true);

                ivTimer.setImageBitmap(timerImg);
                // Placed TTM below the top of the upper RelativeLayout and centred horizontally,
                // with TLM and TRM as equal side margins.
                RelativeLayout.LayoutParams timerImgLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                timerImgLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                timerImgLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                timerImgLayout.setMargins(layoutSpec.get("TLM"), layoutSpec.get("TTM"), layoutSpec.get("TRM"), 0);
                ivTimer.setLayoutParams(timerImgLayout);
                rlThirdLayer1.addView(ivTimer);

                final RelativeLayout.LayoutParams bottomBtnTextLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Four ALIGN rules stretch the text to exactly the button image's bounds. The
                // touch area therefore matches the image, and the centred label sits in the middle
                // of it.
                bottomBtnTextLayout.addRule(RelativeLayout.ALIGN_TOP, ivBottomBtnNormal.getId());
                bottomBtnTextLayout.addRule(RelativeLayout.ALIGN_LEFT, ivBottomBtnNormal.getId());
                bottomBtnTextLayout.addRule(RelativeLayout.ALIGN_RIGHT, ivBottomBtnNormal.getId());
                bottomBtnTextLayout.addRule(RelativeLayout.ALIGN_BOTTOM, ivBottomBtnNormal.getId());

                final RelativeLayout.LayoutParams timerTextLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The countdown text uses the same four rules, so it is laid over the timer image
                // and centred in it.
                timerTextLayout.addRule(RelativeLayout.ALIGN_TOP, ivTimer.getId());
                timerTextLayout.addRule(RelativeLayout.ALIGN_LEFT, ivTimer.getId());
                timerTextLayout.addRule(RelativeLayout.ALIGN_RIGHT, ivTimer.getId());
                timerTextLayout.addRule(RelativeLayout.ALIGN_BOTTOM, ivTimer.getId());

                // title
                TextView titleText = new TextView(activity);
                TextView messageText = new TextView(activity);

                // The title is TTW wide, centred, and placed TTTM below the top of the article
                // image; its height wraps the text.
                RelativeLayout.LayoutParams titleTextLayout = new RelativeLayout.LayoutParams(layoutSpec.get("TTW"), LayoutParams.WRAP_CONTENT);
                titleTextLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                titleTextLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                titleTextLayout.setMargins(layoutSpec.get("TTLM"), layoutSpec.get("TTTM"), layoutSpec.get("TTRM"), 0);
                titleText.setLayoutParams(titleTextLayout);
                titleText.setText(layoutText.get("title"));
                titleText.setTextColor(Color.rgb(68, 68, 68));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutTextSize.get("title"));
                titleText.setPaintFlags(titleText.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
                titleText.setGravity(Gravity.CENTER);
                rlThirdLayer1.addView(titleText);

                // The message area has the fixed size MTW by MTH. The ScrollView inside it lets
                // text taller than MTH scroll instead of spilling past the article image.
                RelativeLayout.LayoutParams messageTextLayout = new RelativeLayout.LayoutParams(layoutSpec.get("MTW"), layoutSpec.get("MTH"));
                messageTextLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                messageTextLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                messageTextLayout.setMargins(layoutSpec.get("MTLM"), layoutSpec.get("MTTM"), layoutSpec.get("MTRM"), 0);

                ScrollView messageTextScroll = new ScrollView(activity);
                messageTextScroll.setSmoothScrollingEnabled(true);
                messageTextScroll.setLayoutParams(messageTextLayout);

                messageText.setText(layoutText.get("message"));
                messageText.setTextColor(Color.rgb(68, 68, 68));
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutTextSize.get("message"));
                // Adds spacing pixels between lines; the multiplier of 1 keeps the normal line
                // height.
                messageText.setLineSpacing(layoutTextSize.get("spacing"), 1f);

                messageTextScroll.addView(messageText);
                rlThirdLayer1.addView(messageTextScroll);

                // timer
                final TextView timerTextView = new TextView(activity);
                // The task runs every 1000 ms on a background thread. It posts to the UI thread
                // because views can only be changed there. It first fires at once, so the first
                // text shown is remain_second - 1. The timer is cancelled when the count reaches
                // 0, or when the button closes the dialog.
                final Timer timer = new Timer();
                TimerTask timerTask = new TimerTask(){
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Once the count reaches 0, the text is pinned at 00:00:00 and the
                                // timer is cancelled, so no further runs happen.
                                if (remain_second <= 0) {
                                    remain_second = 0;
                                    String temp = calTime(remain_second);
                                    timerTextView.setText(temp);

                                    timer.cancel();
                                } else {
                                    // Worked through: with remain_second at 3, the runs show
                                    // 00:00:02, 00:00:01 and 00:00:00. The fourth run then takes
                                    // the branch above and cancels the timer.
                                    remain_second -= 1;
                                    String temp = calTime(remain_second);
                                    timerTextView.setText(temp);
                                }
                            }
                        });
                    }

                };
                // The delay is zero and the period 1000 ms. The Timer thread keeps running until
                // it is cancelled, so the button's action paths cancel it before closing.
                timer.schedule(timerTask, 0, 1000);

                timerTextView.setId(1007);
                timerTextView.setGravity(Gravity.CENTER);
                // The countdown size comes from the "timer" entry, which getLayoutTextSize puts
                // only into the maintenance maps.
                timerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutTextSize.get("timer"));
                timerTextView.setLayoutParams(timerTextLayout);
                timerTextView.setTextColor(Color.rgb(255, 255, 255));
                rlThirdLayer1.addView(timerTextView);

                // Bottom Button Text
                TextView bottomBtnText = new TextView(activity);
                bottomBtnText.setText(layoutText.get("btn"));
                bottomBtnText.setTextColor(Color.rgb(42, 132, 216));
                bottomBtnText.setGravity(Gravity.CENTER);
                bottomBtnText.setLayoutParams(bottomBtnTextLayout);
                rlThirdLayer2.addView(bottomBtnText);

                // Bottom Button Clicked Image
                ivBottomBtnClicked = new ImageView(activity);
                ivBottomBtnClicked.setTag("ivBottomBtnClicked");
                ivBottomBtnClicked.setId(10010);

                String bottomClickedImgPath = layoutImgPath.get("btnClicked");
                InputStream bottomTouch = activity.getAssets().open(bottomClickedImgPath);
                bottomBtnClickedImg = BitmapFactory.decodeStream(bottomTouch);
                bottomTouch.close();
                bottomBtnClickedImg = Bitmap.createScaledBitmap(bottomBtnClickedImg, layoutSpec.get("BBW"), layoutSpec.get("BBH"), true);

                ivBottomBtnClicked.setImageBitmap(bottomBtnClickedImg);
                ivBottomBtnClicked.setVisibility(View.INVISIBLE);
                rlThirdLayer2.addView(ivBottomBtnClicked);

                // Bottom Button onTouchEvent
                bottomBtnText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ivBottomBtnClicked.setVisibility(View.VISIBLE);

                                // When the countdown has already reached 0, any press dismisses
                                // the dialog and finishes the activity, whatever the action code.
                                // The timer has either cancelled itself already or cancels on its
                                // next run, when it sees 0.
                                if (layoutNumData.get("dialogType") == 0 && remain_second == 0) {
                                    dismiss();
                                    activity.finish();
                                    break;
                                }

                                // Every action below closes the dialog, so the countdown stops.
                                timer.cancel();

                                // Action code 1 opens the url with ACTION_VIEW, and 11 opens
                                // system settings. Code 3 closes only the dialog, and any other
                                // value closes the dialog and finishes the activity. Placing the
                                // default label before case 3 does not change which case matches.
                                switch (layoutNumData.get("action")) {
                                    case 1:
                                        // Open market.
                                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(layoutText.get("url")));
                                        // The NEW_TASK flag starts the target in its own task,
                                        // apart from this activity, which finishes right after.
                                        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        try {
                                            activity.startActivity(marketIntent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        dismiss();
                                        activity.finish();
                                        break;
                                    case 11:
                                        // Open settings.
                                        Intent settingIntent;

                                        // A null or empty url opens the general settings screen.
                                        // Otherwise the parsed url becomes the data of the app
                                        // details screen, which Android addresses with a package:
                                        // uri.
                                        if (TextUtils.isEmpty(layoutText.get("url"))) {
                                            settingIntent = new Intent(Settings.ACTION_SETTINGS);
                                        } else {
                                            settingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(layoutText.get("url")));
                                        }

                                        settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        try {
                                            activity.startActivity(settingIntent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        dismiss();
                                        activity.finish();
                                        break;
                                    default:
                                        dismiss();
                                        activity.finish();
                                        break;
                                    case 3:
                                        // The touch handler already runs on the UI thread, so
                                        // runOnUiThread runs the callback at once, before the
                                        // listener below.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (nspCallBack != null) {
                                                    nspCallBack.noticeShowPopupCBWithData(ActiveUser.POPUP_STATE.CLOSE);
                                                }
                                            }
                                        });

                                        if (mlistener != null) {
                                            mlistener.onFinish();
                                        }

                                        // Action 3 dismisses without finishing the activity, so
                                        // the activity stays open beneath the closed dialog.
                                        dismiss();
                                        break;
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                ivBottomBtnClicked.setVisibility(View.INVISIBLE);
                                break;
                            default:
                                break;
                        }
                        // Returning true for ACTION_DOWN is what lets the view receive the later
                        // ACTION_UP that hides the pressed image.
                        return true;
                    }
                });

            } else if (layoutNumData.get("dialogType") == 1) { // update
                // The update dialog uses the same view tree as maintenance, minus the timer image
                // and countdown, and its button text takes its size from the "btn" entry.
                llFirstLayer = new LinearLayout(activity);
                llFirstLayer.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                llFirstLayer.setGravity(Gravity.CENTER);
                llFirstLayer.setBackgroundColor(Color.TRANSPARENT);
                llFirstLayer.setOrientation(LinearLayout.VERTICAL);

                LinearLayout llSecondLayer1 = new LinearLayout(activity);
                llSecondLayer1.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                llSecondLayer1.setOrientation(LinearLayout.VERTICAL);
                llFirstLayer.addView(llSecondLayer1);

                LinearLayout llSecondLayer2 = new LinearLayout(activity);
                llSecondLayer2.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                llSecondLayer2.setOrientation(LinearLayout.VERTICAL);
                llFirstLayer.addView(llSecondLayer2);

                RelativeLayout rlThirdLayer1 = new RelativeLayout(activity);
                rlThirdLayer1.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                llSecondLayer1.addView(rlThirdLayer1);

                RelativeLayout rlThirdLayer2 = new RelativeLayout(activity);
                rlThirdLayer2.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                llSecondLayer2.addView(rlThirdLayer2);

                // Article Main Image
                ivArticleMain = new ImageView(activity);
                ivArticleMain.setTag("ivArticleMain");
                ivArticleMain.setId(10000);

                String articleMainImgPath = layoutImgPath.get("articleMain");
                InputStream articleMain = activity.getAssets().open(articleMainImgPath);
                articleMainImg = BitmapFactory.decodeStream(articleMain);
                articleMain.close();
                articleMainImg = Bitmap.createScaledBitmap(articleMainImg, layoutSpec.get("AW"), layoutSpec.get("AH"), true);

                ivArticleMain.setImageBitmap(articleMainImg);
                rlThirdLayer1.addView(ivArticleMain);

                // Bottom Button Normal Image
                ivBottomBtnNormal = new ImageView(activity);
                ivBottomBtnNormal.setTag("ivBottomBtn");
                ivBottomBtnNormal.setId(10001);

                String bottomBtnNormalImgPath = layoutImgPath.get("btn");
                InputStream bottomBtn = activity.getAssets().open(bottomBtnNormalImgPath);
                bottomBtnNormalImg = BitmapFactory.decodeStream(bottomBtn);
                bottomBtn.close();
                bottomBtnNormalImg = Bitmap.createScaledBitmap(bottomBtnNormalImg, layoutSpec.get("BBW"), layoutSpec.get("BBH"), true);

                ivBottomBtnNormal.setImageBitmap(bottomBtnNormalImg);
                rlThirdLayer2.addView(ivBottomBtnNormal);

                final RelativeLayout.LayoutParams bottomBtnTextLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                bottomBtnTextLayout.addRule(RelativeLayout.ALIGN_TOP, ivBottomBtnNormal.getId());
                bottomBtnTextLayout.addRule(RelativeLayout.ALIGN_LEFT, ivBottomBtnNormal.getId());
                bottomBtnTextLayout.addRule(RelativeLayout.ALIGN_RIGHT, ivBottomBtnNormal.getId());
                bottomBtnTextLayout.addRule(RelativeLayout.ALIGN_BOTTOM, ivBottomBtnNormal.getId());

                // title
                TextView titleText = new TextView(activity);
                TextView messageText = new TextView(activity);

                RelativeLayout.LayoutParams titleTextLayout = new RelativeLayout.LayoutParams(layoutSpec.get("TTW"), LayoutParams.WRAP_CONTENT);
                titleTextLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                titleTextLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                titleTextLayout.setMargins(layoutSpec.get("TTLM"), layoutSpec.get("TTTM"), layoutSpec.get("TTRM"), 0);
                titleText.setLayoutParams(titleTextLayout);
                titleText.setText(layoutText.get("title"));
                titleText.setTextColor(Color.rgb(68, 68, 68));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutTextSize.get("title"));
                titleText.setPaintFlags(titleText.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
                titleText.setGravity(Gravity.CENTER);
                rlThirdLayer1.addView(titleText);

                RelativeLayout.LayoutParams messageTextLayout = new RelativeLayout.LayoutParams(layoutSpec.get("MTW"), layoutSpec.get("MTH"));
                messageTextLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                messageTextLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                messageTextLayout.setMargins(layoutSpec.get("MTLM"), layoutSpec.get("MTTM"), layoutSpec.get("MTRM"), 0);

                ScrollView messageTextScroll = new ScrollView(activity);
                messageTextScroll.setSmoothScrollingEnabled(true);
                messageTextScroll.setLayoutParams(messageTextLayout);

                messageText.setText(layoutText.get("message"));
                messageText.setTextColor(Color.rgb(68, 68, 68));
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutTextSize.get("message"));
                messageText.setLineSpacing(layoutTextSize.get("spacing"), 1f);

                messageTextScroll.addView(messageText);
                rlThirdLayer1.addView(messageTextScroll);

                // Bottom Button Text
                TextView bottomBtnText = new TextView(activity);
                bottomBtnText.setText(layoutText.get("btn"));
                bottomBtnText.setTextColor(Color.rgb(42, 132, 216));
                bottomBtnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutTextSize.get("btn"));
                bottomBtnText.setGravity(Gravity.CENTER);
                bottomBtnText.setLayoutParams(bottomBtnTextLayout);
                rlThirdLayer2.addView(bottomBtnText);

                // Bottom Button Clicked Image
                ivBottomBtnClicked = new ImageView(activity);
                ivBottomBtnClicked.setTag("ivBottomBtnClicked");
                ivBottomBtnClicked.setId(10010);

                String bottomClickedImgPath = layoutImgPath.get("btnClicked");
                InputStream bottomTouch = activity.getAssets().open(bottomClickedImgPath);
                bottomBtnClickedImg = BitmapFactory.decodeStream(bottomTouch);
                bottomTouch.close();
                bottomBtnClickedImg = Bitmap.createScaledBitmap(bottomBtnClickedImg, layoutSpec.get("BBW"), layoutSpec.get("BBH"), true);

                ivBottomBtnClicked.setImageBitmap(bottomBtnClickedImg);
                ivBottomBtnClicked.setVisibility(View.INVISIBLE);
                rlThirdLayer2.addView(ivBottomBtnClicked);

                // Bottom Button onTouchEvent
                bottomBtnText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ivBottomBtnClicked.setVisibility(View.VISIBLE);

                                // Same action codes as the maintenance branch, but there is no
                                // countdown to stop and no zero-time shortcut.
                                switch (layoutNumData.get("action")) {
                                    case 1:
                                        // Open market.
                                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(layoutText.get("url")));
                                        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        try {
                                            activity.startActivity(marketIntent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        dismiss();
                                        activity.finish();
                                        break;
                                    case 11:
                                        // Open settings.
                                        Intent settingIntent;

                                        if (TextUtils.isEmpty(layoutText.get("url"))) {
                                            settingIntent = new Intent(Settings.ACTION_SETTINGS);
                                        } else {
                                            settingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(layoutText.get("url")));
                                        }

                                        settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        try {
                                            activity.startActivity(settingIntent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        dismiss();
                                        activity.finish();
                                        break;
                                    default:
                                        dismiss();
                                        activity.finish();
                                        break;
                                    case 3:
                                        // In this branch, action 3 notifies the listener and
                                        // dismisses; the notice callback is not used here.
                                        if (mlistener != null) {
                                            mlistener.onFinish();
                                        }
                                        dismiss();
                                        break;
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                ivBottomBtnClicked.setVisibility(View.INVISIBLE);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });

            } else {
                // A dialogType other than 0 or 1 gets an empty layout.
                llFirstLayer = new LinearLayout(activity);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Bitmaps decoded before the failing asset stay in their fields, and the dialog shows
            // an empty transparent layout.
            llFirstLayer = new LinearLayout(activity);
        }

        return llFirstLayer;
    }

    /**
     * Takes 90 percent of each display side, caps each at 690, and makes both equal to the smaller
     * one. The width is then that value and the height 78 percent of it. For 1080 by 1920, this
     * gives 972 and 1728, both capped to 690, so the result is 690 wide and (int) (690 * 0.78) =
     * 538 high. The values go into the window's attribute object and into the width and height
     * fields.
     */
    private WindowManager.LayoutParams processSize(Activity activity)
    {
        WindowManager.LayoutParams rlp = this.getWindow().getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = (int) (displayMetrics.widthPixels * 0.9);
        int displayHeight = (int) (displayMetrics.heightPixels * 0.9);

        // 디바이스 화면크기
        if(displayWidth > 690)
            displayWidth = 690;
        if(displayHeight > 690)
            displayHeight = 690;
        // resolution aware content. 정사각형으로 보이기
        if (displayWidth > displayHeight)
            displayWidth = displayHeight;
        else
            displayHeight = displayWidth;

        // 팝업창 크기 (Android OS: 78%)
        rlp.width = displayWidth;
        rlp.height = (int) (displayHeight * 0.78);
        width = rlp.width;
        height = rlp.height;

        return rlp;
    }

    /**
     * Formats seconds as hh:mm:ss, padding each part below 10 with a leading zero. For 3725, hour
     * is 1, minute is (3725 - 3600) / 60 = 2 and second is 3725 - 3600 - 120 = 5, giving
     * "01:02:05". Hours are not limited, so 360000 seconds gives "100:00:00".
     */
    private String calTime(int remain_time)
    {
        int hour = remain_time / 60 / 60;
        int minute = ( remain_time - (hour * 60 * 60) ) / 60;
        int second = remain_time - (hour * 60 * 60) - (minute * 60);

        String cal_time = "";
        if(hour < 10) {
            cal_time += "0" + String.valueOf(hour) + ":";
        } else {
            cal_time += String.valueOf(hour) + ":";
        }

        if(minute < 10) {
            cal_time += "0" + String.valueOf(minute) + ":";
        } else {
            cal_time += String.valueOf(minute) + ":";
        }

        if(second < 10) {
            cal_time += "0" + String.valueOf(second);
        } else {
            cal_time += String.valueOf(second);
        }

        return cal_time;
    }

    /**
     * A device counts as a tablet when its shorter screen side spans more than 2 whole inches at
     * the display density. The division is integer, so 1080 px at 420 dpi gives 2 and counts as a
     * phone, while 1600 px at 320 dpi gives 5 and counts as a tablet. It is recomputed on every
     * call, and getLayoutDialogSpec, getLayoutTextSize and getLayoutImgPath each call it.
     */
    public boolean isTablet(Activity activity)
    {
        Point retVal = this.getScreenSize(activity);
        int portrait_width_pixel = Math.min(retVal.x, retVal.y);
        int dots_per_virtual_inch = activity.getResources().getDisplayMetrics().densityDpi;
        int minimum_virtual_dpi_for_tablet = 2;
        int virtual_width_inch = portrait_width_pixel / dots_per_virtual_inch;
        boolean isTablet = virtual_width_inch > minimum_virtual_dpi_for_tablet;

        return isTablet;
    }

    // API level 11, 12: decor view size, otherwise the display metrics
    public Point getScreenSize(Activity activity)
    {
        Point retVal = new Point();
        int curApiVersion = Build.VERSION.SDK_INT;
        int screenWidth;
        int screenHeight;

        View curView = activity.getWindow().getDecorView();

        // On API 11 and 12 the decor view size is used, and it is 0 before the first layout.
        if (curApiVersion == 11 || curApiVersion == 12) {
            screenWidth = curView.getWidth();
            screenHeight = curView.getHeight();
        }
        else {
            // Other API levels read the resources' display metrics, which are available before the
            // first layout.
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        }

        retVal.x = screenWidth;
        retVal.y = screenHeight;

        return retVal;
    }

    /**
     * Called when the button with action code 3 closes the dialog; the dialog calls onFinish
     * before dismiss.
     */
    public interface OnFinishListener {
        void onFinish();
    }

    /*
     * layout configuration data (layoutNumData)
     *
     * remainingTime; maintenance remaining time.
     *
     * action; button action type.
     *
     * dialogType; 0 is maintenance, 1 is update.
     */

    private HashMap<String, Integer> getLayoutNumData(ActiveUserNetwork.ReceivedConfigurationData recvConfigurationData, ActiveUserNetwork.ReceivedGetNoticeData recvGetNoticeData)
    {
        HashMap<String, Integer> retVal = new HashMap<String, Integer>();

        if (recvGetNoticeData == null) {
            // dialog content spec
            retVal.put("remainingTime", recvConfigurationData.remaining_time);  // maintenance remaining time
            retVal.put("action", recvConfigurationData.notice_action);         // button action type

            // dialog type
            if (recvConfigurationData.remaining_time >= 0) {
                retVal.put("dialogType", 0); // maintenance
            } else {
                retVal.put("dialogType", 1); // update
            }
        } else if (recvConfigurationData == null) {
            // dialog content spec
            retVal.put("remainingTime", recvGetNoticeData.remaining_time);      // maintenance remaining time
            retVal.put("action", recvGetNoticeData.notice_action);               // button action type

            // dialog type
            if (recvGetNoticeData.remaining_time >= 0) {
                retVal.put("dialogType", 0); // maintenance
            } else {
                retVal.put("dialogType", 1); // update
            }
        }


        return retVal;
    }

    /**
     * Text sizes in pixels: design sizes multiplied by scale and truncated, with separate tablet
     * and phone sets, and a "timer" entry only for maintenance. With the phone scale of 1.5848,
     * the title becomes (int) (1.5848 * 30) = 47 px and the spacing (int) (1.5848 * 8) = 12 px.
     * Both input branches hold the same numbers and differ only in which object's remaining_time
     * they test.
     */
    private HashMap<String, Integer> getLayoutTextSize(Activity activity, ActiveUserNetwork.ReceivedConfigurationData recvConfigurationData, ActiveUserNetwork.ReceivedGetNoticeData recvGetNoticeData)
    {
        HashMap<String, Integer> retVal = new HashMap<String, Integer>();

        if (recvGetNoticeData == null) {
            if (recvConfigurationData.remaining_time >= 0) {
                // maintenance
                if ( this.isTablet(activity) ) {
                    retVal.put("title", (int) (scale * 36));
                    retVal.put("message", (int) (scale * 28));
                    retVal.put("timer", (int) (scale * 36));
                    retVal.put("btn", (int) (scale * 34));
                    retVal.put("spacing", (int) (scale * 10));
                } else {
                    retVal.put("title", (int) (scale * 30));
                    retVal.put("message", (int) (scale * 22));
                    retVal.put("timer", (int) (scale * 30));
                    retVal.put("btn", (int) (scale * 28));
                    retVal.put("spacing", (int) (scale * 8));
                }
            } else {
                // update
                if ( this.isTablet(activity) ) {
                    retVal.put("title", (int) (scale * 36));
                    retVal.put("message", (int) (scale * 28));
                    retVal.put("btn", (int) (scale * 34));
                    retVal.put("spacing", (int) (scale * 10));
                } else {
                    retVal.put("title", (int) (scale * 30));
                    retVal.put("message", (int) (scale * 22));
                    retVal.put("btn", (int) (scale * 28));
                    retVal.put("spacing", (int) (scale * 8));
                }
            }
        } else if (recvConfigurationData == null) {
            if (recvGetNoticeData.remaining_time >= 0) {
                // maintenance
                if ( this.isTablet(activity) ) {
                    retVal.put("title", (int) (scale * 36));
                    retVal.put("message", (int) (scale * 28));
                    retVal.put("timer", (int) (scale * 36));
                    retVal.put("btn", (int) (scale * 34));
                    retVal.put("spacing", (int) (scale * 10));
                } else {
                    retVal.put("title", (int) (scale * 30));
                    retVal.put("message", (int) (scale * 22));
                    retVal.put("timer", (int) (scale * 30));
                    retVal.put("btn", (int) (scale * 28));
                    retVal.put("spacing", (int) (scale * 8));
                }
            } else {
                // update
                if ( this.isTablet(activity) ) {
                    retVal.put("title", (int) (scale * 36));
                    retVal.put("message", (int) (scale * 28));
                    retVal.put("btn", (int) (scale * 34));
                    retVal.put("spacing", (int) (scale * 10));
                } else {
                    retVal.put("title", (int) (scale * 30));
                    retVal.put("message", (int) (scale * 22));
                    retVal.put("btn", (int) (scale * 28));
                    retVal.put("spacing", (int) (scale * 8));
                }
            }
        }

        return retVal;
    }

    /**
     * Asset paths that createUI opens through the AssetManager, chosen by dialog type and device
     * class. The pressed-button image is shared by maintenance and update for the same device
     * class, and the "timer" key exists only for maintenance. A path missing from the assets makes
     * createUI fall back to an empty layout.
     */
    private HashMap<String, String> getLayoutImgPath(Activity activity, ActiveUserNetwork.ReceivedConfigurationData recvConfigurationData, ActiveUserNetwork.ReceivedGetNoticeData recvGetNoticeData)
    {
        HashMap<String, String> retVal = new HashMap<String, String>();

        if (recvGetNoticeData == null) {
            if (recvConfigurationData.remaining_time >= 0) {
                // maintenance
                if ( this.isTablet(activity) ) {
                    retVal.put("articleMain", "common/ActiveUserDialog/popup_box_maintenance_pad_0_article.png");
                    retVal.put("timer", "common/ActiveUserDialog/timer_box_pad.png");
                    retVal.put("btn", "common/ActiveUserDialog/popup_box_maintenance_pad_1_btn.png");
                    retVal.put("btnClicked", "common/ActiveUserDialog/popup_box_pad_1_touch.png");
                } else {
                    retVal.put("articleMain", "common/ActiveUserDialog/popup_box_maintenance_phone_0_article.png");
                    retVal.put("timer", "common/ActiveUserDialog/timer_box_phone.png");
                    retVal.put("btn", "common/ActiveUserDialog/popup_box_maintenance_phone_1_btn.png");
                    retVal.put("btnClicked", "common/ActiveUserDialog/popup_box_phone_1_touch.png");
                }
            } else {
                // update
                if ( this.isTablet(activity) ) {
                    retVal.put("articleMain", "common/ActiveUserDialog/popup_box_update_pad_0_article.png");
                    retVal.put("btn", "common/ActiveUserDialog/popup_box_update_pad_1_btn.png");
                    retVal.put("btnClicked", "common/ActiveUserDialog/popup_box_pad_1_touch.png");
                } else {
                    retVal.put("articleMain", "common/ActiveUserDialog/popup_box_update_phone_0_article.png");
                    retVal.put("btn", "common/ActiveUserDialog/popup_box_update_phone_1_btn.png");
                    retVal.put("btnClicked", "common/ActiveUserDialog/popup_box_phone_1_touch.png");
                }
            }
        } else if (recvConfigurationData == null) {
            if (recvGetNoticeData.remaining_time >= 0) {
                // maintenance
                if ( this.isTablet(activity) ) {
                    retVal.put("articleMain", "common/ActiveUserDialog/popup_box_maintenance_pad_0_article.png");
                    retVal.put("timer", "common/ActiveUserDialog/timer_box_pad.png");
                    retVal.put("btn", "common/ActiveUserDialog/popup_box_maintenance_pad_1_btn.png");
                    retVal.put("btnClicked", "common/ActiveUserDialog/popup_box_pad_1_touch.png");
                } else {
                    retVal.put("articleMain", "common/ActiveUserDialog/popup_box_maintenance_phone_0_article.png");
                    retVal.put("timer", "common/ActiveUserDialog/timer_box_phone.png");
                    retVal.put("btn", "common/ActiveUserDialog/popup_box_maintenance_phone_1_btn.png");
                    retVal.put("btnClicked", "common/ActiveUserDialog/popup_box_phone_1_touch.png");
                }
            } else {
                // update
                if ( this.isTablet(activity) ) {
                    retVal.put("articleMain", "common/ActiveUserDialog/popup_box_update_pad_0_article.png");
                    retVal.put("btn", "common/ActiveUserDialog/popup_box_update_pad_1_btn.png");
                    retVal.put("btnClicked", "common/ActiveUserDialog/popup_box_pad_1_touch.png");
                } else {
                    retVal.put("articleMain", "common/ActiveUserDialog/popup_box_update_phone_0_article.png");
                    retVal.put("btn", "common/ActiveUserDialog/popup_box_update_phone_1_btn.png");
                    retVal.put("btnClicked", "common/ActiveUserDialog/popup_box_phone_1_touch.png");
                }
            }
        }

        return retVal;
    }

    /**
     * Copies title, message, button text and url from the selected input. "url" feeds the market
     * intent for action 1 and the settings intent for action 11.
     */
    private HashMap<String, String> getLayoutText(ActiveUserNetwork.ReceivedConfigurationData recvConfigurationData, ActiveUserNetwork.ReceivedGetNoticeData recvGetNoticeData)
    {
        HashMap<String, String> retVal = new HashMap<String, String>();

        if (recvGetNoticeData == null) {
            // dialog content spec
            retVal.put("title", recvConfigurationData.notice_title);         // dialog title text
            retVal.put("message", recvConfigurationData.notice_message);     // dialog message text
            retVal.put("btn", recvConfigurationData.notice_button);           // button text
            retVal.put("url", recvConfigurationData.notice_url);             // url
        } else if (recvConfigurationData == null) {
            // dialog content spec
            retVal.put("title", recvGetNoticeData.notice_title);            // dialog title text
            retVal.put("message", recvGetNoticeData.notice_message);        // dialog message text
            retVal.put("btn", recvGetNoticeData.notice_button);             // button text
            retVal.put("url", recvGetNoticeData.notice_url);                // url
        }

        return retVal;
    }

    /*
     * layout spec data (layoutSpec)
     *
     * layout 에 사용되는 기본 양식이다.
     *
     * AW; 'articleMain width' 기사 배경 이미지의 너비.
     *
     * AH; 'articleMain height' 기사 배경 이미지의 높이.
     *
     * BBW; 'bottomBtn width' 버튼 이미지의 너비.
     *
     * BBH; 'bottomBtn height' 버튼 이미지의 높이.
     *
     * TTW; 'title text width' 기사 배경 이미지 상단에 오는 타이틀 텍스트의 너비.
     *
     * TTLM; 'title text left margin'
     *
     * TTTM; 'title text top margin'
     *
     * TTRM; 'title text right margin'
     *
     * MTW; 'message text width' 메시지 텍스트의 너비.
     *
     * MTH; 'message text maximum height' 메시지 텍스트의 최대높이.
     *
     * MTLM; 'message text left margin'
     *
     * MTTM; 'message text top margin'
     *
     * MTRM; 'message text right margin'
     *
     * TW; 'timer image width' 타이머 배경 이미지의 너비.
     *
     * TH; 'timer image height' 타이머 배경 이미지의 높이.
     *
     * TLM; 'timer image left margin'
     *
     * TRM; 'timer image right margin'
     *
     * TTM; 'timer image top margin'
     */

    private HashMap<String, Integer> getLayoutDialogSpec(Activity activity, ActiveUserNetwork.ReceivedConfigurationData recvConfigurationData, ActiveUserNetwork.ReceivedGetNoticeData recvGetNoticeData)
    {
        // Design values indexed [dialogType][isTablet]: row 0 is maintenance and row 1 update;
        // column 0 is phone and column 1 tablet. The update row has a shorter article image (288
        // or 370) and a taller message area (142 or 188).
        final int[][] iArticleMainImgW = {{560, 716}, {560, 716}};
        final int[][] iArticleMainImgH = {{358, 460}, {288, 370}};
        final int[][] iBottomBtnImgW = {{560, 716}, {560, 716}};
        final int[][] iBottomBtnImgH = {{82, 106}, {82, 106}};
        final int[][] iMainTitleTextW = {{480, 616}, {480, 616}};
        final int[][] iMainTitleTextX = {{40, 50}, {40, 50}};
        final int[][] iMainTitleTextY = {{50, 64}, {50, 64}};
        final int[][] iMessageTextW = {{480, 616}, {480, 616}};
        final int[][] iMessageTextH = {{126, 162}, {142, 188}};
        final int[][] iMessageTextX = {{40, 50}, {40, 50}};
        final int[][] iMessageTextY = {{108, 140}, {108, 140}};
        final int[][] iBottomBtnTextSize = {{28, 34}, {28, 34}};
        // The timer values are 0 in the update row, so the update dialog gets zero timer sizes,
        // which createUI does not read in that branch.
        final int[][] iTimerImgW = {{200, 260}, {0, 0}};
        final int[][] iTimerImgH = {{64, 84}, {0, 0}};
        final int[][] iTimerImgX = {{180, 228}, {0, 0}};
        final int[][] iTimerImgY = {{263, 340}, {0, 0}};

        // Table indexes, left at 0 (phone, maintenance) unless a branch below sets them.
        int isTablet = 0;
        int dialogType = 0;

        // The design width that the usable screen side maps onto. Tablets use the fixed tablet
        // constants, and phones use the static phone fields.
        int articleBoxW = 0;

        // 화면 사이즈 측정
        // 태블릿
        if (recvGetNoticeData == null) {
            if (this.isTablet(activity)) {
                isTablet = 1;
                if (recvConfigurationData.remaining_time >= 0) {
                    dialogType = 0;
                    articleBoxW = originMaintenanceDlgWidthForTablet;
                } else {
                    dialogType = 1;
                    articleBoxW = originUpdateDlgWidthForTablet;
                }
            }
            // 폰
            else {
                isTablet = 0;
                if (recvConfigurationData.remaining_time >= 0) {
                    dialogType = 0;
                    // 세로로 긴 화면이면 다이얼로그 너비를 늘린다.
                    articleBoxW = originMaintenanceDlgWidthForPhone;
                    // Tall-screen test: height divided by width, scaled by 1024, must exceed 760.
                    // A portrait 1080 by 1920 screen gives 1920 * 1024 / 1080 = 1820, so
                    // articleBoxW becomes 560 + 15 = 575. In landscape, 1080 * 1024 / 1920 = 576,
                    // so it stays 560. The table widths are not raised, so the scaled images come
                    // out slightly narrower than the usable width.
                    if (deviceHeight * 1024 / deviceWidth > 760)
                        articleBoxW = articleBoxW + 15;
                } else {
                    dialogType = 1;
                    // 세로로 긴 화면이면 다이얼로그 너비를 늘린다.
                    articleBoxW = originUpdateDlgWidthForPhone;
                    if (deviceHeight * 1024 / deviceWidth > 760)
                        articleBoxW = articleBoxW + 15;
                }
            }
        } else if (recvConfigurationData == null) {
            if (this.isTablet(activity)) {
                isTablet = 1;
                if (recvGetNoticeData.remaining_time >= 0) {
                    dialogType = 0;
                    articleBoxW = originMaintenanceDlgWidthForTablet;
                } else {
                    dialogType = 1;
                    articleBoxW = originUpdateDlgWidthForTablet;
                }
            }
            // 폰
            else {
                isTablet = 0;
                if (recvGetNoticeData.remaining_time >= 0) {
                    dialogType = 0;
                    // 세로로 긴 화면이면 다이얼로그 너비를 늘린다.
                    articleBoxW = originMaintenanceDlgWidthForPhone;
                    if (deviceHeight * 1024 / deviceWidth > 760)
                        articleBoxW = articleBoxW + 15;
                } else {
                    dialogType = 1;
                    // 세로로 긴 화면이면 다이얼로그 너비를 늘린다.
                    articleBoxW = originUpdateDlgWidthForPhone;
                    if (deviceHeight * 1024 / deviceWidth > 760)
                        articleBoxW = articleBoxW + 15;
                }
            }
        }

        // In portrait, the usable side is deviceWidth minus a margin on each side. In landscape,
        // deviceHeight, the shorter side, is used instead, so the dialog keeps about its portrait
        // size. For the example, (1080 - 1080 * 0.078125 * 2) / 575 = 911.25 / 575, about 1.5848.
        int orientation = activity.getResources().getConfiguration().orientation;
        float ratioBmToReal;
        if ( orientation == Configuration.ORIENTATION_PORTRAIT ) {
            if ( isTablet == 1 ) {
                // For a tablet 1600 px wide in portrait, (1600 - 1600 * 0.265625 * 2) / 716 = 750
                // / 716, about 1.0475.
                ratioBmToReal = (deviceWidth - (deviceWidth * marginRatioWidthPortrait_Tablet * 2)) / (float)articleBoxW;
            } else {
                ratioBmToReal = (deviceWidth - (deviceWidth * marginRatioWidthPortrait * 2)) / (float)articleBoxW;
            }
        } else {
            if ( isTablet == 1 ) {
                ratioBmToReal = (deviceHeight - (deviceHeight * marginRatioWidthPortrait_Tablet * 2)) / (float)articleBoxW;
            } else {
                ratioBmToReal = (deviceHeight - (deviceHeight * marginRatioWidthPortrait * 2)) / (float)articleBoxW;
            }
        }

        HashMap<String, Integer> retVal = new HashMap<String, Integer>();

        // Stored for getLayoutTextSize, which createUI calls after this method.
        scale = ratioBmToReal;

        // layout spec data
        retVal.put("AW", (int) (iArticleMainImgW[dialogType][isTablet] * ratioBmToReal));

        retVal.put("AH", (int) (iArticleMainImgH[dialogType][isTablet] * ratioBmToReal));

        retVal.put("BBW", (int) (iBottomBtnImgW[dialogType][isTablet] * ratioBmToReal));

        // For the example, BBH = (int) (82 * 1.5848) = 129 px; the button keeps the article
        // image's width.
        retVal.put("BBH", (int) (iBottomBtnImgH[dialogType][isTablet] * ratioBmToReal));

        retVal.put("TTW", (int) (iMainTitleTextW[dialogType][isTablet] * ratioBmToReal));

        // The left and right title margins share one design value, which keeps the title centred.
        // 40 units give (int) (40 * 1.5848) = 63 px on each side. TTW of 480 units gives 760 px,
        // which fits with 2 * 63 inside AW of 887.
        retVal.put("TTLM", (int) (iMainTitleTextX[dialogType][isTablet] * ratioBmToReal));

        retVal.put("TTTM", (int) (iMainTitleTextY[dialogType][isTablet] * ratioBmToReal));

        retVal.put("TTRM", (int) (iMainTitleTextX[dialogType][isTablet] * ratioBmToReal));

        retVal.put("MTW", (int) (iMessageTextW[dialogType][isTablet] * ratioBmToReal));

        // MTH caps the message area, and longer text scrolls inside it. For the example, (int)
        // (126 * 1.5848) = 199 px.
        retVal.put("MTH", (int) (iMessageTextH[dialogType][isTablet] * ratioBmToReal));

        retVal.put("MTLM", (int) (iMessageTextX[dialogType][isTablet] * ratioBmToReal));

        retVal.put("MTRM", (int) (iMessageTextX[dialogType][isTablet] * ratioBmToReal));

        // MTTM places the message 108 units down, (int) (108 * 1.5848) = 171 px, below the title,
        // which starts at TTTM = (int) (50 * 1.5848) = 79 px.
        retVal.put("MTTM", (int) (iMessageTextY[dialogType][isTablet] * ratioBmToReal));

        // Timer image for the example: TW = (int) (200 * 1.5848) = 316 and TH = (int) (64 *
        // 1.5848) = 101.
        retVal.put("TW", (int) (iTimerImgW[dialogType][isTablet] * ratioBmToReal));

        retVal.put("TH", (int) (iTimerImgH[dialogType][isTablet] * ratioBmToReal));

        retVal.put("TLM", (int) (iTimerImgX[dialogType][isTablet] * ratioBmToReal));

        retVal.put("TRM", (int) (iTimerImgX[dialogType][isTablet] * ratioBmToReal));

        // For the example, TTM = (int) (263 * 1.5848) = 416 px from the top, inside the 567 px
        // article image; TLM and TRM are both (int) (180 * 1.5848) = 285.
        retVal.put("TTM", (int) (iTimerImgY[dialogType][isTablet] * ratioBmToReal));
        return retVal;
    }
}
