/*
 * Adds nothing to WebViewDialog, so it behaves as a WebViewDialog with its defaults.
 */
package net.brironor.bao.view.dialog;

public class PrivacyAgainWebViewDialog extends WebViewDialog {


}
