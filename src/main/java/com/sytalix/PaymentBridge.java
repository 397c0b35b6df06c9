package com.sytalix;

import java.util.HashMap;

import sdk.core.stats.GameSdkBridge;

public final class PaymentBridge {
    private PaymentBridge() {}

    public static void payDetailed(double amount, String currency, int orderId, double amountInCurrency, int productType) {
        GameSdkBridge.getInstance().pay(amount, currency, orderId, amountInCurrency, productType);
    }

    public static void logEvent(String eventName, String attributes) {
        GameSdkBridge.getInstance().event(eventName, attributes);
    }

    public static void paySimple(double amount, double amountInCurrency, int productType) {
        GameSdkBridge.getInstance().pay(amount, amountInCurrency, productType);
    }

    public static void logEventWithParams(String eventName, HashMap<String, String> params) {
        GameSdkBridge.getInstance().event(eventName, params);
    }

    public static native void qMYtqDJ();
}
