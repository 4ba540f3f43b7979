/*
 * Keeps the profile being edited in three fields copied from the current user and updates them
 * from dialogs. A dialog that commits a change sets edited, so leaving without changes sends
 * nothing. The profile is posted through LoginResultCallback, whose success stores the answered
 * user and only then closes the screen. The avatar takes a separate path: the picture returned by
 * the crop is shown, encoded as PNG in base64, wrapped by hand in a multipart body and uploaded,
 * and on success only the current user's portrait URL changes before the user is stored again.
 */
package cn.ixlara.com.personaldata.presenter.impl;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.UserModel;
import cn.ixlara.com.personaldata.presenter.PersonalDataPresenter;
import cn.ixlara.com.personaldata.view.PersonalDataView;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ClickUtil;

import com.ixlara.corelibrary.click.DebouncedClickListener;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.BitmapUtil;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The profile: nickname, sex (1 male, 2 female) and birthday are edited on the screen and sent
 * together when the user leaves it; a new avatar (camera 423 or gallery 333, then the crop 424)
 * is uploaded at once.
 */
public final class PersonalDataPresenterImpl implements PersonalDataPresenter {
    /** the multipart boundary HttpFactory.updateFile sends */
    static final String BOUNDARY = "---------imread56984fsd";

    final Activity activity;
    final PersonalDataView dataView;
    /**
     * Working copies of the profile; initViewData must fill them first, and until then they hold
     * null and 0.
     */
    String nickname;
    int sex;
    String birthday;
    /**
     * Set only when a dialog commits a change and never cleared here, so after any change leaving
     * the screen posts the whole profile.
     */
    private boolean edited;

    public PersonalDataPresenterImpl(Activity activity, PersonalDataView dataView) {
        this.activity = activity;
        this.dataView = dataView;
    }

    @Override
    public void start() {
    }

    @Override
    public void initViewData(ImageView header, TextView nicknameView, TextView sexView, TextView birthdayView) {
        // Only these fields change while editing; the current user stays as it was until the
        // server's answer replaces it.
        UserModel user = IMReadApplication.currentUser;
        nickname = user.getUser_name();
        sex = user.getSex();
        birthday = user.getBirthday();
        // Without a portrait URL the header view keeps whatever image it already shows.
        if (!TextUtils.isEmpty(user.getPortraitUrl())) {
            HttpFactory.getInstance().loadImg(user.getPortraitUrl(), header);
        }
        dataView.updateNickname(nickname);
        dataView.updateSex(sexLabel(sex));
        dataView.updateBirthday(birthday);
    }

    @Override
    public void initViewOnclick(final View header, final View nicknameBg, final View sexBg, final View birthdayBg) {
        // A single debounced listener serves all four views and tells them apart by identity; each
        // click goes back through the view, which calls the matching method here.
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onClickEffective(View v) {
                if (v == header) {
                    dataView.headerimgOnClick();
                } else if (v == nicknameBg) {
                    dataView.nicknameBgOnClick();
                } else if (v == sexBg) {
                    dataView.sexBgOnClick();
                } else if (v == birthdayBg) {
                    dataView.birthdayBgOnClick();
                }
            }
        };
        header.setOnClickListener(listener);
        nicknameBg.setOnClickListener(listener);
        sexBg.setOnClickListener(listener);
        birthdayBg.setOnClickListener(listener);
    }

    @Override
    public void headerimgOnClick() {
        String[] items = {activity.getString(R.string.personal_camera), activity.getString(R.string.personal_gallery)};
        new AlertDialog.Builder(activity).setTitle(R.string.personal_headportrait)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the camera and item 1 the gallery, in the order of the items
                        // array.
                        if (which == 0) {
                            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Through EXTRA_OUTPUT the camera writes the full photo to the file at
                            // BitmapUtil.cameraFile.
                            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(BitmapUtil.cameraFile)));
                            activity.startActivityForResult(camera, 423);
                        } else {
                            Intent pick = new Intent(Intent.ACTION_PICK);
                            pick.setType("image/*");
                            activity.startActivityForResult(pick, 333);
                        }
                    }
                }).show();
    }

    @Override
    public void nicknameBgOnClick() {
        final EditText input = new EditText(activity);
        // The input starts with the current nickname, so the user edits it rather than retyping
        // it.
        input.setText(nickname);
        new AlertDialog.Builder(activity).setTitle(R.string.personal_nickname).setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString().trim();
                        // A blank or whitespace-only entry is ignored: the nickname stays as it
                        // was and edited is not set.
                        if (!TextUtils.isEmpty(text)) {
                            nickname = text;
                            edited = true;
                            dataView.updateNickname(nickname);
                        }
                    }
                }).show();
    }

    @Override
    public void sexBgOnClick() {
        String[] items = {activity.getString(R.string.sex_male), activity.getString(R.string.sex_female)};
        new AlertDialog.Builder(activity).setTitle(R.string.personal_sex)
                .setSingleChoiceItems(items, sex - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Turns the item index back into a code: item 0 gives 1 (male) and item 1
                        // gives 2 (female).
                        sex = which + 1;
                        edited = true;
                        dataView.updateSex(sexLabel(sex));
                    }
                }).show();
    }

    @Override
    public void birthdayBgOnClick() {
        Calendar calendar = Calendar.getInstance();
        // Only a stored birthday shaped like 1990-05-07 sets the picker's start date; any other
        // value opens it on today.
        if (birthday != null && birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            // Calendar months are zero-based, so "05" becomes 4.
            calendar.set(Integer.parseInt(birthday.substring(0, 4)), Integer.parseInt(birthday.substring(5, 7)) - 1,
                    Integer.parseInt(birthday.substring(8, 10)));
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based: year 1990, month 4, day 7 becomes
                // "1990-05-07", the same form the check above accepts; Locale.US keeps the digits
                // ASCII.
                birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                edited = true;
                dataView.updateBirthday(birthday);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Without changes the screen just closes; the saved profile comes back as the stored user.
     */
    @Override
    public void postToServicerUserInfo() {
        if (!edited) {
            dataView.finshActivity();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // A null value is sent as an empty string, so all three fields are always in the body.
        params.put("nickname", nickname == null ? "" : nickname);
        params.put("sex", String.valueOf(sex));
        params.put("birthday", birthday == null ? "" : birthday);
        dataView.showTransLoadingDialog();
        // The answer is read as a user with a token; a missing token counts as a failure, so the
        // screen stays open and a toast is shown.
        HttpFactory.getInstance().post(null, ApiUrls.PersonaldataToServier(), 0, params, ApiUrls.getMapHeaders(null),
                new LoginResultCallback(activity, dataView) {
                    @Override
                    protected void onLogin() {
                        // Reached only after the answered user has been stored as the current one.
                        dataView.finshActivity();
                    }
                });
    }

    @Override
    public void startPhotoZoom(Uri uri, int outputX, int outputY, int requestCode, boolean returnData) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Extras read by the crop activity: aspect 1:1 gives a square, outputX and outputY give
        // its pixel size, and return-data asks for the bitmap in the result's "data" extra.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", returnData);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The crop answers the picture in its "data" extra; it is shown and sent as a PNG.
     */
    @Override
    public void saveCropAvator(Intent data) {
        Bitmap bitmap = data.getParcelableExtra("data");
        // A result without a bitmap leaves both the shown avatar and the server unchanged.
        if (bitmap == null) {
            return;
        }
        // The new picture is shown before the upload, so it stays on screen even if the upload
        // fails.
        dataView.updateHeaderimg(bitmap);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // One multipart part named "portrait" holds the base64 text; NO_WRAP keeps it on a single
        // line, and the closing boundary ends in "--".
        String body = "--" + BOUNDARY + "\r\n"
                + "Content-Disposition: form-data; name=\"portrait\"; filename=\"portrait.png\"\r\n"
                + "Content-Transfer-Encoding: base64\r\n\r\n"
                + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\r\n"
                + "--" + BOUNDARY + "--\r\n";
        HttpFactory.getInstance().updateFile(null, ApiUrls.Postheadportrait_url(), 0, body, ApiUrls.getMapHeaders(null),
                new JsonResultListener() {
                    @Override
                    public void onSuccess(int requestId, JSONObject json) {
                        UserModel user = IMReadApplication.currentUser;
                        // An answer without "portraitUrl" keeps the old URL, and the user is
                        // stored again either way.
                        user.setPortraitUrl(json.optString("portraitUrl", user.getPortraitUrl()));
                        ClickUtil.upUserInfo(activity, user);
                    }

                    @Override
                    public void onErrorMsg(int requestId, ErrorVo error) {
                        ToastUtil.showToast(error.getError_msg());
                    }

                    @Override
                    public void onNetError(int requestId, String message) {
                        ToastUtil.showToast(message);
                    }

                    @Override
                    public void onJsonError(int requestId, Object content) {
                        ToastUtil.showToast(R.string.upload_failed);
                    }
                });
    }

    String sexLabel(int sex) {
        // Any code other than 1 or 2, such as an unset 0, is labelled unknown.
        return activity.getString(sex == 1 ? R.string.sex_male : sex == 2 ? R.string.sex_female : R.string.sex_unknown);
    }
}
