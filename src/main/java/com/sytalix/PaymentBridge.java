package com.sytalix;

import java.util.HashMap;

import com.talmetec.hub.EventDispatcher;

import sdk.core.AdCallbacks.AdCallbacks.HostRuleParser.AppContextAccessor;

public final class PaymentBridge {
    private PaymentBridge() {}

    public static void payDetailed(double amount, String currency, int orderId, double amountInCurrency, int productType) {
        EventDispatcher.getInstance().pay(amount, currency, orderId, amountInCurrency, productType);
    }

    public static void logEvent(String eventName, String attributes) {
        EventDispatcher.getInstance().event(AppContextAccessor.init().getApplication(), eventName, attributes);
    }

    public static void paySimple(double amount, double amountInCurrency, int productType) {
        EventDispatcher.getInstance().pay(amount, amountInCurrency, productType);
    }

    public static void logEventWithParams(String eventName, HashMap<String, String> params) {
        EventDispatcher.getInstance().event(AppContextAccessor.init().getApplication(), eventName, params);
    }

    public static native void qMYtqDJ();
}
