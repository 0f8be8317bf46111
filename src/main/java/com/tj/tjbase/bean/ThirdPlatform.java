/*
 * Pairs a bound account's openid and nickname with the platform it belongs to. It maps the
 * server's numeric platform flag to PlatformType through parseValue, and back to a number through
 * value().
 */
package com.tj.tjbase.bean;

/**
 * A third-party account bound to the member.
 */
public class ThirdPlatform {

    private String openid;
    private String nickname;
    private PlatformType platformType;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    /**
     * The server's platformFlag: 1 WeChat, 2 QQ, 3 Weibo.
     */
    public enum PlatformType {
        WeiXin(1), QQ(2), Weibo(3);

        private final int value;

        PlatformType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Null for a flag no platform has.
         */
        public static PlatformType parseValue(int value) {
            // Linear search over the three constants: parseValue(2) returns QQ, while
            // parseValue(0) matches none and returns null, which User.getFirstValidThirdPlatform
            // then skips as an entry with no type.
            for (PlatformType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
}
