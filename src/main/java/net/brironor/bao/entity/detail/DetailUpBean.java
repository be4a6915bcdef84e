/*
 * Plain holder that pairs a count, kept as text, with a filename.
 */
package net.brironor.bao.entity.detail;

public class DetailUpBean {
    public String count;
    public String filename;
}
