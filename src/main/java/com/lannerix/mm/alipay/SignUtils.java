/*
 * Signs order text with an RSA private key. The Base64 key is decoded into a PKCS#8 spec and
 * turned into a PrivateKey, which then signs the UTF-8 bytes of the content with SHA1withRSA.
 */
package com.lannerix.mm.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 订单RSA签名
 */
public class SignUtils {

	private static final String ALGORITHM = "RSA";
	private static final String SIGN_ALGORITHM = "SHA1WithRSA";
	private static final String CHARSET = "UTF-8";

	/**
	 * 用PKCS#8格式、Base64编码的私钥对content的UTF-8字节做SHA1withRSA签名。
	 * 
	 * @return Base64编码(不换行)的签名；失败时返回""
	 */
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey priKey = KeyFactory.getInstance(ALGORITHM).generatePrivate(keySpec);
			Signature signature = Signature.getInstance(SIGN_ALGORITHM);
			signature.initSign(priKey);
			signature.update(content.getBytes(CHARSET));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			// Any failure, such as malformed Base64 or a key that is not PKCS#8 RSA, is printed
			// here and falls through to the empty result.
			e.printStackTrace();
		}
		return "";
	}
}
