/*
 * Static store shared by the whole process: getProperty and setProperty only touch memory until
 * storeProperties writes the set out.
 */
package com.daldavel.module.activeuser;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The module's properties, kept in the app's files as activeuser.properties so that they hold on
 * the next launch. loadProperties reads them back; storeProperties writes them.
 */
public class ActiveUserProperties {

    private static final String FILE_NAME = "activeuser.properties";

    private static final Properties properties = new Properties();

    public static String getProperty(String key) {
        return properties.getProperty(key);
    }

    public static void setProperty(String key, String value) {
        properties.setProperty(key, value);
    }

    public static void loadProperties(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        // With no file yet, as on a first launch, the in-memory values stay as they are.
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            // load merges the file into the current values; keys set earlier but absent from the
            // file remain.
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void storeProperties(Context context) {
        // The whole set is rewritten each time, replacing the previous file.
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME))) {
            properties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
