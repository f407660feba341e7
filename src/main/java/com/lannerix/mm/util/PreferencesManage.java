/*
 * Saves and restores objects as Java-serialized, Base64-encoded strings under a key in the private
 * "mmplan" SharedPreferences file. readObject returns the caller's obj argument unchanged when the
 * key is absent or deserialization fails, so that argument acts as the default. saveObject needs a
 * Serializable object; otherwise writeObject throws and nothing is stored.
 */
package com.lannerix.mm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PreferencesManage {
	private static final String SP_NAME = "mmplan";

	public static final String KEY_USER = "user";

	public static Object readObject(Context context, String key, Object obj) {
		SharedPreferences sp = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
		String userValue = sp.getString(key, "");
		if (!userValue.equals("")) {
			byte[] userByte = Base64.decode(userValue.getBytes(),
					Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(userByte);
			try {
				ObjectInputStream ois = new ObjectInputStream(bais);
				// The stored class must still be loadable and compatible, or the exception leaves
				// the default in place.
				obj = ois.readObject();
			} catch (Exception e) {
			}
		}
		return obj;
	}

	public static void saveObject(Context context, String key, Object object) {
		SharedPreferences sp = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			String objValue = new String(Base64.encode(baos.toByteArray(),
					Base64.DEFAULT));
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, objValue);
			// commit writes synchronously before returning.
			editor.commit();
			oos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
