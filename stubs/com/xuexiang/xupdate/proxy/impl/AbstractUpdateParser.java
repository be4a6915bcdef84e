// Stand-in for the update library's parser base (com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser).
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.proxy.IUpdateParser;

public abstract class AbstractUpdateParser implements IUpdateParser {
}
