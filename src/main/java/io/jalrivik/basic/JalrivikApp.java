/*
 * Sets up process-wide state when the app starts: it keeps a static handle to itself, builds the
 * Dagger component that screens inject from, and initialises Realm and the shared image loader. It
 * also owns one local-broadcast receiver for catalogue updates, which is created and registered on
 * first use and afterwards only pointed at whichever listener registered last.
 */
package io.jalrivik.basic;

import android.app.Application;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.jalrivik.basic.di.AppComponent;
import io.jalrivik.basic.di.DaggerAppComponent;
import io.jalrivik.basic.util.broadcastReceiver.RealmDbUpdateReceiver;
import io.realm.Realm;

public class JalrivikApp extends Application {
    /**
     * Set in onCreate, so getInstance returns null before Application.onCreate has run.
     */
    private static JalrivikApp instance;
    public AppComponent appComponent;

    public static JalrivikApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.create();
        Realm.init(this);
        com.nostra13.universalimageloader.core.ImageLoader imageLoader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Only the first init configures the shared loader, and the check skips it when the loader
        // is already set up.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    private RealmDbUpdateReceiver realmDbUpdateReceiver;

    /** The screen in front hears the catalogue updates; it replaces any screen registered before. */
    public void registerRealmDbUpdateListener(RealmDbUpdateReceiver.RealmDbUpdateListener listener) {
        // The receiver is registered only on the first call; later calls reuse it and just swap
        // its listener.
        if (realmDbUpdateReceiver == null) {
            realmDbUpdateReceiver = new RealmDbUpdateReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(realmDbUpdateReceiver,
                    new IntentFilter(RealmDbUpdateReceiver.ACTION));
        }
        realmDbUpdateReceiver.setListener(listener);
    }
}
