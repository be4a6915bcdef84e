/*
 * Declines every link click by returning false, leaving MyURLSpan's default routing in charge.
 */
package net.brironor.bao.view.htmlview;

public class DefaultLinkClickListener implements HtmlView.OnLinkClickListener {
    @Override
    public boolean onclick(HtmlView view, String url) {
        return false;
    }
}
