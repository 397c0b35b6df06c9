/*
 * Holds one API entry: a numeric code, a name, an enabled flag, a url and a tag. Instances are
 * built through the nested PageRecord, whose chained setters fill a record that build() copies
 * into a new ApiConfig. Url and tag also have setters for later changes, and all fields stay
 * public.
 */
package app.sdk.model.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ApiConfig {

    /**
     * These defaults never survive construction, because the constructor always overwrites every
     * field from the record.
     */
    public int code = -1;
    public String name;
    public boolean enabled = false;
    public String url;
    public String tag;

    /**
     * Copies each field through the record's static getters, so later edits to the record don't
     * reach this object, though both refer to the same String instances.
     */
    public ApiConfig(PageRecord pageRecord) {
        this.code = PageRecord.getCode(pageRecord);
        this.name = PageRecord.getName(pageRecord);
        this.enabled = PageRecord.isEnabled(pageRecord);
        this.url = PageRecord.getUrl(pageRecord);
        this.tag = PageRecord.getTag(pageRecord);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // Joins field values with label pieces from the decrypt helpers, quotes name, url and tag,
        // and closes with a brace.
        return Base64DecryptUtils.decrypt(new byte[]{}, 71) + code +
                HexDecryptUtils.decrypt(new byte[]{}, 170) + name + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 93) + enabled +
                Base64DecryptUtils.decrypt(new byte[]{}, 206) + url + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 207) + tag +
                '\'' + '}';
    }

    /**
     * Mutable builder. An untouched record builds an ApiConfig with code -1, enabled false and
     * null strings. Tag has no chained setter, so it stays null unless the public field is set.
     */
    public static class PageRecord {
        public int code = -1;
        public String name;
        public boolean enabled = false;
        public String url;
        public String tag;

        public static String getUrl(PageRecord record) {
            return record.url;
        }

        public static int getCode(PageRecord record) {
            return record.code;
        }

        public static boolean isEnabled(PageRecord record) {
            return record.enabled;
        }

        public static String getName(PageRecord record) {
            return record.name;
        }

        public static String getTag(PageRecord record) {
            return record.tag;
        }

        public PageRecord enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public PageRecord url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Each call creates a new ApiConfig, so one record can build several independent copies.
         */
        public ApiConfig build() {
            return new ApiConfig(this);
        }

        public PageRecord code(int code) {
            this.code = code;
            return this;
        }

        public PageRecord name(String name) {
            this.name = name;
            return this;
        }

    }
}
