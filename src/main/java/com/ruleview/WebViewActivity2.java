package com.ruleview;

import android.os.Bundle;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.core.sdk.module.launcher.HostRuleParser;

/** The in-app web page opened for a rule: launchRule hands the rule in, its url goes to the page. */
public class WebViewActivity2 extends com.selnobex.WebViewActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the rule under the key launchRule puts it, its url under the key the page reads
        HostRuleParser rule = getIntent().getParcelableExtra(Base64DecryptUtils.decrypt(new byte[]{}, 7));
        if (rule != null) {
            getIntent().putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 38), rule.extra);
        }
        super.onCreate(savedInstanceState);
    }
}
