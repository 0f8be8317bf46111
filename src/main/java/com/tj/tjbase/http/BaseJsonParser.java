/*
 * Reads fields from the server's JSON envelope: a top-level "suc" status (the checks treat 1 as
 * success), a "message" and a "data" object. Most helpers catch errors and return a default
 * instead: a Result left as constructed, 0, false, "" or null. filterData is the exception: it
 * throws JSONException on bad input, returns null when "data" is absent, and is shared by
 * reportPics, getPoints and getAgreementInfo.
 */
package com.tj.tjbase.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.AgreementInfoBean;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.utils.GsonTool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseJsonParser {
    /**
     * A null array and a zero-length array both count as empty.
     */
    public static boolean isEmptyJSONArray(JSONArray jArray) {
        if (jArray == null) {
            return true;
        } else if (jArray != null && jArray.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * setSuc and setMsg run only after both "suc" and "message" are read, so a response missing
     * either field returns the Result untouched.
     */
    public static Result getResult(String response) {
        Result result = new Result();
        if (TextUtils.isEmpty(response)) {
            return result;
        }
        try {
            JSONObject jObj = new JSONObject(response);
            int suc = jObj.getInt("suc");
            String msg = jObj.getString("message");
            result.setSuc(suc);
            result.setMsg(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * "data" must be a JSON object; if it is an array or a string, getJSONObject throws
     * JSONException to the caller.
     */
    public static JSONObject filterData(String response) throws JSONException {
        JSONObject jObject = new JSONObject(response);
        JSONObject data = null;
        if (jObject.has("data")) {
            data = jObject.getJSONObject("data");
        } else {
            data = null;
        }
        return data;
    }
    /**
     * Returns "" when the body cannot be parsed or has no "data" object.
     */
    public static String getDataString(String response) {
        String result = "";
        try {
            JSONObject jObject = new JSONObject(response);
            result = jObject.getJSONObject("data").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns 0 for an empty response, for a suc other than 1, or when "data" or "points" is
     * missing, because the resulting exception is caught.
     */
    public static int getPoints(String response) {
        if (TextUtils.isEmpty(response)) {
            return 0;
        }
        int points = 0;
        try {
            JSONObject jObj = new JSONObject(response);
            int suc = jObj.getInt("suc");
            if (suc == 1) {
                JSONObject data = filterData(response);
                points = data.getInt("points");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return points;
    }

    /**
     * @param response
     * @return
     * @Description 是否订阅了自媒体
     */
    public static boolean isSuccessMediaIsSub(String response) {
        // True only when suc is 1 and data.isSubscribe is present and true; in every other case it
        // is false.
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        boolean isSub = false;
        try {
            JSONObject jObj = new JSONObject(response);
            int suc = jObj.getInt("suc");
            if (suc == 1) {
                JSONObject data = jObj.getJSONObject("data");
                isSub = data.has("isSubscribe") && data.getBoolean("isSubscribe");
                return isSub;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSub;
    }

    /**
     * @param response
     * @return boolean
     * @Description 是否操作成功
     */
    public static boolean isSuccess(String response) {
        // A response whose suc is anything but 1, or that has no integer "suc", counts as a
        // failure.
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        try {
            JSONObject jObj = new JSONObject(response);
            int suc = jObj.getInt("suc");
            if (suc == 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null for an empty response, for a response without "data", or when parsing fails;
     * otherwise maps the data object to AgreementInfoBean through GsonTool.
     */
    public static AgreementInfoBean getAgreementInfo(String response) {
        AgreementInfoBean agreementInfoBean = null;
        if (TextUtils.isEmpty(response)) {
            return agreementInfoBean;
        }
        try {
            JSONObject data = filterData(response);
            if(data != null) {
                agreementInfoBean = GsonTool.fromJson(data.toString(),AgreementInfoBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return agreementInfoBean;
    }
}
