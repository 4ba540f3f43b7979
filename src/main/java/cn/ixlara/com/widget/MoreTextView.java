package cn.ixlara.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixlara.com.R;

/**
 * A text folded to a few lines, with an arrow under it that unfolds and folds it again; the
 * arrow shows only when the text is longer than the folded lines.
 */
public class MoreTextView extends LinearLayout {
    final TextView contentView;
    final ImageView arrowImage;
    /** the lines shown folded */
    int collapsedLines = 4;

    public MoreTextView(Context context) {
        this(context, null);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setLineSpacing(0, 1.2f);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        arrowImage = new ImageView(context);
        arrowImage.setImageResource(R.drawable.icon_arrow_more);
        arrowImage.setVisibility(GONE);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(arrowImage, arrowParams);
        arrowImage.setOnClickListener(new MoreTextToggleListener(this));
    }

    public void setText(CharSequence text) {
        contentView.setText(text);
        contentView.setHeight(contentView.getLineHeight() * collapsedLines);
        // Whether the text is longer is known once it is laid out.
        contentView.post(new MoreTextVisibilityRunnable(this, collapsedLines));
    }

    public void setTextColor(int color) {
        contentView.setTextColor(color);
    }
}
