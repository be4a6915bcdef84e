/*
 * Hashes strings to lowercase hex MD5 through one shared digest and one shared builder, serialized
 * on the class lock. It also builds random strings from lowercase letters and digits.
 */
package android.zhibo8.secret;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class Md5Util {
    private static MessageDigest sMd5MessageDigest;
    private static StringBuilder sStringBuilder;

    static {
        try {
            // If MD5 is unavailable the field stays null, and md5 then throws
            // NullPointerException.
            sMd5MessageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }

        sStringBuilder = new StringBuilder();
    }

    private Md5Util() {
    }

    public static String getRandomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Picks one of 36 characters for each position; a length of 0 or less returns "".
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    public static String md5(String input) {
        synchronized (Md5Util.class) {
            sMd5MessageDigest.reset();
            sMd5MessageDigest.update(input.getBytes());
            byte[] digest = sMd5MessageDigest.digest();
            sStringBuilder.setLength(0);
            for (int i = 0; i < digest.length; ++i) {
                // Masking makes the byte unsigned, and values below 16 get a leading '0', so 0x0A
                // becomes "0a" and the result is always 32 characters.
                int value = digest[i] & 0xFF;
                if (value < 16)
                    sStringBuilder.append('0');
                sStringBuilder.append(Integer.toHexString(value));
            }
            return sStringBuilder.toString();
        }
    }
}
