/*
 * Builds and shows a popup that slides in from the top, filled from the ad entity stored on the
 * device, then wires click and touch handling and a dismissal ten seconds later. Each showView
 * call inflates a new layout and creates a new popup in the shared popup field. It fills the
 * picture, background, text and button from the entity when one exists, records the show time, and
 * then shows the popup. dismissView closes whichever popup that field holds, and the dismiss task
 * gets this same instance.
 */
package cn.ixlara.com.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.PollingADEntity;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.HttpFactory;

public class BaseTopADUtils {
    /**
     * Null until showView first runs. Each later showView replaces it, so dismissView only reaches
     * the most recent popup.
     */
    TopAdPopup popup;
    Context context;
    float touchDownX;
    float touchDownY;
    float touchLastX;
    float touchLastY;
    private View contentView;

    public BaseTopADUtils(Context context) {
        this.context = context;
    }

    public void dismissView() {


        // Before any showView call the field is null and nothing happens.
        if (popup != null) {
            popup.dismiss();
        }
    }

    public void showView() {

        // Inflating with a null parent means the root's layout_ attributes are not applied. The
        // view goes straight into a new popup.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_top_view, null);
        popup = new TopAdPopup(contentView);
        ImageView img = (ImageView) contentView.findViewById(R.id.img);

        ImageView bg = (ImageView) contentView.findViewById(R.id.bg);

        TextView info = (TextView) contentView.findViewById(R.id.info);

        // The entity can be null. Then every view keeps its layout defaults, but the popup is
        // still shown and the listeners receive null.
        final PollingADEntity entity = PollingADEntity.getLocal();

        if (entity != null) {
            Logger.i("sun--style" + entity.getStyle());
            // Style 25 hides the picture. Style 26 shows it only when an image URL is present. Any
            // other style leaves the picture's visibility as the layout sets it.
            if (entity.getStyle() == 25) {
                img.setVisibility(View.GONE);
            } else if (entity.getStyle() == 26) {
                img.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(entity.getImage_url())) {

                    img.setVisibility(View.GONE);

                } else {
                    HttpFactory.getInstance().loadImg(entity.getImage_url(), img);
                }
            }


            // With no background URL the background falls back to solid grey #626262.
            if (TextUtils.isEmpty(entity.getBackground_url())) {
                bg.setBackgroundColor(Color.parseColor("#626262"));
            } else {
                HttpFactory.getInstance().loadImg(entity.getBackground_url(), bg);
            }

            if (TextUtils.isEmpty(entity.getName()) && TextUtils.isEmpty(entity.getBrief())) {
                info.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(entity.getName()) && TextUtils.isEmpty(entity.getBrief())) {

                // Name only: the whole text is the name, drawn in the font color.
                info.setText(entity.getName());
                SpannableStringBuilder span = new SpannableStringBuilder(info.getText().toString());
                String fontColor = entity.getFont_color();
                // An empty color becomes black. A value without '#' gets one added, so "FF0000"
                // becomes "#FF0000". Color.parseColor throws IllegalArgumentException on any
                // string it cannot parse.
                if (TextUtils.isEmpty(fontColor)) {
                    fontColor = "#000000";
                } else {
                    if (!fontColor.startsWith("#")) {
                        fontColor = "#" + fontColor;
                    }
                }

                span.setSpan(new ForegroundColorSpan(Color.parseColor(fontColor)), 0, entity.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                info.setText(span);

            } else if (TextUtils.isEmpty(entity.getName()) && !TextUtils.isEmpty(entity.getBrief())) {

                info.setText(entity.getBrief());

            } else if (!TextUtils.isEmpty(entity.getName()) && !TextUtils.isEmpty(entity.getBrief())) {

                // Name and brief are joined with no separator. Only the first name.length()
                // characters are colored, so name "Ab" and brief "cd" give "Abcd" with "Ab" in the
                // font color and "cd" in the default color.
                info.setText(entity.getName() + entity.getBrief());

                SpannableStringBuilder span = new SpannableStringBuilder(info.getText().toString());

                String fontColor = entity.getFont_color();
                if (TextUtils.isEmpty(fontColor)) {
                    fontColor = "#000000";
                } else {
                    if (!fontColor.startsWith("#")) {
                        fontColor = "#" + fontColor;
                    }
                }
                span.setSpan(new ForegroundColorSpan(Color.parseColor(fontColor)), 0, entity.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                info.setText(span);

            } else {
                info.setVisibility(View.GONE);
            }

            // The entity gets one timestamp and saveShowTime gets a second currentTimeMillis call,
            // so the two can differ by a few milliseconds.
            entity.setShowtime(System.currentTimeMillis());

            // The button label changes only when a button name is given; otherwise the layout's
            // text stays.
            if (!TextUtils.isEmpty(entity.getButton_name())) {

                TextView tv = (TextView) contentView.findViewById(R.id.onclick);

                tv.setText(entity.getButton_name());

            }

            PollingADEntity.saveShowTime(System.currentTimeMillis());
        }


        popup.showFromTop(contentView);


        contentView.setOnClickListener(new AdClickListener(this,entity));

        // new Handler() binds to the calling thread's Looper, so showView must run on a thread
        // that has one. After 10 000 ms AdDismissTask runs with this instance.
        new Handler().postDelayed(new AdDismissTask(this), 10 * 1000);

        this.contentView.setOnTouchListener(new AdTouchListener(this,entity));


    }
}
