/*
 * Splits a count of seconds into hour, minute and second parts and joins them with decrypted
 * separator strings.
 */
package app.core.report.net.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class BaseAdView {

    public static String formatTime(int time) {
        int hour = 0;
        int minute = 0;
        int seconds = 0;
        // These are the seconds left after whole hours. For example, 3725 leaves 125, which gives
        // 1 hour, 2 minutes and 5 seconds.
        int remainingTime = time % 3600;

        if (time >= 3600) {
            hour = time / 3600;
            // When time is an exact number of hours, minutes and seconds stay 0.
            if (remainingTime != 0) {
                if (remainingTime >= 60) {
                    minute = remainingTime / 60;
                    seconds = remainingTime % 60;
                    if (seconds == 0) {
                        seconds = 0;
                    }
                } else {
                    seconds = remainingTime;
                }
            }
        } else {
            // Under an hour, the parts come straight from time: 125 gives 0 hours, 2 minutes and 5
            // seconds. Negative input gives negative parts, since Java division truncates.
            minute = time / 60;
            seconds = time % 60;
            if (seconds == 0) {
                seconds = 0;
            }
        }
        return hour + Base64DecryptUtils.decrypt(new byte[]{},189)+ minute + HexDecryptUtils.decrypt(new byte[]{},223)+ seconds + HexDecryptUtils.decrypt(new byte[]{},0);
    }
}
