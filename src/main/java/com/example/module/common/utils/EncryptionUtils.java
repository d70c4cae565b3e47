/*
 * Builds request-signing values: a 14-digit local timestamp, an HMAC-SHA1 digest keyed by the
 * shared private key, and an uppercase hex encoding of a string's UTF-8 bytes. The three methods
 * hold no state between calls.
 */
package com.example.module.common.utils;

import com.example.module.common.Constants;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口签名：时间串 yyyyMMddHHmmss，HmacSHA1 以 SignInfo.privateKey 为密钥（小写十六进制），token 为字符串 UTF-8 字节的大写十六进制
 */
public class EncryptionUtils {

    public static String getSystemDateTime() {
        // Uses the device's default time zone; Locale.CHINA keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    public static String encodeHmacSHA1(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // The key is rebuilt from Constants on every call, so a change to it takes effect on
            // the next signature.
            mac.init(new SecretKeySpec(Constants.SignInfo.privateKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                // The 20-byte digest becomes 40 lowercase hex characters, two per byte, with
                // leading zeros kept.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            // A missing HmacSHA1 provider or a rejected key becomes an unchecked exception, never
            // a null signature.
            throw new IllegalStateException(e);
        }
    }

    public static String str2HexStr(String str) {
        StringBuilder sb = new StringBuilder();
        for (byte b : str.getBytes(StandardCharsets.UTF_8)) {
            // Two uppercase digits per UTF-8 byte: "ab" becomes "6162", and a two-byte character
            // adds four digits.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
