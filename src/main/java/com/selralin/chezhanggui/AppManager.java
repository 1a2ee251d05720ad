/*
 * Tracks live activities in one process-wide list so they can be finished together. Callers
 * register with addActivity and unregister with removeActivity. finishAllActivity and
 * finishOtherActivity walk a copy of the list, so removals during the loop cannot disturb
 * iteration.
 */
package com.selralin.chezhanggui;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理：BaseActivity 创建时加入、销毁时移除
 */
public class AppManager {

    private static AppManager instance;
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    /**
     * Created lazily; synchronized so two threads cannot each build an instance.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 结束除指定类之外的所有Activity
     */
    public void finishOtherActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Only the exact class is kept, so subclasses of cls are finished too.
            if (!activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 退出应用
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
