/*
 * Wraps a token and a refresh token under params. Both getters turn a null or empty value into an
 * empty string, so callers always get a non-null result, even before any token is set.
 */
package cn.solmelio.dmggpt.bean;

import android.text.TextUtils;

public class MpLoginInfo {

    private MpTokenBean params;



    public MpTokenBean getParams() {
        return params;
    }

    public void setParams(MpTokenBean params) {
        this.params = params;
    }

    public static class MpTokenBean {

        private String token;
        private String refreshToken;

        public String getToken() {
            return !TextUtils.isEmpty(token) ? token : "";
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getRefreshToken() {
            return !TextUtils.isEmpty(refreshToken) ? refreshToken : "";
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }
    }
}
