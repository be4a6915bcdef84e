/*
 * Receives JPush SDK callbacks and acts on two of them. When a notification is opened, its extras
 * JSON is parsed into a JGPushBean, and a non-empty url is passed to JGPushActivity.open; since
 * the receiver's context is not an Activity, that call adds NEW_TASK. A command result with cmd
 * 10000 and an extra bundle stores a vendor platform name and token in the DATA preferences. The
 * remaining callbacks only log, defer to the superclass, or do nothing.
 */
package net.brironor.bao.ui.push.page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.JsonSyntaxException;

import net.brironor.bao.entity.JGPushBean;
import net.brironor.bao.uitls.GsonHelper;
import net.brironor.bao.uitls.PrefHelper;

import unnamed.Logger;

public class JGPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
    }

    //注册极光后的回调
    @Override
    public void onRegister(Context context, String registrationId) {
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Custom messages are only logged, and any exception from logging is swallowed.
        try {
            Logger.d((customMessage));
        } catch (Exception e) {

        }
    }

    //通知打开的时候回调
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Logger.d(message);
        // Only JsonSyntaxException is caught. Gson returns null for null extras, which leaves
        // pushBean null so that nothing opens, and an empty url is skipped the same way.
        try {
            String notificationExtras = message.notificationExtras;
            JGPushBean pushBean = GsonHelper.getDefaultGson().fromJson(notificationExtras, JGPushBean.class);
            if (pushBean != null && !TextUtils.isEmpty(pushBean.getUrl())) {
                JGPushActivity.open(context, pushBean.getUrl());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    //通知删除回调
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    //连接状态回调
    @Override
    public void onConnected(Context context, boolean b) {
    }

    //标签操作
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    //手机号码操作
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        //保存厂商推送平台和 token
        if (cmdMessage != null && cmdMessage.cmd == 10000 && cmdMessage.extra != null) {
            String regID = cmdMessage.extra.getString("token");
            // Bundle.getInt returns 0 for a missing key. Values 1 to 5 map to names, so platform 2
            // becomes "huawei", while 0 or any other value keeps "unkown".
            int platform = cmdMessage.extra.getInt("platform");
            String platformName = "unkown";
            switch (platform) {
                case 1:
                    platformName = "xiaomi";
                    break;
                case 2:
                    platformName = "huawei";
                    break;
                case 3:
                    platformName = "meizu";
                    break;
                case 4:
                    platformName = "oppo";
                    break;
                case 5:
                    platformName = "vivo";
                    break;
            }
            // Both keys are overwritten on every matching command. The token is whatever getString
            // returned, which is null when the bundle has no "token" key.
            PrefHelper.DATA.put(PrefHelper.SearchPushKeys.pushPlatform, platformName);
            PrefHelper.DATA.put(PrefHelper.SearchPushKeys.pushToken, regID);
        }
    }
}
