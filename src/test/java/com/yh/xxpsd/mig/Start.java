package com.yh.xxpsd.mig;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarivik.AgeTipsActivity;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app as the launcher does and prints the screen it shows (mvn -Pstart test), then agrees as a new
 * user does on the first screen and in the privacy dialog, and prints the splash and then the game.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        System.out.println("activity: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        Intent first = shadowOf(activity).getNextStartedActivity();
        for (Intent next = first; next != null; next = shadowOf(activity).getNextStartedActivity()) {
            System.out.println("started: " + next.getComponent());
        }
        // The first screen stops in onCreate at a hidden colour; its Agree action runs without it.
        View agree = new View(activity);
        agree.setTag(2);
        Robolectric.buildActivity(AgeTipsActivity.class, first).get().onClick(agree);
        System.out.println("agreed on the first screen; privacy dialog: Agree");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen (splash):");
        print(activity.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMAdSplash.DISPLAY_MILLIS));
        System.out.println("screen (" + MMAdSplash.DISPLAY_MILLIS + " ms later):");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "-" : idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println("view: " + id + " " + view.getClass().getName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
