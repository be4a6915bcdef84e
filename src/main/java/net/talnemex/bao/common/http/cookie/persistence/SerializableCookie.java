/*
 * Converts a single OkHttp Cookie to a hex string and back using Java serialization. encode puts
 * the cookie into the transient field and serializes this wrapper, whose private writeObject
 * writes the cookie's attributes one by one. decode parses the hex, and readObject reads the same
 * values in the same order and rebuilds the cookie with Cookie.Builder. The order in writeObject
 * and readObject must match exactly, or stored strings no longer decode.
 */
package net.talnemex.bao.common.http.cookie.persistence;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 把 okhttp3.Cookie 序列化成十六进制字符串保存，或从字符串还原。
 */
public class SerializableCookie implements Serializable {

    /**
     * Kept fixed so that strings stored earlier still deserialize; changing it makes old strings
     * decode to null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 会话 Cookie（不持久）写入的过期时间
     */
    private static final long NON_VALID_EXPIRES_AT = -1L;

    /**
     * Transient because the cookie is written attribute by attribute in writeObject rather than by
     * default field serialization.
     */
    private transient Cookie cookie;

    /**
     * 序列化失败时返回 null
     */
    public String encode(Cookie cookie) {
        this.cookie = cookie;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(this);
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return byteArrayToHexString(byteArrayOutputStream.toByteArray());
    }

    /**
     * 字符串为空或无法还原时返回 null
     */
    public Cookie decode(String encodedCookie) {
        // Hex takes two characters per byte, so an odd length such as "abc" (3 characters) is
        // rejected before parsing.
        if (encodedCookie == null || encodedCookie.length() == 0 || encodedCookie.length() % 2 != 0) {
            return null;
        }
        try {
            byte[] bytes = hexStringToByteArray(encodedCookie);
            ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object object = objectInputStream.readObject();
            objectInputStream.close();
            // Any other object type yields null instead of a cast error, and exceptions such as a
            // truncated stream also end in null.
            return object instanceof SerializableCookie ? ((SerializableCookie) object).cookie : null;
        } catch (Exception e) {
            return null;
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        // Session cookies are written with -1, so readObject leaves the builder's default expiry
        // instead of setting one.
        out.writeLong(cookie.persistent() ? cookie.expiresAt() : NON_VALID_EXPIRES_AT);
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Cookie.Builder builder = new Cookie.Builder();
        builder.name((String) in.readObject());
        builder.value((String) in.readObject());
        long expiresAt = in.readLong();
        if (expiresAt != NON_VALID_EXPIRES_AT) {
            builder.expiresAt(expiresAt);
        }
        // The domain is read here but applied last, once the host-only flag is known, because the
        // builder sets it through two different methods.
        String domain = (String) in.readObject();
        builder.path((String) in.readObject());
        if (in.readBoolean()) {
            builder.secure();
        }
        if (in.readBoolean()) {
            builder.httpOnly();
        }
        if (in.readBoolean()) {
            // hostOnlyDomain restricts the cookie to that exact host, whereas domain also matches
            // subdomains.
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        cookie = builder.build();
    }

    private static String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte element : bytes) {
            // Masking with 0xff turns a negative byte into 0 to 255. Example: byte -1 becomes 255
            // and is written as "ff", while 10 becomes "a", padded to "0a".
            int v = element & 0xff;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }

    private static byte[] hexStringToByteArray(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of hex digits forms one byte; for example, "0a" gives (0 << 4) + 10 = 10.
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }
}
