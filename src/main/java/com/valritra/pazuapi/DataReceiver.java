/*
 * Applies keychain changes that other apps broadcast into this app's secure storage. SET_DATA
 * stores the extras' key and value, REMOVE_DATA deletes the key, and any other action does
 * nothing. Storage is initialised with the received context on every broadcast, before it is used.
 */
package com.valritra.pazuapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hos.houns.securestorage.SecureStorage;

public class DataReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SecureStorage.INSTANCE.init(context);
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        switch (action) {
            case "com.valritra.action.SET_DATA":
                SecureStorage.INSTANCE.setValue(extras.getString("key"), extras.getString("value"));
                break;
            case "com.valritra.action.REMOVE_DATA":
                SecureStorage.INSTANCE.removeKey(extras.getString("key"));
                break;
        }
    }
}
