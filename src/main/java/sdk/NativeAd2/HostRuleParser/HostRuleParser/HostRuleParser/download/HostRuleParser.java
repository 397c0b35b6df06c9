/*
 * Declares an empty interface in this package; implementers need no methods.
 */
package sdk.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.download;

public interface HostRuleParser {}
