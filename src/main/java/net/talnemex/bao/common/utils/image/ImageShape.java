/*
 * Names the two shapes an image can be shown in; the constants carry no fields.
 */
package net.talnemex.bao.common.utils.image;

/**
 * 图片显示形状：圆形、圆角矩形
 */
public enum ImageShape {
    CIRCLE,
    RECT_CORNER
}
