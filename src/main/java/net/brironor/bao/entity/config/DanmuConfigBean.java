package net.brironor.bao.entity.config;

import java.io.Serializable;

/**
 * 弹幕配置（config 的 danmu 节点）。应用里没有读取它的字段，这里只承接该节点。
 */
public class DanmuConfigBean implements Serializable {
}
