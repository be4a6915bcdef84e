/*
 * Subclasses JPush's JCommonService without adding anything, so all behavior is inherited.
 */
package net.brironor.bao.ui.push.page;

import cn.jpush.android.service.JCommonService;

public class JGPushService extends JCommonService {

}
