/*
 * Builds an in-memory rule set from JSON text: a list of named groups of entries, a list of page
 * records and a list of start-time items. load parses a bundled asset first and keeps it if its
 * enabled flag came out true; otherwise it parses JSON text taken from an element of an XML file
 * in the app's files directory, and falls back to the asset result when that fails. parse wraps
 * parseJson, which fills the three list fields through parseRules, parsePages and parseStartTimes,
 * each building one holder object per array entry. lookup then picks a group by comparing its name
 * with a host, ignoring case, and asks that group's find for an entry by id.
 */
package app.core.sdk.rules.config;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import app.core.sdk.common.util.JsonUtils;

public class HostRuleParser {
    /**
     * Holds the entire rule text handed to parse, not a value read out of the JSON.
     */
    public String host;
    public final HttpResponse rules = new HttpResponse();
    public final BaseAdView pages = new BaseAdView();
    public final AppStartTime startTimes = new AppStartTime();
    /**
     * Becomes true only when parseJson reads an integer equal to 1 for its flag key.
     */
    public boolean enabled = false;

    /**
     * A named group of entries; lookup compares name against its host argument to choose the
     * group.
     */
    public static class ActivityHolder3 {
        public final ArrayList<ActivityHolder> items = new ArrayList<>();
        public String name;

        public static String bound(ActivityHolder3 holder) {
            return holder.name;
        }

        /**
         * Returns false only when the array key is absent, so parseRules drops the group; once the
         * key exists it returns true even if reading the array throws, which leaves items empty.
         */
        public boolean parse(JSONObject json) {
            this.name = JsonUtils.optString(json, Base64DecryptUtils.decrypt(new byte[]{}, 219), "");
            JsonUtils.optString(json, Base64DecryptUtils.decrypt(new byte[]{}, 127), "");
            JsonUtils.optString(json, HexDecryptUtils.decrypt(new byte[]{}, 29), "");
            if (!json.has(Base64DecryptUtils.decrypt(new byte[]{}, 207))) {
                return false;
            }
            try {
                parseItems(json.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 118)));
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return true;
            }
        }

        /**
         * Linear scan that returns the first entry whose id matches ignoring case; null when the
         * list is empty, nothing matches or id is null, since equalsIgnoreCase(null) is false.
         */
        public ActivityHolder find(String id) {
            if (this.items.size() <= 0) {
                return null;
            }
            for (int i = 0; i < this.items.size(); i++) {
                ActivityHolder item = this.items.get(i);
                if (ActivityHolder.idOf(item).equalsIgnoreCase(id)) {
                    return item;
                }
            }
            return null;
        }

        /**
         * Each entry gets the group name in text before it is parsed, so it carries the group it
         * came from; an entry that is not a JSON object is logged and skipped without ending the
         * loop.
         */
        public void parseItems(JSONArray items) {
            for (int i = 0; i < items.length(); i++) {
                try {
                    ActivityHolder item = new ActivityHolder();
                    ActivityHolder.drawableToBitmap(item, this.name);
                    if (item.parse(items.getJSONObject(i))) {
                        this.items.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One entry of a group, addressed by id within that group.
     */
    public static class ActivityHolder {
        public String id;
        public String text;
        public String title;
        public String url;
        public int count;

        public static String idOf(ActivityHolder holder) {
            return holder.id;
        }

        /**
         * Only assigns str to the holder's text field and returns str unchanged.
         */
        public static String drawableToBitmap(ActivityHolder holder, String str) {
            holder.text = str;
            return str;
        }

        public String getUrl() {
            return this.url;
        }

        public String getText() {
            return this.text;
        }

        public int getCount() {
            return this.count;
        }

        public String getId() {
            return this.id;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Always returns true, so parseItems keeps every entry that is a JSON object; -1 is the
         * fallback passed for a missing count.
         */
        public boolean parse(JSONObject json) {
            this.id = JsonUtils.optString(json, HexDecryptUtils.decrypt(new byte[]{}, 16), "");
            this.url = JsonUtils.optString(json, HexDecryptUtils.decrypt(new byte[]{}, 78), "");
            JsonUtils.optString(json, Base64DecryptUtils.decrypt(new byte[]{}, 231), "");
            this.title = JsonUtils.optString(json, Base64DecryptUtils.decrypt(new byte[]{}, 64), "");
            JsonUtils.optInt(json, Base64DecryptUtils.decrypt(new byte[]{}, 101), -1);
            this.count = JsonUtils.optInt(json, HexDecryptUtils.decrypt(new byte[]{}, 42), -1);
            return true;
        }
    }

    /**
     * HttpResponse, BaseAdView and AppStartTime add nothing to ArrayList; BaseAdView is an inner
     * class, so it can only be created with an enclosing HostRuleParser, as the field initializer
     * does.
     */
    public static class HttpResponse extends ArrayList<ActivityHolder3> {
    }

    public class BaseAdView extends ArrayList<PageRecord> {
    }

    public static class AppStartTime extends ArrayList<AppStartItem> {
    }

    /**
     * One start-time entry: a required list of strings and an optional list of integers.
     */
    public static class AppStartItem {
        public final ArrayList<String> names = new ArrayList<>();
        public final ArrayList<Integer> ids = new ArrayList<>();

        /**
         * A missing or wrong-typed string array throws before anything is added, yet the method
         * still returns true, so the item is kept with both lists empty; if the integer array
         * fails midway, the values added before the failure remain.
         */
        public boolean parse(JSONObject json) {
            JsonUtils.optString(json, Base64DecryptUtils.decrypt(new byte[]{}, 174), "");
            try {
                JSONArray pkgs = json.getJSONArray(HexDecryptUtils.decrypt(new byte[]{54, 95, 59, 72}, 69));
                for (int i = 0; i < pkgs.length(); i++) {
                    this.names.add(pkgs.getString(i));
                }
                if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 215))) {
                    JSONArray ids = json.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 241));
                    for (int j = 0; j < ids.length(); j++) {
                        this.ids.add(Integer.valueOf(ids.getInt(j)));
                    }
                }
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return true;
            }
        }
    }

    /**
     * One page entry whose values are also copied into params as strings, so callers can read
     * everything from a single map.
     */
    public static class PageRecord {
        public String id;
        public int priority;
        public String type;
        public String path = null;
        public final HashMap<String, String> params = new HashMap<>();
        public HashMap<String, String> extras = null;
        public String[] hosts = null;

        /**
         * Fills the typed fields first, then mirrors them into params, then merges any nested
         * object; the method always returns true, so parsePages keeps every entry that is a JSON
         * object.
         */
        public boolean parse(JSONObject json) {
            this.id = JsonUtils.optString(json, HexDecryptUtils.decrypt(new byte[]{}, 23), "");
            this.path = JsonUtils.optString(json, HexDecryptUtils.decrypt(new byte[]{}, 11), "");
            this.type = JsonUtils.optString(json, Base64DecryptUtils.decrypt(new byte[]{}, 89), "");
            // Priority falls back to 100 when its key is missing.
            this.priority = JsonUtils.optInt(json, Base64DecryptUtils.decrypt(new byte[]{}, 226), 100);
            String hostStr = JsonUtils.optString(json, HexDecryptUtils.decrypt(new byte[]{}, 186), "");
            // When the host string is empty, hosts stays null and the joined host value is not put
            // into params.
            if (!TextUtils.isEmpty(hostStr)) {
                // String.split treats its argument as a regular expression.
                this.hosts = hostStr.split(HexDecryptUtils.decrypt(new byte[]{}, 167));
            }
            this.params.put(HexDecryptUtils.decrypt(new byte[]{}, 146), this.id);
            this.params.put(HexDecryptUtils.decrypt(new byte[]{}, 150), this.path);
            this.params.put(HexDecryptUtils.decrypt(new byte[]{}, 185), this.type);
            // Stored as text, so a priority of 100 becomes "100".
            this.params.put(Base64DecryptUtils.decrypt(new byte[]{}, 204), "" + this.priority);
            // Builds the joined host list with the separator appended after every entry, so two
            // hosts give host, separator, host, separator before the last character is cut off.
            String boundlist = "";
            if (this.hosts != null) {
                String[] strArr = this.hosts;
                for (String str : strArr) {
                    boundlist = (boundlist + str) + HexDecryptUtils.decrypt(new byte[]{}, 240);
                }
                // drop the trailing separator
                String boundlist2 = boundlist.substring(0, boundlist.length() - 1);
                this.params.put(Base64DecryptUtils.decrypt(new byte[]{}, 226), boundlist2);
            }
            // extras is created only when the nested object's key is present and stays null
            // otherwise.
            if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 248))) {
                try {
                    this.extras = new HashMap<>();
                    JSONObject params = json.getJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 18));
                    JSONArray names = params.names();
                    if (names != null) {
                        for (int i = 0; i < names.length(); i++) {
                            this.extras.put(names.getString(i), params.getString(names.getString(i)));
                            // Nested values go into both maps, so a nested key equal to one of the
                            // fixed keys above overwrites that value in params; a JSONException
                            // midway leaves the entries copied so far in place.
                            this.params.put(names.getString(i), params.getString(names.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    public HostRuleParser() {
        Base64DecryptUtils.decrypt(new byte[]{}, 133);
    }

    // Prefers the asset rule when it is enabled, otherwise the rule kept in the files directory.
    public static HostRuleParser load(Context context) {
        // A missing asset makes readAsset return null and parse return null, which moves on to the
        // files-directory source.
        HostRuleParser rule = parse(readAsset(context));
        if (rule != null && rule.enabled) {
            return rule;
        }
        HostRuleParser secondRule = parse(readXmlFile(context));
        // The files-directory rule is returned whether or not it is enabled; null comes back only
        // when both sources fail to parse.
        return secondRule != null ? secondRule : rule;
    }

    public String getHost() {
        return this.host;
    }

    /**
     * Returns null for null or empty text and whenever parseJson reports false, meaning at least
     * one of the three arrays was missing or empty.
     */
    public static HostRuleParser parse(String strRule) {
        if (TextUtils.isEmpty(strRule)) {
            return null;
        }
        HostRuleParser rule = new HostRuleParser();
        if (!rule.parseJson(strRule)) {
            return null;
        }
        // Set only after a successful parse, so a returned object always has host filled with the
        // input text.
        rule.host = strRule;
        return rule;
    }

    /**
     * Lists the root of the assets and opens the file only when its name is found, so a missing
     * asset yields null without an exception being thrown.
     */
    public static String readAsset(Context context) {
        String decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 98);
        boolean exist = false;
        try {
            String[] assets = context.getAssets().list("");
            if (assets != null) {
                int length = assets.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (!assets[i].equals(decrypt)) {
                        i++;
                    } else {
                        exist = true;
                        break;
                    }
                }
            }
            if (exist) {
                InputStream in = context.getAssets().open(decrypt);
                byte[] buffer = new byte[in.available()];
                in.read(buffer);
                in.close();
                // The bytes are decoded as UTF-8.
                return new String(buffer, StandardCharsets.UTF_8);
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the text content of the first element with the given tag anywhere under the root; a
     * missing file, malformed XML or any other exception returns null.
     */
    public static String readXmlFile(Context context) {
        String path = context.getFilesDir().getAbsolutePath() + File.separator + Base64DecryptUtils.decrypt(new byte[]{}, 72);
        File temp = new File(path);
        DocumentBuilderFactory parserFactory = DocumentBuilderFactory.newInstance();
        try {
            // refuse DOCTYPE declarations so that external entities are never resolved
            parserFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // not every parser knows this feature
        }
        try {
            InputStream inputStream = new FileInputStream(temp);
            DocumentBuilder builder = parserFactory.newDocumentBuilder();
            Document document = builder.parse(inputStream);
            Element root = document.getDocumentElement();
            Element items = (Element) root.getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 49)).item(0);
            if (items != null) {
                return items.getTextContent();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses the three arrays in order rules, pages, start times; a JSONException in this block,
     * from invalid JSON or a key holding a non-array value, returns false, though lists already
     * filled stay filled.
     */
    public final boolean parseJson(String json) {
        boolean hasRules;
        boolean hasPages;
        boolean hasAppStartTime;
        JSONObject root;
        try {
            root = new JSONObject(json);
            hasRules = root.has(Base64DecryptUtils.decrypt(new byte[]{}, 254)) ? parseRules(root.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 139))) : false;
            hasPages = root.has(HexDecryptUtils.decrypt(new byte[]{}, 112)) ? parsePages(root.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 85))) : false;
            hasAppStartTime = root.has(HexDecryptUtils.decrypt(new byte[]{}, 86)) ? parseStartTimes(root.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 172))) : false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        // errors in the optional fields below do not invalidate the rule
        try {
            // Only the integer 1 enables the rule; 0 or 2 both leave enabled false.
            if (root.has(HexDecryptUtils.decrypt(new byte[]{}, 7))) {
                this.enabled = root.getInt(HexDecryptUtils.decrypt(new byte[]{}, 23)) == 1;
            }
            if (root.has(Base64DecryptUtils.decrypt(new byte[]{}, 197))) {
                root.getString(Base64DecryptUtils.decrypt(new byte[]{}, 23));
            }
            if (root.has(Base64DecryptUtils.decrypt(new byte[]{}, 80))) {
                root.getString(Base64DecryptUtils.decrypt(new byte[]{}, 227));
            }
            if (root.has(Base64DecryptUtils.decrypt(new byte[]{}, 64))) {
                root.getString(HexDecryptUtils.decrypt(new byte[]{}, 214));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // True only when all three arrays were present and non-empty; the optional block above
        // cannot change this result.
        return hasRules && hasPages && hasAppStartTime;
    }

    /**
     * Clears the list first so a repeated call replaces rather than appends; the result reflects
     * the array length, not how many groups were kept, so three non-object entries give an empty
     * list and true.
     */
    public final boolean parseRules(JSONArray rules) {
        this.rules.clear();
        for (int i = 0; i < rules.length(); i++) {
            try {
                ActivityHolder3 bound = new ActivityHolder3();
                if (bound.parse(rules.getJSONObject(i))) {
                    this.rules.add(bound);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return rules.length() > 0;
    }

    /**
     * Same clear, parse, count pattern as parseRules, applied to start-time items.
     */
    public final boolean parseStartTimes(JSONArray startTimes) {
        this.startTimes.clear();
        for (int i = 0; i < startTimes.length(); i++) {
            try {
                AppStartItem bound = new AppStartItem();
                if (bound.parse(startTimes.getJSONObject(i))) {
                    this.startTimes.add(bound);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return startTimes.length() > 0;
    }

    /**
     * Same pattern again for page records; the result is true for any non-empty array.
     */
    public final boolean parsePages(JSONArray pages) {
        this.pages.clear();
        for (int i = 0; i < pages.length(); i++) {
            try {
                PageRecord bound = new PageRecord();
                if (bound.parse(pages.getJSONObject(i))) {
                    this.pages.add(bound);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return pages.length() > 0;
    }

    /**
     * Returns null when there are no groups or host or id is empty; the first group whose name
     * matches host, ignoring case, decides the result, and its find result is returned even when
     * null, without looking at later groups.
     */
    public ActivityHolder lookup(String host, String id) {
        if (this.rules.size() <= 0 || TextUtils.isEmpty(host) || TextUtils.isEmpty(id)) {
            return null;
        }
        for (int i = 0; i < this.rules.size(); i++) {
            if (this.rules.get(i) != null && ActivityHolder3.bound(this.rules.get(i)).toLowerCase().equals(host.toLowerCase())) {
                return this.rules.get(i).find(id);
            }
        }
        return null;
    }
}
