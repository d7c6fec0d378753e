/*
 * Broadcast receiver whose onReceive is empty, so any broadcast delivered to it has no effect.
 */
package com.evrinix.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SMSNotification extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
