/*
 * Test screen that drives the Manager SDK facade through init, splash, login, role and event
 * reports, payment and exit, using fixed test values. onCreate binds the views, wires one button
 * per step, makes the buttons visible, then runs init, splash and login at once. A successful
 * login stores the User and chains the create-role, enter-game and level-change reports. Lifecycle
 * pause and resume are forwarded to Manager, and the shared context field feeds every toast and
 * report call.
 */
package com.tz.sdk.ceshi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velveto.mlzh.xiamenruiyou.R;

import com.tz.sdk.Manager;
import com.tz.sdk.bean.User;
import com.tz.sdk.listener.ExitGame;
import com.tz.sdk.listener.LoginListener;
import com.tz.sdk.listener.LogoutListener;
import com.tz.sdk.listener.PayListener;
import com.tz.sdk.utils.Log;
import com.tz.sdk.utils.Utils;

/**
 * 说明：SDK接入测试主页面
 */
public class MainActivity extends Activity {

	/**
	 * Assigned to this activity in onCreate before any Manager call, so it is null only before
	 * onCreate runs.
	 */
	private Context context;
	private EditText et_aid;
	private EditText et_pid;
	private EditText et_gameid;
	private EditText et_channelid;
	private EditText et_sbid;
	private TextView tv_md5;
	private Button btn_init;
	private Button btn_sp;
	private Button btn_login;
	private Button btn_pay;
	private Button btn_exit;
	private Button btn_createRole;
	private Button btn_into;
	private Button btn_change;
	private Button btn_exitSub;
	/**
	 * Set only by the login success callback; stays null until a login succeeds.
	 */
	private User user;
	private EditText et_4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before doinit, dosp and dologin below, which pass context to toasts and
		// Manager.
		context = MainActivity.this;
		// 1.加载布局文件
		setContentView(R.layout.fuse19_init_dialog);
		// 2.初始化控件
		initView();
		// 3.设置监听
		setViews();
		// 隐藏调默认参数设置页面
		findViewById(R.id.ll_4).setVisibility(View.GONE);
		// 显示全部按钮
		isshow(View.VISIBLE);
		// 5.执行初始化
		doinit();
		// Splash and login start right after init, without waiting for any init callback; the
		// buttons can repeat each step later.
		dosp();
		dologin();
		// 6.把当前apk的md5标识显示出来
		tv_md5.setText("APK包md5: " + Utils.getMD5(this));
	}

	/**
	 * 对按钮设置监听
	 */
	private void setViews() {
		// Every listener just forwards to the matching do* method, so each SDK step can be fired
		// again by hand in any order.
		btn_init.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doinit();
			}
		});
		btn_sp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dosp();
			}
		});
		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dologin();
			}
		});
		btn_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dopay();
			}
		});
		btn_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doexit();
			}
		});
		btn_createRole.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				docreateRole();
			}
		});
		btn_into.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dointo();
			}
		});
		btn_change.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dochange();
			}
		});
		btn_exitSub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doexitSub();
			}
		});
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		et_aid = (EditText) findViewById(R.id.et_aid);
		et_pid = (EditText) findViewById(R.id.et_pid);
		et_gameid = (EditText) findViewById(R.id.et_gameid);
		et_channelid = (EditText) findViewById(R.id.et_channelid);
		et_sbid = (EditText) findViewById(R.id.et_sbid);
		tv_md5 = (TextView) findViewById(R.id.tv_md5);
		btn_init = (Button) findViewById(R.id.btn_init);
		btn_sp = (Button) findViewById(R.id.btn_sp);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_pay = (Button) findViewById(R.id.btn_pay);
		btn_exit = (Button) findViewById(R.id.btn_exit);
		btn_createRole = (Button) findViewById(R.id.btn_createRole);
		btn_into = (Button) findViewById(R.id.btn_into);
		btn_change = (Button) findViewById(R.id.btn_change);
		btn_exitSub = (Button) findViewById(R.id.btn_exitSub);
		// Buttons start hidden; onCreate shows them with isshow(View.VISIBLE) after setViews.
		// isshow needs all nine buttons found first, or it throws a NullPointerException.
		isshow(View.GONE);
	}

	/**
	 * 设置按钮的可见性
	 * 
	 * @param isshow 可见性值
	 */
	private void isshow(int isshow) {
		// Applies one visibility value, such as View.VISIBLE or View.GONE, to all nine buttons.
		this.btn_init.setVisibility(isshow);
		this.btn_sp.setVisibility(isshow);
		this.btn_login.setVisibility(isshow);
		this.btn_pay.setVisibility(isshow);
		this.btn_exit.setVisibility(isshow);
		this.btn_createRole.setVisibility(isshow);
		this.btn_into.setVisibility(isshow);
		this.btn_change.setVisibility(isshow);
		this.btn_exitSub.setVisibility(isshow);
	}
	
	@Override
	protected void onPause() {
		// Manager is told of the pause before the framework pause, and of the resume after the
		// framework resume.
		Manager.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Manager.onResume();
	}

	private void dologin() {
		Manager.login(MainActivity.this, new LoginListener() {

			@Override
			public void onLoginSucess(User loginUser) {
				// Keeps the user, then reports in order create role, enter game, level change; the
				// failed and cancelled callbacks do nothing.
				MainActivity.this.user = loginUser;
				docreateRole();
				dointo();
				dochange();
			}

			@Override
			public void onLoginFailed() {
			}

			@Override
			public void onLoginCancelled() {
			}
		});
	}

	private void doset() {
		// All five trimmed fields must be non-empty, but only the first four must parse as int.
		// For example, "12a" or "3000000000" in et_aid toasts a conversion error and returns with
		// the buttons unchanged.
		String str_aid = et_aid.getText().toString().trim();
		String str_pid = et_pid.getText().toString().trim();
		String str_gameid = et_gameid.getText().toString().trim();
		String str_channelid = et_channelid.getText().toString().trim();
		String str_sbid = et_sbid.getText().toString().trim();
		if (!TextUtils.isEmpty(str_aid) && !TextUtils.isEmpty(str_pid)
				&& !TextUtils.isEmpty(str_gameid)
				&& !TextUtils.isEmpty(str_channelid)
				&& !TextUtils.isEmpty(str_sbid)) {
			try {
				Integer.parseInt(str_aid);
				Integer.parseInt(str_pid);
				Integer.parseInt(str_gameid);
				Integer.parseInt(str_channelid);
			} catch (NumberFormatException e) {
				Utils.toast(context, "参数转化整形异常");
				return;
			}
			Utils.toast(context, "设置参数成功,进行下一步");
			isshow(View.VISIBLE);
		} else {
			Utils.toast(context, "参数为null");
		}
	}

	/**
	 * 游戏退出上报
	 */
	private void doexitSub() {
		// Same argument shape as the other reports; only the trailing int differs per report (2
		// create role, 3 enter, 4 level change, 5 exit). The last two strings are both the current
		// epoch millis.
		Log.i("doexitSub 游戏退出上报");
		Utils.toast(context, "游戏退出上报");
		/**
		 * 传递的参数值都是测试用的
		 */
		Manager.exitGame(
				context, 
				"3", 
				"虞美人", 
				"10033", 
				"SDK测试", 
				"16", 
				"无", 
				"12", 
				"888元宝",
				5,
				System.currentTimeMillis() + "", 
				System.currentTimeMillis() + "");
	}

	/**
	 * 等级变化上报
	 */
	private void dochange() {
		// Same as the enter-game report except "16" instead of "15" and trailing int 4.
		Utils.toast(context, "等级变化上报");
		Log.i("dochange 等级变化上报");
		/**
		 * 传递的参数值都是测试用的
		 */
		Manager.levelChange(
				context, 
				"3", 
				"虞美人", 
				"10033", 
				"SDK测试", 
				"16", 
				"无", 
				"12", 
				"888元宝",
				4,
				System.currentTimeMillis() + "", 
				System.currentTimeMillis() + "");
	}

	/**
	 * 进入游戏上报
	 */
	private void dointo() {
		// Runs after every successful login and on each tap of its button, so it can be reported
		// more than once.
		Log.i("dointo 进入游戏上报");
		Utils.toast(context, "进入游戏上报");
		/**
		 * 传递的参数值都是测试用的
		 */
		Manager.enterGame(
				context, 
				"3", 
				"虞美人", 
				"10033", 
				"SDK测试", 
				"15", 
				"无", 
				"12", 
				"888元宝",
				3,
				System.currentTimeMillis() + "", 
				System.currentTimeMillis() + "");
	}

	/**
	 * 创建角色上报
	 */
	private void docreateRole() {
		// Fills with "0" and "0元宝" the fields the other reports set to "16"/"15", "12" and
		// "888元宝".
		Utils.toast(context, "创建角色上报");
		Log.i("docreateRole 创建角色上报");
		/**
		 * 传递的参数值都是测试用的
		 */
		Manager.createRole(
				context, 
				"3", 
				"虞美人", 
				"10033", 
				"SDK测试", 
				"0", 
				"无", 
				"0", 
				"0元宝",
				2,
				System.currentTimeMillis() + "", 
				System.currentTimeMillis() + "");
	}

	private void doexit() {
		Log.i("doexit 游戏退出");
		// The activity only reports exit and finishes when the SDK invokes this callback;
		// otherwise it stays open.
		Manager.exitGame(context, new ExitGame() {

			@Override
			public void exitGame() {
				doexitSub();
				finish();
			}
		});
	}

	/**
	 * 网络支付
	 */
	private void dopay() {
		Log.i("dopay 拉起支付");
		// The first argument is epoch millis as a string, so two calls in the same millisecond
		// pass equal values. Both result callbacks are empty, so payment outcome is not shown.
		Manager.pay(this, 
				System.currentTimeMillis() + "", 
				"3", 
				"瘦西湖", 
				"10033", 
				"SDK测试",
				"15", 
				"工会名称", 
				"12", 
				"60元宝", 
				"60元宝送30元宝", 
				0, 
				"0.01",
				"扩展参数", 
				new PayListener() {

					@Override
					public void onPaySuccess() {

					}

					@Override
					public void onPayCancel() {

					}
				});
	}

	/**
	 * 闪屏
	 */
	private void dosp() {
		Log.i("dosp 闪屏");
		// Splash is requested with the flag set to true.
		Manager.splash(context, true);
	}

	private void doinit() {
		Log.i("doinit 初始化");
		// The logout callback only shows a toast; it does not clear user or start a new login.
		Manager.init(MainActivity.this, new LogoutListener() {

			@Override
			public void onLogoutSucess() {
				Utils.toast(MainActivity.this, "注销成功,回到游戏登录页面");
			}
		});
	}

}
