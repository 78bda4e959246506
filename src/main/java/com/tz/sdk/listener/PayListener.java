/*
 * Payment outcomes; Manager reports both failure and cancel through onPayCancel.
 */
package com.tz.sdk.listener;

public interface PayListener {

	void onPaySuccess();

	void onPayCancel();

}
