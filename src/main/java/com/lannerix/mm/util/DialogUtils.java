/*
 * Shows a message as a short Toast from any Context.
 */
package com.lannerix.mm.util;

import android.content.Context;
import android.widget.Toast;

public class DialogUtils {

	/** 短时间显示一条提示 */
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
