/* Stand-in for the ad SDK plug-in's server response (outside code): its code. */
package com.qq.e.comm.plugin.net.response;

public class ServerResponse {
    private final int code;

    public ServerResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
