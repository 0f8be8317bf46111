/*
 * Plain data model that Gson fills from the ad request response. It has one material slot per
 * placement, and a feed variant that carries a title, a style and a list of material keys.
 */
package com.dm.mdadsdk.core;

import java.util.List;

public class Ad {
    public String id;
    public int type;
    public String clickUrl;

    public Material materialForLaunchScreen;
    public Material materialForDetail;
    public Material materialForVideo;
    public Material materialForBanner;
    public MaterialFeed materialForFeed;


    public static class Material {
        public String materialObjKey;
        public int type;
    }

    public static class MaterialFeed {
        public int style;
        public String title;
        public List<String> materialObjKey;
    }
}
