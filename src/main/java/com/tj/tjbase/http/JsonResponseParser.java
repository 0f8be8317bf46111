/*
 * Implements the xUtils ResponseParser hooks. checkResponse logs the status code and a rebuilt
 * request URL before the body is read. parse logs the raw text and then turns it into an instance
 * of resultClass with a new Gson.
 */
package com.tj.tjbase.http;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

public class JsonResponseParser implements ResponseParser {
    @Override
    public void checkResponse(UriRequest request) throws Throwable {
        LogUtil.d("response code:" + request.getResponseCode());
        request.getRequestUri();
        String fullUrl = getFullUrl(request.getParams());
        LogUtil.d("response url:" + fullUrl);
    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        LogUtil.d("response result-->" + result);
        return new Gson().fromJson(result, resultClass);
    }

    /**
     * Rebuilds "uri?key=value&..." from the query parameters of a plain RequestParams for logging,
     * with no encoding. Returns "" when params is null.
     */
    public static String getFullUrl(RequestParams params) {
        StringBuilder urlBuffer = new StringBuilder();
        if (params != null) {
            List<KeyValue> data = null;
            if (params.getMethod() == HttpMethod.GET) {
                data = params.getQueryStringParams();
            } else {
                data = params.getQueryStringParams();
            }
            if (data != null && data.size() > 0) {
                urlBuffer.append("?");
                for (int i = 0; i < data.size(); i++) {
                    KeyValue kv = data.get(i);
                    String key = kv.key;
                    String value = kv.getValueStr();
                    urlBuffer.append(key).append("=").append(value).append("&");
                }
                urlBuffer.deleteCharAt(urlBuffer.length() - 1);
            }
            return params.getUri() + urlBuffer;
        }
        return "";
    }
}
