package com.tj.basesharelibrary;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Receives the profile of a successful third-party authorisation.
 */
public interface ThirdPlatformLoginCallback {
    void thirdLogin(SHARE_MEDIA platform, String openId, String nickname, String headUrl, String gender);
}
