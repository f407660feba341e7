/*
 * Wraps one private preferences file, named in the constructor. The platform returns the same
 * preferences for the same name, so separate FileHelper instances over one name, as the tests
 * create, see each other's writes.
 */
package com.lannerix.mm.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 以名字区分的SharedPreferences存储。没有的键读出""；写入null等于删除该键。
 */
public class FileHelper {

	private SharedPreferences mPreferences;

	public FileHelper(Context context, String name) {
		mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getShareProf(String key) {
		return mPreferences.getString(key, "");
	}

	/** commit同步写入，之后的读取马上能看到 */
	public void putShareProf(String key, String value) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/** 与getShareProf相同 */
	public String getString(String key) {
		return getShareProf(key);
	}
}
