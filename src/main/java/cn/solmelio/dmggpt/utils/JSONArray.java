package cn.solmelio.dmggpt.utils;

import org.json.JSONException;

/**
 * The lenient JSONObject's array: its objects and arrays are of these classes too.
 */
public class JSONArray extends org.json.JSONArray {

    public JSONArray(String json) throws JSONException {
        super(json);
        wrapValues();
    }

    JSONArray(org.json.JSONArray source) throws JSONException {
        super(source.toString());
        wrapValues();
    }

    private void wrapValues() throws JSONException {
        for (int i = 0; i < length(); i++) {
            put(i, JSONObject.lenient(opt(i)));
        }
    }

    /**
     * null when the item is not an object.
     */
    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        org.json.JSONObject object = optJSONObject(index);
        return object == null ? null : (JSONObject) JSONObject.lenient(object);
    }
}
