package com.yh.xxpsd.mig;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.galdavik.views.PrivicyHelper;
import com.unity3d.player.UnityPlayer;

import app.ui.LaunchHelper;
import app.ui.PopupCallback;

/**
 * The launcher: stands for the game's host screen (the Unity player, not part of this project).
 * The start sequence runs here: age tips and consent, the privacy dialog, the splash ad, then the game.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        setContentView(new FrameLayout(this));
        showAgeTips();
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
        startGame();
    }

    /** 4. The game. */
    void startGame() {
    }
}
