/*
 * Turns a response string into an OutLinkBean and never returns null: an empty string or any
 * exception while reading yields the bean as freshly constructed.
 */
package com.tj.tjweb;

import android.text.TextUtils;

import com.tj.tjbase.http.BaseJsonParser;

import org.json.JSONObject;

public class WebJsonParser extends BaseJsonParser {
    public static OutLinkBean getOuterLinkById(String resultStr){
        OutLinkBean bean = new OutLinkBean();
        if (TextUtils.isEmpty(resultStr)) {
            return bean;
        }
        try {
            JSONObject dataObj = filterData(resultStr);
            // All five values are read before any setter runs, so one missing key throws, the
            // catch swallows it and no field is set; the share URL comes from the key shareUlr.
            int id = dataObj.getInt("id");
            String title = dataObj.getString("title");
            String linkUrl = dataObj.getString("linkUrl");
            int contentType = dataObj.getInt("contentType");
            String shareUrl = dataObj.getString("shareUlr");
            bean.setId(id);
            bean.setContentType(contentType);
            bean.setTitle(title);
            bean.setShareUrl(shareUrl);
            bean.setLinkUrl(linkUrl);
        } catch (Exception e) {
			e.printStackTrace();
        }
        return bean;
    }
}
