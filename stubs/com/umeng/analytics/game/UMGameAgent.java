/*
 * Each report method builds one space-separated line and passes it to keep, which adds it to sent
 * and logs it. For example, pay(6.0, 60.0, 2) keeps "pay 6.0 60.0 2", where the real SDK would
 * send the report.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for UMeng's game analytics (the UMeng SDK is not part of the project): it logs each game report and keeps
 * the reports of this process in {@link #sent} ("name values") instead of sending them to UMeng's server.
 */
public final class UMGameAgent {
    public static final List<String> sent = new ArrayList<>();

    private UMGameAgent() {
    }

    public static void init(Context context) {
        Log.i("UMGameAgent", "init " + context.getPackageName());
    }

    private static synchronized void keep(String report) {
        sent.add(report);
        Log.i("UMGameAgent", report);
    }

    public static void pay(double money, double coin, int source) {
        keep("pay " + money + " " + coin + " " + source);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        keep("pay " + money + " " + item + " " + number + " " + price + " " + source);
    }

    public static void buy(String item, int number, double price) {
        keep("buy " + item + " " + number + " " + price);
    }

    public static void use(String item, int number, double price) {
        keep("use " + item + " " + number + " " + price);
    }

    public static void bonus(double coin, int trigger) {
        keep("bonus " + coin + " " + trigger);
    }

    public static void bonus(String item, int number, double price, int trigger) {
        keep("bonus " + item + " " + number + " " + price + " " + trigger);
    }

    public static void setPlayerLevel(int level) {
        keep("setPlayerLevel " + level);
    }

    public static void startLevel(String level) {
        keep("startLevel " + level);
    }

    public static void finishLevel(String level) {
        keep("finishLevel " + level);
    }

    public static void failLevel(String level) {
        keep("failLevel " + level);
    }

    public static void onProfileSignIn(String userId) {
        keep("onProfileSignIn " + userId);
    }

    public static void onProfileSignIn(String provider, String userId) {
        keep("onProfileSignIn " + provider + " " + userId);
    }

    public static void onProfileSignOff() {
        keep("onProfileSignOff");
    }
}
