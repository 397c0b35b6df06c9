/*
 * Base class for executor tasks: a subclass puts its work in execute, and run calls it and catches
 * any Throwable, errors included. The failure is logged under the task's tag with its name in the
 * message.
 */
package AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.task;

import com.android.lib.string.decrypt.HexDecryptUtils;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.sdk.core.ad.internal.utils.Strings;

public abstract class SafeRunnable implements Runnable {
    public String tag;
    public String name;
    public boolean background;

    public SafeRunnable(String tag, String name) {
        this(tag, name, false);
    }

    public SafeRunnable(String tag, String name, boolean isBackground) {
        // A null tag or name becomes an empty string, so run never passes null to the logger.
        this.tag = Strings.nullToEmpty(tag);
        this.name = Strings.nullToEmpty(name);
        this.background = isBackground;
    }

    public abstract void execute() throws Exception;

    // Runs the task and logs any failure instead of letting it propagate.
    @Override
    public final void run() {
        try {
            this.execute();
        } catch (Throwable e) {
            // The task name is formatted into the message and the exception goes to the logger, so
            // it never reaches the executor.
            Logger2.error(this.tag, String.format(HexDecryptUtils.decrypt(new byte[]{}, 125), new Object[]{this.name}), e);
        }
    }
}
