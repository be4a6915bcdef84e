/*
 * Callback that receives a year value as a string.
 */
package unnamed;

public interface YearListener {
    /**
     * 年份
     */
    void onDataYear(String year);
}
