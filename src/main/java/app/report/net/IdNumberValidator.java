/*
 * Checks an identifier string of 15 or 18 characters and returns a result string, chosen by
 * whichever check fails first, instead of throwing. validateIdNumber brings the input to a
 * 17-character body. It then checks, in order, the pattern through isSeventeenDigits, the date
 * format through isBirthDate, age and future date, month and day ranges, and the first two
 * characters against getAreaCodes, and finally runs a weighted checksum over the 17 characters.
 * Every string it compares with or returns comes from a decrypt call, and any exception ends in a
 * catch that returns a fixed result.
 */
package app.report.net;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class IdNumberValidator {


    /**
     * Builds a new table on every call, and validateIdNumber only asks whether a two-character key
     * is present. Hashtable keeps one value per key, so a later put with an equal key replaces the
     * earlier value.
     */
    public static Hashtable getAreaCodes() {
        Hashtable htCode = new Hashtable();
        htCode.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xc1), Base64DecryptUtils.decrypt(new byte[]{}, 0x4d));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0xf5), HexDecryptUtils.decrypt(new byte[]{}, 0x8));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0x23), HexDecryptUtils.decrypt(new byte[]{}, 0xd4));
        htCode.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x12), Base64DecryptUtils.decrypt(new byte[]{}, 0x55));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0x84), Base64DecryptUtils.decrypt(new byte[]{}, 0xae));
        htCode.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x87), Base64DecryptUtils.decrypt(new byte[]{}, 0x76));
        htCode.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x8), HexDecryptUtils.decrypt(new byte[]{}, 0x2));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0x9c), HexDecryptUtils.decrypt(new byte[]{}, 0x20));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0xa4), HexDecryptUtils.decrypt(new byte[]{}, 0x85));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0x9b), Base64DecryptUtils.decrypt(new byte[]{}, 0x2));
        htCode.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x71), HexDecryptUtils.decrypt(new byte[]{}, 0xb8));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0x45), HexDecryptUtils.decrypt(new byte[]{}, 0xdf));
        htCode.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x76), Base64DecryptUtils.decrypt(new byte[]{}, 0x99));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0xca), Base64DecryptUtils.decrypt(new byte[]{}, 0xec));
        htCode.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x24), Base64DecryptUtils.decrypt(new byte[]{}, 0x45));
        htCode.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xbf), HexDecryptUtils.decrypt(new byte[]{}, 0x6a));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0x12), Base64DecryptUtils.decrypt(new byte[]{}, 0x67));
        htCode.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xac), HexDecryptUtils.decrypt(new byte[]{}, 0x0));
        htCode.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xe4), HexDecryptUtils.decrypt(new byte[]{}, 0x69));
        htCode.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x2a), HexDecryptUtils.decrypt(new byte[]{}, 0x22));
        htCode.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x40), HexDecryptUtils.decrypt(new byte[]{}, 0xa2));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0xfb), HexDecryptUtils.decrypt(new byte[]{}, 0xfc));
        htCode.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x58), Base64DecryptUtils.decrypt(new byte[]{}, 0x38));
        htCode.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xb), HexDecryptUtils.decrypt(new byte[]{}, 0xfa));
        htCode.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xa), HexDecryptUtils.decrypt(new byte[]{}, 0x54));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0x37), Base64DecryptUtils.decrypt(new byte[]{}, 0xc4));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0x3d), Base64DecryptUtils.decrypt(new byte[]{}, 0x65));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0x3f), HexDecryptUtils.decrypt(new byte[]{}, 0x4c));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0x18), Base64DecryptUtils.decrypt(new byte[]{}, 0x23));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0xbf), HexDecryptUtils.decrypt(new byte[]{}, 0xa9));
        htCode.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x2a), HexDecryptUtils.decrypt(new byte[]{}, 0x17));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0x23), HexDecryptUtils.decrypt(new byte[]{}, 0x75));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0xbb), Base64DecryptUtils.decrypt(new byte[]{}, 0x85));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0x7f), Base64DecryptUtils.decrypt(new byte[]{}, 0x72));
        htCode.put(HexDecryptUtils.decrypt(new byte[]{}, 0x55), HexDecryptUtils.decrypt(new byte[]{}, 0x65));
        return htCode;
    }

    /**
     * 先頭17文字の形式チェック
     *
     * @param idStr 先頭17文字
     * @return boolean パターンに一致する時true
     */
    public static boolean isSeventeenDigits(String idStr) {
        // The pattern is compiled on each call. matches requires the whole string to fit, not just
        // a prefix.
        Pattern reg = Pattern.compile(Base64DecryptUtils.decrypt(new byte[]{}, 0x37));
        if (reg.matcher(idStr).matches()) {
            return true;
        }
        return false;
    }

    /**
     * 年月日の形式チェック
     */
    public static boolean isBirthDate(String dateStr) {
        // Like isSeventeenDigits, this compiles its pattern on each call and tests the whole
        // string. validateIdNumber checks month and day ranges separately afterwards.
        Pattern reg = Pattern.compile(HexDecryptUtils.decrypt(new byte[]{}, 0xdf));
        if (reg.matcher(dateStr).matches()) {
            return true;
        }
        return false;
    }

    /**
     * idNumberをチェックし、結果の文字列を戻す
     *
     * @param idNumber idナンバー
     * @return String チェック結果
     */
    public static String validateIdNumber(String idNumber) {

        // Indexed by the checksum remainder, which runs from 0 to 10, so this array must keep
        // exactly 11 entries in order.
        String[] VALIDATECODE = {
                Base64DecryptUtils.decrypt(new byte[]{}, 0x5c),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xfd),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xab),
                HexDecryptUtils.decrypt(new byte[]{}, 0xd8),
                HexDecryptUtils.decrypt(new byte[]{}, 0xd7),
                HexDecryptUtils.decrypt(new byte[]{}, 0x53),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x25),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x1b),
                HexDecryptUtils.decrypt(new byte[]{}, 0xb1),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xd8),
                HexDecryptUtils.decrypt(new byte[]{}, 0xe)};

        // Weight i applies to character i of the 17-character body. Each weight must parse as an
        // integer, or the catch returns its fixed result.
        String[] WEIGHT = {
                Base64DecryptUtils.decrypt(new byte[]{}, 0x4e),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xb7),
                HexDecryptUtils.decrypt(new byte[]{}, 0x16),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xe1),
                HexDecryptUtils.decrypt(new byte[]{}, 0x5f),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xb5),
                HexDecryptUtils.decrypt(new byte[]{}, 0x5e),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xc3),
                HexDecryptUtils.decrypt(new byte[]{}, 0xc3),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x7c),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x26),
                HexDecryptUtils.decrypt(new byte[]{}, 0xcb),
                HexDecryptUtils.decrypt(new byte[]{}, 0x59),
                HexDecryptUtils.decrypt(new byte[]{}, 0x13),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xa7),
                Base64DecryptUtils.decrypt(new byte[]{}, 0xd9),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x4e)}; // 加权因子

        String resultStr;
        try {
            // Only lengths 15 and 18 go on. A null idNumber throws here, and the catch handles it.
            if ((idNumber.length() != 15) && (idNumber.length() != 18)) {
                resultStr = Base64DecryptUtils.decrypt(new byte[]{}, 0xae);
                return resultStr;
            }

            String seventeen = "";
            if (idNumber.length() == 18) {
                seventeen = idNumber.substring(0, 17);
            } else if (idNumber.length() == 15) {
                // A 15-character input keeps its first 6 characters, gets this decrypted string
                // inserted, then gets its last 9 characters. The pattern check below rejects the
                // result if it does not have the expected form.
                seventeen = idNumber.substring(0, 6) + Base64DecryptUtils.decrypt(new byte[]{}, 0x9) + idNumber.substring(6, 15);
            }

            if (!isSeventeenDigits(seventeen)) {
                resultStr = HexDecryptUtils.decrypt(new byte[]{}, 0xd5);
                return resultStr;
            }

            // Characters 6 to 9 give the year, 10 to 11 the month and 12 to 13 the day. Characters
            // 14 to 16 only count in the checksum.
            String year = seventeen.substring(6, 10);
            String month = seventeen.substring(10, 12);
            String day = seventeen.substring(12, 14);
            String dateStr = year + Base64DecryptUtils.decrypt(new byte[]{}, 0xe9) + month + Base64DecryptUtils.decrypt(new byte[]{}, 0x94) + day;
            if (!isBirthDate(dateStr)) {
                resultStr = Base64DecryptUtils.decrypt(new byte[]{}, 0x94);
                return resultStr;
            }

            GregorianCalendar curDay = new GregorianCalendar();
            SimpleDateFormat df = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 0x66));
            // Rejects a year more than 150 below the current one, comparing year numbers only:
            // with current year Y, Y−151 fails and Y−150 passes. It also rejects a date later than
            // now, which makes the time difference negative, and a parse failure goes to the
            // catch.
            if ((curDay.get(Calendar.YEAR) - Integer.parseInt(year) > 150) || (curDay.getTime().getTime() - df.parse(year + Base64DecryptUtils.decrypt(new byte[]{}, 0xf2) + month + Base64DecryptUtils.decrypt(new byte[]{}, 0x8d) + day).getTime() < 0)) {
                resultStr = Base64DecryptUtils.decrypt(new byte[]{}, 0x4e);
                return resultStr;
            }

            // Month must be 1 to 12 and day 1 to 31. A day is not checked against its month's
            // length, so day 31 passes in any month.
            if ((Integer.parseInt(month) > 12) || (Integer.parseInt(month) == 0)) {
                resultStr = Base64DecryptUtils.decrypt(new byte[]{}, 0xe8);
                return resultStr;
            }

            if ((Integer.parseInt(day) > 31) || (Integer.parseInt(day) == 0)) {
                resultStr = HexDecryptUtils.decrypt(new byte[]{}, 0x4c);
                return resultStr;
            }

            // Only the first two characters are looked up, and a key missing from the table fails.
            if (getAreaCodes().get(seventeen.substring(0, 2)) == null) {
                resultStr = Base64DecryptUtils.decrypt(new byte[]{}, 0xed);
                return resultStr;
            }


            // Sums each character's digit times its weight, then takes the sum mod 11. For
            // example, a sum of 123 gives 123 % 11 = 2, which selects VALIDATECODE[2]. A non-digit
            // character makes parseInt throw into the catch.
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum = sum + Integer.parseInt(String.valueOf(seventeen.charAt(i))) * Integer.parseInt(WEIGHT[i]);
            }
            int modValue = sum % 11;

            String strVerifyCode = VALIDATECODE[modValue];

            // Only an 18-character input is compared with the body plus its computed check
            // character. A 15-character input that got this far passes without that comparison.
            if (idNumber.length() == 18) {
                seventeen = seventeen + strVerifyCode;
                if (!seventeen.equals(idNumber)) {
                    resultStr = HexDecryptUtils.decrypt(new byte[]{}, 0x9a);
                    return resultStr;
                }
            }

        } catch (Exception e) {
            // Any exception, including a null input or an unparseable number or date, returns the
            // same call's result as the date-format failure above.
            e.printStackTrace();
            return Base64DecryptUtils.decrypt(new byte[]{}, 0x94);
        }

        // Reached only when every check passed.
        return HexDecryptUtils.decrypt(new byte[]{}, 0xc5);
    }

}
