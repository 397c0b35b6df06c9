/*
 * A Parcelable record that bundles a rule's name, pattern, integer settings, display strings and
 * an optional Bitmap icon. Instances are built with defaults or restored from a Parcel.
 * writeToParcel and the Parcel constructor must handle the same fields in the same sequence.
 * CREATOR lets Android rebuild single instances and arrays when the object crosses a process or
 * Intent boundary.
 */
package app.core.sdk.module.launcher;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class HostRuleParser implements Parcelable {
    public String name;
    public int ruleType;
    public int enabled;
    public int matchMode;
    public int priority;
    public int version;
    public String pattern;
    public String url;
    public String label;
    public String extra;
    public Bitmap icon;
    public String title;
    public int level;
    public String message;
    public int mode;
    public int flag;

    public HostRuleParser() {
        // Name and pattern are computed by HexDecryptUtils.decrypt rather than written as literals
        // like url and label.
        name = HexDecryptUtils.decrypt(new byte[]{}, 15);
        ruleType = 0;
        enabled = 1;
        matchMode = 0;
        priority = 1;
        version = 1;
        pattern = HexDecryptUtils.decrypt(new byte[]{}, 61);
        url = "";
        label = "";
        extra = null;
        icon = null;
        title = null;
        level = 1;
    }

    /**
     * Parcel data is positional, so one swapped read shifts every later value; for example,
     * reading priority before version here would silently exchange them.
     */
    public HostRuleParser(Parcel in) {
        name = in.readString();
        pattern = in.readString();
        ruleType = in.readInt();
        enabled = in.readInt();
        matchMode = in.readInt();
        version = in.readInt();
        priority = in.readInt();

        url = in.readString();
        label = in.readString();
        extra = in.readString();
        message = in.readString();
        title = in.readString();
        // A null icon round-trips, because writeParcelable writes a null marker that
        // readParcelable turns back into null.
        icon = (Bitmap) in.readParcelable(Bitmap.class.getClassLoader());
        level = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    // Field order must match the Parcel constructor
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(pattern);
        dest.writeInt(ruleType);
        dest.writeInt(enabled);
        dest.writeInt(matchMode);
        dest.writeInt(version);
        dest.writeInt(priority);

        dest.writeString(url);
        dest.writeString(label);
        dest.writeString(extra);
        dest.writeString(message);
        dest.writeString(title);
        // Flags of 0 mark this as a plain write, not a return value.
        dest.writeParcelable(icon, 0);
        dest.writeInt(level);
    }

    public static final Parcelable.Creator<HostRuleParser> CREATOR = new Creator<HostRuleParser>() {
        @Override
        public HostRuleParser createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the read sequence lives in one place.
            return new HostRuleParser(source);
        }

        @Override
        public HostRuleParser[] newArray(int size) {
            return new HostRuleParser[size];
        }
    };
}
