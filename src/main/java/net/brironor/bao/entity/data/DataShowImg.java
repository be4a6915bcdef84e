/*
 * Image placement entry; every field, even position, is a String.
 */
package net.brironor.bao.entity.data;

public class DataShowImg {
    public String key;
    public String img_key;
    public String position;
    public String img_index;
    public String scaleType;
    public String bottom;
}
