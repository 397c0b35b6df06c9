package app.clock;

import android.os.SystemClock;

import java.net.InetAddress;
import java.time.Duration;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

/** SNTP client: one time request to "host" or "host:port" (port 123 by default). */
public class SntpClient {
    private static final int NTP_PORT = 123;

    private long ntpTime;
    private long baseTime;
    private long offsetMillis;

    /** Asks the host for the time; true when it answered and the values below are set. */
    public boolean probe(String host, int timeoutMs) {
        String name = host;
        int port = NTP_PORT;
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.indexOf(':') == colon) {
            name = host.substring(0, colon);
            port = Integer.parseInt(host.substring(colon + 1));
        }
        NTPUDPClient client = new NTPUDPClient();
        client.setDefaultTimeout(Duration.ofMillis(timeoutMs));
        try {
            client.open();
            TimeInfo info = client.getTime(InetAddress.getByName(name), port);
            info.computeDetails();
            Long offset = info.getOffset();
            if (offset == null) {
                return false;
            }
            offsetMillis = offset;
            ntpTime = System.currentTimeMillis() + offsetMillis;
            baseTime = SystemClock.elapsedRealtime();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            client.close();
        }
    }

    /** The host's time (ms since 1970) at the answer. */
    public long getTimeOffset() {
        return ntpTime;
    }

    /** SystemClock.elapsedRealtime() at the answer. */
    public long getBaseTime() {
        return baseTime;
    }

    /** The host's time minus this device's clock. */
    public long getOffsetMillis() {
        return offsetMillis;
    }
}
