/*
 * Parses JSON content into a string map and answers key lookups from it, with getHost and getRule
 * each reading one fixed key. A lookup returns an empty string when no map is loaded or the key is
 * absent, never null.
 */
package ad.control;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import app.image.thumbnail.config.JsonConfigParser;

import java.util.HashMap;

public class AdConfig {

    public HashMap<String, String> values = null;

    public String getValue(String key){
        String value = null;
        if (values != null){
            value = values.get(key);
        }
        return value == null ? "" : value;
    }

    public boolean load(String content){
        HashMap<String, String> params = JsonConfigParser.parse(content);
        // The parsed map is kept only when it holds this required key; a failed load leaves any
        // earlier map in place.
        if (params.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 160))){
            this.values = params;
            return true;
        }
        return false;
    }

    public String getHost() {
        return getValue(HexDecryptUtils.decrypt(new byte[]{}, 36));
    }

    public String getRule() {
        return getValue(Base64DecryptUtils.decrypt(new byte[]{}, 75));
    }
}
