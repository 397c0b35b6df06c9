/* Stand-in for the ad SDK plug-in's request task (outside code): its priority. */
package com.qq.e.comm.plugin.net;

public class RequestTask {
    public enum Priority { High, Low }
}
