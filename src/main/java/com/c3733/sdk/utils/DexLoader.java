/*
 * Keeps named class loaders for jars in the app-private libs directory and builds objects from
 * them by reflection. init must run first: it stores the context, clears the map, sets libsDir and
 * registers the update loader when update.jar exists. initCore then adds the core loader. The load
 * methods return null on any failure, and some also show a toast or report an init failure.
 */
package com.c3733.sdk.utils;

import android.app.Activity;
import android.content.Context;

import com.c3733.sdk.ProxyActivity;
import com.c3733.sdk.SDKActivity;
import com.c3733.sdk.SDKInterface;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Dex动态库加载类
 */
public class DexLoader {

    public static final String CLASS_LOADER_CORE = "core";

    public static final String CLASS_LOADER_UPDATE = "update";
    public static final String SPLASH_ACTIVITY_PROXY = "com.c3733.sdk.update.SplashActivity";
    private static DexLoader instance;
    private Context context;
    /**
     * Maps a loader name to an SdkClassLoader. The map is a raw type, so values are cast on read.
     */
    private HashMap loaders;
    /**
     * Set only by init; initCore and the path-based addLoader rely on it.
     */
    private String libsDir;

    private DexLoader() {
        loaders = new HashMap();
    }

    public static DexLoader getInstance() {
        if (instance == null) instance = new DexLoader();
        return instance;
    }

    /**
     * getDir creates the directory if it is missing.
     */
    public static String getLibsDir(Context context) {
        return context.getDir("libs", Context.MODE_PRIVATE).getAbsolutePath();
    }

    /**
     * The first registration for a name wins; later ones are ignored, not replaced.
     */
    public void addLoader(String name, SdkClassLoader loader) {
        if (!loaders.containsKey(name)) {
            loaders.put(name, loader);
        }
    }

    /**
     * A missing file is skipped silently, so getClassLoader then returns null for that name.
     */
    public void addLoader(String name, String filepath) {
        if (!loaders.containsKey(name) && new File(filepath).exists()) {
            SdkClassLoader loader = new SdkClassLoader(filepath, libsDir, null,
                    this.context.getClassLoader());
            loaders.put(name, loader);
        }
    }

    /**
     * Constructing Update(Context) is the whole call. With no update loader nothing happens, and
     * any reflection or constructor failure is reported as an init failure.
     */
    public void checkSDKUpdate(Context context) {
        try {
            DexClassLoader loader = (DexClassLoader) loaders
                    .get(CLASS_LOADER_UPDATE);
            if (loader != null) {
                Class updateClass = loader
                        .loadClass("com.c3733.sdk.update.Update");
                Constructor constructor = updateClass
                        .getConstructor(Context.class);
                constructor.newInstance(context);
            }

        } catch (Exception e) {
            SDKUtil.initFailure("动态库加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Same as checkSDKUpdate, then calls the public no-argument showSplash on the new object.
     */
    public void checkSDKUpdateAndShowSplash(Context context){
        try {
            DexClassLoader loader = (DexClassLoader) loaders
                    .get(CLASS_LOADER_UPDATE);
            if (loader != null) {
                Class updateClass = loader
                        .loadClass("com.c3733.sdk.update.Update");

                Constructor constructor = updateClass
                        .getConstructor(Context.class);

                Object updateObj = constructor.newInstance(context);
                Method showSplash = updateClass.getMethod("showSplash");
                showSplash.invoke(updateObj);
            }

        } catch (Exception e) {
            SDKUtil.initFailure("动态库加载失败");
            e.printStackTrace();
        }
    }



    public SdkClassLoader getClassLoader(String name) {
        return (SdkClassLoader) loaders.get(name);
    }

    /**
     * 初始化update.jar的加载器
     */
    public DexLoader init(Context context) {
        this.context = context;
        // Clearing drops any core loader as well, so initCore must run again after a re-init.
        loaders.clear();
        libsDir = getLibsDir(context);

        StringBuilder sb = new StringBuilder();
        sb.append(libsDir).append(File.separator).append("update.jar");
        addLoader(CLASS_LOADER_UPDATE, sb.toString());
        return this;
    }

    /**
     * 初始化core.jar的加载器
     */
    public DexLoader initCore() {
        StringBuilder sb = new StringBuilder();
        sb.append(libsDir).append(File.separator).append("core.jar");
        addLoader(CLASS_LOADER_CORE, sb.toString());
        return this;
    }

    /**
     * Returns null when the named loader is missing or loading fails. A failure also shows a short
     * toast.
     */
    public Class loadClass(String loader, String className) {
        try {
            SdkClassLoader classloader = (SdkClassLoader) loaders.get(loader);
            if (classloader != null) {
                return classloader.loadClass(className);
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("动态库加载失败");
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Expects CoreApi to implement SDKInterface and to have a public Context constructor. A
     * missing loader or any failure yields null, which GameSDK.loadCore treats as a broken core.
     */
    public SDKInterface loadCoreApi(Context context) {
        SDKInterface sdki = null;

        try {
            DexClassLoader loader = (DexClassLoader) loaders
                    .get(CLASS_LOADER_CORE);
            if (loader != null) {
                Class coreApiClass = loader
                        .loadClass("com.c3733.sdk.core.CoreApi");
                sdki = (SDKInterface) coreApiClass.getConstructor(
                        Context.class).newInstance(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdki;
    }

    /**
     * The class needs an accessible no-argument constructor.
     */
    public Object loadObject(String loader, String className) {
        try {
            SdkClassLoader classloader = (SdkClassLoader) loaders.get(loader);
            if (classloader != null) {
                Class loadedClass = classloader.loadClass(className);
                return loadedClass.newInstance();
            }

        } catch (Exception e) {
            ToastUtil.showShortToast("动态库加载失败");
            e.printStackTrace();
        }

        return null;
    }

    /**
     * parameterTypes must match a public constructor exactly, because getConstructor does no
     * widening.
     */
    public Object loadObject(String loader, String className, Class[] parameterTypes, Object[] parameters) {
        try {
            SdkClassLoader classloader = (SdkClassLoader) loaders.get(loader);
            if (classloader != null) {
                Class<?> loadedClass = classloader.loadClass(className);
                Constructor<?> constructor = loadedClass.getConstructor(parameterTypes);
                return constructor.newInstance(parameters);
            }

        } catch (Exception e) {
            ToastUtil.showShortToast("动态库加载失败");
            e.printStackTrace();
        }

        return null;
    }

    public ProxyActivity loadProxy(Activity activity, String proxyClassName) {
        return loadProxy(activity, CLASS_LOADER_CORE, proxyClassName);
    }

    /**
     * The proxy class needs a public no-argument constructor, and the new proxy is bound to the
     * activity through init before it is returned. Null means the loader is missing or a step
     * failed.
     */
    public ProxyActivity loadProxy(Activity activity, String loader,
            String proxyClassName) {
        ProxyActivity pa = null;

        try {
            SdkClassLoader classloader = (SdkClassLoader) loaders.get(loader);

            if (classloader == null) {
                return pa;
            } else {
                Class proxyActivityClass = classloader
                        .loadClass(proxyClassName);

                Constructor constructor = proxyActivityClass
                        .getConstructor();
                pa = (ProxyActivity) constructor.newInstance();
                pa.init(activity);

                return pa;
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("动态库加载失败");
            e.printStackTrace();
            pa = null;
        }

        return pa;
    }

    /**
     * The splash proxy comes from the update loader, not the core one.
     */
    public ProxyActivity loadSplashView(SDKActivity proxy) {
        return loadProxy(proxy, CLASS_LOADER_UPDATE, SPLASH_ACTIVITY_PROXY);
    }

}
