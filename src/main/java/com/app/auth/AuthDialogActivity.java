/*
 * Shows a centered, full-width dialog screen that closes only when its confirm view is tapped.
 * Back presses are swallowed and touches are left unconsumed. The screen orientation comes from
 * SdkScreenState before the base class is created.
 */
package com.app.auth;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.yh.xxpsd.mig.R;

import sdk.core.AdCallbacks.AdCallbacks.internal.SdkScreenState;

import AdContainer.app.sdk.ads.internal.ui.HostRuleParser;

public class AuthDialogActivity extends HostRuleParser implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.vivo_auth_confirm) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These two calls run before super.onCreate, so the orientation request and the
		// registration are in place before the base class sets up the activity.
		setRequestedOrientation(SdkScreenState.getInstance().getOrientation());
		SdkScreenState.getInstance().registerActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aob);
		findViewById(R.id.vivo_auth_confirm).setOnClickListener(this);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);
	}

	@Override
	public void onBackPressed() {
		//不允许返回
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 不处理触摸事件
		return false;
	}
}
