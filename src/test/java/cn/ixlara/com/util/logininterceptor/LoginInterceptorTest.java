/*
 * Checks LoginInterceptor's two entry points, interceptor for starting an activity and
 * interceptorBroadcast for sending a broadcast, with and without a stored token. When a token is
 * stored, the target activity is started for result at once, or the broadcast is sent at once. The
 * bundle's LOGIN_BUNDLE_KEY value becomes the request code and an extra. Without a token,
 * IMreadLoginActivity is started instead and carries a LoginCarrier parcelable under INVOKER.
 * Calling invoke on that carrier replays the deferred request. When the target is
 * LoginInterceptor.LOGIN itself, the replay starts nothing.
 */
package cn.ixlara.com.util.logininterceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.bean.UserModel;
import cn.ixlara.com.personaldata.IMreadLoginActivity;
import cn.ixlara.com.personaldata.MyAchieveAvtivity;
import cn.ixlara.com.util.ClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {

    /**
     * Both tests pass the same number as the bundle code and the request code, 435 or 438, so the
     * extra read back can be matched to the request.
     */
    private static Bundle bundle(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt(AppConstants.LOGIN_BUNDLE_KEY, code);
        return bundle;
    }

    @Test
    public void aSignedInUserGoesStraightOn() {
        Application app = RuntimeEnvironment.getApplication();
        UserModel user = new UserModel();
        user.setToken("token-1");
        // Saving a user that has a token is what makes the interceptor treat the caller as signed
        // in.
        ClickUtil.upUserInfo(app, user);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoginInterceptor.interceptor(activity, MyAchieveAvtivity.class.getName(), bundle(435), 435);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MyAchieveAvtivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(435, started.requestCode);
        // The bundle's extras are carried onto the started intent: 435 comes back under
        // LOGIN_BUNDLE_KEY.
        assertEquals(435, started.intent.getIntExtra(AppConstants.LOGIN_BUNDLE_KEY, 0));

        LoginInterceptor.interceptorBroadcast(activity, AppConstants.ACTION_ZAN, bundle(438), 438);
        // Robolectric records broadcasts in send order, so the last entry is the one just sent.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(AppConstants.ACTION_ZAN, sent.get(sent.size() - 1).getAction());
        // The broadcast path must not also start an activity.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aUserWithoutTokenLogsInFirstThenGetsWhatWasAskedFor() {
        Application app = RuntimeEnvironment.getApplication();
        // Removes any token so that the interceptor has to detour through login.
        ClickUtil.clearToken(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoginInterceptor.interceptor(activity, MyAchieveAvtivity.class.getName(), bundle(435), 435);
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IMreadLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(435, login.requestCode);
        // The carrier holds the deferred request. Invoking it on the activity does what a
        // completed login would resume.
        LoginCarrier carrier = login.intent.getParcelableExtra(LoginInterceptor.INVOKER);
        carrier.invoke(activity);
        Intent target = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MyAchieveAvtivity.class.getName(), target.getComponent().getClassName());
        assertEquals(435, target.getIntExtra(AppConstants.LOGIN_BUNDLE_KEY, 0));

        // Counts the broadcasts first, so the next assertion proves that nothing was sent while
        // signed out.
        int broadcasts = shadowOf(app).getBroadcastIntents().size();
        LoginInterceptor.interceptorBroadcast(activity, AppConstants.ACTION_ZAN, bundle(438), 438);
        assertEquals(broadcasts, shadowOf(app).getBroadcastIntents().size());
        login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IMreadLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        ((LoginCarrier) login.intent.getParcelableExtra(LoginInterceptor.INVOKER)).invoke(activity);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(AppConstants.ACTION_ZAN, sent.get(sent.size() - 1).getAction());

        // When login itself is the target, the replay after login has nothing further to start.
        LoginInterceptor.interceptor(activity, LoginInterceptor.LOGIN, bundle(435), 435);
        login = shadowOf(activity).getNextStartedActivityForResult();
        ((LoginCarrier) login.intent.getParcelableExtra(LoginInterceptor.INVOKER)).invoke(activity);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
