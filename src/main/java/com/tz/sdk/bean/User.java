/*
 * Immutable uid and token parsed from a successful login answer.
 */
package com.tz.sdk.bean;

/**
 * 登录用户，来自后台的登录应答
 */
public class User {

	public final String uid;
	public final String token;

	public User(String uid, String token) {
		this.uid = uid;
		this.token = token;
	}

}
