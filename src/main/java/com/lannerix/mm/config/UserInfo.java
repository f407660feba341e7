/*
 * Holds the string keys used for the login flag, the user id and the user name.
 */
package com.lannerix.mm.config;

public class UserInfo {
	public static String USERINFO_ISLOGIN="islogin";
	public static String USERINFO_USERID="userId";
	public static String USERINFO_USERNAME="userName";
}
