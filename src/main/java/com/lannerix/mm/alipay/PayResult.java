/*
 * Parses the raw Alipay result string into its three fields. The constructor splits the string
 * into key={value} parts, and getValue strips the key and the braces from each part. Empty input
 * leaves every field null.
 */
package com.lannerix.mm.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果，格式为 resultStatus={…};memo={…};result={…}
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		// 只在下一个字段名前的分号处切开，值里的分号保留
		String[] parts = rawResult.split(";(?=(resultStatus|memo|result)=\\{)");
		// Example: "resultStatus={9000};memo={a;b};result={x}" splits into three parts, and "a;b"
		// stays whole.
		for (String part : parts) {
			if (part.startsWith("resultStatus=")) {
				resultStatus = getValue(part, "resultStatus");
			} else if (part.startsWith("memo=")) {
				memo = getValue(part, "memo");
			} else if (part.startsWith("result=")) {
				result = getValue(part, "result");
			}
		}
	}

	/** 取 key={value} 中的value */
	private String getValue(String content, String key) {
		String prefix = key + "={";
		// lastIndexOf lets a value contain "}". With no closing brace, as in "memo={abc",
		// everything after the prefix is returned.
		int end = content.lastIndexOf("}");
		if (end < prefix.length()) {
			return content.substring(prefix.length());
		}
		return content.substring(prefix.length(), end);
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}

	/** 结果码，例如"9000"成功、"8000"确认中 */
	public String getResultStatus() {
		return resultStatus;
	}

	/** 支付宝返回的支付结果及签名 */
	public String getResult() {
		return result;
	}
}
