/*
 * Serializable account data reported on a successful login: mem_id and user_token.
 */
package com.c3733.sdk.listener;

import java.io.Serializable;

/**
 * 登录成功返回的账号信息
 */
public class LoginCallback implements Serializable {

    public String mem_id;
    public String user_token;

}
