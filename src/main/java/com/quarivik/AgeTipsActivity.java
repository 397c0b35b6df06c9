/*
 * Shows a centered, dialog-sized screen with an age-rating banner, title lines chosen by config
 * tags, and a text block whose links open company, privacy and agreement pages through
 * AgreementManager. onCreate reads its settings from BaseAdView.getConfig(), the intent and the
 * agreement flag, then routes the three tagged buttons and the banner to onClick. Each button path
 * ends in one of two ways before finish(): markShown plus activeRequests.onConfirm, or
 * closeDialog's clearShown plus onCancel. Depending on the flag, a confirmation dialog may come
 * first, and the root view stays invisible while it is shown.
 */
package com.quarivik;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xxpsd.mig.R;

import app.ui.LaunchHelper;
import app.ui.dialog.CenterDialog;
import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import app.sdk.launch.startup.stats.StartupStatsReporter;
import app.sdk.core.internal.config.BaseAdView;
import app.sdk.core.internal.agreement.AgreementManager;

import AdContainer.app.sdk.ads.internal.ui.HostRuleParser;

/**
 * Acts as the click listener for the buttons and the banner; onClick tells them apart by the
 * Integer tag set in onCreate (1 close, 2 positive, 3 negative), or by view id when a view has no
 * tag.
 */
public class AgeTipsActivity extends HostRuleParser implements View.OnClickListener {

	/**
	 * Made INVISIBLE while the confirmation dialog is open and made VISIBLE again by the dialog's
	 * close icon, or by its negative button for flags other than 3 and 6.
	 */
	private View rootView = null;

	private ImageView ageAppropriateTips; // 适龄提示

	private Button closeBtn;

	private Button positiveBtn; // 积极按钮

	private Button nagativeBtn; //消极按钮

	/**
	 * Holds the config age type set in onCreate; the banner click passes it back to openDetail.
	 */
	public int flag = 0;
	/**
	 * Read from the intent extra in onCreate, defaulting to 0 when absent, and passed to every
	 * AgreementManager page that a link opens.
	 */
	public int companyIndex = 0;
	private final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 247);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		//获取应用targetSdkVersion => @appInfo.targetSdkVersion
		boolean isTargetApi = getApplicationInfo().targetSdkVersion >= 28;
		//设备api, 判断SDK_INT[Android 26-28]之间, 且targetSdkVersion>=28下不需要旋转屏幕
		if (isTargetApi && Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
			// Reached only when targetSdkVersion is at least 28 and the device is on API 26 or 27,
			// e.g. SDK_INT 27 with target 30; the requested orientation is then left unchanged and
			// only a debug line is logged.
			Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 26), Base64DecryptUtils.decrypt(new byte[]{}, 159));
		} else {
			setRequestedOrientation(BaseAdView.getConfig()
					.getOrientation());
		}
		// Runs before super.onCreate and before this method reads tags, age type and title from
		// the same config.
		BaseAdView.getConfig()
				.init(AgeTipsActivity.this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ztr);

		// Activity Dialog, 自适应比例修改
		rootView = findViewById(R.id.rnp);
		// Applied after setContentView so the window spans the full width, takes only the content
		// height and sits centered.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);


		// title 游龄
		TextView gameRegister = (TextView) findViewById(R.id.mdx);
		TextView gameRealName = (TextView) findViewById(R.id.w6t);
		TextView memberRegister = (TextView) findViewById(R.id.p6k);
		// All three title lines start hidden; each tag that contains a given substring reveals its
		// line, so one tag may reveal several lines. When tags are null or empty, only the
		// real-name line is shown.
		gameRegister.setVisibility(View.GONE);
		gameRealName.setVisibility(View.GONE);
		memberRegister.setVisibility(View.GONE);
		String[] tags = BaseAdView.getConfig()
				.getTags();
		if (tags != null && tags.length > 0) {
			for (int i = 0; i < BaseAdView.getConfig()
					.getTags().length; i++) {
				String tag = BaseAdView.getConfig()
						.getTags()[i];
				if (tag.contains(Base64DecryptUtils.decrypt(new byte[]{}, 17))) {
					gameRealName.setVisibility(View.VISIBLE);
					gameRealName.setText(getResources().getString(R.string.vk9) + getResources().getString(R.string.o5b));
				}
				if (tag.contains(Base64DecryptUtils.decrypt(new byte[]{}, 61))) {
					gameRegister.setVisibility(View.VISIBLE);
					gameRegister.setText(getResources().getString(R.string.swh) + getResources().getString(R.string.bmg));
				}
				if (tag.contains(Base64DecryptUtils.decrypt(new byte[]{}, 88))) {
					memberRegister.setVisibility(View.VISIBLE);
					memberRegister.setText(getResources().getString(R.string.os4) + getResources().getString(R.string.e8));
				}
			}
		} else {
			gameRealName.setVisibility(View.VISIBLE);
			gameRealName.setText(getResources().getString(R.string.vk9) + getResources().getString(R.string.o5b));
		}

		companyIndex = getIntent()
				.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 86), 0);

		// content
		TextView txt = (TextView) findViewById(R.id.h5m);
		// Without LinkMovementMethod, the ClickableSpans in the text would not receive taps.
		txt.setMovementMethod(LinkMovementMethod.getInstance());
		txt.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);


		// actions
		closeBtn = (Button) findViewById(R.id.ifk);
		// These tag values are the keys that onClick switches on; changing one here requires the
		// matching case there to change too.
		closeBtn.setTag(1);
		nagativeBtn = (Button) findViewById(R.id.cby);
		nagativeBtn.setTag(3);
		positiveBtn = (Button) findViewById(R.id.uj5);
		positiveBtn.setTag(2);

		// banner
		ageAppropriateTips = (ImageView) findViewById(R.id.v22);

		Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 140), HexDecryptUtils.decrypt(new byte[]{}, 53) + BaseAdView.getConfig()
				.getAgeType());
		// 设置banner展示方式
		flag = BaseAdView.getConfig()
				.getAgeType();
		// Age types 1 to 3 each pick one banner drawable; any other value hides the banner, so it
		// cannot be tapped.
		switch (flag) {
			case 1:
				ageAppropriateTips.setVisibility(View.VISIBLE);
				ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.bo1));
				break;
			case 2:
				ageAppropriateTips.setVisibility(View.VISIBLE);
				ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.s2j));
				break;
			case 3:
				ageAppropriateTips.setVisibility(View.VISIBLE);
				ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.eky));
				break;
			default:
				ageAppropriateTips.setVisibility(View.GONE);
				break;
		}

		// 点击事件
		closeBtn.setOnClickListener(this);
		nagativeBtn.setOnClickListener(this);
		positiveBtn.setOnClickListener(this);
		ageAppropriateTips.setOnClickListener(this);

		int ageFlag = getAgreementFlag();
		// getAgreementFlag maps -1 to 6, so an unset flag also shows the negative button.
		if (ageFlag == 4 || ageFlag == 5 || ageFlag == 6) {
			nagativeBtn.setVisibility(View.VISIBLE);
		} else {
			nagativeBtn.setVisibility(View.GONE);
		}

		ActivityHolder.marketTypeValue().setActivity(AgeTipsActivity.this);

		StartupStatsReporter.sendKeyOnly(Base64DecryptUtils.decrypt(new byte[]{}, 98));
	}

	private Dialog cancelDialog;

	/**
	 * Type 0 builds the main text and type 1 the shorter dialog text. The span offsets are fixed
	 * and must line up with the chosen string resources: for type 0 the spans are company [7,13),
	 * privacy [14,20) and agreement [21,29); for type 1 they are [2,6), [7,11) and [12,18). A
	 * string shorter than an end offset makes setSpan throw IndexOutOfBoundsException.
	 */
	private SpannableStringBuilder createSpannableString(int type) {
		String appName = BaseAdView.getConfig()
				.getTitle();
		// An empty or null title selects the strings without an agreement link; the agreement span
		// below is added only in the other case.
		String txt = TextUtils.isEmpty(appName) ? getResources().getString(R.string.rk8) : getResources().getString(R.string.xnz);
		int start1 = 14;
		int start3 = 21;
		int start4 = 8;
		int end = 6;
		int companyStart;

		if (type == 1) {
			txt = TextUtils.isEmpty(appName) ? getResources().getString(R.string.mm8) : getResources().getString(R.string.q7w);
			companyStart = 2;
			start3 = 12;
			start4 = 6;
			start1 = 7;
			end = 4;
		} else {
			companyStart = 7;
		}
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(txt);

		if (TextUtils.isEmpty(appName)) {
			ssb.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 219))), companyStart,
					companyStart + end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 129))), start1,
					start1 + end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		} else {
			ssb.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 204))), companyStart,
					companyStart + end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 95))), start1,
					start1 + end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 232))), start3,
					start3 + start4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		// The company link reports a stats key, then opens the company page for companyIndex.
		ssb.setSpan(new ClickableSpan() {
					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						//设置颜色
						ds.setColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 204)));
						//去掉下划线
						ds.setUnderlineText(false);
					}

					@Override
					public void onClick(View widget) { // 点击的回调
						StartupStatsReporter.sendKeyOnly(HexDecryptUtils.decrypt(new byte[]{}, 180));
						AgreementManager manager = AgreementManager.getCurrent();
						manager.openCompanyPage(AgeTipsActivity.this, companyIndex);
					}
				},
				companyStart, companyStart + end,
				0); // 设置属性
		// The privacy link opens its page first and then reports the stats key, the reverse of the
		// company link's order.
		ssb.setSpan(new ClickableSpan() {
					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						//设置颜色
						ds.setColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 38)));
						//去掉下划线
						ds.setUnderlineText(false);
					}

					@Override
					public void onClick(View widget) { // 点击的回调
						AgreementManager manager = AgreementManager.getCurrent();
						manager.openPrivacyPage(AgeTipsActivity.this, companyIndex);
						StartupStatsReporter.sendKeyOnly(Base64DecryptUtils.decrypt(new byte[]{}, 184));
					}
				},
				start1, end + start1,
				0); // 设置属性
		// Guarded by the same title check that picked the longer strings, so start3 and start4 are
		// only used on text that holds the agreement wording.
		if (!TextUtils.isEmpty(appName)) {
			ssb.setSpan(new ClickableSpan() {

						@Override
						public void onClick(View widget) { // 点击的回调
							AgreementManager manager = AgreementManager.getCurrent();
							manager.openAgreementPage(AgeTipsActivity.this, companyIndex);
							StartupStatsReporter.sendKeyOnly(Base64DecryptUtils.decrypt(new byte[]{}, 247));
						}

						@Override
						public void updateDrawState(TextPaint ds) {
							super.updateDrawState(ds);
							//设置颜色
							ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 112)));
							//去掉下划线
							ds.setUnderlineText(false);
						}
					},
					start3, start4 + start3,
					0); // 设置属性
		}
		return ssb;
	}

	/**
	 * A tag on the view selects a button action. Untagged views are checked by id, which only the
	 * banner matches.
	 */
	@Override
	public void onClick(View v) {
		if (v.getTag() != null) {
			int tag = (Integer) v.getTag();
			switch (tag) {
				case 1:
					StartupStatsReporter.sendKeyOnly(HexDecryptUtils.decrypt(new byte[]{}, 143));
					int ageFlag = getAgreementFlag();
					// For flags 2, 3, 5 and 6, closing first asks for confirmation; for any other
					// flag it cancels at once through closeDialog.
					if (ageFlag == 2 || ageFlag == 3 || ageFlag == 5 || ageFlag == 6) {
						showCancelDialog(ageFlag);
					} else {
						closeDialog();
					}
					break;
				// The accept path records the screen as shown and notifies a pending request, if
				// one exists, before finishing.
				case 2: //积极模式
					StartupStatsReporter.sendKeyOnly(HexDecryptUtils.decrypt(new byte[]{}, 196));
					LaunchHelper.getInstance(this).markShown();
					if (LaunchHelper.getInstance(this).activeRequests != null) {
						LaunchHelper.getInstance(this).activeRequests.onConfirm();
					}
					finish();
					break;
				case 3: // 消极模式
					StartupStatsReporter.sendKeyOnly(HexDecryptUtils.decrypt(new byte[]{}, 36));
					int flag = getAgreementFlag();
					// The negative button is visible only for flags 4 to 6, so flag 4 cancels
					// directly while 5 and 6 ask first.
					if (flag == 5 || flag == 6) {
						showCancelDialog(flag);
					} else {
						closeDialog();
					}
					break;
				default:
					break;
			}
		} else {
			if (v.getId() == R.id.v22) {
				String url = BaseAdView.getConfig()
						.openDetail(AgeTipsActivity.this, flag);
				// TextUtils.isEmpty is true for null as well, so no link opens when openDetail
				// returns nothing.
				if (!TextUtils.isEmpty(url)) {
					BaseAdView.getConfig()
							.openLink(AgeTipsActivity.this, url);
				}
			}
		}
	}

	/**
	 * Maps -1 to 6, so an unset agreement flag follows the flag-6 branches in every check in this
	 * class.
	 */
	private int getAgreementFlag() {
		int i = AgreementManager.getCurrent()
				.getFlag();
		if (i == -1) {
			i = 6;
		}
		return i;
	}

	/**
	 * The positive button confirms, just as the main positive button does. The negative button
	 * cancels outright for flags 3 and 6; for other flags, and on the close icon, it only
	 * dismisses the dialog and shows the root view again.
	 */
	private void showCancelDialog(final int flag) {
		StartupStatsReporter.sendKeyOnly(HexDecryptUtils.decrypt(new byte[]{}, 78));
		cancelDialog = createMyDialog(this, "", getString(R.string.r1o),
				getString(R.string.l25), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						StartupStatsReporter.sendKeyOnly(Base64DecryptUtils.decrypt(new byte[]{}, 19));
						// cancelDialog has already been assigned by the time this listener runs,
						// because the dialog is created and stored before it is shown.
						cancelDialog.cancel();
						LaunchHelper.getInstance(AgeTipsActivity.this).markShown();
						if (LaunchHelper.getInstance(AgeTipsActivity.this).activeRequests != null) {
							LaunchHelper.getInstance(AgeTipsActivity.this).activeRequests.onConfirm();
						}
						finish();

					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						StartupStatsReporter.sendKeyOnly(HexDecryptUtils.decrypt(new byte[]{}, 232));
						if (flag == 3 || flag == 6) {
							closeDialog();
						} else {
							cancelDialog.cancel();
							rootView.setVisibility(View.VISIBLE);
						}
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						StartupStatsReporter.sendKeyOnly(Base64DecryptUtils.decrypt(new byte[]{}, 184));
						cancelDialog.cancel();
						rootView.setVisibility(View.VISIBLE);
					}
				});

		// Neither the back key nor an outside touch dismisses the dialog, so only its three
		// controls can close it.
		cancelDialog.setCancelable(false);
		cancelDialog.setCanceledOnTouchOutside(false);
		cancelDialog.show();
		rootView.setVisibility(View.INVISIBLE);
	}

	/**
	 * This is the cancel path: it clears the shown mark and calls onCancel instead of onConfirm,
	 * then finishes.
	 */
	private void closeDialog() {
		LaunchHelper.getInstance(this).clearShown();
		if (LaunchHelper.getInstance(this).activeRequests != null) {
			LaunchHelper.getInstance(this).activeRequests.onCancel();
		}
		finish();
	}

	/**
	 * btn1 and btnListener1 go to the positive button, btn2 and btnListener2 to the negative one,
	 * and dialogCloseListener to the close icon. A null listener leaves that control without a
	 * click handler.
	 */
	private Dialog createMyDialog(Context context, String title, String btn1, String btn2, View.OnClickListener btnListener1, View.OnClickListener btnListener2,
	                              View.OnClickListener dialogCloseListener) {
		CenterDialog dialog = new CenterDialog(context, 330.0F, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.a9_, R.style.q1l);
		dialog.setContentView(R.layout.a9_);
		TextView textView = (TextView) dialog.findViewById(R.id.o8a);
		Button positiveButton = (Button) dialog.findViewById(R.id.btn_positive);
		Button negativeButton = (Button) dialog.findViewById(R.id.btn_negative);
		ImageView cancelBtn = (AppCompatImageView) dialog.findViewById(R.id.wrk);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		// The dialog body uses the type-1 text, so its links use the shorter offsets.
		textView.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
		positiveButton.setText(btn1);
		negativeButton.setText(btn2);
		if (btnListener1 != null) {
			positiveButton.setOnClickListener(btnListener1);
		}
		if (btnListener2 != null) {
			negativeButton.setOnClickListener(btnListener2);
		}
		if (dialogCloseListener != null) {
			cancelBtn.setOnClickListener(dialogCloseListener);
		}
		return dialog;
	}

	/*****
	 * 覆写方法 禁止退出后台
	 ***/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false skips Activity's default handling, which can finish the activity when a
		// touch lands outside the window.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so it cannot leave the screen; other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
