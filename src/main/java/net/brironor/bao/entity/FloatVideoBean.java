/*
 * Holds the url, image url and type of one video; reset() clears all three to null.
 */
package net.brironor.bao.entity;

public class FloatVideoBean {
    public String url;
    public String imageUrl;
    public String type;

    public void reset() {
        url = null;
        imageUrl = null;
        type = null;
    }
}
