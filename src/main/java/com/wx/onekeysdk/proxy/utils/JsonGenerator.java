/*
 * Wraps an org.json JSONObject. add logs and drops a pair the library rejects, such as one with a
 * NaN number, instead of throwing.
 */
package com.wx.onekeysdk.proxy.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON message in the order its pairs are added.
 */
public class JsonGenerator {
    private final JSONObject json = new JSONObject();

    public void add(String key, Object value) {
        try {
            // A null value removes any existing pair under the key rather than storing JSON null.
            json.put(key, value);
        } catch (JSONException e) {
            MLog.e("WX", "JsonGenerator-->" + e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /**
     * The text as it nests in an outer message under "body": one string value, so the server
     * checks the digest over the very text that was signed.
     */
    public String toInnerString() {
        return json.toString();
    }
}
