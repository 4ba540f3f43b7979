package cn.ixlara.com.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.StyleableAttrs;

/**
 * Expandable text view, which can be expanded (all content displayed) and
 * (partial content displayed) can be folded up.
 * By default, the view is folded.
 */
public class ExpandableTextView extends LinearLayout {
    /**
     * The text view at folded status.
     */
    TextView sourceTextView;
    /**
     * The expand and collapse button.
     */
    ImageView expandImageView;
    /**
     * The expand and collapse state change listener.
     */
    ExpandStateListener listener;
    /**
     * The expand icon
     */
    Drawable expandDrawable;
    /**
     * The collapse icon
     */
    Drawable collapseDrawable;
    /**
     * The needed lines that would be displayed at folded status.
     */
    int collapseLines = 0;

    /**
     * The animation running duration for expanding or collapsing.
     */
    int animDuration = 0;

    /**
     * Indicated that should use onMeasure() to measure the full height of the
     * text, if there is more than {@link #collapseLines} exists.
     */
    boolean pendingMeasure = false;

    /**
     * Record the full height of the text view when the full text is displayed.
     * The value is 0 at initialized.
     */
    int fullHeight = 0;

    /**
     * Record the expand or collapse status, the initial status is collapsed.
     */
    boolean collapsed = true;

    /**
     * Record the old height for the text view layout.
     */
    int lastHeight = 0;

    int lastLines = 0;

    /**
     * When true, intercept all touch events.
     */
    boolean interceptTouch = false;

    /**
     * Construction method.
     *
     * @param context The context
     */
    public ExpandableTextView(Context context) {
        // Null attributes fall back to the defaults read in initAttributes: 3 collapsed lines and
        // 500 ms.
        this(context, null);
    }

    /**
     * Construction method.
     *
     * @param context The context
     * @param attrs   The attributes
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Calculate the full text height, using getLineTop(getLineCount()) plus the
     * compound paddings.
     *
     * @param textView The text view
     * @return The text height
     */
    private static int measureTextHeight(final TextView textView) {
        // Needs a laid-out TextView. getLayout() is null before the first measure, so call this
        // only after super.onMeasure().
        return textView.getLayout().getLineTop(textView.getLineCount()) + textView.getCompoundPaddingBottom() + textView.getCompoundPaddingTop();
    }

    /**
     * Initial attributes.
     *
     * @param context The context
     * @param attrs   The attributes
     */
    private void initAttributes(final Context context, final AttributeSet attrs) {
        setOrientation(VERTICAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.ExpandableTextViewAttr);
        // Indexes follow the order of StyleableAttrs.ExpandableTextViewAttr: 0 is the collapsed
        // line count, 1 the animation duration in milliseconds.
        collapseLines = typedArray.getInteger(0, 3);
        animDuration = typedArray.getInteger(1, 500);
        typedArray.recycle();

        // Icons are picked once here from the dark-theme flag; a later theme switch does not
        // change them.
        if (IMReadApplication.darkTheme) {
            expandDrawable = VectorDrawableCompat.create(getResources(), R.drawable.icon_arrow_bottom_drak, null);
            collapseDrawable = VectorDrawableCompat.create(getResources(), R.drawable.icon_arrow_top_dark, null);
        } else {
            expandDrawable = VectorDrawableCompat.create(getResources(), R.drawable.icon_arrow_bottom, null);
            collapseDrawable = VectorDrawableCompat.create(getResources(), R.drawable.icon_arrow_top, null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both children must exist in the inflated layout with these ids. Until this runs both
        // fields are null, so setText must not be called earlier.
        sourceTextView = (TextView) findViewById(R.id.id_source_textview);
        expandImageView = (ImageView) findViewById(R.id.id_expand_textview);

        expandImageView.setOnClickListener(new ExpandToggleListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While interceptTouch is true, children, including the expand button, receive no touch
        // events.
        return interceptTouch;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The multi-pass measure runs once per setText(). The flag is cleared first so the extra
        // super.onMeasure() calls below do not repeat it.
        if (getVisibility() == GONE || !pendingMeasure) {
            return;
        }
        pendingMeasure = false;

        // Hide the expand image, and let origin text expand status.
        expandImageView.setVisibility(GONE);
        // Lines are unlimited here so the next measure counts every line of the full text.
        sourceTextView.setMaxLines(Integer.MAX_VALUE);
        sourceTextView.setMinLines(0);

        // Measure the full height of the TextView.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only continue when there are more than "collapseLines" lines.
        if (sourceTextView.getLineCount() <= collapseLines) {
            // Short text keeps unlimited lines, and the expand button stays hidden.
            return;
        }
        // Taken while the text is still uncapped, so it is the expanded height.
        fullHeight = measureTextHeight(sourceTextView);

        // Collapse the origin text.
        if (collapsed) {
            // setLines() pins the height to exactly collapseLines lines.
            sourceTextView.setLines(collapseLines);
        }

        // Need to measure again for reflash the UI.
        expandImageView.setVisibility(VISIBLE);
        // The line limit and the button visibility both changed, so measure again before
        // returning.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (collapsed) {
            // Posted so it runs after the current layout pass.
            sourceTextView.post(new ExpandMeasureRunnable(this));
        }
    }

    /**
     * Set the listener for the state change.
     *
     * @param listener The state change listener.
     */
    public void setListener(ExpandStateListener listener) {
        this.listener = listener;
    }

    /**
     * Called by user to set the text of the TextView.
     *
     * @param text The text to display.
     */
    public void setText(final String text) {
        // Set before the text changes so the measure that follows performs the full pass.
        pendingMeasure = true;
        this.sourceTextView.setText(text);
    }

    /**
     * 设置文本，前index个字符高亮显示
     *
     * @param text
     * @param index
     */
    public void setText(final String text, int index) {
        // Highlights the first index characters in a fixed color and the rest in the theme text
        // color. index must lie in 0..text.length(), or setSpan throws. For example, "Hello world"
        // with 5 highlights "Hello".
        SpannableStringBuilder style = new SpannableStringBuilder(text.toString());
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#cc9966")), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (IMReadApplication.darkTheme) {
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_dark)), index, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color)), index, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        pendingMeasure = true;
        this.sourceTextView.setText(style);
    }

    /**
     * Call when the view is used for ListView or RecyclerView, for the view
     * would be reused, so the origin view state may not be collapsed.
     * So you must initial the collapsed state of the view by this method.
     *
     * @param text     The text to display.
     * @param collapse True is collapse the origin text.
     */
    public void setText(final String text, boolean collapse) {
        // Rebinding a recycled row resets state and icon before the text, so onMeasure collapses
        // only when collapse is true.
        collapsed = collapse;
        if (collapsed) {
            expandImageView.setImageDrawable(expandDrawable);
        } else {
            expandImageView.setImageDrawable(collapseDrawable);
        }
        // Stops any animation still running from the previous binding.
        clearAnimation();
        setText(text);
        // Drops a fixed height left from a previous binding. The view must already have layout
        // parameters.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
    }

    /**
     * Call when the view is used for ListView or RecyclerView, for the view
     * would be reused, so the origin view state may not be collapsed.
     * So you must initial the collapsed state of the view by this method.
     *
     * @param text     The text to display.
     * @param collapse True is collapse the origin text.
     */
    public void setText(final String text, boolean collapse, int index) {
        // Same as the two-argument overload, but with the first index characters highlighted.
        collapsed = collapse;
        if (collapsed) {
            expandImageView.setImageDrawable(expandDrawable);
        } else {
            expandImageView.setImageDrawable(collapseDrawable);
        }
        clearAnimation();
        setText(text, index);
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
    }

}
