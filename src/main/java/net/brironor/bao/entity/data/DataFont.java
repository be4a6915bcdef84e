/*
 * Font color and weight as strings, plus an int size defaulting to 0.
 */
package net.brironor.bao.entity.data;

public class DataFont {
    public String color;
    public String weight;
    public int size;
}
