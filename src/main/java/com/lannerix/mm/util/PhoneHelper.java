/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.lannerix.mm.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class PhoneHelper {

	/** 屏幕宽度，单位像素 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}
}
