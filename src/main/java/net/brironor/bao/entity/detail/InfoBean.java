package net.brironor.bao.entity.detail;

import java.io.Serializable;

/**
 * DetailInfoBean 里的一个 JSON 节点。应用里没有读取它的字段，这里只承接该节点。
 */
public class InfoBean implements Serializable {
}
