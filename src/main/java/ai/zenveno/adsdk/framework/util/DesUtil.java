/*
 * Decrypts hex-encoded strings with the JCE DES cipher. decrypt(String) turns the hex text into
 * raw bytes with hex2byte, decrypts them with the class key, and builds a String from the result.
 * byte2hex is the inverse of hex2byte and encodes bytes as uppercase hex.
 */
package ai.zenveno.adsdk.framework.util;

import androidx.annotation.NonNull;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 解密类
 */
public class DesUtil {
    /** 解密密钥 */
    private static final String PASSWORD_CRYPT_KEY = "KEY_HERE";
    /**
     * The same transformation name goes to SecretKeyFactory and Cipher; since no mode or padding
     * is named, the provider's default for DES applies.
     */
    private final static String DES = "DES";

    /**
     * 解密
     *
     * @param data 数据
     * @param key  密钥
     * @return 解密后的数据
     * @throws Exception
     */
    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        // 生成一个可信任的随机数源
        SecureRandom sr = new SecureRandom();

        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);

        // 创建一个密钥工厂，然后用它把DESKeySpec转换成SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance(DES);

        // 用密钥初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

        // doFinal throws if data is not a whole number of cipher blocks or its padding does not
        // check out.
        return cipher.doFinal(data);
    }

    /**
     * 将byte数组转换为表示16进制值的字符串， 如：byte[]
     *
     * {8,18}转换为：0812， 和hex2byte(byte[] src)正好相反
     *
     * @param b
     *            需要转换的byte数组
     * @return 转换后的字符串
     */
    public static String byte2hex(byte[] b) {
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // The & 0XFF step maps the signed byte to 0..255 first, so -1 becomes "ff" rather than
            // "ffffffff". A single digit gets a leading 0, so every byte takes exactly two
            // characters.
            stmp = (Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1) {
                hs += ("0" + stmp);
            } else {
                hs += stmp;
            }
        }
        return hs.toUpperCase();
    }

    /**
     * 十六进制字符的byte数组转换成原始byte数组
     *
     * @param src 十六进制字符的byte数组
     * @return 转换后的byte数组
     */
    public static byte[] hex2byte(byte[] src) {
        if (src.length % 2 != 0) {
            throw new IllegalArgumentException("长度不是偶数");
        }
        byte[] b2 = new byte[src.length / 2];
        for (int n = 0; n < src.length; n += 2) {
            String item = new String(src, n, 2);
            // Each pair of characters is parsed in base 16 and narrowed to a byte, so "FF" gives
            // 255 and is stored as -1; a non-hex pair makes parseInt throw NumberFormatException.
            b2[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b2;
    }

    /**
     * 解密
     */
    @NonNull
    public static final String decrypt(String str) {
        try {
            // Any failure, including odd length, bad hex, a null str or a failed decrypt, is
            // caught and turned into an empty string. getBytes and new String both use the
            // platform default charset.
            return new String(decrypt(hex2byte(str.getBytes()), PASSWORD_CRYPT_KEY.getBytes()));
        } catch (Exception e) {
            return "";
        }
    }
}
