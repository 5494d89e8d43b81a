/*
 * Extends the JPush SDK's JCommonService unchanged, adding no members.
 */
package com.sms.nationpartbuild.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
