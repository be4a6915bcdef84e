package net.brironor.bao.entity.detail.textlive;

/**
 * 文字直播的置顶消息（TextLiveDTO 的列表元素）。应用里没有读取它的字段，这里只承接该节点。
 */
public class StickLiveMessage {
}
