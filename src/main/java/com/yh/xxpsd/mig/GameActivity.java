package com.yh.xxpsd.mig;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ads.adapter.AdSourceAdapter;
import com.galdavik.views.PrivicyHelper;
import com.unity3d.player.UnityPlayer;

import ad.control.AdRequest;
import app.ui.LaunchHelper;
import app.ui.PopupCallback;

/**
 * The launcher: stands for the game's host screen (the Unity player, not part of this project).
 * The start sequence runs here: age tips and consent, the privacy dialog, the splash ad, then the game.
 */
public class GameActivity extends Activity {
    /** The app's way to ads. */
    AdSourceAdapter adSourceAdapter = new AdSourceAdapter();
    /** The game's engine view, made once when the start reaches the game. */
    UnityPlayer unityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        setContentView(new FrameLayout(this));
        adSourceAdapter.init(this);
        showAgeTips();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adSourceAdapter.onPause();
        if (unityPlayer != null) {
            unityPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (unityPlayer != null) {
            unityPlayer.resume();
        }
    }

    @Override
    protected void onDestroy() {
        adSourceAdapter.onDestroy();
        if (unityPlayer != null) {
            unityPlayer.quit();
        }
        super.onDestroy();
    }

    /** 1. The first screen: age tips and consent. */
    void showAgeTips() {
        LaunchHelper.openPage(this, 0, new PopupCallback() {
            @Override
            public void onConfirm() {
                showPrivacy();
            }

            @Override
            public void onCancel() {
                showPrivacy();
            }
        });
    }

    /** 2. The privacy dialog. */
    void showPrivacy() {
        new PrivicyHelper(this).setConfirmClickListener(new PrivicyHelper.OnSweetClickListener() {
            @Override
            public void onClick() {
                showSplash();
            }
        }).check();
    }

    /** 3. The splash ad. */
    void showSplash() {
        AdRequest request = new AdRequest(0, "", getString(R.string.ad_splash_slot_id), new AdRequest.Callback() {
            @Override
            public void onClosed(AdRequest request) {
                startGame();
            }

            @Override
            public void onFailed(AdRequest request, String stage, String type, String code, String message) {
                startGame();
            }
        });
        adSourceAdapter.openSplash(request, "");
    }

    /** 4. The game: hands the screen over to the engine, as the Unity launcher does (once). */
    void startGame() {
        if (unityPlayer != null) {
            return;
        }
        unityPlayer = new UnityPlayer(this);
        setContentView(unityPlayer);
        unityPlayer.requestFocus();
    }
}
