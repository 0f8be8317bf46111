package cn.solmelio.dmggpt.receiver;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送 SDK 使用的服务
 */
public class PushService extends JCommonService {

}
