/*
 * Receives callbacks from the igexin push SDK. The reported client id is stored as
 * IMReadApplication.defaultSource; command results, online state and pid are only logged. For each
 * transmitted message it acknowledges receipt. Only when that succeeds and bytes are present does
 * it parse the JSON, report any news_id as read and open a screen chosen by the pushcmd string.
 * Every command except 9 starts MainActivity first. Commands 8, 9, 10, 15 and 20 then go through
 * LoginInterceptor instead of starting their target directly.
 */
package cn.ixlara.com.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.base.WebViewActivity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.discovery.activity.BookListActivity;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.other.bookdetail.BookDetailActivity;
import cn.ixlara.com.other.calassify.BookClassifyActivity;
import cn.ixlara.com.personaldata.AiDouActivity;
import cn.ixlara.com.personaldata.MyAchieveAvtivity;
import cn.ixlara.com.personaldata.MyTagActivity;
import cn.ixlara.com.personaldata.PerticularActivity;
import cn.ixlara.com.personaldata.SignInActivity;
import cn.ixlara.com.store.activity.StoreDetailListActivity;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.TrackIdUtil;
import cn.ixlara.com.util.logininterceptor.LoginInterceptor;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.IntUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends GTIntentService {

    /**
     * Set from a message's non-empty detail array; otherwise set to an empty object. The
     * branches for commands 2, 3, 6, 7, 11, 12 and 14 read it.
     */
    private JSONObject payload;

    /**
     * NEW_TASK is needed because the context here is a service, not an activity; CLEAR_TOP closes
     * the activities above an existing MainActivity in the task and brings it forward.
     */
    private static void startMainActivity(Context cx) {
        Intent intent = new Intent(cx, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cx.startActivity(intent);
    }

    /**
     * Posts the news id as content_id to the notice-read endpoint; the reply goes to a
     * NoticeReadListener created with this receiver.
     */
    private void reportNewsRead(String newId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("content_id", newId);
        HttpFactory.getInstance().post("", ApiUrls.getNoticeRead(), 0, params, ApiUrls.getMapHeaders(null), new NoticeReadListener(this));
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Each report overwrites the previous id held in this static field.
        IMReadApplication.defaultSource = clientid;
        Logger.e("tom-Globe.clientid=" + IMReadApplication.defaultSource);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger.i("tom-action=" + cmdMessage.getAction());
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payloadBytes = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // The feedback call acknowledges the message to the SDK, and its result gates all further
        // handling, so a false return drops the message without opening anything.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Logger.i("tom-result=" + result);
        // Null payload bytes also end handling here.
        if (payloadBytes != null && result) {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String data = new String(payloadBytes);
            Logger.i("tom" + "-data=" + data);
            try {
                // A payload that is not a JSON object throws JSONException, caught below, so
                // nothing is reported or opened.
                JSONObject o = new JSONObject(data);
                JSONArray detail = o.optJSONArray("detail");
                String pushcmd;
                if (detail != null && detail.length() > 0) {
                    // The first element is read as text and parsed again as an object; if that
                    // fails, the exception skips both the news report and the command.
                    String first = detail.getString(0);
                    payload = new JSONObject(first);
                } else {
                    // An empty object makes every optString below return its fallback, for example
                    // page_id and block_id become 1.
                    payload = new JSONObject();
                }
                // A missing pushcmd gives the empty string, which falls to the last else and just
                // opens MainActivity.
                pushcmd = o.optString("pushcmd");
                String newId = o.optString("news_id", "");
                // The read report is sent before the command is handled and whatever the command
                // is, including unknown ones.
                if (!TextUtils.isEmpty(newId)) {
                    reportNewsRead(newId);
                }

                // Commands 0, 4 and 5 differ only in the PUSH_FLAG value (1, 0 and 2) written
                // before MainActivity starts.
                if (pushcmd.equals("0")) {
                    AppConstants.PUSH_FLAG = 1;
                    startMainActivity(context);
                } else if (pushcmd.equals("1")) {//启动app
                    startMainActivity(context);
                } else if (pushcmd.equals("2")) {//类型2打开精选详情
                    // MainActivity is started first and the target screen second, both with the
                    // same flags.
                    startMainActivity(context);
                    Intent intent = new Intent(context, StoreDetailListActivity.class);
                    // Missing ids fall back to the string 1 before IntUtil.parseInt converts them
                    // below.
                    String page_id = payload.optString("page_id", "1");
                    String block_id = payload.optString("block_id", "1");
                    String content = payload.optString("content", "");
                    String total = payload.optString("pages", "1");

                    // StoreDetailListActivity reads both ids as ints.
                    intent.putExtra("intent_page_id", IntUtil.parseInt(page_id));
                    intent.putExtra("intent_block_id", IntUtil.parseInt(block_id));
                    // The title and tracking extras here are fixed values, not taken from the
                    // payload.
                    intent.putExtra("intent_title", "推送书籍");
                    intent.putExtra("intent_spm", "");
                    intent.putExtra("intent_scm", "");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (pushcmd.equals("3")) {//类型3打开书籍详情
                    startMainActivity(context);
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    String bid = payload.optString("bid", "1");
                    String book_name = payload.optString("book_name", "1");

                    String page_id = payload.optString("page_id", "1");
                    String block_id = payload.optString("block_id", "1");
                    String type = payload.optString("type", "");
                    String location = payload.optString("position", "");
                    payload.optString("location", "");
                    String spm = payload.optString("spm", "");
                    String scm = payload.optString("scm", "");

                    // Only the name and bid are passed, inside a ContentEntity, and a missing bid
                    // or name becomes the string 1; spm and scm default to empty strings.
                    ContentEntity contentEntity = new ContentEntity();
                    contentEntity.setName(book_name);
                    contentEntity.setContent_id(bid);
                    intent.putExtra("intent_spm", spm);
                    intent.putExtra("intent_scm", scm);
                    intent.putExtra("intent_entity", contentEntity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (pushcmd.equals("4")) {
                    AppConstants.PUSH_FLAG = 0;
                    startMainActivity(context);
                } else if (pushcmd.equals("5")) {
                    AppConstants.PUSH_FLAG = 2;
                    startMainActivity(context);
                } else if (pushcmd.equals("6")) {//打开书籍分类

                    startMainActivity(context);
                    Intent intent = new Intent(context, BookClassifyActivity.class);
                    String page_id = payload.optString("page_id", "1");
                    String block_id = payload.optString("block_id", "1");
                    String location = payload.optString("location", "1");
                    String blockPosition = payload.optString("blockposition", "1");
                    String type = payload.optString("type", "");
                    String category_id = payload.optString("category_id", "");
                    String title = payload.optString("title", "");

                    ContentEntity contentEntity = new ContentEntity();
                    contentEntity.setName(title);
                    contentEntity.setContent_id(category_id);
                    // Unlike command 2, the block id is passed as a String while the page id is
                    // converted to an int.
                    intent.putExtra("intent_block_id", block_id);
                    intent.putExtra("intent_page_id", IntUtil.parseInt(page_id));
                    intent.putExtra("intent_title", contentEntity.getName());
                    // The tracking ids combine the raw page and block ids with the parsed
                    // blockposition and location; with an empty payload the call is getSPM with 1,
                    // 1 and the parsed value of 1 twice. getSCM gets the parsed type, which
                    // defaults to the empty string, and the category id.
                    intent.putExtra("intent_spm", TrackIdUtil.getSPM(page_id, block_id, IntUtil.parseInt(blockPosition), IntUtil.parseInt(location)));
                    intent.putExtra("intent_scm", TrackIdUtil.getSCM(IntUtil.parseInt(type), category_id));
                    intent.putExtra("intent_entity", contentEntity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (pushcmd.equals("7")) {//书单详情  推送

                    startMainActivity(context);
                    ContentEntity entity = new ContentEntity();
                    Intent intent = new Intent(context, BookListActivity.class);
                    // A missing sheet_id leaves the entity's content id as the empty string.
                    String sheet_id = payload.optString("sheet_id", "");
                    entity.setContent_id(sheet_id);
                    intent.putExtra("intent_entity", entity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (pushcmd.equals("8")) {//书币  明细页  推送
                    startMainActivity(context);
                    Bundle extras = new Bundle();
                    // The same code goes into the bundle under LOGIN_BUNDLE_KEY and is also the
                    // last argument to interceptorNewTask, which takes the target activity by
                    // class name rather than as an Intent.
                    int code = 432;
                    extras.putInt(AppConstants.LOGIN_BUNDLE_KEY, code);
                    LoginInterceptor.interceptorNewTask(context, AiDouActivity.class.getName(), extras, code);
                } else if (pushcmd.equals("9")) {//我的标签  推送

                    // Command 9 is the only one that skips startMainActivity and goes straight to
                    // the interceptor.
                    Bundle extras = new Bundle();
                    int code = 433;
                    extras.putInt(AppConstants.LOGIN_BUNDLE_KEY, code);
                    LoginInterceptor.interceptorNewTask(context, MyTagActivity.class.getName(), extras, code);
                } else if (pushcmd.equals("10")) {//我的成就  推送
                    startMainActivity(context);
                    Bundle extras = new Bundle();
                    int code = 435;
                    extras.putInt(AppConstants.LOGIN_BUNDLE_KEY, code);
                    LoginInterceptor.interceptorNewTask(context, MyAchieveAvtivity.class.getName(), extras, code);
                } else if (pushcmd.equals("11")) {
                    startMainActivity(context);
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("intent_back", true);

                    // The heading is read from the key intent_title and falls back to the app
                    // name; command 14 reads the key title instead.
                    intent.putExtra("intent_title", payload.optString("intent_title", context.getResources().getString(R.string.app_name)));
                    intent.putExtra("intent_url", payload.optString("url", ""));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (pushcmd.equals("12")) {
                    // This branch repeats command 6 line for line, so a change to one does not
                    // carry over to the other.
                    startMainActivity(context);
                    //打开书籍分类

                    Intent intent = new Intent(context, BookClassifyActivity.class);
                    String page_id = payload.optString("page_id", "1");
                    String block_id = payload.optString("block_id", "1");
                    String location = payload.optString("location", "1");
                    String blockPosition = payload.optString("blockposition", "1");
                    String type = payload.optString("type", "");
                    String category_id = payload.optString("category_id", "");
                    String title = payload.optString("title", "");

                    ContentEntity contentEntity = new ContentEntity();
                    contentEntity.setName(title);
                    contentEntity.setContent_id(category_id);
                    intent.putExtra("intent_block_id", block_id);
                    intent.putExtra("intent_page_id", IntUtil.parseInt(page_id));
                    intent.putExtra("intent_title", contentEntity.getName());
                    intent.putExtra("intent_spm", TrackIdUtil.getSPM(page_id, block_id, IntUtil.parseInt(blockPosition), IntUtil.parseInt(location)));
                    intent.putExtra("intent_scm", TrackIdUtil.getSCM(IntUtil.parseInt(type), category_id));
                    intent.putExtra("intent_entity", contentEntity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (pushcmd.equals("14")) {//网页推送  带登录
                    startMainActivity(context);
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("intent_back", true);
                    // Besides the title key, this differs from command 11 only by the
                    // intent_intent_login extra.
                    intent.putExtra("intent_intent_login", true);
                    intent.putExtra("intent_title", payload.optString("title", context.getResources().getString(R.string.app_name)));
                    intent.putExtra("intent_url", payload.optString("url", ""));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (pushcmd.equals("15")) {// 个人信息 推送
                    startMainActivity(context);
                    Bundle extras = new Bundle();
                    int code = 437;
                    extras.putInt(AppConstants.LOGIN_BUNDLE_KEY, code);
                    LoginInterceptor.interceptorNewTask(context, PerticularActivity.class.getName(), extras, code);
                } else if (pushcmd.equals("20")) {//签到
                    startMainActivity(context);
                    Bundle extras = new Bundle();
                    int code = 1233;
                    extras.putInt(AppConstants.LOGIN_BUNDLE_KEY, code);
                    // Unlike the other interceptor commands, the bundle also carries the sign-in
                    // URL, a fixed title and intent_back set to false.
                    extras.putString("intent_url", ApiUrls.getSignIn());
                    extras.putString("intent_title", "签到");
                    extras.putBoolean("intent_back", false);
                    LoginInterceptor.interceptorNewTask(context, SignInActivity.class.getName(), extras, code);
                } else {
                    // Unknown commands, including 13, which has no branch, just open MainActivity.
                    startMainActivity(context);
                }
            } catch (JSONException e) {
                // All the calls that can throw come before any navigation, so a JSONException here
                // means nothing was reported or opened.
                e.printStackTrace();
                Logger.i("tom-JSONException" + e);
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.i("tom" + "---OnlineState=" + online);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.e("tom-Pid=" + pid);
    }
}
