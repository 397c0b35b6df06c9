package AdContainer.HostRuleParser.HostRuleParser.HostRuleParser.HostRuleParser.util;

import java.util.UUID;

/** Makes the id of one ad-server request. */
public final class IdGenerator {
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
