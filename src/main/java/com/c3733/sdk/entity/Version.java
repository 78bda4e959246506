/*
 * Serializable holder of a version's name, code and description.
 */
package com.c3733.sdk.entity;

import java.io.Serializable;

public class Version implements Serializable {
    public String versionName;
    public int versionCode;
    public String describe;
}
