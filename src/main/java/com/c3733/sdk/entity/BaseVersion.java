/*
 * Version preset to name 1.0.0, code 1 and an empty description.
 */
package com.c3733.sdk.entity;

public class BaseVersion extends Version {
    public BaseVersion() {
        this.versionName = "1.0.0";
        this.versionCode = 1;
        this.describe = "";
    }
}
