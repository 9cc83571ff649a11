package io.jalrivik.basic;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.jalrivik.basic.di.AppComponent;
import io.jalrivik.basic.di.DaggerAppComponent;

public class JalrivikApp extends Application {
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
        com.nostra13.universalimageloader.core.ImageLoader imageLoader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
    }
}
