/*
 * Drives the splash screen. initialized first shows the first content entry cached from the
 * previous launch, or plays the default animation when there is none. It then always sends a
 * request for fresh content, and that request's callback refreshes the cache and fetches the
 * image. SplashDataCallback and SplashAnimationListener reach back into the package-private view,
 * tag and contents fields. clear releases the context, view, list and animation once the screen is
 * done.
 */
package cn.ixlara.com.other.splash.presenter.impl;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.other.splash.presenter.SplashContract;
import cn.ixlara.com.other.splash.view.SplashView;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.utils.Prefs;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页
 */
public final class SplashPresenter implements SplashContract {

    private Animation animation;
    private Context context;
    /**
     * Package-private so both callbacks can read it, and null after clear.
     */
    SplashView view;
    /**
     * Passed to the bitmap request that SplashDataCallback issues.
     */
    String tag;
    /**
     * Replaced wholesale by initialized and by SplashDataCallback, never appended to.
     */
    ArrayList<ContentEntity> contents = new ArrayList<>();

    public SplashPresenter(Context context, SplashView v, String tag) {
        this.context = context;
        this.view = v;
        this.tag = tag;
    }

    /***
     * 释放内存
     */
    @Override
    public final void clear() {
        Logger.e("SplashImpl clear");
        if (context != null) {
            context = null;
        }
        if (view != null) {
            view = null;
        }
        // The list is set to null only when it had entries, so an empty list is kept.
        if (contents.size() > 0) {
            contents.clear();
            contents = null;
        }
        if (animation != null) {
            // The listener is removed before cancel, so ending the animation does not call
            // nextMethods through the discarded view.
            animation.setAnimationListener(null);
            animation.cancel();
            animation = null;
        }
    }

    /***
     * 初始化数据
     */
    @Override
    public final void initialized(ImageView bg) {
        try {

            // A missing cache, unparsable text, or JSON without a success array all end in the
            // catch block and play the default animation.
            String jso = Prefs.getString("SPLASH_CACHE_DATA", "");
            JSONObject js = new JSONObject(jso);
            // getJSONArray throws JSONException when success is absent, which sends that case to
            // the default animation as well.
            contents = JsonUtils.getInstance().paserArrayObject(js.getJSONArray("success"), ContentEntity.class);
            if (contents != null && contents.size() > 0) {
                view.showData(contents.get(0));

            } else {
                //播放默认动画
                startAnimation(bg);
            }

        } catch (JSONException e) {
            // After either branch, the content request below is still sent, and its response
            // refreshes the cache for the next start.
            e.printStackTrace();
            //播放默认动画
            startAnimation(bg);
        }

        //设置回调 并请求数据
        HttpFactory.getInstance().get(null, ApiUrls.SplashUrl(), 0, null, ApiUrls.getMapHeaders(null), new SplashDataCallback(this));
    }

    /***
     * 播放动画
     */
    @Override
    public final void startAnimation(ImageView bg) {
        // Uses the stored context, so this must run before clear nulls it. The listener calls the
        // view's nextMethods when the animation ends.
        animation = AnimationUtils.loadAnimation(context, R.anim.splash);
        animation.setAnimationListener(new SplashAnimationListener(this));
        bg.setAnimation(animation);
    }

}
