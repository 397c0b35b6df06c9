/*
 * Carries one ad load's result as public fields with defaults (level 1, code -4, delay and index
 * -1, scale 1) and moves it to and from a string map. The map constructor matches each key against
 * names produced by the string helpers, parses numbers, and keeps unmatched pairs in extras. toMap
 * writes every field as text under key names from the same helpers, then copies the extras on top.
 * bind fills type and delay from a splash ad manager.
 */
package app.device.info;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ads.splash.SplashAdManager;

import java.util.HashMap;
import java.util.Map;

public class AdLoadResult {
    public int level = 1;
    public int type = 0;
    /**
     * Stays -1 unless bind or a direct field write sets it; the map constructor has no branch for
     * it.
     */
    public int delay = -1;
    public int index = -1;
    public int slot = 0;
    public String adUnit = "";
    public String title = "";
    /**
     * -4 is not one of the three codes setCode gives a preset message for, so a fresh result keeps
     * an empty message.
     */
    public int code = -4;
    public String text = "";
    public String message = "";
    public String desc = "";
    public int duration = 0;
    public float ratio = 0.0F;
    public float scale = 1.0F;
    public String imageUrl = "";
    public String link = "";
    public HashMap<String, String> extras = new HashMap<>();  //透传

    public AdLoadResult() {
    }

    // Fills the fields from a key/value map; unknown keys are kept as extras
    public AdLoadResult(HashMap<String, String> map) {
        // HashMap iteration order is unspecified. When the map carries both a code and a message
        // key, that order decides whether setCode's preset text or the given message ends up in
        // message.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Pairs with a null key or a null value are skipped entirely.
            if (key != null && value != null) {
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 76))) {
                    // Numeric keys go through Integer.parseInt or Float.parseFloat. A non-numeric
                    // value such as "abc" throws NumberFormatException out of the constructor, so
                    // no object is produced.
                    setLevel(Integer.parseInt(value));
                } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 184))) {
                    setType(Integer.parseInt(value));
                } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 215))) {
                    setSlot(Integer.parseInt(value));
                } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 238))) {
                    setIndex(Integer.parseInt(value));
                } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 162))) {
                    setText(value);
                } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 82))) {
                    setAdUnit(value);
                } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 217))) {
                    setCode(Integer.parseInt(value));
                } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 162))) {
                    setMessage(value);
                } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 231))) {
                    setTitle(value);
                } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 30))) {
                    setDesc(value);
                } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 118))) {
                    setDuration(Integer.parseInt(value));
                } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 69))) {
                    setRatio(Float.parseFloat(value));
                } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 72))) {
                    setScale(Float.parseFloat(value));
                } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 251))) {
                    setImageUrl(value);
                } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 208))) {
                    setLink(value);
                } else {
                    // Any key not matched above lands in extras and comes back out of toMap
                    // unchanged.
                    putExtra(key, value);
                }

            }
        }
    }

    public int getLevel() {
        return level;
    }
    public  void  setText(String text){
        // Null becomes the empty string, so toMap never puts a null for text.
        this.text=text==null?"":text;
    }
    public void setLevel(int level) {
        this.level = level;
    }

    public int getType() {
        return type;
    }
    public String getText(){return text;}

    public void setType(int type) {
        this.type = type;
    }
    public int getSlot() {
        return slot;
    }

    public void setSlot(int s) {
        slot = s;
    }
    public int getDelay() {
        return delay;
    }

    public String getAdUnit(){return  adUnit;}

    public void setAdUnit(String adUnit){
        this.adUnit=adUnit;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc){
        this.desc=desc==null?"":desc;
    }

    public int getCode() {
        return code;
    }

    /**
     * For -1, -2 and -3 this also overwrites message with a preset text from the string helper.
     * Any other code, such as the default -4, leaves message untouched.
     */
    public void setCode(int code) {
        this.code = code;
        switch (code) {
            case -1: {
                message = HexDecryptUtils.decrypt(new byte[]{}, 239);
                break;
            }
            case -2: {
                message = HexDecryptUtils.decrypt(new byte[]{}, 43);
                break;
            }
            case -3: {
                message = HexDecryptUtils.decrypt(new byte[]{}, 208);
                break;
            }
        }
    }

    public void setMessage(String message) {
        // Null becomes the empty string, matching setText and setDesc.
        this.message=message==null?"":message;
    }
    public String getMessage() {
        return message;
    }

    /**
     * Copies the ad type through setType and writes delay straight from the manager's delay type;
     * every other field keeps its value.
     */
    public void bind(SplashAdManager ad) {
        setType(ad.getAdType());
        delay = ad.getDelayType();
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Replaces an earlier extra with the same key. Null keys or values are accepted here, but
     * toMap drops them.
     */
    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    /**
     * Returns the live map, so changes made through it show up in later toMap calls.
     */
    public HashMap<String, String> getExtras() {
        return extras;
    }

    /**
     * Builds the result with double-brace initialisation, so it is an anonymous HashMap subclass
     * holding this instance's values. Numbers become text through String.valueOf; for example,
     * ratio 0.5 gives "0.5" and delay -1 gives "-1".
     */
    public static HashMap<String, String> toMap(AdLoadResult callback) {
        HashMap<String, String> map = new HashMap<String, String>() {{
            put(HexDecryptUtils.decrypt(new byte[]{}, 172), String.valueOf(callback.getLevel()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 251), String.valueOf(callback.getType()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 4), String.valueOf(callback.getDelay()));
            put(HexDecryptUtils.decrypt(new byte[]{}, 123), String.valueOf(callback.getIndex()));
            put(HexDecryptUtils.decrypt(new byte[]{}, 170), String.valueOf(callback.getSlot()));
            put(HexDecryptUtils.decrypt(new byte[]{}, 196), String.valueOf(callback.getAdUnit()));
            // Title, text, desc, imageUrl and link are put as they are. A null passed to setTitle,
            // setImageUrl or setLink therefore appears here as a null value.
            put(Base64DecryptUtils.decrypt(new byte[]{}, 147), callback.getTitle());
            put(HexDecryptUtils.decrypt(new byte[]{}, 92), String.valueOf(callback.getCode()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 22), callback.getText());
            put(Base64DecryptUtils.decrypt(new byte[]{}, 92), String.valueOf(callback.getMessage()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 114), callback.getDesc());
            put(HexDecryptUtils.decrypt(new byte[]{}, 225), String.valueOf(callback.getDuration()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 113), String.valueOf(callback.getRatio()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 45), String.valueOf(callback.getScale()));
            put(Base64DecryptUtils.decrypt(new byte[]{}, 164), callback.getImageUrl());
            put(Base64DecryptUtils.decrypt(new byte[]{}, 0), callback.getLink());
        }};
        // Extras are copied after the fields, so an extra whose key equals a field's key replaces
        // that field's text. Null or empty keys and null values are left out.
        HashMap<String, String> extras = callback.getExtras();
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key != null && !key.equals("") && value != null) {
                map.put(key, value);
            }
        }

        return map;
    }


}
