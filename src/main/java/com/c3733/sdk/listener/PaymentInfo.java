package com.c3733.sdk.listener;

import java.io.Serializable;

/**
 * 支付成功返回的信息
 */
public class PaymentInfo implements Serializable {
}
