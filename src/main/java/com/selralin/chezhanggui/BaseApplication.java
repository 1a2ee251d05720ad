/*
 * Starts app-wide services after the parent's own start-up. It caches the screen width,
 * initialises two preference helpers, opens the "chezhanggui.db" database through a greenDAO
 * session exposed by getDaoInstant, and builds a MyImageLoader kept in a static field. Everything
 * is created in onCreate, so the static fields are unset until it runs.
 */
package com.selralin.chezhanggui;

import android.content.Context;
import android.widget.ImageView;

import com.lorletec.application.MyApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.selralin.chezhanggui.baselibrary.util.SharedPreferenceManager;
import com.selralin.chezhanggui.entity.DaoMaster;
import com.selralin.chezhanggui.entity.DaoSession;
import com.selralin.chezhanggui.utils.PreferencesManager;

/**
 * 应用入口：初始化数据库、图片加载、本地存储；车队部分（MyApplication）的百度 SDK 与存储由父类初始化
 */
public class BaseApplication extends MyApplication {

    private static DaoSession daoSession;
    public static MyImageLoader imageLoader;
    public static int widthPixels;

    @Override
    public void onCreate() {
        super.onCreate();
        widthPixels = getResources().getDisplayMetrics().widthPixels;
        PreferencesManager.init(this);
        SharedPreferenceManager.init(this);
        // OpenHelper creates the database if it is absent, and one writable session is shared by
        // the whole process.
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "chezhanggui.db").getWritableDb()).newSession();
        imageLoader = new MyImageLoader(this);
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    /**
     * 图片加载器；displayImage(uri, view, true) 用于横幅等大图，按控件大小拉伸解码
     */
    public static class MyImageLoader extends ImageLoader {

        private final DisplayImageOptions bigImageOptions;

        MyImageLoader(Context context) {
            // The same placeholder stands for loading, empty and failed images, and results are
            // cached in memory and on disk.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_loader)
                    .showImageForEmptyUri(R.drawable.default_loader)
                    .showImageOnFail(R.drawable.default_loader)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            bigImageOptions = new DisplayImageOptions.Builder().cloneFrom(options)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .build();
            // init runs in the constructor, so the loader is ready as soon as it exists.
            init(new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options).build());
        }

        public void displayImage(String uri, ImageView imageView, boolean bigImage) {
            // For ordinary images, a null options argument makes the loader fall back to the
            // default options set in init.
            displayImage(uri, imageView, bigImage ? bigImageOptions : null);
        }
    }
}
