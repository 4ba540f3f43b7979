package com.ixlara.corelibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixlara.corelibrary.base.PermissonEmptyActivity;

import java.util.regex.Pattern;

/**
 * The app's version, the device and its SIM, and screen helpers shared with {@link ScreenUtil}.
 */
public final class AppUtil {
    /** China Mobile's number blocks (134-0 to 134-8, 135 to 139, 147, 150 to 152, 157 to 159, ...). */
    private static final Pattern CMCC = Pattern.compile(
            "^1(34[0-8]|(3[5-9]|47|5[0-27-9]|72|78|8[2-478]|95|97|98)\\d)\\d{7}$");

    private AppUtil() {
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The versionName of the manifest, "" when there is none. */
    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** The device's ANDROID_ID, "" when there is none. */
    public static String getDeviceToken(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The SIM's operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none or another.
     */
    public static int getSPType(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getSimOperator();
        if (operator == null) {
            return 0;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }

    /** True for a China Mobile number. */
    public static boolean isMobileCMCC(String phone) {
        return phone != null && CMCC.matcher(phone.trim()).matches();
    }

    /**
     * Opens the screen that asks for the storage permission and then fetches the speech app.
     */
    public static void gotoTtsActivity(Context context) {
        Intent intent = new Intent(context, PermissonEmptyActivity.class);
        intent.putExtra(PermissonEmptyActivity.permissionKey, 1);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void setKeepScreenOn(Activity activity) {
        ScreenUtil.setKeepScreenOn(activity);
    }

    public static void setScreenOffTime(Context context, int millis) {
        ScreenUtil.setScreenOffTime(context, millis);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }
}
