// Stand-in for the update library's parser port (com.xuexiang.xupdate.proxy.IUpdateParser).
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParser {
    /** The version record for the server's answer, or null when there is nothing to offer. */
    UpdateEntity parseJson(String json) throws Exception;
}
