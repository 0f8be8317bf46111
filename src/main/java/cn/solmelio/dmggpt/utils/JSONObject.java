package cn.solmelio.dmggpt.utils;

import org.json.JSONException;

import java.util.Iterator;

/**
 * A lenient org.json object for the parsers: a missing key (or a JSON null) reads as "", 0,
 * false or null instead of throwing, so a parser fills in what the server sent and keeps the
 * defaults for the rest. Nested objects and arrays are of these classes too.
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject(String json) throws JSONException {
        super(json);
        wrapValues();
    }

    JSONObject(org.json.JSONObject source) throws JSONException {
        super(source.toString());
        wrapValues();
    }

    /**
     * Nested objects and arrays the parser made are replaced by these classes.
     */
    private void wrapValues() throws JSONException {
        Iterator<String> names = keys();
        while (names.hasNext()) {
            String name = names.next();
            put(name, lenient(opt(name)));
        }
    }

    static Object lenient(Object value) throws JSONException {
        if (value instanceof org.json.JSONObject && !(value instanceof JSONObject)) {
            return new JSONObject((org.json.JSONObject) value);
        }
        if (value instanceof org.json.JSONArray && !(value instanceof JSONArray)) {
            return new JSONArray((org.json.JSONArray) value);
        }
        return value;
    }

    @Override
    public String getString(String name) throws JSONException {
        return isNull(name) ? "" : optString(name);
    }

    /**
     * As getString, but a "null" sent as text also reads as "" (huodong file covers).
     */
    public String getStringHuodong(String name) throws JSONException {
        String value = getString(name);
        return "null".equals(value) ? "" : value;
    }

    @Override
    public int getInt(String name) throws JSONException {
        return optInt(name);
    }

    public int getInt(String name, int fallback) throws JSONException {
        return optInt(name, fallback);
    }

    @Override
    public double getDouble(String name) throws JSONException {
        return optDouble(name, 0);
    }

    @Override
    public boolean getBoolean(String name) throws JSONException {
        return optBoolean(name);
    }

    public boolean getBoolean(String name, boolean fallback) throws JSONException {
        return optBoolean(name, fallback);
    }

    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        org.json.JSONObject object = optJSONObject(name);
        return object == null ? null : (JSONObject) lenient(object);
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        org.json.JSONArray array = optJSONArray(name);
        return array == null ? null : (JSONArray) lenient(array);
    }
}
