/*
 * A DexClassLoader that adds nothing of its own and passes all four arguments straight to the
 * superclass.
 */
package com.c3733.sdk.utils;

import dalvik.system.DexClassLoader;

/**
 * 动态库(update.jar、core.jar)的类加载器
 */
public class SdkClassLoader extends DexClassLoader {

    public SdkClassLoader(String dexPath, String optimizedDirectory,
            String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

}
