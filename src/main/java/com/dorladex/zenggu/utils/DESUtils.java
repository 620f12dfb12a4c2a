package com.dorladex.zenggu.utils;

import com.caltenex.broken.media.DesCipher;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 贺卡口令的 DES 加解密，格式同 com.caltenex.broken.media.DesCipher（DES/ECB，大写十六进制）
 */
public class DESUtils {

    /**
     * 加密，失败返回空字符串
     */
    public static String encode(String key, String data) {
        return DesCipher.encryptString(key, data);
    }

    /**
     * 解密，不是本格式的口令返回 null
     */
    public static String decode(String key, String data) {
        try {
            String hex = data.trim();
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
            return new String(cipher.doFinal(bytes), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
