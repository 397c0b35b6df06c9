/*
 * Holds one entry's descriptive strings and serializes them to JSON. The constructor fills url,
 * title, desc and extra, and setInfo adds name, type, id and code. Calling setInfo before
 * toJsonString matters because until then name, type and id are null and code is 0. toJsonString
 * writes all eight fields under keys produced at run time by the decrypt helpers, and it yields an
 * empty string if any write fails.
 */
package app.ad.core.control;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHolder3 {
    public int code;
    public String desc;
    public String extra;
    public String id;
    public String name;
    public String title;
    public String type;
    public String url;

    /**
     * Leaves name, type and id null and code 0, so an instance is only partly filled until setInfo
     * runs.
     */
    public ActivityHolder3(String url, String title, String desc, String extra) {
        this.url = url;
        this.title = title;
        this.desc = desc;
        this.extra = extra;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Overwrites all four values on every call, so a later call replaces earlier info.
     */
    public void setInfo(String name, String type, String id, int code) {
        this.name = name;
        this.type = type;
        this.id = id;
        this.code = code;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        // Each catch below assigns this, so it is always set by the time the method reaches the
        // shared failure handling after the tries.
        JSONException e;
        try {
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 242), code);
            try {
                // With org.json, putting a null value removes the key, so a field still null at
                // this point is left out of the output.
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 225), name);
                try {
                    json.put(Base64DecryptUtils.decrypt(new byte[]{}, 74), type);
                    try {
                        json.put(HexDecryptUtils.decrypt(new byte[]{}, 0), id);
                        try {
                            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 18), url);
                            try {
                                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 35), title);
                                try {
                                    json.put(Base64DecryptUtils.decrypt(new byte[]{}, 55), desc);
                                    try {
                                        json.put(HexDecryptUtils.decrypt(new byte[]{}, 76), extra);
                                        // Returning here, inside the innermost try, keeps the
                                        // success path from reaching the stack-trace and
                                        // empty-string lines below.
                                        return json.toString();
                                    } catch (JSONException ex) {
                                        e = ex;
                                    }
                                } catch (JSONException ex) {
                                    e = ex;
                                }
                            } catch (JSONException ex) {
                                e = ex;
                            }
                        } catch (JSONException ex) {
                            e = ex;
                        }
                    } catch (JSONException ex) {
                        e = ex;
                    }
                } catch (JSONException ex) {
                    e = ex;
                }
            } catch (JSONException ex) {
                e = ex;
            }
        } catch (JSONException ex) {
            e = ex;
        }

        // Only the first failing put is reported, because the fields that follow it are never
        // written.
        e.printStackTrace();

        return "";
    }
}
