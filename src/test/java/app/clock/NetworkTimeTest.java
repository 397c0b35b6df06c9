/*
 * Tests that AdInitTask's date follows an SNTP answer from a server on the loopback address whose
 * clock is one hour ahead, and that without an answer the date stays at system time.
 * startTimeServer binds a socket, answers a single request on a daemon thread and returns the
 * socket. The test then points the task's hosts at that port, waits for ready and closes the
 * socket.
 */
package app.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkTimeTest {
    /**
     * One hour in milliseconds (3600 s × 1000); the server adds it to its clock and the test
     * expects the same offset back.
     */
    private static final long HOUR = 3600_000L;

    /** A one-answer SNTP server on this machine whose clock is one hour ahead. */
    private static DatagramSocket startTimeServer() throws Exception {
        // Port 0 lets the system pick a free port, which the test reads back through getLocalPort.
        final DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread server = new Thread(() -> {
            try {
                NtpV3Impl request = new NtpV3Impl();
                DatagramPacket in = request.getDatagramPacket();
                // Blocks for the first datagram; it is received into the request's own packet, so
                // the request's fields, including its transmit timestamp, come from the client.
                socket.receive(in);
                NtpV3Impl answer = new NtpV3Impl();
                answer.setMode(NtpV3Packet.MODE_SERVER);
                answer.setVersion(NtpV3Packet.VERSION_3);
                answer.setStratum(1);
                // The originate timestamp echoes the client's transmit time so the answer pairs
                // with its request.
                answer.setOriginateTimeStamp(request.getTransmitTimeStamp());
                // Receive and transmit times are both now + 1 h. SNTP's offset ((T2−T1)+(T3−T4))/2
                // with T1 ≈ T4 ≈ now comes to about +1 h, and the delay comes to about zero.
                TimeStamp ahead = TimeStamp.getNtpTime(System.currentTimeMillis() + HOUR);
                answer.setReceiveTimeStamp(ahead);
                answer.setTransmitTime(ahead);
                DatagramPacket out = answer.getDatagramPacket();
                // The reply goes back to whatever address and port the request came from.
                out.setAddress(in.getAddress());
                out.setPort(in.getPort());
                socket.send(out);
            } catch (Exception ignored) {
            }
        });
        // Daemon, so a thread still blocked in receive cannot keep the JVM alive; closing the
        // socket makes receive throw, and the empty catch ends the thread.
        server.setDaemon(true);
        server.start();
        return socket;
    }

    @Test
    public void dateFollowsTheTimeHost() throws Exception {
        DatagramSocket server = startTimeServer();
        AdInitTask clock = new AdInitTask();
        clock.hosts = new String[] {"127.0.0.1:" + server.getLocalPort()};
        clock.start();
        // Polls for at most 200 × 50 ms = 10 s.
        for (int i = 0; i < 200 && !clock.ready; i++) {
            Thread.sleep(50);
        }
        server.close();
        assertTrue(clock.ready);
        // The 5000 ms tolerance absorbs the time spent between the server's reading and this one.
        assertEquals(HOUR, clock.getDate().getTime() - System.currentTimeMillis(), 5000);
    }

    @Test
    public void dateIsTheSystemTimeWithoutAnswer() {
        AdInitTask clock = new AdInitTask();
        // The task is never started, so no answer can come; the date must be within 1000 ms of the
        // system clock.
        assertEquals(System.currentTimeMillis(), clock.getDate().getTime(), 1000);
    }
}
