/*
 * Holds at most one listener, and setListener replaces it. On each broadcast onReceive calls only
 * refreshAdapters, and when no listener is set the broadcast is dropped.
 */
package io.jalrivik.basic.util.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears that the stored catalogue was updated (a local broadcast of ACTION) and tells the
 * registered screen to refresh its adapters.
 */
public class RealmDbUpdateReceiver extends BroadcastReceiver {
    /**
     * Senders and the registration must use exactly this action string.
     */
    public static final String ACTION = "io.jalrivik.basic.REALM_DB_UPDATED";
    private RealmDbUpdateListener listener;

    public interface RealmDbUpdateListener {
        void onRealmDbUpdated();

        void onCartChanged();

        void refreshAdapters();
    }

    public void setListener(RealmDbUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.refreshAdapters();
        }
    }
}
