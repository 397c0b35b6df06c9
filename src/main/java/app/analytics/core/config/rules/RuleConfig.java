package app.analytics.core.config.rules;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.sdk.rules.config.HostRuleParser;

/** The app's rule config (app.core.sdk.rules.config.HostRuleParser), loaded once by the start. */
public final class RuleConfig {
    private static final RuleConfig INSTANCE = new RuleConfig();
    private HostRuleParser config;

    public static RuleConfig getInstance() {
        return INSTANCE;
    }

    public void load(Context context) {
        config = HostRuleParser.load(context);
    }

    /** Paths of the rule files of the pages of this type. */
    public List<String> getRulesFor(String type) {
        List<String> paths = new ArrayList<>();
        if (config != null) {
            for (HostRuleParser.PageRecord page : config.pages) {
                if (TextUtils.equals(page.type, type) && !TextUtils.isEmpty(page.path)) {
                    paths.add(page.path);
                }
            }
        }
        return paths;
    }
}
