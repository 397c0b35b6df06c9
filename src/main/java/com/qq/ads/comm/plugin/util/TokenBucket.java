/*
 * Limits how often an action may run. Tokens refill with elapsed time, capped at capacity, and
 * each allowed call uses one.
 */
package com.qq.ads.comm.plugin.util;

import android.os.SystemClock;

import com.android.lib.string.decrypt.HexDecryptUtils;

public final class TokenBucket {
    public final int capacity;
    /**
     * -1 marks that tryConsume has not run yet.
     */
    public long lastRefillTime = -1;
    public double tokens;

    public TokenBucket(int capacity) {
        this.capacity = capacity;
        this.tokens = capacity;
    }

    public int getCapacity() {
        return this.capacity;
    }

    // Refills by elapsed time at capacity tokens per minute; returns true when no token is left
    public boolean tryConsume() {
        long cpuTime = SystemClock.elapsedRealtime();
        // The first call only records the time; it never throttles and uses no token.
        if (this.lastRefillTime == -1) {
            this.lastRefillTime = cpuTime;
        } else {
            long lastTime = this.lastRefillTime;
            this.lastRefillTime = cpuTime;
            // With capacity 60 the rate is 0.001 token per millisecond, so 2000 ms adds 2 tokens.
            double newTokens = (cpuTime - lastTime) * (this.capacity / 60000.0d);
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 145) + this.tokens + HexDecryptUtils.decrypt(new byte[]{}, 249) + newTokens, new Object[0]);
            this.tokens = newTokens + this.tokens;
            if (this.tokens > this.capacity) {
                this.tokens = this.capacity;
            }
            // Below one token the call is throttled without consuming anything. The time has still
            // advanced, so the fraction builds up toward the next token.
            if (this.tokens < 1) {
                return true;
            }
            this.tokens--;
        }
        return false;
    }
}
