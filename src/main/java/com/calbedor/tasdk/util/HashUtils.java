package com.calbedor.tasdk.util;

import java.security.MessageDigest;

/**
 * 摘要工具：TACODE请求头的校验值
 */
public class HashUtils {

    /**
     * MD5 of the text, as 32 lowercase hex characters; "" when the text is null.
     */
    public static String hash(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            Logger.logPrivateError("hash(String)", e);
        }
        return "";
    }
}
