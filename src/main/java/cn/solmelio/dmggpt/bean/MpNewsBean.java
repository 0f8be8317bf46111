/*
 * Mirrors a response whose params object holds one contentID string, as in the sample below;
 * getContentID returns whatever was set, including null.
 */
package cn.solmelio.dmggpt.bean;

public class MpNewsBean {

    /**
     * params : [{"contentID":"1221983183933007872"}]
     */

    private MpNewsInfoBean params;

    public MpNewsInfoBean getParams() {
        return params;
    }

    public void setParams(MpNewsInfoBean params) {
        this.params = params;
    }

    public static class MpNewsInfoBean {
        /**
         * contentID : 1221983183933007872
         */

        private String contentID;

        public String getContentID() {
            return contentID;
        }

        public void setContentID(String contentID) {
            this.contentID = contentID;
        }
    }
}
