/*
 * Public entry point the game calls. It forwards each request to a core implementation loaded from
 * core.jar at run time, and handles the time before that core exists. init installs the crash
 * handler, registers ActionReceiver and, when updates are enabled, starts the update loader. The
 * update-done broadcast then drives loadCore, and the init-success broadcast sets initDone and
 * replays a pending login. ActionReceiver reads and writes the package-private fields directly, so
 * they are state shared by both classes.
 */
package com.c3733.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.c3733.sdk.entity.MetaData;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.utils.CrashHandler;
import com.c3733.sdk.utils.DexLoader;
import com.c3733.sdk.utils.LightBroadcastManager;
import com.c3733.sdk.utils.SdkHelper;

import java.io.File;

/**
 * SDK接口类
 */
public class GameSDK {

    private static GameSDK instance = null;

    /**
     * Last activity passed to init or login. The receiver casts it to Activity to replay a pending
     * login.
     */
    Context activityContext;

    private Context appContext;

    /**
     * Null until loadCore succeeds. The public methods treat null as not ready yet.
     */
    SDKInterface core;

    /**
     * Set only by ActionReceiver on init success. It makes a repeat init skip the full setup.
     */
    boolean initDone;

    OnInitListener initListener;

    /**
     * True while a login waits for core; ActionReceiver replays it and then clears it.
     */
    boolean loginPending;

    OnLoginListener loginListener;

    OnLogoutNotifyListener logoutListener;

    private MetaData metaData;

    private BroadcastReceiver receiver = new ActionReceiver(this);

    private GameSDK() {
        initDone = false;
        core = null;
    }

    /**
     * Creates the single shared instance on first use. The method is synchronized, so concurrent
     * first calls get one object.
     */
    public static synchronized GameSDK defaultSDK() {
        if (instance == null) instance = new GameSDK();
        return instance;
    }

    /**
     * Without a core, or when core.exit throws, the listener hears onExit before the process is
     * killed.
     */
    public void exit(Activity context, OnExitListener listener) {
        if (core == null) {
            if (listener != null) listener.onExit();
            // 杀死当前进程
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            try {
                core.exit(context, listener);
            } catch (Exception e) {
                if (listener != null) listener.onExit();
                // 杀死当前进程
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    public Object extend(String func, Object... params) {
        Object result = null;
        if (core != null) {
            try {
                result = core.extend(func, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public Context getActivityContext() {
        return activityContext;
    }

    public Context getContext() {
        return appContext;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    /**
     * A repeat call after init success either reports success to the new listener at once or,
     * while core is still null, retries loadCore. That retry path does not store the new listener,
     * so any failure goes to the earlier one.
     */
    public void init(Activity context, OnInitListener listener) {

        if (initDone) {
            if (core != null) {
                if (listener != null) {
                    listener.initSuccess();
                }
            } else {
                loadCore();
            }
        } else {
            activityContext = context;
            appContext = context.getApplicationContext();
            initListener = listener;
            loginPending = false;
            core = null;


            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.install(appContext);


            // 初始化广播
            LightBroadcastManager.getInstance().init(context);
            IntentFilter filter = new IntentFilter();
            filter.addAction("action.update.done");
            filter.addAction("action.init.success");
            filter.addAction("action.init.failure");
            filter.addAction("action.logout");
            LightBroadcastManager.getInstance().registerReceiver(receiver, filter);

            // 环境准备
            SdkHelper.prepareEnvironment(context);

            // 检测更新
            boolean isUpdateEnabled = SdkHelper.isUpdateEnabled(context);
            // With updates disabled, no update loader is built here.
            if (isUpdateEnabled) {
                DexLoader.getInstance().init(context).checkSDKUpdate(context);
            }
        }
    }

    /**
     * Before core exists, the request is stored and only the last listener is kept.
     */
    public void login(Activity context, OnLoginListener listener) {
        if ((activityContext == null) || (activityContext != context)) activityContext = context;
        if (core == null) {
            loginPending = true;
            loginListener = listener;
        } else {
            try {
                core.login(context, listener);
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) listener.loginError("动态库加载失败");
            }
        }
    }

    /**
     * Every failure here, a null core included, is caught and only printed.
     */
    public void logout() {
        try {
            core.logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With core null and a listener given, the game gets an error and no call is made. An
     * exception from core.pay is reported as a load failure.
     */
    public void pay(Activity context, PayParams params, OnPaymentListener listener) {
        if ((core == null) && (listener != null)) {
            listener.payError("SDK尚未初始化完成");
        } else {
            try {
                core.pay(context, params, listener);
            } catch (Exception e) {
                if (listener != null) listener.payError("动态库加载失败");
            }
        }
    }

    /**
     * Packs the seven order fields into PayParams; the payment-side fields stay null.
     */
    public void pay(Activity context, String roleid, double amount,
            String serverid, String productname, String productdesc,
            String fcallbackurl, String attach, OnPaymentListener listener) {
        pay(context, new PayParams(roleid, amount, serverid, productname,
                productdesc, fcallbackurl, attach), listener);
    }

    public void registerOnLogoutNotifyListener(OnLogoutNotifyListener listener) {
        logoutListener = listener;
    }

    public void setMetaData(MetaData meta_data) {
        metaData = meta_data;
    }

    /**
     * initCore adds the core loader only if none is registered under that name. If no CoreApi
     * comes back, both update.jar and core.jar are deleted, the environment is prepared again and
     * the game gets an init failure. If core.init throws, the same failure is reported, but core
     * stays set.
     */
    final void loadCore() {
        core = DexLoader.getInstance().initCore().loadCoreApi(appContext);
        if (core == null) {
            Context context = appContext;
            File file = new File(DexLoader.getLibsDir(context)
                    + File.separator + "update.jar");
            File coreFile = new File(DexLoader.getLibsDir(context)
                    + File.separator + "core.jar");

            if (file.exists()) {
                file.delete();
            }
            if (coreFile.exists()) {
                coreFile.delete();
            }

            SdkHelper.prepareEnvironment(context);
            if (initListener != null) {
                initListener.initFailure("动态库加载失败");
            }
        } else {
            try {
                core.init();
            } catch (Exception e) {
                e.printStackTrace();
                if (initListener != null) {
                    initListener.initFailure("动态库加载失败");
                }
            }
        }
    }

}
