/*
 * Wraps the VelveTo SDK in static calls for the game. login parses the uid and token of a
 * successful answer into a User kept in a static field. pay and the role reports then send that
 * uid, or an empty string before any login. pay also turns a yuan price string into integer fen.
 * Every VelveTo callback is posted to the main looper, so game listeners run on the UI thread in a
 * later message. init must run before onPause and onResume, which reuse the activity it saves.
 */
package com.tz.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.yjy.game.VelveTo;
import com.miyu.game.lib.callback.VelveToCallback;
import com.miyu.game.lib.callback.VelveToExitCallback;
import com.miyu.game.lib.callback.VelveToLogoutListener;
import com.tz.sdk.bean.User;
import com.tz.sdk.listener.ExitGame;
import com.tz.sdk.listener.LoginListener;
import com.tz.sdk.listener.LogoutListener;
import com.tz.sdk.listener.PayListener;
import com.tz.sdk.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * 游戏接入的SDK入口，基于 com.app.yjy.game.VelveTo。
 * 保存登录用户（上报与支付的uid），把元换成分交给 VelveTo.pay，所有回调都在UI线程执行。
 */
public class Manager {

	/**
	 * Set by init and stays null until then; onPause and onResume pass it to VelveTo.
	 */
	private static Activity activity;

	/**
	 * Holds the last login whose JSON parsed; read only through uid().
	 */
	private static User user;

	/**
	 * Saves the activity first, then starts VelveTo with a logout callback that forwards to the
	 * game's listener on the UI thread.
	 */
	public static void init(Activity context, final LogoutListener listener) {
		activity = context;
		VelveTo.onCreate(context, new VelveToLogoutListener() {
			@Override
			public void onLogoutSuccess() {
				onUiThread(new Runnable() {
					@Override
					public void run() {
						Log.i("onLogoutSucess");
						listener.onLogoutSucess();
					}
				});
			}
		});
	}

	public static void splash(Context context, boolean isVertical) {
		VelveTo.splash(context, isVertical);
	}

	public static void login(Activity context, final LoginListener listener) {
		VelveTo.login(context, new VelveToCallback() {
			@Override
			public void onVelveToSucess(String data) {
				// optString gives an empty string for a missing uid or token instead of failing,
				// so only malformed JSON counts as a failed login; in that case user keeps its
				// earlier value.
				try {
					JSONObject object = new JSONObject(data);
					user = new User(object.optString("uid"), object.optString("token"));
				} catch (JSONException e) {
					onVelveToFailure();
					return;
				}
				// The Runnable runs later, so it captures this login's User in a final local
				// rather than reading the static field, which another login could replace
				// meanwhile.
				final User loginUser = user;
				onUiThread(new Runnable() {
					@Override
					public void run() {
						Log.i("onLoginSucess uid=" + loginUser.uid);
						listener.onLoginSucess(loginUser);
					}
				});
			}

			@Override
			public void onVelveToFailure() {
				onUiThread(new Runnable() {
					@Override
					public void run() {
						Log.i("onLoginFailed");
						listener.onLoginFailed();
					}
				});
			}

			@Override
			public void onVelveToCancel() {
				onUiThread(new Runnable() {
					@Override
					public void run() {
						Log.i("onLoginCancelled");
						listener.onLoginCancelled();
					}
				});
			}
		});
	}

	/**
	 * @param price 金额（单位元），以分交给 VelveTo.pay
	 */
	public static void pay(Activity context, String cpOrderId, String serverId, String serverName,
			String roleId, String roleName, String level, String partyName, String vip,
			String productName, String productDesc, int productId, String price, String ext,
			final PayListener listener) {
		// Moves the decimal point two places: "19.99" becomes 1999 fen and "6" becomes 600, while
		// intValue drops any finer digits, so "0.015" becomes 1. A non-numeric price here, or a
		// non-numeric level below, throws NumberFormatException before VelveTo.pay runs.
		int amount = new BigDecimal(price).movePointRight(2).intValue();
		// The empty-string arguments fill VelveTo parameters this wrapper does not supply.
		VelveTo.pay(context, uid(), cpOrderId, amount, String.valueOf(productId), productDesc, productName,
				"", vip, Integer.parseInt(level), partyName, roleId, roleName, serverId, serverName, ext, "", "",
				new VelveToCallback() {
					@Override
					public void onVelveToSucess(String data) {
						onUiThread(new Runnable() {
							@Override
							public void run() {
								Log.i("onPaySuccess");
								listener.onPaySuccess();
							}
						});
					}

					@Override
					public void onVelveToFailure() {
						// PayListener has no failure method, so a failed payment reaches the game
						// as a cancel.
						onVelveToCancel();
					}

					@Override
					public void onVelveToCancel() {
						onUiThread(new Runnable() {
							@Override
							public void run() {
								Log.i("onPayCancel");
								listener.onPayCancel();
							}
						});
					}
				});
	}

	public static void exitGame(Context context, final ExitGame exitGame) {
		VelveTo.exitGame(context, new VelveToExitCallback() {
			@Override
			public void exitGame() {
				onUiThread(new Runnable() {
					@Override
					public void run() {
						exitGame.exitGame();
					}
				});
			}
		});
	}

	/**
	 * The four role reports pass the game's strings unchanged except the two times, which must
	 * parse as long or the call throws before reaching VelveTo.
	 */
	public static void createRole(Context context, String serverId, String serverName, String roleId,
			String roleName, String level, String partyName, String vip, String gameMoney, int action,
			String roleCTime, String roleChangeTime) {
		VelveTo.createRole(context, uid(), serverId, serverName, roleId, roleName, level, partyName, "", "",
				vip, gameMoney, "", action, Long.parseLong(roleCTime), Long.parseLong(roleChangeTime));
	}

	public static void enterGame(Context context, String serverId, String serverName, String roleId,
			String roleName, String level, String partyName, String vip, String gameMoney, int action,
			String roleCTime, String roleChangeTime) {
		VelveTo.enterGame(context, uid(), serverId, serverName, roleId, roleName, level, partyName, "", "",
				vip, gameMoney, "", action, Long.parseLong(roleCTime), Long.parseLong(roleChangeTime));
	}

	public static void levelChange(Context context, String serverId, String serverName, String roleId,
			String roleName, String level, String partyName, String vip, String gameMoney, int action,
			String roleCTime, String roleChangeTime) {
		VelveTo.levelChange(context, uid(), serverId, serverName, roleId, roleName, level, partyName, "", "",
				vip, gameMoney, "", action, Long.parseLong(roleCTime), Long.parseLong(roleChangeTime));
	}

	/**
	 * An overload of the exit call above that only sends a role report with its action code and
	 * takes no callback.
	 */
	public static void exitGame(Context context, String serverId, String serverName, String roleId,
			String roleName, String level, String partyName, String vip, String gameMoney, int action,
			String roleCTime, String roleChangeTime) {
		VelveTo.exitGame(context, uid(), serverId, serverName, roleId, roleName, level, partyName, "", "",
				vip, gameMoney, "", action, Long.parseLong(roleCTime), Long.parseLong(roleChangeTime));
	}

	public static void onPause() {
		VelveTo.onPause(activity);
	}

	public static void onResume() {
		VelveTo.onResume(activity);
	}

	/**
	 * Never returns null, so calls made before a login send an empty uid.
	 */
	private static String uid() {
		return user == null ? "" : user.uid;
	}

	private static void onUiThread(Runnable runnable) {
		// Posting defers the Runnable even when already on the main thread, so game code never
		// runs inside a VelveTo callback.
		new Handler(Looper.getMainLooper()).post(runnable);
	}

}
