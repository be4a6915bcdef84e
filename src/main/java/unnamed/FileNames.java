/*
 * Makes file names by replacement: "a:b?c" becomes "a_b_c".
 */
package unnamed;

public class FileNames {

    /**
     * 把文件名里不能用的字符（\ / : * ? " < > | 和控制字符）换成下划线
     */
    public static String toValidFileName(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
    }
}
