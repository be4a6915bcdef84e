/*
 * Holds one share grid entry: a local channel id, an icon drawable resource and a label.
 */
package net.brironor.bao.view.dialog.share;

public class ShareItem {
    public int iconRes;
    public String label;
    public int channel;

    public ShareItem(int channel, int resId, String label) {
        this.iconRes = resId;
        this.label = label;
        this.channel = channel;
    }
}
