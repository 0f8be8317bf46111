/*
 * Share content filled by Gson from page JSON, while ShareHandler sets sChannel from the request.
 */
package com.dm.mdstream.bridge.model;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    public String shareTitle;
    public String shareContent;
    public String shareImageUrl;
    public String shareImageUrlPoster;
    public String shareWebUrl;

    public String sChannel;
}
