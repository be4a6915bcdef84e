/*
 * Turns version JSON into XUpdate's UpdateEntity. The JSON is read into an UpdateVersionBean. If
 * neither forceShow nor the bean's tip flag is "true", the result is null. Otherwise the server
 * code is compared with the installed version code to set hasUpdate, and the force flag, version
 * name, update notes and download URL are copied across.
 */
package unnamed;

import android.text.TextUtils;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser;

import net.brironor.bao.entity.UpdateVersionBean;
import net.brironor.bao.uitls.GsonHelper;

/**
 * 解析更新数据
 */
public class UpdateParser extends AbstractUpdateParser {

    private boolean forceShow;

    public UpdateParser(boolean forceShow) {
        this.forceShow = forceShow;
    }

    public UpdateParser() {

    }

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        return getParseResult(json);
    }


    private UpdateEntity getParseResult(String jsonResult) {
        try {
            UpdateVersionBean versionBean = GsonHelper.getDefaultGson().fromJson(jsonResult,UpdateVersionBean.class);
            return doLocalCompare(versionBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private UpdateEntity doLocalCompare(UpdateVersionBean versionBean) {
        if(!isNeedShow(versionBean))
            return null;
        int versionCode = FloatParser.parserInt(DeviceUtils.getVersionCode());
        // hasUpdate needs the server code to exceed the installed one: installed 12 and server 15
        // gives true, and server 12 gives false.
        int serverVersion = FloatParser.parserInt(versionBean.getCode(), versionCode);
        // force is true only for the exact string "true".
        boolean isforce = TextUtils.equals(versionBean.getForce(),"true");
        boolean hasUpdate = serverVersion > versionCode;
        return new UpdateEntity()
                .setHasUpdate(hasUpdate)
                .setForce(isforce)
                .setVersionCode(FloatParser.parserInt(versionBean.getCode()))
                .setVersionName(versionBean.getShow_version())
                .setUpdateContent(versionBean.getInfo())
                .setDownloadUrl(versionBean.getUrl());
    }


    private boolean isNeedShow(UpdateVersionBean versionBean) {
        return forceShow || TextUtils.equals(versionBean.getTip(), "true");
    }

}
