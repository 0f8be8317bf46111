/*
 * Response envelope for the ad request; getAdMaterial treats errCode 0 as success and takes
 * data.ad.
 */
package com.dm.mdadsdk.core;

public class AdStream {
    public int errCode;
    public String errMsg;
    public String timeStamp;
    public AdData data;

    public static class AdData {
        public Ad ad;
    }
}
