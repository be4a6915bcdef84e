// Stand-in for what the update library hands its prompter (com.xuexiang.xupdate.proxy.IUpdateProxy): the
// context of the check and a way to download the offered version.
package com.xuexiang.xupdate.proxy;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateProxy {

    Context getContext();

    /** Downloads the entity's apk into the configured cache dir through the app's http service. */
    void startDownload(UpdateEntity updateEntity, IUpdateHttpService.DownloadCallback callback);

    void cancelDownload();
}
