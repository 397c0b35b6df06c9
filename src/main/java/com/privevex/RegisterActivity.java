/*
 * Drives a sign-up screen. onCreate binds the views and a Handler, then addTextWatchers wires
 * three delayed field checks, two button handlers and the clickable agreement text. Each watcher
 * cancels and re-posts one of the shared Runnables on that Handler, so a warning appears 3 s after
 * the last edit, and only if the field still fails its check. Both buttons require agreeCheckBox
 * to be ticked, and offer a dialog that ticks it before finishing or submitting.
 * submitRegistration checks the inputs in a fixed order, reuses validationResult from the
 * captchaInput watcher, then sends the values to ActivityHolder3 and reports the outcome after
 * staged 1 s delays.
 */
package com.privevex;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xxpsd.mig.R;

import app.report.net.core.ActivityHolder3;
import app.report.net.core.BaseActivity;
import app.report.net.IdNumberValidator;
import app.report.ui.ui.common.PolicyNavigator;

public class RegisterActivity extends BaseActivity {
    /**
     * View references are assigned in onCreate and stay null until then, so every listener below
     * has to be attached after those lookups.
     */
    public EditText accountInput;
    public CheckBox agreeCheckBox;
    public TextView agreementText;
    /**
     * Its text goes to IdNumberValidator in its watcher, and is also sent as the captcha argument
     * of register.
     */
    public EditText captchaInput;
    public EditText confirmPasswordInput;
    public EditText passwordInput;
    public ImageView realNameButton;
    public EditText verifyCodeInput;
    /**
     * Tag for the Log call in the account watcher, computed once when the activity object is
     * constructed.
     */
    public String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 100);
    public ImageView backButton;
    /**
     * Every delayed check and both post-registration steps are posted here, which lets
     * removeCallbacks in the watchers cancel a pending check.
     */
    public Handler handler;
    /**
     * Holds the latest string returned by IdNumberValidator for captchaInput, and is null until
     * that field's watcher first runs.
     */
    public String validationResult;
    public ProgressDialog progressDialog;
    /** Checks shown 3 s after the user stops typing in the account, confirmation and ID-number fields. */
    public final Runnable accountCheck = new Runnable() {
        @Override
        public void run() {
            showMessage(getString(R.string.register_account_check));
        }
    };
    /**
     * Posted by the confirm-password watcher while the two password fields differ.
     */
    public final Runnable passwordCheck = new Runnable() {
        @Override
        public void run() {
            showMessage(getString(R.string.register_password_check));
        }
    };
    /**
     * Reads validationResult when it runs, not when it is posted; every captcha edit reassigns
     * that field and removes this Runnable before any re-post, so the text shown belongs to the
     * last edit.
     */
    public final Runnable submitCheck = new Runnable() {
        @Override
        public void run() {
            showMessage(validationResult);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated first, otherwise each findViewById below returns null.
        setContentView(R.layout.pdk);
        this.backButton = (ImageView) findViewById(R.id.si9);
        this.accountInput = (EditText) findViewById(R.id.tij);
        this.passwordInput = (EditText) findViewById(R.id.f7v);
        this.confirmPasswordInput = (EditText) findViewById(R.id.hn3);
        this.verifyCodeInput = (EditText) findViewById(R.id.xgu);
        this.captchaInput = (EditText) findViewById(R.id.hw7);
        this.realNameButton = (ImageView) findViewById(R.id.tv_realname_register);
        this.agreementText = (TextView) findViewById(R.id.tv_agreement);
        this.agreeCheckBox = (CheckBox) findViewById(R.id.ns4);
        this.handler = new Handler();
        // Must run after the views and handler are assigned, because the listeners and spans it
        // installs dereference them.
        addTextWatchers();
    }

    public final void addTextWatchers() {
        this.accountInput.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                Log.i(RegisterActivity.this.logTag, Base64DecryptUtils.decrypt(new byte[]{}, 163) + s.toString().trim());
                // Cancelling before re-posting is a debounce: typing "ab" and then "abc" within 3
                // s drops the first pending check, so at most one warning follows the final edit.
                RegisterActivity.this.handler.removeCallbacks(RegisterActivity.this.accountCheck);
                // The check is re-armed only while the trimmed account lacks the required
                // substring; once the substring is present, the removal above has already cleared
                // any pending warning.
                if (!s.toString().trim().contains(HexDecryptUtils.decrypt(new byte[]{}, 112))) {
                    RegisterActivity.this.handler.postDelayed(RegisterActivity.this.accountCheck, 3000L);
                }
            }
        });
        this.confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                RegisterActivity.this.handler.removeCallbacks(RegisterActivity.this.passwordCheck);
                // Compares untrimmed text and runs only when the confirmation field changes,
                // whereas submitRegistration compares trimmed values. So "abc " against "abc"
                // warns here but passes at submit.
                if (!RegisterActivity.this.passwordInput.getText().toString().equals(s.toString())) {
                    RegisterActivity.this.handler.postDelayed(RegisterActivity.this.passwordCheck, 3000L);
                }
            }
        });
        this.captchaInput.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                RegisterActivity.this.handler.removeCallbacks(RegisterActivity.this.submitCheck);
                // Stored so that submitCheck and submitRegistration can reuse this result without
                // validating the text again.
                RegisterActivity.this.validationResult = IdNumberValidator.validateIdNumber(s.toString().trim());
                // Any result other than the decrypted constant arms submitCheck, which then shows
                // the result string itself as the message.
                if (!RegisterActivity.this.validationResult.equals(HexDecryptUtils.decrypt(new byte[]{}, 198))) {
                    RegisterActivity.this.handler.postDelayed(RegisterActivity.this.submitCheck, 3000L);
                }
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Fades the tapped view from transparent to opaque over 300 ms, and starts before
                // the branch so the fade plays on both paths.
                ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f).setDuration(300L).start();
                if (!RegisterActivity.this.agreeCheckBox.isChecked()) {
                    // setCancelable(false) keeps the dialog up until one of its two buttons is
                    // pressed. The neutral button only closes it.
                    new AlertDialog.Builder(RegisterActivity.this).setTitle(HexDecryptUtils.decrypt(new byte[]{}, 160)).setMessage(HexDecryptUtils.decrypt(new byte[]{}, 218)).setCancelable(false).setNeutralButton(HexDecryptUtils.decrypt(new byte[]{}, 170), new DialogInterface.OnClickListener() {
                        @Override // android.content.DialogInterface.OnClickListener
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(HexDecryptUtils.decrypt(new byte[]{}, 9), new DialogInterface.OnClickListener() {
                        @Override // android.content.DialogInterface.OnClickListener
                        public void onClick(DialogInterface dialog, int which) {
                            // The box is ticked before finishing, so agreeing through the dialog
                            // has the same effect as ticking it by hand.
                            RegisterActivity.this.agreeCheckBox.setChecked(true);
                            dialog.dismiss();
                            RegisterActivity.this.finish();
                        }
                    }).create().show();
                } else {
                    RegisterActivity.this.finish();
                }
            }
        });
        this.realNameButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f).setDuration(300L).start();
                // Same agreement gate as the back button, except that agreeing leads to
                // submitRegistration rather than finish.
                if (!RegisterActivity.this.agreeCheckBox.isChecked()) {
                    new AlertDialog.Builder(RegisterActivity.this).setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 91)).setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 150)).setCancelable(false).setNeutralButton(Base64DecryptUtils.decrypt(new byte[]{}, 12), new DialogInterface.OnClickListener() {
                        @Override // android.content.DialogInterface.OnClickListener
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{}, 150), new DialogInterface.OnClickListener() {
                        @Override // android.content.DialogInterface.OnClickListener
                        public void onClick(DialogInterface dialog, int which) {
                            RegisterActivity.this.agreeCheckBox.setChecked(true);
                            dialog.dismiss();
                            RegisterActivity.this.submitRegistration();
                        }
                    }).create().show();
                } else {
                    RegisterActivity.this.submitRegistration();
                }
            }
        });
        setupAgreementLinks();
    }

    /**
     * Each failed check shows one message and returns, so only the first failure appears. The
     * order is: empty account, empty password, empty confirmation, empty verify code, empty
     * captcha, account format, password mismatch, then the ID-number result.
     */
    public final void submitRegistration() {
        // Declared final because the success Runnable below captures it to record the account.
        final String account = this.accountInput.getText().toString().trim();
        if (account.length() == 0) {
            showMessage(Base64DecryptUtils.decrypt(new byte[]{}, 190));
            return;
        }
        String password = this.passwordInput.getText().toString().trim();
        if (password.length() == 0) {
            showMessage(Base64DecryptUtils.decrypt(new byte[]{}, 127));
            return;
        }
        String confirmPwd = this.confirmPasswordInput.getText().toString().trim();
        if (confirmPwd.length() == 0) {
            showMessage(HexDecryptUtils.decrypt(new byte[]{}, 163));
            return;
        }
        String verifyCode = this.verifyCodeInput.getText().toString().trim();
        if (verifyCode.length() == 0) {
            showMessage(HexDecryptUtils.decrypt(new byte[]{}, 30));
            return;
        }
        String captcha = this.captchaInput.getText().toString().trim();
        if (captcha.length() == 0) {
            showMessage(Base64DecryptUtils.decrypt(new byte[]{}, 81));
            return;
        }
        // The same kind of substring test as the account watcher, but it uses its own decrypted
        // constant and blocks submission instead of only warning.
        if (!account.contains(HexDecryptUtils.decrypt(new byte[]{}, 204))) {
            showMessage(Base64DecryptUtils.decrypt(new byte[]{}, 144));
            return;
        }
        if (!password.equals(confirmPwd)) {
            showMessage(HexDecryptUtils.decrypt(new byte[]{}, 136));
        } else if (!this.validationResult.equals(HexDecryptUtils.decrypt(new byte[]{}, 242))) {
            showMessage(this.validationResult);
        } else {
            // The dialog is dismissed only inside the register callback below.
            this.progressDialog = ProgressDialog.show(this, "", Base64DecryptUtils.decrypt(new byte[]{}, 176));
            // Only the trimmed account, password, verify code and captcha are passed; the
            // confirmation was used solely for the local comparison.
            ActivityHolder3.instance().register(account, password, verifyCode, captcha, new ActivityHolder3.Callback() {
                @Override // app.report.net.core.ActivityHolder3.Callback
                public void onResult(final int code, final String message, int extra) {
                    RegisterActivity.this.progressDialog.dismiss();
                    // Delays the outcome message by 1 s after the progress dialog closes.
                    RegisterActivity.this.handler.postDelayed(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            // Code 0 is the only success case. On success the message shows at
                            // result+1 s, and the account is recorded and the screen finished at
                            // result+2 s.
                            if (code == 0) {
                                RegisterActivity.this.showMessage(Base64DecryptUtils.decrypt(new byte[]{}, 39));
                                RegisterActivity.this.handler.postDelayed(new Runnable() {
                                    @Override // java.lang.Runnable
                                    public void run() {
                                        // Reached only after a successful result, so failed
                                        // attempts never reach the shared counter.
                                        BaseActivity.counter.recordAccount(account);
                                        RegisterActivity.this.finish();
                                    }
                                }, 1000L);
                                return;
                            }
                            // Any non-zero code shows the decrypted prefix followed by the message
                            // returned by the callback.
                            RegisterActivity.this.showMessage(HexDecryptUtils.decrypt(new byte[]{}, 40) + message);
                        }
                    }, 1000L);
                }
            });
        }
    }

    public final void setupAgreementLinks() {
        // Converting to String drops any spans already on the layout text, so the two spans below
        // are the only styling left.
        SpannableStringBuilder spanStr = new SpannableStringBuilder(this.agreementText.getText().toString());
        // The first range opens the agreement page and the second opens the privacy page, both
        // through the PolicyNavigator singleton.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override // android.text.style.ClickableSpan
            public void onClick(View widget) {
                PolicyNavigator.getNavigator().openAgreement();
            }

            @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
            public void updateDrawState(TextPaint ds) {
                // -65536 is 0xFFFF0000, which is opaque red. Because super is not called, the
                // default link colour and underline are not applied.
                ds.setColor(-65536);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override // android.text.style.ClickableSpan
            public void onClick(View widget) {
                PolicyNavigator.getNavigator().openPrivacy();
            }

            @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
            public void updateDrawState(TextPaint ds) {
                ds.setColor(-65536);
            }
        };
        // Two clickable ranges inside the agreement text
        spanStr.setSpan(clickableSpan, 6, 10, 34);
        // The end offsets are exclusive, so characters 6–9 and 11–14 become links and character 10
        // stays plain. The text must be at least 15 characters long or setSpan throws
        // IndexOutOfBoundsException. Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE.
        spanStr.setSpan(clickableSpan1, 11, 15, 34);
        // Without LinkMovementMethod, taps are not routed to the spans and neither onClick runs.
        this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        this.agreementText.setText(spanStr);
    }
}
