/*
 * Pairs a key with a position string; both default to null.
 */
package net.brironor.bao.entity.data;

public class DataTextAlignment {
    public String key;
    public String position;
}
