/*
 * Names the three nav style variants that NavStyleManager chooses between.
 */
package net.brironor.bao.ui.home.helper.style;

public enum Plan {
    A, B, C
}
