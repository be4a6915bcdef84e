// Stand-in for the update library's check flow (com.xuexiang.xupdate.UpdateManager), which no registry serves.
// update() asks the app's http service for updateUrl, lets the app's parser read the answer and, when it
// offers a newer version, hands it to the app's prompter; the download goes through the same http service.
package com.xuexiang.xupdate;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

import java.util.HashMap;
import java.util.Map;

public class UpdateManager implements IUpdateProxy {

    private final Context context;
    private final String updateUrl;
    private final String apkCacheDir;
    private final IUpdateParser updateParser;
    private final IUpdateHttpService updateHttpService;
    private final IUpdatePrompter updatePrompter;
    private final boolean supportBackgroundUpdate;
    private String downloadingUrl;

    private UpdateManager(Builder builder) {
        context = builder.context;
        updateUrl = builder.updateUrl;
        apkCacheDir = builder.apkCacheDir;
        updateParser = builder.updateParser;
        updateHttpService = builder.updateHttpService;
        updatePrompter = builder.updatePrompter;
        supportBackgroundUpdate = builder.supportBackgroundUpdate;
    }

    public void update() {
        if (updateHttpService == null || updateParser == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        updateHttpService.asyncGet(updateUrl, params, new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                UpdateEntity entity;
                try {
                    entity = updateParser.parseJson(result);
                } catch (Exception e) {
                    return;
                }
                if (entity != null && entity.isHasUpdate() && updatePrompter != null) {
                    updatePrompter.showPrompt(entity, UpdateManager.this);
                }
            }

            // A failed request, and a parser exception above, end the check silently in this stub;
            // XUpdate reports such update errors to its failure listener.
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void startDownload(UpdateEntity updateEntity, IUpdateHttpService.DownloadCallback callback) {
        if (updateHttpService == null || updateEntity == null || updateEntity.getDownloadUrl() == null) {
            return;
        }
        downloadingUrl = updateEntity.getDownloadUrl();
        String fileName = downloadingUrl.substring(downloadingUrl.lastIndexOf('/') + 1);
        updateHttpService.download(downloadingUrl, apkCacheDir, fileName, callback);
    }

    @Override
    public void cancelDownload() {
        if (updateHttpService != null && downloadingUrl != null) {
            updateHttpService.cancelDownload(downloadingUrl);
            downloadingUrl = null;
        }
    }

    public boolean isSupportBackgroundUpdate() {
        return supportBackgroundUpdate;
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private String apkCacheDir;
        private IUpdateParser updateParser;
        private IUpdateHttpService updateHttpService;
        private IUpdatePrompter updatePrompter;
        private boolean supportBackgroundUpdate;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder apkCacheDir(String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        public Builder updateParser(IUpdateParser updateParser) {
            this.updateParser = updateParser;
            return this;
        }

        public Builder updateHttpService(IUpdateHttpService updateHttpService) {
            this.updateHttpService = updateHttpService;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter updatePrompter) {
            this.updatePrompter = updatePrompter;
            return this;
        }

        public Builder supportBackgroundUpdate(boolean supportBackgroundUpdate) {
            this.supportBackgroundUpdate = supportBackgroundUpdate;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }

        public void update() {
            build().update();
        }
    }
}
