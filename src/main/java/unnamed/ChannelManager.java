/*
 * Keeps one process-wide copy of the user's channel layout, merged from a layout cached in
 * preferences and the layout in the server config. On the first read, the cached layout loses
 * channels the server no longer lists, gains new server channels in its more-shown list, has its
 * show order fixed from the server's init list, and has names and logos refreshed. Without a
 * cache, the server layout is used directly after the same reordering. Later reads return the held
 * object, and saving replaces it and writes it back under the same preference key.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.uitls.PrefHelper;

/**
 * @description 用户选择的栏目管理器
 */
public class ChannelManager {

    public static ChannelManager INSTANCE = new ChannelManager();
    /**
     * Set by the first getChannelInfo call or by saveChannelInfo; while it is non-null the merge
     * never runs again.
     */
    private CommonSectionConfigBean.CustomLabelDetailBean channelInfo;

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    private ChannelManager() {
    }


    /**
     * @return 获取的栏目列表数据
     * @description 此处需处理基于本地配置的栏目数据已经基于用户缓存的栏目数据关系
     */
    public CommonSectionConfigBean.CustomLabelDetailBean getChannelInfo() {
        if (channelInfo != null) {
            return channelInfo;
        }
        //用户本地缓存配置
        CommonSectionConfigBean.CustomLabelDetailBean channelLocal = PrefHelper.DATA.getObject("user_local_channel", CommonSectionConfigBean.CustomLabelDetailBean.class);
        //网络端配置
        CommonSectionConfigBean.CustomLabelDetailBean config = ConfigManager.getConfig().getHome_section().getCustomize_labels();
        if (channelLocal != null) {
            // Assigned first because every step below changes channelLocal in place, so the held
            // object ends up being the merged one.
            channelInfo = channelLocal;
            checkDeleteChannel(config, channelLocal);
            checkAddChannel(config, channelLocal);
            updateShowChannelOrder(channelLocal.getShow(), config.getInit());
            updateChannelInfo(channelLocal, config);
            // Default and unmovable settings always come from the server config, never from the
            // cache.
            channelLocal.setDefault_p(config.getDefault_p());
            channelLocal.setUnmovable_p(config.getUnmovable_p());
        } else {
            // With no cached layout, the server config object itself is held, so the reordering
            // below changes that object.
            channelInfo = config;
            updateShowChannelOrder(config.getShow(), config.getInit());
        }
        return channelInfo;
    }


    /**
     * @description 如果服务器端修改过栏目的名字，那么这里需要更新到最新
     */

    private void updateChannelInfo(CommonSectionConfigBean.CustomLabelDetailBean channelLocal,
        CommonSectionConfigBean.CustomLabelDetailBean config) {
        // Matches every local item from show, more-shown and init against every server item in the
        // same three lists by id, copying logo and name on a match; local items with no matching
        // id keep their cached values.
        List<CommonSectionConfigBean.CustomLabelItemBean> localList = new
            ArrayList<>();
        localList.addAll(channelLocal.getShow());
        localList.addAll(channelLocal.getMore_show());
        localList.addAll(channelLocal.getInit());
        List<CommonSectionConfigBean.CustomLabelItemBean> netList = new ArrayList<>();
        netList.addAll(config.getShow());
        netList.addAll(config.getMore_show());
        netList.addAll(config.getInit());
        for (int i = 0; i < localList.size(); i++) {
            CommonSectionConfigBean.CustomLabelItemBean localBean = localList.get(i);
            for (int j = 0; j < netList.size(); j++) {
                CommonSectionConfigBean.CustomLabelItemBean netBean = netList.get(j);
                if (TextUtils.equals(localBean.getId(), netBean.getId())) {
                    localBean.setLogo(netBean.getLogo());
                    localBean.setName(netBean.getName());
                }
            }
        }
    }


    /**
     * @description 假设用户本地缓存的配置有个栏目已经在服务器端不存在，那么需要将其从当前的配置中移除
     */
    private void checkDeleteChannel(CommonSectionConfigBean.CustomLabelDetailBean config, CommonSectionConfigBean.CustomLabelDetailBean channelLocal) {
        List<CommonSectionConfigBean.CustomLabelItemBean> netList = new ArrayList<>();
        netList.addAll(config.getShow());
        netList.addAll(config.getMore_show());
        netList.addAll(config.getInit());
        //将本地已经删除的栏目去除掉
        deleteUnExitChannel(channelLocal.getShow(), netList);
        deleteUnExitChannel(channelLocal.getMore_show(), netList);
    }

    /**
     * @description 假设服务器端新增了一个栏目，这里应该都要添加到当前配置中
     */

    private void checkAddChannel(CommonSectionConfigBean.CustomLabelDetailBean config,
        CommonSectionConfigBean.CustomLabelDetailBean channelLocal) {
        // The set of known ids is taken once, before any additions. Server items missing from it
        // are appended to the cached more-shown list, first those from the server's more-shown
        // list and then those from its show list, so new channels never go straight into the
        // user's shown list.
        List<CommonSectionConfigBean.CustomLabelItemBean> localList = new ArrayList<>();
        localList.addAll(channelLocal.getShow());
        localList.addAll(channelLocal.getMore_show());
        localList.addAll(channelLocal.getInit());

        addNewestChannel(channelLocal.getMore_show(), config.getMore_show(), localList);
        addNewestChannel(channelLocal.getMore_show(), config.getShow(), localList);
    }

    private void addNewestChannel(List<CommonSectionConfigBean.CustomLabelItemBean> local,
        List<CommonSectionConfigBean.CustomLabelItemBean> netList,
        List<CommonSectionConfigBean.CustomLabelItemBean> exitList) {
        // Keeps server order. Example: server [A,B,C] checked against known [A,C] appends only B
        // to local.
        List<CommonSectionConfigBean.CustomLabelItemBean> newAddChannel = new ArrayList<>();
        for (int i = 0; i < netList.size(); i++) {
            CommonSectionConfigBean.CustomLabelItemBean item = netList.get(i);
            boolean isNews = true;
            for (int j = 0; j < exitList.size(); j++) {
                CommonSectionConfigBean.CustomLabelItemBean exitItem = exitList.get(j);
                if (TextUtils.equals(item.getId(), exitItem.getId())) {
                    isNews = false;
                    break;

                }
            }
            if (isNews) {
                newAddChannel.add(item);
            }
        }
        if (!CollectionUtils.isEmpty(newAddChannel)) {
            local.addAll(newAddChannel);
        }
    }

    private void deleteUnExitChannel(List<CommonSectionConfigBean.CustomLabelItemBean> local,
        List<CommonSectionConfigBean.CustomLabelItemBean> exitList) {
        if (CollectionUtils.isEmpty(local)) {
            return;
        }
        // Walks backwards so removing index i does not shift items still to be checked; an item is
        // dropped when its id matches nothing in exitList.
        for (int i = local.size() - 1; i >= 0; i--) {
            CommonSectionConfigBean.CustomLabelItemBean localItem = local.get(i);
            boolean isLost = true;
            for (int j = 0; j < exitList.size(); j++) {
                CommonSectionConfigBean.CustomLabelItemBean exitItem = exitList
                    .get(j);
                if (TextUtils.equals(exitItem.getId(), localItem.getId())) {
                    isLost = false;
                    break;
                }
            }
            if (isLost) {
                local.remove(i);
            }
        }
    }


    private void updateShowChannelOrder(List<CommonSectionConfigBean.CustomLabelItemBean> channelShowLocal, List<CommonSectionConfigBean.CustomLabelItemBean> channelInitNet) {
        // Works on a copy so items can be moved while the original is scanned. A shown item whose
        // id matches an init item with a different code takes the server code and moves to that
        // item's position, which must be a valid index in the copy. Example: show [A,B,C] with C's
        // code changed and position 0 gives [C,A,B]. The original list is then refilled, so the
        // same list object is kept.
        List<CommonSectionConfigBean.CustomLabelItemBean> temp = new ArrayList<>(channelShowLocal);
        for (int i = 0; i < channelShowLocal.size(); i++) {
            CommonSectionConfigBean.CustomLabelItemBean item = channelShowLocal.get(i);
            for (int j = 0; j < channelInitNet.size(); j++) {
                CommonSectionConfigBean.CustomLabelItemBean net = channelInitNet.get(j);
                if (TextUtils.equals(item.getId(), net.getId())) {
                    if (item.getCode() != net.getCode()) {
                        CommonSectionConfigBean.CustomLabelItemBean resetItem = item;
                        resetItem.setCode(net.getCode());
                        temp.remove(resetItem);
                        temp.add(net.getPosition(), resetItem);
                    }
                }
            }

        }
        channelShowLocal.clear();
        channelShowLocal.addAll(temp);
    }


    /**
     * @description 获取到当前排序后的栏目列表
     */
    public List<CommonSectionConfigBean.LabelsBean> getSortChannel(List<CommonSectionConfigBean.LabelsBean> data) {
        // Follows the held show order and takes every bean in data with a matching id, so beans
        // not shown are dropped. This call may trigger the one-time merge.
        List<CommonSectionConfigBean.LabelsBean> result = new ArrayList<>();
        List<CommonSectionConfigBean.CustomLabelItemBean> showList = getChannelInfo().getShow();
        for (int i = 0; i < showList.size(); i++) {
            CommonSectionConfigBean.CustomLabelItemBean itemBean = showList.get(i);
            for (int j = 0; j < data.size(); j++) {
                CommonSectionConfigBean.LabelsBean bean = data.get(j);
                if (TextUtils.equals(bean.getId(), itemBean.getId())) {
                    result.add(bean);
                }
            }
        }
        return result;
    }


    /**
     * @description 保存栏目排序信息
     */
    public void saveChannelInfo(CommonSectionConfigBean.CustomLabelDetailBean channelInfo) {
        // Replacing the held object first means later reads in this process return it without
        // merging.
        this.channelInfo = channelInfo;
        PrefHelper.DATA.putObject("user_local_channel", channelInfo);
    }

}
