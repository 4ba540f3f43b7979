/*
 * Sets up process-wide state when the app starts. onCreate publishes the application through
 * static fields, configures the shared download manager with a cache-based save directory, and
 * creates the WebView cookie sync manager. The class also keeps an ordered list of activities.
 * addActivity appends an activity after finishing older ones of the same class. needStart compares
 * a class name with the last entry in the list. removeActivity drops every entry of the same
 * class.
 */
package com.ixlara.corelibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.webkit.CookieSyncManager;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.downLoadManager.DownloadConfig;
import com.ixlara.corelibrary.downLoadManager.DownloadManager;
import com.ixlara.corelibrary.downLoadManager.DownloadTaskIdCreator;
import com.ixlara.corelibrary.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

public class BaseApplication extends Application {
    private static Context appContext;
    public static long startupTime = 0;
    private static BaseApplication instance;
    public static DownloadManager downloadManager;
    private static long createdTime = 0;
    /**
     * Kept in insertion order. needStart treats the last element as the activity on top.
     */
    private ArrayList<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        instance = this;
        downloadManager=DownloadManager.getInstance(this);
        DownloadConfig.Builder builder=new DownloadConfig.Builder(this);
        builder.setDownloadSavePath(getDownLoadPath());
        // Lets at most five download tasks run at the same time.
        builder.setMaxDownloadThread(5);
        builder.setDownloadTaskIDCreator(new DownloadTaskIdCreator());
        downloadManager.init(builder.build());

        // Sets up the global CookieSyncManager so that later CookieSyncManager.getInstance calls
        // on this process find an instance.
        CookieSyncManager.createInstance(this);
    }

    /**
     * The running application; null until its onCreate.
     */
    public static BaseApplication getInstance() {

        return instance;
    }

    public Context getContext() {
        // Returns the static context set in onCreate, which is null until onCreate has run.
        return appContext;
    }

    public ArrayList<Activity> getActivities() {
        return activities;
    }

    /**
     * This class name is exempt from the one-per-class rule in addActivity, and needStart always
     * returns true for it.
     */
    private final String bookDetailActivityName = "cn.ixlara.com.other.bookdetail.BookDetailActivity";

    /**
     * For a list [A, B]: needStart("B") is false because B is already on top, and needStart("A")
     * is true. A null cls throws NullPointerException at the first equals.
     */
    public boolean needStart(String cls) {
        if(cls.equals(bookDetailActivityName))
        {
            return true;
        }

        if (activities.size() <= 0) {
            return true;
        }
        boolean flag = false;

        if (!activities.get(activities.size() - 1).getClass().getName().equals(cls)) {
            flag = true;
        }
        return flag;
    }

    public void addActivity(Activity activity) {


        Logger.e("activity:" + activity.getClass().getName());

        // Finish earlier instances of the same activity class, except for the book detail page
        if (!activity.getClass().getName().equals(bookDetailActivityName)) {
            for (int i = 0; i < activities.size(); i++) {
                Activity activity1 = activities.get(i);
                if (activity.getClass().getName().equals(activity1.getClass().getName())) {
                    Logger.e("finish activity:" + activity.getClass().getName());
                    activity1.finish();
                }
            }
        }
        activities.add(activity);
    }

    /**
     * Returns the first tracked activity whose class name equals cls, or null if none matches.
     */
    public Activity getActivitie(String cls) {
        Activity activity = null;
        for (Activity acti : activities) {
            if (acti.getClass().getName().equals(cls)) {
                return acti;
            }

        }
        return activity;

    }

    /**
     * Removes every entry whose class equals the argument's class, not just that one instance.
     */
    public void removeActivity(Activity activity) {

        if (activities.size() > 0) {
            for (int i = 0; i < activities.size(); i++) {
                Activity activity1 = activities.get(i);
                if (activity1.getClass().getName().equals(activity.getClass().getName())) {
                    activities.remove(activity1);
                    // Steps back after a removal so the element that shifted into slot i is
                    // checked too. For [A, A, B] with an A, i stays 0 twice, and only [B] remains.
                    i--;
                    System.gc();
                }
            }
        }
    }


    /**
     * Resolves the download folder through StorageUtils.getOwnCacheDirectory and creates it,
     * including parent folders, when absent. The path is returned whether or not mkdirs succeeds.
     */
    public String getDownLoadPath() {
        String downLoadPath = StorageUtils.getOwnCacheDirectory(getContext(), "com.ixlara.book/imread_down").getAbsolutePath();
        File file = new File(downLoadPath);
        if (!file.exists())
            file.mkdirs();


        return downLoadPath;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Ends the whole process once the application terminates.
        Process.killProcess(Process.myPid());
    }
}
