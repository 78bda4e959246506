/*
 * Static bridge between the game and GameSDK that covers login, account switching, payment, the
 * exit dialog and reporting of role events. Login runs the SDK login on the UI thread and passes
 * the returned mem_id and user_token to Util.checkLogin, whose verdict is relayed to the game's
 * VelveToCallback. Payment first asks Util.getPayInfo for a server order, and only a reply with
 * result 1 builds PayParams and opens the SDK cashier on the UI thread. The five role-event
 * methods funnel into submitData, which hands everything to Util.repUserInfo. onCreate initialises
 * Util and GameSDK and registers the logout listener. Most entry points cast context to Activity,
 * so passing any other Context throws ClassCastException.
 */
package com.app.yjy.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.listener.PaymentInfo;
import com.c3733.sdk.params.PayParams;
import com.miyu.game.lib.callback.VelveToCallback;
import com.miyu.game.lib.callback.VelveToExitCallback;
import com.miyu.game.lib.callback.VelveToLogoutListener;
import com.miyu.game.lib.util.SplashDialog;
import com.miyu.game.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class VelveTo {
	/**
	 * Action codes for the reporting methods: selectServer, createRole, enterGame, levelChange and
	 * the reporting exitGame pass action through unchanged, so for example ENTERGAME reaches
	 * Util.repUserInfo as 3.
	 */
	public final static int SELECTSERVER = 1;
	public final static int CREATEROLE = 2;
	public final static int ENTERGAME = 3;
	public final static int LEVELCHANGE = 4;
	public final static int EXITGAME = 5;

	/**
	 * 初始化发行SDK
	 *
	 * @param context
	 *            必须的参数，上下文
	 */
	public static void init(Context context) {

	}
	/**
	 * Shows the splash dialog and returns at once, while a background thread waits 3000 ms before
	 * dismissing it; if that thread is interrupted during the wait, dismiss is skipped and only
	 * the stack trace is printed.
	 */
	public static void splash(final Context context, boolean isVertical) {
		final SplashDialog dialog = new SplashDialog(context, isVertical);
		dialog.show();
		// 停留3秒
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(3000);
					dialog.dismiss();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	/**
	 * 登录
	 * 
	 * @param context
	 *            警告：请在有回调监听时，再调用该接口，以免错过回调
	 * @param callback
	 *            登录回调接口，登录时后台校验用户信息的结果
	 */
	public static void login(final Context context,
			final VelveToCallback callback) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loginSdk(context, callback);
			}
		});
	}

	/**
	 * Shared by login and changeAccount, and always reached through runOnUiThread. Each SDK
	 * outcome leads to exactly one call on callback: a verified login, a failed or cancelled
	 * verification, an SDK error or an SDK cancel.
	 */
	private static void loginSdk(final Context context, final VelveToCallback callback) {
		GameSDK gs = GameSDK.defaultSDK();
		gs.login((Activity) context, new OnLoginListener() {
			@Override
			public void loginSuccess(LoginCallback loginCallback) {
				// The SDK's mem_id and user_token are what the server check receives, and the last
				// two arguments are sent as empty strings.
				String uid = loginCallback.mem_id;
				String token = loginCallback.user_token;

				Util.checkLogin(context, uid, token, "", "",
						new VelveToCallback() {

							@Override
							public void onVelveToSucess(String msg) {
								Log.e("login-success",msg);
								// The msg produced by Util.checkLogin goes to the game unchanged,
								// so the game sees the verified result rather than the raw SDK
								// login data.
								callback.onVelveToSucess(msg);
							}

							@Override
							public void onVelveToFailure() {
								callback.onVelveToFailure();
								Log.e("login-error","登录失败");
							}

							@Override
							public void onVelveToCancel() {
								callback.onVelveToCancel();
								Log.e("login-cancel","登录取消");
							}
						});
			}

			@Override
			public void loginError(String error) {
		        // The SDK error text is only logged, and the game receives a bare failure with no
		        // detail.
		        Log.e("login-error",error);
		        callback.onVelveToFailure();
			}

			@Override
			public void loginCancel() {
		        Log.e("login-cancel","登录取消");
		        callback.onVelveToCancel();
			}
		});
	}

	/**
	 * 更换账号
	 */
	public static void changeAccount(final Context context,
			final VelveToCallback callback) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Same flow as login: a new SDK login whose verified result goes to callback, so
				// the game handles a switched account just like a first login.
				loginSdk(context, callback);
			}
		});
	}

	/**
	 * 角色支付
	 * 
	 * @param context
	 *            必须的参数，注意：由于该函数要调起收银台所以第一个参数要传Activity而不是普通的Context
	 * @param uid
	 *            用户id
	 * @param orderId
	 *            游戏订单号
	 * @param amount
	 *            金额（单位分）
	 * @param yuanbao
	 *            元宝
	 * @param vip
	 *            vip级别
	 * @param level
	 *            等级
	 * @param roleId
	 *            用户角色id
	 * @param roleName
	 *            用户角色名称
	 * @param callback
	 *            回调接口，提交支付信息的结果
	 */
	public static void pay(final Context context, String uid,
			String orderId, final int amount, String productId,
			final String productDesc, final String productName, String yuanbao,
			String vip, int level, String partyName, final String roleId,
			String roleName, final String serverId, String serverName,
			String content, String balance, String gameName, final VelveToCallback callback) {
        // The server order is requested first with the role and product details, and the SDK
        // cashier is opened only after that request answers.
        Util.getPayInfo(context, uid, orderId, amount, productId, productDesc, productName, yuanbao, vip, level, partyName, roleId, roleName, serverId, serverName, content, balance, new VelveToCallback() {
			
			@Override
			public void onVelveToSucess(String data) {
				try {
					JSONObject object = new JSONObject(data);

					// optInt yields 0 when "result" is missing or not numeric, so such a reply
					// falls through to the failure branch just like an explicit non-1 value.
					int result = object.optInt("result");
					if (1 == result) {

						//取出后台返回的回调地址和订单号
						String callbackUrl = object.optString("callback");
						String orderid = object.optString("orderid");

						
						// amount is in cents, and the SDK takes yuan as a double: 648 becomes
						// 6.48, whereas dividing by the int 100 would truncate it to 6.
						double money = amount / 100.0;
						
						PayParams pp = new PayParams(roleId, money, serverId,
								productName, productDesc, callbackUrl, orderid);
						
						((Activity) context).runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// The SDK pay call is posted to the UI thread because this success
								// handler may run on whatever thread Util.getPayInfo calls back
								// on.
								sdkPayMent(context, callback, pp);
							}
						});
					}else{
						// Any result other than 1 ends the payment here without opening the
						// cashier.
						callback.onVelveToFailure();
					}

				} catch (JSONException e) {
					// A reply that cannot be parsed as JSON is reported as a failure, so the game
					// still receives one outcome for the payment.
					e.printStackTrace();
					callback.onVelveToFailure();
				}
			}
			
			@Override
			public void onVelveToFailure() {
				callback.onVelveToFailure();
				
			}
			
			@Override
			public void onVelveToCancel() {
				callback.onVelveToCancel();
				
			}
		});
		
	}
    
	/**
	 * Opens the SDK cashier with prepared PayParams. It must be called on the UI thread with an
	 * Activity, and on success it sends a fixed "payment successful" message instead of any
	 * PaymentInfo fields.
	 */
	static void sdkPayMent(Context context,final VelveToCallback callback, PayParams pp){
		GameSDK gs = GameSDK.defaultSDK();
		gs.pay((Activity) context, pp, new OnPaymentListener() {
			@Override
			public void paySuccess(PaymentInfo paymentInfo) {
				callback.onVelveToSucess("支付成功");
			}

			@Override
			public void payError(String error) {
				// As with login errors, the SDK's error text is only logged, and the game receives
				// a failure with no detail.
				callback.onVelveToFailure();
				Log.e("pay-error", "支付失败："+ error);
			}

			@Override
			public void payCancel() {
				callback.onVelveToCancel();
				Log.e("pay-cancel", "取消支付");
			}
		});
	}
	/**
	 * 退出游戏
	 * 
	 * @param context
	 *            游戏 Activity
	 * @param callback
	 *            必须的参数，退出游戏回调接口
	 */
	public static void exitGame(final Context context,
			final VelveToExitCallback callback) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameSDK gs = GameSDK.defaultSDK();
				// The SDK shows its exit prompt, and callback.exitGame runs only when the player
				// confirms leaving.
				gs.exit((Activity) context, new OnExitListener() {
					@Override
					public void onExit() {
						// 游戏退出
						callback.exitGame();
					}

					// Choosing to keep playing leaves callback uncalled, so the game must not wait
					// for a reply in that case.
					@Override
					public void onBackGame() {
						// 继续游戏
					}
				});
			}
		});
	}

	/**
	 * Server selection happens before any role exists, so every role field is filled with the
	 * literal string "NULL" and both role timestamps are sent as 0.
	 */
	public static void selectServer(Context context, String uid,
			String serviceid, String serviceName, String gameName,
			String ext, int action) {
		com.app.miyu.game.LogUtil.showLog("母包 selectServer");
		submitData(context, uid, serviceid, serviceName, "NULL", "NULL", "NULL", "NULL", "NULL", "NULL", "NULL", "NULL",
				ext, action, 0, 0);

	}

	/**
	 * This method and the three like it forward their arguments identically, so the event type
	 * seen by Util.repUserInfo comes only from action, and callers should pass the matching
	 * constant, such as CREATEROLE (2).
	 */
	public static void createRole(Context context, String uid, String serviceid,
			String serviceName, String roleId, String roleName,
			String level,String partyName, String gameName, String roleType,
			String vip, String gamemoney, String ext,
			int action, long roleCTime, long rolechangeTime) {
		com.app.miyu.game.LogUtil.showLog("母包 exitGame");
		submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName, roleType, vip,
				gamemoney, ext, action, roleCTime, rolechangeTime);

	}

	public static void enterGame(Context context, String uid, String serviceid,
			String serviceName, String roleId, String roleName,
			String level, String partyName, String gameName, String roleType,
			String vip, String gamemoney, String ext,
			int action, long roleCTime, long rolechangeTime) {
		com.app.miyu.game.LogUtil.showLog("母包 exitGame");
		submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName, roleType, vip,
				gamemoney, ext, action, roleCTime, rolechangeTime);

	}

	public static void levelChange(Context context, String uid, String serviceid,
			String serviceName, String roleId, String roleName,
			String level,String partyName, String gameName, String roleType,
			String vip, String gamemoney, String ext,
			int action, long roleCTime, long rolechangeTime) {
		com.app.miyu.game.LogUtil.showLog("母包 exitGame");
		submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName, roleType, vip,
				gamemoney, ext, action, roleCTime, rolechangeTime);

	}

	/**
	 * Overloads the exit-dialog exitGame by parameter list: this version only reports the role
	 * event and shows no dialog.
	 */
	public static void exitGame(Context context, String uid, String serviceid,
			String serviceName, String roleId, String roleName,
			String level,String partyName, String gameName, String roleType,
			String vip, String gamemoney, String ext,
			int action, long roleCTime, long rolechangeTime) {
		com.app.miyu.game.LogUtil.showLog("母包 exitGame");
		submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName, roleType, vip,
				gamemoney, ext, action, roleCTime, rolechangeTime);

	}

	// action: 1 选服 2 创建角色 3 进入游戏 4 升级 5 退出
	private static void submitData(Context context, String uid,
			String serviceid, String serviceName, String roleId,
			String roleName, String level,String partyName, String gameName,
			String roleType, String vip, String gamemoney, String ext,
			int action, long roleCTime, long rolechangeTime) {

		// Passes the identity, role and timing fields with action last, and Util.repUserInfo
		// performs the actual report.
		Util.repUserInfo(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, vip, ext, roleCTime, rolechangeTime, action);
	}

	/**
	 * 
	 * 当游戏Activity.onPause()生命周期的时候，调用该函数
	 * 
	 * @param context
	 *            Application 或者游戏 Activity 的上下文
	 */
	public static void onPause(Context context) {
	}

	/**
	 * 
	 * 当游戏Activity.onResume()生命周期的时候，调用该函数
	 * 
	 * @param context
	 *            Application 或者游戏 Activity 的上下文
	 */
	public static void onResume(Context context) {
	}

	/**
	 * 
	 * 当游戏Activity.onStart()生命周期的时候，调用该函数
	 * 
	 * @param context
	 *            Application 或者游戏 Activity 的上下文
	 */
	public static void onStart(Context context) {
	}

	/**
	 * 
	 * 当游戏Activity.onStop()生命周期的时候，调用该函数
	 * 
	 * @param context
	 *            Application 或者游戏 Activity 的上下文
	 */
	public static void onStop(Context context) {
	}

	/**
	 * 
	 * 当游戏Activity.onNewIntent()生命周期的时候，调用该函数
	 * 
	 * @param context
	 *            Application 或者游戏 Activity 的上下文
	 */
	public static void onNewIntent(Intent newIntent, Context context) {
	}

	/**
	 * 
	 * 当游戏Activity.onRestart()生命周期的时候，调用该函数
	 * 
	 * @param context
	 *            Application 或者游戏 Activity 的上下文
	 */
	public static void onRestart(Context context) {

	}

	/**
	 * 
	 * 当游戏Activity.onCreate()生命周期的时候，调用该函数
	 * 
	 * @param context
	 *            游戏 Activity 的上下文
	 */
	public static void onCreate(final Context context, final VelveToLogoutListener listener) {
		// Util.init runs synchronously on the caller's thread, while SDK initialisation is queued
		// for the UI thread, so Util is ready before gs.init runs.
		Util.init(context);
		((Activity) context ).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameSDK gs = GameSDK.defaultSDK();
				// The init result is only logged, and the game is not told when initialisation
				// fails.
				gs.init((Activity) context, new OnInitListener() {
					@Override
					public void initSuccess() {
						Log.e("init-success", "初始化成功");
					}

					@Override
					public void initFailure(String error) {
						Log.e("init-error", "初始化失败:"+ error);
					}
				});
				// Registered once here, this listener turns an SDK-side logout into
				// listener.onLogoutSuccess, so a null listener would throw when a logout arrives.
				gs.registerOnLogoutNotifyListener(new OnLogoutNotifyListener() {
					@Override
					public void onLogout() {
						listener.onLogoutSuccess();
					}
				});
			}
		});
	}
	/**
	 * 
	 * 当游戏Activity.onBackPressed()生命周期的时候，调用该函数
	 * 
	 * @param context
	 *            Application 或者游戏 Activity 的上下文
	 */
	public static void onBackPressed(Context context) {

	}

	/**
	 * 
	 * 当游戏Activity.onDestroy()生命周期的时候，调用该函数
	 * 
	 * @param context
	 *            Application 或者游戏 Activity 的上下文
	 */
	public static void onDestroy(Context context) {
	}

	/**
	 * 当游戏Activity.onActivityResult()生命周期的时候，调用该函数
	 * 
	 * @param context
	 *            Application 或者游戏 Activity 的上下文
	 * @param requestCode
	 *            请求码 响应码
	 * @param resultCode
	 *            结果码
	 * @param data
	 *            该次请求返回的数据
	 */
	public static void onActivityResult(final Context context, int requestCode,
			int resultCode, Intent data) {

	}
}
