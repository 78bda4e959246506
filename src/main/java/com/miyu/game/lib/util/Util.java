/*
 * init has to run before any request, because each URL is serverUrl plus a path; without init the
 * URL begins with the text null, which fails and reaches onVelveToFailure. Each public call
 * flattens its arguments into name/value pairs for request. checkLogin and repUserInfo wrap the
 * result in their own VelveToCallback, while getPayInfo passes the caller's callback straight
 * through.
 */
package com.miyu.game.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.miyu.game.lib.callback.VelveToCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 与发行后台通讯：登录校验、下单、角色上报。
 * 后台地址取自清单中的 meta-data "MIYU_SERVER_URL"；每个请求在工作线程中执行，回调也在该线程。
 */
public class Util {

	private static final String TAG = "miyu-util";

	private static String serverUrl;

	/**
	 * 读取后台地址
	 */
	public static void init(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			serverUrl = info.metaData.getString("MIYU_SERVER_URL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 后台校验SDK登录，result 为 1 时把后台的应答交给 onVelveToSucess
	 */
	public static void checkLogin(Context context, final String uid, final String token,
			final String extra1, final String extra2, final VelveToCallback callback) {
		// Pairs alternate name then value, and request reads them two at a time.
		request("/login", new String[] { "uid", uid, "token", token, "extra1", extra1, "extra2", extra2 },
				new VelveToCallback() {

					@Override
					public void onVelveToSucess(String data) {
						int result;
						try {
							// A body that isn't JSON, or has no result, counts as 0, so it is
							// reported as failure like any result other than 1.
							result = new JSONObject(data).optInt("result");
						} catch (JSONException e) {
							result = 0;
						}
						if (result == 1) {
							// The raw body, not the parsed object, is handed on.
							callback.onVelveToSucess(data);
						} else {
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
	 * 向后台下单，后台的应答（result、callback、orderid）交给 onVelveToSucess
	 */
	public static void getPayInfo(Context context, String uid, String orderId, int amount,
			String productId, String productDesc, String productName, String yuanbao, String vip,
			int level, String partyName, String roleId, String roleName, String serverId,
			String serverName, String content, String balance, VelveToCallback callback) {
		// Numbers go as decimal strings, e.g. amount 600 as "600".
		request("/order", new String[] { "uid", uid, "orderId", orderId, "amount", String.valueOf(amount),
				"productId", productId, "productDesc", productDesc, "productName", productName,
				"yuanbao", yuanbao, "vip", vip, "level", String.valueOf(level), "partyName", partyName,
				"roleId", roleId, "roleName", roleName, "serverId", serverId, "serverName", serverName,
				"content", content, "balance", balance }, callback);
	}

	/**
	 * 角色数据上报，action: 1 选服 2 创建角色 3 进入游戏 4 升级 5 退出
	 */
	public static void repUserInfo(Context context, String uid, String serviceid, String serviceName,
			String roleId, String roleName, String level, String partyName, String vip, String ext,
			long roleCTime, long rolechangeTime, int action) {
		// Some names differ from the parameters: serviceid is sent as serverId and rolechangeTime
		// as roleChangeTime.
		request("/report", new String[] { "uid", uid, "serverId", serviceid, "serverName", serviceName,
				"roleId", roleId, "roleName", roleName, "level", level, "partyName", partyName, "vip", vip,
				"ext", ext, "roleCTime", String.valueOf(roleCTime),
				"roleChangeTime", String.valueOf(rolechangeTime), "action", String.valueOf(action) },
				new VelveToCallback() {

					@Override
					public void onVelveToSucess(String data) {
						// The report outcome is only logged; no caller hears of it.
						Log.i(TAG, "report: " + data);
					}

					@Override
					public void onVelveToFailure() {
						Log.e(TAG, "report failed");
					}

					@Override
					public void onVelveToCancel() {
					}
				});
	}

	/**
	 * 在工作线程中 POST 表单，HTTP 200 的应答交给 onVelveToSucess，其余交给 onVelveToFailure
	 */
	private static void request(final String path, final String[] params, final VelveToCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String data;
				try {
					StringBuilder body = new StringBuilder();
					for (int i = 0; i < params.length; i += 2) {
						// Separators go only between pairs, and only values are URL-encoded:
						// {"uid","7","token",null} becomes uid=7&token= with the null sent empty.
						if (i > 0) body.append('&');
						body.append(params[i]).append('=')
								.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + path).openConnection();
					// Connect and read each give up after 5 seconds, which lands in the failure
					// path.
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					// Enabling output makes HttpURLConnection send the body as a POST.
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					// Any status other than 200 is thrown so that it reaches the same catch as
					// network errors.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new Exception("HTTP " + conn.getResponseCode());
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					// The body is decoded as UTF-8 only once all bytes are in, so multi-byte
					// characters split across reads stay intact.
					for (int n; (n = in.read(buf)) > 0;) {
						bytes.write(buf, 0, n);
					}
					in.close();
					data = bytes.toString("UTF-8");
				} catch (Exception e) {
					Log.e(TAG, path + " failed: " + e);
					// After a failure the method returns, so onVelveToSucess is not also called.
					callback.onVelveToFailure();
					return;
				}
				// Called outside the try, so an exception from the callback is not caught here and
				// doesn't trigger onVelveToFailure.
				callback.onVelveToSucess(data);
			}
		}).start();
	}

}
