/*
 * Result of a login: the token string paired with that user's UserInfo.
 */
package com.jx.bean;

public class LoginResultBean {
	public String token;

	public UserInfo userInfo;
}
