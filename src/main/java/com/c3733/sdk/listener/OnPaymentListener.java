/*
 * Payment callback: success with PaymentInfo, an error message, or cancellation.
 */
package com.c3733.sdk.listener;

/**
 * 支付回调
 */
public interface OnPaymentListener {

    void paySuccess(PaymentInfo paymentInfo);

    void payError(String msg);

    void payCancel();

}
