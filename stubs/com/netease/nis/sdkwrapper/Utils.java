// Stand-in for the protection SDK's native wrapper (com.netease.nis.sdkwrapper.Utils), which no registry serves.
// It decodes and encrypts nothing: the calls that decrypt data from the server answer with that data unchanged
// (the stand-in server sends it plain); every other call answers with a value of the type its caller casts to,
// derived from the call's own arguments, so the code around it can run.
package com.netease.nis.sdkwrapper;

import android.content.Context;
import android.content.pm.Signature;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /** Code of the call that answers a Boolean (the package check; nothing in the app calls it). */
    private static final int CODE_BOOLEAN = 2;
    /** Code of the call that answers a Signature[]. */
    private static final int CODE_SIGNATURES = 17;
    /** Codes of the calls that decrypt what the server sent: the helper-app list and a stream. */
    private static final int CODE_CALL_APP_DATA = 6;
    private static final int CODE_STREAM_DATA = 18;

    private Utils() {
    }

    /**
     * The array holds the call's inputs, then an Integer code and a Long. Every code answers a String
     * (the md5 hex of the inputs that are not a Context, joined with the code), except
     * {@link #CODE_BOOLEAN} (Boolean.TRUE), {@link #CODE_SIGNATURES} (one Signature made of that
     * md5 hex) and the server data codes (their input, slot 2, unchanged).
     */
    public static Object rL(Object[] args) {
        int code = args != null && args.length >= 2 && args[args.length - 2] instanceof Integer
                ? (Integer) args[args.length - 2] : -1;
        if (code == CODE_BOOLEAN) {
            return Boolean.TRUE;
        }
        if (code == CODE_CALL_APP_DATA || code == CODE_STREAM_DATA) {
            return args[2];
        }
        String digest = md5Hex(join(args));
        if (code == CODE_SIGNATURES) {
            return new Signature[]{new Signature(digest)};
        }
        return digest;
    }

    private static String join(Object[] args) {
        StringBuilder sb = new StringBuilder();
        if (args == null) {
            return "";
        }
        // The last slot (the long beside the code) is left out; the code itself is kept.
        for (int i = 0; i < args.length - 1; i++) {
            Object arg = args[i];
            if (arg == null || arg instanceof Context) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(arg instanceof byte[] ? toHex((byte[]) arg) : String.valueOf(arg));
        }
        return sb.toString();
    }

    private static String md5Hex(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
