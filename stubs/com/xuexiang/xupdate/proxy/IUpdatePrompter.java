// Stand-in for the update library's prompter port (com.xuexiang.xupdate.proxy.IUpdatePrompter): the app shows
// the offered version and may start the download through the proxy.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdatePrompter {
    void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy);
}
