// Stand-in for Umeng Share (not the library): platform keys are accepted and not used, as no
// platform SDK is present.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }

    public static void setWXFileProvider(String provider) {
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
    }

    public static void setSinaFileProvider(String provider) {
    }

    public static void setQQZone(String id, String key) {
    }

    public static void setQQFileProvider(String provider) {
    }
}
