/* Stand-in for the ad SDK's public bidding interface (outside code): only its identity is used. */
package com.qq.e.comm.pi;

public interface IBidding {
}
