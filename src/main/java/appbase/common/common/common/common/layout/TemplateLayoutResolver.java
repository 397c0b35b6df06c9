/*
 * Maps type strings to layout ids, pixel sizes and screen dimensions. Every method follows the
 * same pattern: it matches the string against a fixed set of keys to get an index, then groups
 * indexes into one result, with a default for anything unmatched. The methods hold no state and
 * share only IdLookup for layout ids, DisplayUtils for dp conversion and the screen-size helpers.
 * Several methods read the same hash codes but assign their own indexes to them, so one input can
 * fall into different groups from one method to the next.
 */
package appbase.common.common.common.common.layout;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import appbase.common.common.common.common.layout.common.FacebookInterstitialAd;
import appbase.common.common.common.common.layout.util.DisplayUtils;

/**
 * All members are static, so the class is used without an instance.
 */
public class TemplateLayoutResolver {

    // The keys are decrypted at runtime, so each lookup switches on the hash code first.

    public static int getTypeIdA(String type) {
        // An empty or null type skips matching and gets its own fallback layout.
        if (TextUtils.isEmpty(type)) {
            return IdLookup.getId(HexDecryptUtils.decrypt(new byte[]{}, 144));
        }
        // index stays -1 unless the string both hashes to a case and equals that case's key; a
        // string with a matching hash but different text keeps -1 and is treated as unknown. The
        // same rule holds in every method below.
        int index = -1;
        int hashCode = type.hashCode();
        // The sixteen hash codes form two runs of eight, -791633793 to -791633786 and 1733928081
        // to 1733928088. The second run is tested in a nested switch under default, so it runs
        // only when the outer switch found no case.
        switch (hashCode) {
            case -791633793:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 87))) {
                    index = 1;
                }
                break;
            case -791633792:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 231))) {
                    index = 2;
                }
                break;
            case -791633791:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 225))) {
                    index = 5;
                }
                break;
            case -791633790:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 72))) {
                    index = 6;
                }
                break;
            case -791633789:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 68))) {
                    index = 11;
                }
                break;
            case -791633788:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 0))) {
                    index = 12;
                }
                break;
            case -791633787:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 42))) {
                    index = 13;
                }
                break;
            case -791633786:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 140))) {
                    index = 14;
                }
                break;
            default:
                switch (hashCode) {
                    case 1733928081:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 14))) {
                            index = 15;
                        }
                        break;
                    case 1733928082:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 216))) {
                            index = 0;
                        }
                        break;
                    case 1733928083:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 73))) {
                            index = 3;
                        }
                        break;
                    case 1733928084:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 143))) {
                            index = 4;
                        }
                        break;
                    case 1733928085:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 32))) {
                            index = 7;
                        }
                        break;
                    case 1733928086:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 50))) {
                            index = 8;
                        }
                        break;
                    case 1733928087:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 13))) {
                            index = 9;
                        }
                        break;
                    case 1733928088:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 45))) {
                            index = 10;
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
        String logType;
        // Indexes 0, 1 and 2 each get their own layout, 3 through 14 share one, and 15 shares the
        // default with unmatched input. For example, the key under hash 1733928081 sets index 15
        // and so gets the same layout as an unknown type, while the key under -791633793 sets
        // index 1 and gets the second layout listed.
        switch (index) {
            case 0:
                logType = Base64DecryptUtils.decrypt(new byte[]{}, 159);
                break;
            case 1:
                logType = HexDecryptUtils.decrypt(new byte[]{}, 46);
                break;
            case 2:
                logType = Base64DecryptUtils.decrypt(new byte[]{}, 226);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                logType = Base64DecryptUtils.decrypt(new byte[]{}, 80);
                break;
            default:
                logType = HexDecryptUtils.decrypt(new byte[]{}, 101);
                break;
        }
        return IdLookup.getId(logType);
    }

    /**
     * Tests only four of the sixteen hash codes, using nested ifs instead of a switch, and chooses
     * between two layouts.
     */
    public static int getTypeIdB(String type) {
        // Empty or null input skips matching and gets a separate fallback name.
        if (TextUtils.isEmpty(type)) {
            return IdLookup.getId(Base64DecryptUtils.decrypt(new byte[]{}, 93));
        }
        int index = -1;
        int hashCode = type.hashCode();
        // The tests run outermost on -791633791, which sets index 0 on a key match, then on
        // -791633790 (index 1), 1733928083 (index 2) and 1733928084 (index 3); every other hash
        // leaves index at -1.
        if (hashCode != -791633791) {
            if (hashCode != -791633790) {
                if (hashCode != 1733928083) {
                    if (hashCode == 1733928084 && type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 11))) {
                        index = 3;
                    }
                } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 124))) {
                    index = 2;
                }
            } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 182))) {
                index = 1;
            }
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 117))) {
            index = 0;
        }
        // Indexes 0 and 1 take the second name listed; 2, 3 and no match take the first, so a key
        // match at 1733928083 or 1733928084 gives the same layout as unknown input. Example: a key
        // match at -791633790 gives index 1 and the second layout.
        return IdLookup.getId(index != 0 && index != 1
                ? Base64DecryptUtils.decrypt(new byte[]{}, 1)
                : Base64DecryptUtils.decrypt(new byte[]{}, 27));
    }

    /**
     * Pairs the last four keys of each hash run: 1733928085 with -791633789, 1733928086 with
     * -791633788, 1733928087 with -791633787 and 1733928088 with -791633786, each pair sharing one
     * layout. Empty or null input gets a separate fallback name.
     */
    public static int getTypeIdC(String type) {
        if (TextUtils.isEmpty(type)) {
            return IdLookup.getId(Base64DecryptUtils.decrypt(new byte[]{}, 124));
        }
        int index = -1;
        int hashCode = type.hashCode();
        // The index numbers do not follow the case order: the outer run gives 10, 11, 14, 15, 1,
        // 3, 5, 7 and the inner run gives 8, 9, 12, 13, 0, 2, 4, 6, which is what builds the
        // cross-run pairs.
        switch (hashCode) {
            case -791633793:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 249))) {
                    index = 10;
                }
                break;
            case -791633792:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 115))) {
                    index = 11;
                }
                break;
            case -791633791:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 235))) {
                    index = 14;
                }
                break;
            case -791633790:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 107))) {
                    index = 15;
                }
                break;
            case -791633789:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 47))) {
                    index = 1;
                }
                break;
            case -791633788:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 228))) {
                    index = 3;
                }
                break;
            case -791633787:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 165))) {
                    index = 5;
                }
                break;
            case -791633786:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 111))) {
                    index = 7;
                }
                break;
            default:
                switch (hashCode) {
                    case 1733928081:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 102))) {
                            index = 8;
                        }
                        break;
                    case 1733928082:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 68))) {
                            index = 9;
                        }
                        break;
                    case 1733928083:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 128))) {
                            index = 12;
                        }
                        break;
                    case 1733928084:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 34))) {
                            index = 13;
                        }
                        break;
                    case 1733928085:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 50))) {
                            index = 0;
                        }
                        break;
                    case 1733928086:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 183))) {
                            index = 2;
                        }
                        break;
                    case 1733928087:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 72))) {
                            index = 4;
                        }
                        break;
                    case 1733928088:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 1))) {
                            index = 6;
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
        String logType;
        // Indexes 8 through 15, set by the first four hash codes of each run, fall to the default
        // together with unmatched input. Example: the key under 1733928082 sets index 9 and gets
        // the default layout, while the key under -791633787 sets index 5 and shares a layout with
        // index 4.
        switch (index) {
            case 0:
            case 1:
                logType = HexDecryptUtils.decrypt(new byte[]{}, 118);
                break;
            case 2:
            case 3:
                logType = Base64DecryptUtils.decrypt(new byte[]{}, 95);
                break;
            case 4:
            case 5:
                logType = HexDecryptUtils.decrypt(new byte[]{}, 31);
                break;
            case 6:
            case 7:
                logType = HexDecryptUtils.decrypt(new byte[]{}, 149);
                break;
            default:
                logType = Base64DecryptUtils.decrypt(new byte[]{}, 176);
                break;
        }
        return IdLookup.getId(logType);
    }

    /**
     * Returns a pixel size for eight keys, and 0 for empty, null or unmatched input.
     */
    public static int getSizeForType(Context context, String type) {
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        int index = -1;
        int hashCode = type.hashCode();
        // Only the last four hash codes of each run are tested here; the first four of each run
        // are treated as unmatched and yield 0.
        switch (hashCode) {
            case -791633789:
                if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 253))) {
                    break;
                }
                index = 0;
                break;
            case -791633788:
                if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 157))) {
                    break;
                }
                index = 1;
                break;
            case -791633787:
                if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 155))) {
                    break;
                }
                index = 2;
                break;
            case -791633786:
                if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 89))) {
                    break;
                }
                index = 3;
                break;
            default:
                switch (hashCode) {
                    case 1733928085:
                        if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 84))) {
                            break;
                        }
                        index = 4;
                        break;
                    case 1733928086:
                        if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 34))) {
                            break;
                        }
                        index = 5;
                        break;
                    case 1733928087:
                        if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 125))) {
                            break;
                        }
                        index = 6;
                        break;
                    case 1733928088:
                        if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 182))) {
                            break;
                        }
                        index = 7;
                        break;
                    default:
                        break;
                }
                break;
        }
        int dp;
        // dp values come in pairs of keys: the first two outer keys get 295, the last two outer
        // keys 190, the first two inner keys 60 and the last two inner keys 12. The default
        // returns 0 at once, so unknown input is never doubled.
        switch (index) {
            case 0:
            case 1:
                dp = 295;
                break;
            case 2:
            case 3:
                dp = 190;
                break;
            case 4:
            case 5:
                dp = 60;
                break;
            case 6:
            case 7:
                dp = 12;
                break;
            default:
                return 0;
        }
        // The pixel value is doubled after conversion. Example: index 2 uses 190 dp; if dpToPx
        // gives 380 px for it, 760 is returned.
        return DisplayUtils.dpToPx(context, dp) * 2;
    }

    /**
     * True only when a non-empty string matches none of five keys whose hash codes run from
     * -336959851 to -336959847; empty or null input counts as known and returns false.
     */
    public static boolean isUnknownTypeA(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        int index = -1;
        switch (type.hashCode()) {
            case -336959851:
                if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 159))) {
                    break;
                }
                index = 0;
                break;
            case -336959850:
                if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 222))) {
                    break;
                }
                index = 1;
                break;
            case -336959849:
                if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 96))) {
                    break;
                }
                index = 2;
                break;
            case -336959848:
                if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 34))) {
                    break;
                }
                index = 3;
                break;
            case -336959847:
                if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 115))) {
                    break;
                }
                index = 4;
                break;
            default:
                break;
        }
        // Every key sets an index from 0 to 4, so this is the same as asking whether index is
        // still -1.
        return index != 0 && index != 1 && index != 2 && index != 3 && index != 4;
    }

    /**
     * platform must not be null, because hashCode is called on it without an empty check. The four
     * keys of the inner switch set indexes 0 to 3 and the four outer keys set 4 to 7.
     */
    public static int getPlatformType(Context context, String platform) {
        int hashCode = platform.hashCode();
        int index = -1;
        switch (hashCode) {
            case -791633789:
                if (platform.equals(HexDecryptUtils.decrypt(new byte[]{}, 174))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (platform.equals(Base64DecryptUtils.decrypt(new byte[]{}, 220))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (platform.equals(HexDecryptUtils.decrypt(new byte[]{}, 190))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (platform.equals(Base64DecryptUtils.decrypt(new byte[]{}, 143))) {
                    index = 7;
                }
                break;
            default:
                switch (hashCode) {
                    case 1733928085:
                        if (platform.equals(HexDecryptUtils.decrypt(new byte[]{}, 121))) {
                            index = 0;
                        }
                        break;
                    case 1733928086:
                        if (platform.equals(HexDecryptUtils.decrypt(new byte[]{}, 215))) {
                            index = 1;
                        }
                        break;
                    case 1733928087:
                        if (platform.equals(HexDecryptUtils.decrypt(new byte[]{}, 226))) {
                            index = 2;
                        }
                        break;
                    case 1733928088:
                        if (platform.equals(Base64DecryptUtils.decrypt(new byte[]{}, 130))) {
                            index = 3;
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
        // Indexes 0 to 3 return the screen width; indexes 4 to 7 are set but give the same result
        // as no match, the screen height.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            return FacebookInterstitialAd.getScreenHeight(context);
        }
        return FacebookInterstitialAd.getScreenWidth(context);
    }

    /**
     * Returns true for a non-empty string outside the sixteen keys; any key match returns false,
     * and empty or null input also returns false.
     */
    public static boolean isInvalidKey(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        int index = -1;
        int hashCode = type.hashCode();
        switch (hashCode) {
            case -791633793:
                if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 118))) {
                    break;
                }
                index = 0;
                break;
            case -791633792:
                if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 86))) {
                    break;
                }
                index = 1;
                break;
            case -791633791:
                if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 159))) {
                    break;
                }
                index = 2;
                break;
            case -791633790:
                if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 63))) {
                    break;
                }
                index = 3;
                break;
            case -791633789:
                if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 31))) {
                    break;
                }
                index = 4;
                break;
            case -791633788:
                if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 122))) {
                    break;
                }
                index = 5;
                break;
            case -791633787:
                if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 80))) {
                    break;
                }
                index = 6;
                break;
            case -791633786:
                if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 202))) {
                    break;
                }
                index = 7;
                break;
            default:
                switch (hashCode) {
                    case 1733928081:
                        if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 14))) {
                            break;
                        }
                        index = 8;
                        break;
                    case 1733928082:
                        if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 76))) {
                            break;
                        }
                        index = 9;
                        break;
                    case 1733928083:
                        if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 154))) {
                            break;
                        }
                        index = 10;
                        break;
                    case 1733928084:
                        if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 141))) {
                            break;
                        }
                        index = 11;
                        break;
                    case 1733928085:
                        if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 61))) {
                            break;
                        }
                        index = 12;
                        break;
                    case 1733928086:
                        if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 71))) {
                            break;
                        }
                        index = 13;
                        break;
                    case 1733928087:
                        if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 118))) {
                            break;
                        }
                        index = 14;
                        break;
                    case 1733928088:
                        if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 58))) {
                            break;
                        }
                        index = 15;
                        break;
                    default:
                        break;
                }
                break;
        }
        // Every index from 0 to 15 breaks without change, so only index -1 sets invalid.
        boolean invalid = false;
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                break;
            default:
                invalid = true;
                break;
        }
        return invalid;
    }

    // Keeps a 16:9 ratio; the side that drives the size has a lower bound.
    public static int[] computeSize(String adNetworkPath, int width, int height) {
        // adNetworkPath must not be null. Indexes 0 to 3 (the first two keys of each switch) size
        // from the width with a 650 floor. Indexes 4 and 5 (the last two inner keys) size from the
        // height with a 650 floor. Every other value, including the last two outer keys and
        // unmatched input, sizes from the height with a 1000 floor.
        int hashCode = adNetworkPath.hashCode();
        int index = -1;
        switch (hashCode) {
            case -791633789:
                if (adNetworkPath.equals(Base64DecryptUtils.decrypt(new byte[]{}, 167))) {
                    index = 2;
                }
                break;
            case -791633788:
                if (adNetworkPath.equals(Base64DecryptUtils.decrypt(new byte[]{}, 104))) {
                    index = 3;
                }
                break;
            case -791633787:
                if (adNetworkPath.equals(Base64DecryptUtils.decrypt(new byte[]{}, 49))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (adNetworkPath.equals(Base64DecryptUtils.decrypt(new byte[]{}, 47))) {
                    index = 7;
                }
                break;
            default:
                switch (hashCode) {
                    case 1733928085:
                        if (adNetworkPath.equals(HexDecryptUtils.decrypt(new byte[]{}, 153))) {
                            index = 0;
                        }
                        break;
                    case 1733928086:
                        if (adNetworkPath.equals(Base64DecryptUtils.decrypt(new byte[]{}, 236))) {
                            index = 1;
                        }
                        break;
                    case 1733928087:
                        if (adNetworkPath.equals(HexDecryptUtils.decrypt(new byte[]{}, 120))) {
                            index = 4;
                        }
                        break;
                    case 1733928088:
                        if (adNetworkPath.equals(Base64DecryptUtils.decrypt(new byte[]{}, 164))) {
                            index = 5;
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            if (index != 4 && index != 5) {
                // Example for the unmatched path: height 800 is raised to 1000 and width becomes
                // 1000 * 9 / 16 = 562, the integer division dropping the .5; a height of 1200 is
                // kept and gives width 675.
                if (height < 1000) {
                    height = 1000;
                }
            } else if (height < 650) {
                height = 650;
            }
            width = height * 9 / 16;
        } else {
            // Width-driven example: width 400 becomes 650 and height 650 * 9 / 16 = 365; width
            // 1280 is kept and gives height 720. Only the floor applies, so large values pass
            // through unchanged.
            if (width < 650) {
                width = 650;
            }
            height = width * 9 / 16;
        }
        // The array holds width first, then height, either of which may differ from the arguments.
        return new int[]{width, height};
    }

    /**
     * Uses the five hash codes of isUnknownTypeA but assigns indexes in another order: -336959850
     * gives 0, -336959849 gives 1, -336959847 gives 2, -336959848 gives 3 and -336959851 gives 4.
     * Empty or null input gets a separate fallback name.
     */
    public static int getTypeIdD(String type) {
        if (TextUtils.isEmpty(type)) {
            return IdLookup.getId(HexDecryptUtils.decrypt(new byte[]{}, 66));
        }
        int index = -1;
        switch (type.hashCode()) {
            case -336959851:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 237))) {
                    index = 4;
                }
                break;
            case -336959850:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 172))) {
                    index = 0;
                }
                break;
            case -336959849:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 86))) {
                    index = 1;
                }
                break;
            case -336959848:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 2))) {
                    index = 3;
                }
                break;
            case -336959847:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 246))) {
                    index = 2;
                }
                break;
            default:
                break;
        }
        // Reading the nested conditional: index 0 takes the last name listed, 1 and 2 the third, 3
        // the second, and 4 or no match the first. Example: a key match at -336959847 gives index
        // 2 and the third name, while the key under -336959851 gives index 4 and the same layout
        // as unknown input.
        return IdLookup.getId(index != 0
                ? index != 1 && index != 2
                ? index != 3
                ? HexDecryptUtils.decrypt(new byte[]{}, 111)
                : Base64DecryptUtils.decrypt(new byte[]{}, 234)
                : Base64DecryptUtils.decrypt(new byte[]{}, 171)
                : HexDecryptUtils.decrypt(new byte[]{}, 231));
    }

    /**
     * Same hash codes and index order as getPlatformType, but with the two results swapped:
     * indexes 0 to 3 return the screen height, and everything else returns the width. platform
     * must not be null.
     */
    public static int getPlatformTypeB(Context context, String platform) {
        int hashCode = platform.hashCode();
        int index = -1;
        switch (hashCode) {
            case -791633789:
                if (platform.equals(HexDecryptUtils.decrypt(new byte[]{}, 20))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (platform.equals(HexDecryptUtils.decrypt(new byte[]{}, 38))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (platform.equals(Base64DecryptUtils.decrypt(new byte[]{}, 235))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (platform.equals(HexDecryptUtils.decrypt(new byte[]{}, 87))) {
                    index = 7;
                }
                break;
            default:
                switch (hashCode) {
                    case 1733928085:
                        if (platform.equals(HexDecryptUtils.decrypt(new byte[]{}, 93))) {
                            index = 0;
                        }
                        break;
                    case 1733928086:
                        if (platform.equals(Base64DecryptUtils.decrypt(new byte[]{}, 231))) {
                            index = 1;
                        }
                        break;
                    case 1733928087:
                        if (platform.equals(Base64DecryptUtils.decrypt(new byte[]{}, 198))) {
                            index = 2;
                        }
                        break;
                    case 1733928088:
                        if (platform.equals(HexDecryptUtils.decrypt(new byte[]{}, 134))) {
                            index = 3;
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            return FacebookInterstitialAd.getScreenWidth(context);
        }
        return FacebookInterstitialAd.getScreenHeight(context);
    }

    /**
     * Matches six keys in two runs of three hash codes: -158236773 to -158236771 set indexes 0 to
     * 2, and 543108269 to 543108271 set 3 to 5. Empty or null input gets a separate fallback name.
     */
    public static int getTypeIdE(String type) {
        if (TextUtils.isEmpty(type)) {
            return IdLookup.getId(HexDecryptUtils.decrypt(new byte[]{}, 114));
        }
        int index = -1;
        int hashCode = type.hashCode();
        switch (hashCode) {
            case -158236773:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 244))) {
                    index = 0;
                }
                break;
            case -158236772:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 211))) {
                    index = 1;
                }
                break;
            case -158236771:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 30))) {
                    index = 2;
                }
                break;
            default:
                switch (hashCode) {
                    case 543108269:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 243))) {
                            index = 3;
                        }
                        break;
                    case 543108270:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 10))) {
                            index = 4;
                        }
                        break;
                    case 543108271:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 73))) {
                            index = 5;
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
        // Indexes 0 and 1 take the last name listed, 2 the second, and 3 to 5 share the first name
        // with unmatched input. Example: a key match at 543108270 gives index 4 and the first
        // name.
        return IdLookup.getId(index != 0 && index != 1
                ? index != 2
                ? HexDecryptUtils.decrypt(new byte[]{}, 77)
                : HexDecryptUtils.decrypt(new byte[]{}, 229)
                : HexDecryptUtils.decrypt(new byte[]{}, 78));
    }

    /**
     * Same six hash codes as getTypeIdE; returns true only when a non-empty string matches none of
     * them, and false for empty or null input.
     */
    public static boolean isUnknownTypeB(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        int index = -1;
        int hashCode = type.hashCode();
        switch (hashCode) {
            case -158236773:
                if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 122))) {
                    break;
                }
                index = 0;
                break;
            case -158236772:
                if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 243))) {
                    break;
                }
                index = 1;
                break;
            case -158236771:
                if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 221))) {
                    break;
                }
                index = 2;
                break;
            default:
                switch (hashCode) {
                    case 543108269:
                        if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 84))) {
                            break;
                        }
                        index = 3;
                        break;
                    case 543108270:
                        if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 159))) {
                            break;
                        }
                        index = 4;
                        break;
                    case 543108271:
                        if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 17))) {
                            break;
                        }
                        index = 5;
                        break;
                    default:
                        break;
                }
                break;
        }
        return index != 0 && index != 1 && index != 2 && index != 3 && index != 4 && index != 5;
    }

    /**
     * Returns a doubled pixel size for eight keys and 0 for empty, null or unmatched input; the
     * default returns before the doubling.
     */
    public static int getAdSize(Context context, String type) {
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        int index = -1;
        int hashCode = type.hashCode();
        switch (hashCode) {
            case -791633789:
                if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 116))) {
                    break;
                }
                index = 0;
                break;
            case -791633788:
                if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 147))) {
                    break;
                }
                index = 1;
                break;
            case -791633787:
                if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 30))) {
                    break;
                }
                index = 2;
                break;
            case -791633786:
                if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 10))) {
                    break;
                }
                index = 3;
                break;
            default:
                switch (hashCode) {
                    case 1733928085:
                        if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 180))) {
                            break;
                        }
                        index = 4;
                        break;
                    case 1733928086:
                        if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 2))) {
                            break;
                        }
                        index = 5;
                        break;
                    case 1733928087:
                        if (!type.equals(HexDecryptUtils.decrypt(new byte[]{}, 179))) {
                            break;
                        }
                        index = 6;
                        break;
                    case 1733928088:
                        if (!type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 205))) {
                            break;
                        }
                        index = 7;
                        break;
                    default:
                        break;
                }
                break;
        }
        int adSize;
        // dp values in pairs: the first two outer keys get 10 dp, the last two outer keys 60, the
        // first two inner keys 177 and the last two inner keys 270. Example: index 6 uses 270 dp;
        // if dpToPx gives 540 px, 1080 is returned.
        switch (index) {
            case 0:
            case 1:
                adSize = DisplayUtils.dpToPx(context, 10);
                break;
            case 2:
            case 3:
                adSize = DisplayUtils.dpToPx(context, 60);
                break;
            case 4:
            case 5:
                adSize = DisplayUtils.dpToPx(context, 177);
                break;
            case 6:
            case 7:
                adSize = DisplayUtils.dpToPx(context, 270);
                break;
            default:
                return 0;
        }
        return adSize * 2;
    }
}
