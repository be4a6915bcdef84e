/*
 * Exposes named entry points for signing, encryption, decryption and digest parameters, all of
 * which delegate to Utils.rL. Each method fills an Object array whose slot 0 stays null and puts
 * its own parameters from slot 1 on, in declaration order. A small int and a long constant follow
 * in the last two slots, and the method casts whatever rL returns to its declared type. No two
 * methods share the same int and long pair, and no method here reads the public static fields.
 */
package android.zhibo8.secret;

import android.content.Context;
import android.content.pm.Signature;

import com.netease.nis.sdkwrapper.Utils;

public class Zhibo8SecretUtils {
    /**
     * These fields are public and non-final, so any code can reassign them at run time.
     */
    public static String sPackageName = "com.banma.game"; //包名
    public static String sPackageMd5 = "d1d2fc6af21cef3c710a137fc1d78c63"; //签名的MD5

    public static String sZhibo8PackageName = "android.zhibo8"; //包名
    public static String sZhibo8PackageMd5 = "4d15b0dd0fbc2c395490be7d056780ad"; //签名的MD5

    /**
     * 获取签名
     */
    private static String getSign(Context context) {
        // The array length is one unused slot, plus one parameter, plus the two constants, giving
        // 4.
        Object[] args = new Object[4];
        args[1] = context;
        args[2] = 19;
        args[3] = 1625567224797L;
        return (String) Utils.rL(args);
    }

    /**
     * 检查当前的包名和MD5值是否被篡改
     */
    private static boolean checkoutSecurity(Context context) {
        Object[] args = new Object[4];
        args[1] = context;
        args[2] = 2;
        args[3] = 1625567224780L;
        // The result is unboxed from Boolean, so a null from rL throws NullPointerException and a
        // non-Boolean result throws ClassCastException.
        return (Boolean) Utils.rL(args);
    }

    /**
     * 身份绑定Md5参数
     *
     * @param index 判断是什么类型
     */
    public static String getAccountBindMd5(Context context, String fragmentTag, long index) {
        Object[] args = new Object[6];
        args[1] = context;
        args[2] = fragmentTag;
        // The long index is autoboxed to Long. The layout of context, tag, index, int and long
        // gives a length of 6.
        args[3] = index;
        args[4] = 3;
        args[5] = 1625567224781L;
        return (String) Utils.rL(args);
    }

    /**
     * 身份设置Md5参数
     *
     * @param index 判断是什么类型
     */
    public static String getAccountSecretMd5(Context context, String fragmentTag, long index) {
        Object[] args = new Object[6];
        args[1] = context;
        args[2] = fragmentTag;
        args[3] = index;
        args[4] = 4;
        args[5] = 1625567224782L;
        // Same layout as getAccountBindMd5, with only the int and long constants changed.
        return (String) Utils.rL(args);
    }

    /**
     * 首页上传关注列表参数md5
     */
    public static String getAttentionUploadMd5(Context context, String fragmentTag, long index) {
        Object[] args = new Object[6];
        args[1] = context;
        args[2] = fragmentTag;
        args[3] = index;
        args[4] = 5;
        args[5] = 1625567224783L;
        return (String) Utils.rL(args);
    }

    /**
     * 原生调用H5信息解密
     */
    public static String getCallAppDecrypt(Context context, String secretStr) {
        Object[] args = new Object[5];
        args[1] = context;
        // With a single String parameter the array has length 5, and the constants sit in slots 3
        // and 4.
        args[2] = secretStr;
        args[3] = 6;
        args[4] = 1625567224784L;
        return (String) Utils.rL(args);
    }

    /**
     * CIBN信息解密
     */
    public static String getCibnDecrypt(Context context, String secretStr) {
        Object[] args = new Object[5];
        args[1] = context;
        args[2] = secretStr;
        args[3] = 7;
        args[4] = 1625567224785L;
        return (String) Utils.rL(args);
    }

    /**
     * 猜你喜欢参数
     */
    public static String getGuessMd5(Context context, String secretStr) {
        Object[] args = new Object[5];
        args[1] = context;
        args[2] = secretStr;
        args[3] = 8;
        args[4] = 1625567224786L;
        return (String) Utils.rL(args);
    }

    private final static String getMessageDigest(byte[] hash) {
        Object[] args = new Object[4];
        // The byte array occupies a single slot as one object, not one element per byte.
        args[1] = hash;
        args[2] = 9;
        args[3] = 1625567224787L;
        return (String) Utils.rL(args);
    }

    /**
     * 评论点赞small_id 获取参数
     */
    public static String getMsgMd5(Context context, String fragmentTag, long index) {
        Object[] args = new Object[6];
        args[1] = context;
        args[2] = fragmentTag;
        args[3] = index;
        args[4] = 10;
        args[5] = 1625567224788L;
        return (String) Utils.rL(args);
    }

    /**
     * 普通的H5调用解密
     */
    public static String getNormalDecrypt(Context context, String jsStr) {
        Object[] args = new Object[5];
        args[1] = context;
        args[2] = jsStr;
        args[3] = 11;
        args[4] = 1625567224789L;
        return (String) Utils.rL(args);
    }

    /**
     * 普通H5调用加密
     */
    public static String getNormalEncrypt(Context context, String json) {
        Object[] args = new Object[5];
        args[1] = context;
        args[2] = json;
        args[3] = 12;
        args[4] = 1625567224790L;
        return (String) Utils.rL(args);
    }

    /**
     * 身份设置Md5参数
     *
     * @param index 判断是什么类型
     */
    public static String getNormalSecretMd5(Context context, String fragmentTag, long index) {
        Object[] args = new Object[6];
        args[1] = context;
        args[2] = fragmentTag;
        args[3] = index;
        args[4] = 13;
        args[5] = 1625567224791L;
        // Same parameter layout as getAccountSecretMd5, so the two methods differ only in the int
        // and long constants they pass.
        return (String) Utils.rL(args);
    }

    /**
     * 仅仅用于看到包名
     */
    public static String getOnlyLabelMd5(Context context, String secretStr, long secretInt) {
        Object[] args = new Object[6];
        args[1] = context;
        args[2] = secretStr;
        // secretInt is boxed to Long in slot 3, ahead of the two constants.
        args[3] = secretInt;
        args[4] = 14;
        args[5] = 1625567224792L;
        return (String) Utils.rL(args);
    }

    /**
     * 支付打赏的随机key
     */
    public static String getPayRewardKey(Context context) {
        Object[] args = new Object[4];
        args[1] = context;
        args[2] = 15;
        args[3] = 1625567224793L;
        // Like getSign, this passes only the context, in an array of length 4.
        return (String) Utils.rL(args);
    }

    /**
     * 第三方流解密
     */
    public static String getPluninDecrypt(Context context, String jsStr) {
        Object[] args = new Object[5];
        args[1] = context;
        args[2] = jsStr;
        args[3] = 16;
        args[4] = 1625567224794L;
        return (String) Utils.rL(args);
    }

    private static Signature[] getRawSignature(Context context, String packageName) {
        Object[] args = new Object[5];
        args[1] = context;
        args[2] = packageName;
        args[3] = 17;
        args[4] = 1625567224795L;
        // The cast to Signature[] throws ClassCastException if rL returns any other type, while a
        // null result passes through as null.
        return (Signature[]) Utils.rL(args);
    }


    /**
     * 第三方流解密
     */
    public static String getRunjsDecrypt(Context context, String jsStr) {
        Object[] args = new Object[5];
        args[1] = context;
        args[2] = jsStr;
        args[3] = 18;
        args[4] = 1625567224796L;
        // Shares its parameter types with getPluninDecrypt, and the two differ only in their
        // constants.
        return (String) Utils.rL(args);
    }


    /**
     * 赛事信息统计上报参数加密
     */
    public static String getStatisticsEncrypt(String str) {
        Object[] args = new Object[4];
        // There is no Context parameter, so slot 1 holds the string itself and the array has
        // length 4.
        args[1] = str;
        args[2] = 20;
        args[3] = 1625567224798L;
        return (String) Utils.rL(args);
    }

    /**
     * 上传第三方流数据
     *
     * @return 上传第三方流数据的加密参数
     */
    public static String getUploadPluninEncrypt(Context context, String encryptPameterst) {
        Object[] args = new Object[5];
        args[1] = context;
        args[2] = encryptPameterst;
        args[3] = 21;
        args[4] = 1625567224799L;
        return (String) Utils.rL(args);
    }

    /**
     * 中间页/发布权限相关的md5值
     */
    public static String getVideoPublishAuthStateMd5(Context context, long encryptPameterst) {
        Object[] args = new Object[5];
        args[1] = context;
        // The long parameter goes in as a boxed Long, unlike the String arguments in neighbouring
        // methods whose arrays have the same length.
        args[2] = encryptPameterst;
        args[3] = 22;
        args[4] = 1625567224800L;
        return (String) Utils.rL(args);
    }

    /**
     * 推荐流相关的md5值
     */
    public static String getVideoRecommendMd5(Context context, String encryptPameterst) {
        Object[] args = new Object[5];
        args[1] = context;
        args[2] = encryptPameterst;
        args[3] = 23;
        args[4] = 1625567224801L;
        return (String) Utils.rL(args);
    }

    /**
     * 资讯赞踩Md5参数
     *
     * @param index 判断是什么类型
     */
    public static String getZanCaiMd5(Context context, String fragmentTag, long index) {
        Object[] args = new Object[6];
        args[1] = context;
        args[2] = fragmentTag;
        args[3] = index;
        args[4] = 24;
        args[5] = 1625567224802L;
        // As in the other methods taking fragmentTag and index, the result is cast to String, and
        // a non-String return throws ClassCastException.
        return (String) Utils.rL(args);
    }
}
