/*
 * Serializable entity with no fields of its own.
 */
package com.c3733.sdk.entity;

import java.io.Serializable;

public class MetaData implements Serializable {
}
