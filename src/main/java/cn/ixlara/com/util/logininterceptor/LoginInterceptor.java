package cn.ixlara.com.util.logininterceptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.personaldata.IMreadLoginActivity;

/**
 * Lets a signed-in user through to a screen (or an action) and sends anyone else to the login
 * screen first. The login screen gets what was asked for as a {@link LoginCarrier} under
 * {@link #INVOKER}; once the user has signed in, the carrier carries it out.
 */
public final class LoginInterceptor {
    /** the login screen's extra holding the LoginCarrier */
    public static final String INVOKER = "INTERCEPTOR_INVOKER";
    /** the target that asks for the login screen only */
    public static final String LOGIN = "login";

    private LoginInterceptor() {
    }

    static boolean isLoggedIn() {
        return IMReadApplication.currentUser != null && !TextUtils.isEmpty(IMReadApplication.currentUser.getToken());
    }

    /**
     * Opens the activity named target (a class name) with the bundle for requestCode; without a
     * token, the login screen opens for requestCode and the target follows the sign-in.
     * The target "login" opens the login screen alone.
     */
    public static void interceptor(Activity activity, String target, Bundle bundle, int requestCode) {
        Intent intent = LOGIN.equals(target) ? null : targetIntent(activity, target, bundle);
        if (intent != null && isLoggedIn()) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(loginIntent(activity, intent), requestCode);
        }
    }

    /**
     * From outside an activity (a push): the target, or the login screen first, in a new task.
     */
    public static void interceptorNewTask(Context context, String target, Bundle bundle, int requestCode) {
        Intent intent = targetIntent(context, target, bundle);
        if (isLoggedIn()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent login = loginIntent(context, intent);
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(login);
        }
    }

    /**
     * Sends the broadcast action with the bundle; without a token, after the sign-in.
     */
    public static void interceptorBroadcast(Activity activity, String action, Bundle bundle, int requestCode) {
        Intent intent = new Intent(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (isLoggedIn()) {
            activity.sendBroadcast(intent);
        } else {
            activity.startActivityForResult(loginIntent(activity, intent), requestCode);
        }
    }

    private static Intent targetIntent(Context context, String target, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    private static Intent loginIntent(Context context, Intent next) {
        Intent login = new Intent(context, IMreadLoginActivity.class);
        login.putExtra(INVOKER, new LoginCarrier(next));
        return login;
    }
}
