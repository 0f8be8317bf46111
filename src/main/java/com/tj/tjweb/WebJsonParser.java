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
            JSONObject jsonTmp = filterData(resultStr);
            int id = jsonTmp.getInt("id");
            String title = jsonTmp.getString("title");
            String linkUrl = jsonTmp.getString("linkUrl");
            int contentType = jsonTmp.getInt("contentType");
            String shareUrl = jsonTmp.getString("shareUlr");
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
