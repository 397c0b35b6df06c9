package AdContainer.HostRuleParser.HostRuleParser.HostRuleParser.HostRuleParser.net.model;

/** A parsed ad-server answer as the request base reads it. */
public interface ParsedResult {
    boolean isSuccess();

    int getStatus();

    boolean hasContent();
}
