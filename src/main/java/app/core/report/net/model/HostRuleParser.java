/*
 * Holds a host and a rule string as a plain data object, filled through setters or the public
 * fields. toString renders both values with decrypted label text around them.
 */
package app.core.report.net.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class HostRuleParser {
    public String host;
    public String rule;

    @Override
    public String toString() {
        // A single quote follows each value and a closing brace ends the text. Null fields print
        // as "null".
        return Base64DecryptUtils.decrypt(new byte[]{},81)+ this.host + "'" + HexDecryptUtils.decrypt(new byte[]{},125) +
                this.rule + '\'' +
                '}';
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
