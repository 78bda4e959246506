/*
 * Static helpers for the SDK's files and manifest flags: copying the bundled jars from assets into
 * the library directory, reading the sdk_update_enabled meta-data, and writing text to a file.
 */
package com.c3733.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SdkHelper {

    /**
     * 将assets中的update.jar、core.jar放入动态库目录(已存在则不覆盖)
     */
    public static void prepareEnvironment(Context context) {
        String libsDir = DexLoader.getLibsDir(context);
        for (String name : new String[] {"update.jar", "core.jar"}) {
            File file = new File(libsDir, name);
            // Existing files are never overwritten, so a different asset only takes effect after
            // the old file is removed.
            if (!file.exists()) {
                try (InputStream in = context.getAssets().open(name);
                        OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    // read returns -1 at end of stream; only the count bytes filled by each read
                    // are written.
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } catch (IOException e) {
                    // A failure is only printed, and the loop goes on to the next jar.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 清单中的meta-data "sdk_update_enabled"
     */
    public static boolean isUpdateEnabled(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Missing meta-data or a missing key both give false.
            return info.metaData != null && info.metaData.getBoolean("sdk_update_enabled");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void writeToFile(String text, String path, boolean append) {
        // append true adds to the end of the file; false replaces its content.
        try (FileWriter writer = new FileWriter(path, append)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
