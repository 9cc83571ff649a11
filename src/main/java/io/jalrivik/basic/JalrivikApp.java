package io.jalrivik.basic;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class JalrivikApp extends Application {
    private static JalrivikApp instance;

    public static JalrivikApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.nostra13.universalimageloader.core.ImageLoader imageLoader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
    }
}
