/*
 * Static helpers. listString and stringList turn a list of string maps into JSON array text and
 * back again. The rest are regex checks on phone numbers and Han text, and array copies of a map's
 * keys and values.
 */
package com.lannerix.mm.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	/**
	 * 把一组字符串Map存成一个字符串(JSON对象数组)，用stringList还原。null值也会还原成null。
	 */
	public static String listString(List<? extends Map<String, String>> list) {
		JSONArray array = new JSONArray();
		for (Map<String, String> map : list) {
			JSONObject obj = new JSONObject();
			try {
				for (Map.Entry<String, String> entry : map.entrySet()) {
					String value = entry.getValue();
					// Putting a plain null would drop the key, while JSONObject.NULL keeps it:
					// [{a=1, b=null}] becomes [{"a":"1","b":null}] and comes back with b=null.
					obj.put(entry.getKey(), value == null ? JSONObject.NULL : value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(obj);
		}
		return array.toString();
	}

	/**
	 * listString的反操作。空串、null或无法解析的内容得到一个空的可修改列表。
	 */
	public static List<HashMap<String, String>> stringList(String string) {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		if (string == null || string.length() == 0) {
			return list;
		}
		try {
			JSONArray array = new JSONArray(string);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				Iterator<?> it = obj.keys();
				while (it.hasNext()) {
					String key = (String) it.next();
					// isNull matches the JSONObject.NULL that listString wrote; every other value
					// is read as text.
					if (obj.isNull(key)) {
						map.put(key, null);
					} else {
						map.put(key, obj.getString(key));
					}
				}
				list.add(map);
			}
		} catch (JSONException e) {
			// A parse error part-way through throws away the maps already read instead of
			// returning a partial list.
			return new ArrayList<HashMap<String, String>>();
		}
		return list;
	}

	/** 中国大陆11位手机号 */
	public static boolean isPhoneNum(String num) {
		// Example: "13800138000" passes, while "1380013800" (ten digits) and "12800138000" fail.
		return num.matches("^1[3-9]\\d{9}$");
	}

	/** 整个字符串都是汉字(不能为空) */
	public static boolean isChinese(String str) {
		// Covers CJK Unified Ideographs and Extension A. Empty text fails, and so does any Latin
		// letter, as in "Zhang".
		return str.matches("^[\\u3400-\\u4dbf\\u4e00-\\u9fff]+$");
	}

	/** Map的全部键，顺序与getValues一致 */
	public static String[] getkey(Map<String, ?> map) {
		return map.keySet().toArray(new String[map.size()]);
	}

	/** Map的全部值，顺序与getkey一致 */
	public static String[] getValues(Map<String, String> map) {
		return map.values().toArray(new String[map.size()]);
	}
}
