package net.talnemex.bao.common.utils.image;

/**
 * 图片磁盘缓存策略：ALL 缓存原图和变换后的图，NONE 不缓存
 */
public enum ImageCacheStrategy {
    ALL,
    NONE
}
