/*
 * Extends EditText with drawing of its own. The constructor reads the styled attributes, sets
 * padding so the label fits above the text and the counter below it, then installs one focus
 * listener and two text watchers, each given this field. onDraw paints the underline, label,
 * counter and clear mark over the text, using floatingLabelFraction and focusFraction, which the
 * two ObjectAnimators drive by property name. validate and checkCharactersCount share
 * charactersCountValid, which also picks the error colour.
 */
package cn.ixlara.com.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.ixlara.com.R;

/**
 * A text field with a line under it, the hint floating above once there is text, a character
 * count, a check of the text against a pattern (with its error), and an optional clear button.
 * Attributes: floatingLabel, floatingLabelText, highlightFloatingLabel, validateOnFocusLost,
 * autoValidate, minCharacters, maxCharacters, validationRegex, validationError, underlineColor.
 */
public class MaterialEditText extends EditText {
    boolean floatingLabelEnabled;
    /** whether the label shows now (text is there) */
    boolean floatingLabelShown;
    /** the label takes the focus colour while the field has the focus */
    boolean highlightFloatingLabel;
    boolean validateOnFocusLost;
    /** each edit checks the text against the pattern */
    boolean autoValidate;
    /** the focus listener set from outside; the field's own runs first */
    View.OnFocusChangeListener outerFocusChangeListener;

    private CharSequence floatingLabelText;
    private int minCharacters;
    private int maxCharacters;
    private String validationRegex;
    private String validationError;
    private int underlineColor;
    private final int focusColor;
    private final int errorColor = Color.parseColor("#FFE53935");
    private boolean charactersCountValid = true;
    /**
     * Runs from 0 to 1. At 0 the label is not drawn; onDraw uses the value for both alpha and a
     * 4dp slide.
     */
    private float floatingLabelFraction;
    private float focusFraction;
    private ObjectAnimator labelAnimator;
    private ObjectAnimator labelFocusAnimator;
    private ClearTextListener clearTextListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int labelTextSize;
    private final int bottomSpace;
    private final int clearSize;

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelTextSize = sp(12);
        bottomSpace = dp(8);
        clearSize = dp(24);
        focusColor = getResources().getColor(R.color.base_blue);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialEditText);
        floatingLabelEnabled = a.getBoolean(R.styleable.MaterialEditText_floatingLabel, false);
        floatingLabelText = a.getText(R.styleable.MaterialEditText_floatingLabelText);
        highlightFloatingLabel = a.getBoolean(R.styleable.MaterialEditText_highlightFloatingLabel, false);
        validateOnFocusLost = a.getBoolean(R.styleable.MaterialEditText_validateOnFocusLost, false);
        autoValidate = a.getBoolean(R.styleable.MaterialEditText_autoValidate, false);
        minCharacters = a.getInt(R.styleable.MaterialEditText_minCharacters, 0);
        maxCharacters = a.getInt(R.styleable.MaterialEditText_maxCharacters, 0);
        validationRegex = a.getString(R.styleable.MaterialEditText_validationRegex);
        validationError = a.getString(R.styleable.MaterialEditText_validationError);
        underlineColor = a.getColor(R.styleable.MaterialEditText_underlineColor, getResources().getColor(R.color.base_light_gray));
        a.recycle();
        // Without floatingLabelText, the label takes the hint as read here; a later setHint does
        // not change it.
        if (floatingLabelText == null) {
            floatingLabelText = getHint();
        }
        setBackground(null);
        // The top padding is 4dp plus, with the label on, one label line and 4dp more. The bottom
        // padding is 8dp plus, with a counter, one label line. At density 2 that is 24 + 8 + 8 =
        // 40px on top and 16 + 24 = 40px below.
        setPadding(getPaddingLeft(), (floatingLabelEnabled ? labelTextSize + dp(4) : 0) + dp(4), getPaddingRight(),
                bottomSpace + (maxCharacters > 0 ? labelTextSize : 0));
        // Text present at inflation shows the label at once, with no animation.
        if (floatingLabelEnabled && !TextUtils.isEmpty(getText())) {
            floatingLabelShown = true;
            floatingLabelFraction = 1;
        }
        super.setOnFocusChangeListener(new FloatingLabelFocusListener(this));
        addTextChangedListener(new FloatingLabelTextWatcher(this));
        addTextChangedListener(new ValidationTextWatcher(this));
        // Sets charactersCountValid for the starting text before the first draw reads it.
        checkCharactersCount();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int sp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        // Stores the listener instead of installing it, so the internal listener the constructor
        // set through super stays in place.
        outerFocusChangeListener = listener;
    }

    /** Moves the label in (0 hidden, 1 shown above the text). */
    public void setFloatingLabelFraction(float fraction) {
        floatingLabelFraction = fraction;
        invalidate();
    }

    public float getFloatingLabelFraction() {
        return floatingLabelFraction;
    }

    /** Colours the label from the plain to the focus colour (0 to 1). */
    public void setFocusFraction(float fraction) {
        focusFraction = fraction;
        invalidate();
    }

    public float getFocusFraction() {
        return focusFraction;
    }

    ObjectAnimator getLabelAnimator() {
        if (labelAnimator == null) {
            // Animates by property name, so ObjectAnimator reaches setFloatingLabelFraction
            // through reflection; renaming the setter breaks the animation.
            labelAnimator = ObjectAnimator.ofFloat(this, "floatingLabelFraction", 0f, 1f);
        }
        return labelAnimator;
    }

    ObjectAnimator getLabelFocusAnimator() {
        if (labelFocusAnimator == null) {
            labelFocusAnimator = ObjectAnimator.ofFloat(this, "focusFraction", 0f, 1f);
        }
        return labelFocusAnimator;
    }

    /**
     * Whether the length is within minCharacters..maxCharacters (a bound of 0 is none).
     */
    void checkCharactersCount() {
        int length = getText() == null ? 0 : getText().length();
        // A bound of 0 or less is off. With min 2 and max 10, lengths 2 to 10 pass and 1 or 11
        // fail; an empty field passes when min is off.
        charactersCountValid = (minCharacters <= 0 || length >= minCharacters)
                && (maxCharacters <= 0 || length <= maxCharacters);
    }

    /**
     * Checks the text against validationRegex (no pattern passes) and the character bounds; on a
     * failure the field shows validationError.
     *
     * @return true when the text passes
     */
    public boolean validate() {
        checkCharactersCount();
        String text = getText() == null ? "" : getText().toString();
        // String.matches needs the whole text to match the pattern, not just a part of it.
        boolean valid = charactersCountValid && (TextUtils.isEmpty(validationRegex) || text.matches(validationRegex));
        // A null error clears any earlier one. On failure with no validationError set, no error is
        // shown either.
        setError(valid ? null : validationError);
        return valid;
    }

    public void setMetTextColor(int color) {
        setTextColor(color);
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    /**
     * Shows a clear button at the end of a non-empty field; a tap on it empties the field and
     * tells the listener.
     */
    public void setOnClearListener(ClearTextListener listener) {
        clearTextListener = listener;
        // Replaces any right padding with the button's width; onDraw then runs the underline to
        // the right edge, under the button.
        setPadding(getPaddingLeft(), getPaddingTop(), clearSize, getPaddingBottom());
        invalidate();
    }

    private boolean showsClearButton() {
        return clearTextListener != null && !TextUtils.isEmpty(getText()) && isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the button shows, every event in the right clearSize strip is consumed, so a tap
        // there never reaches the text. Only the lifting finger clears, which also runs the text
        // watchers.
        if (showsClearButton() && event.getX() >= getWidth() - clearSize) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
                clearTextListener.onClearText();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is shifted by the scroll, so coordinates add the scroll offset to stay fixed
        // on the view while the text scrolls.
        int left = getScrollX();
        int right = getScrollX() + getWidth();
        int bottom = getScrollY() + getHeight() - getPaddingBottom() + dp(4);
        // Error colour wins over focus colour, which wins over the plain one. The line is 2dp
        // thick with focus and 1dp without.
        paint.setColor(!charactersCountValid ? errorColor : (hasFocus() ? focusColor : underlineColor));
        canvas.drawRect(left + getPaddingLeft(), bottom, right - (clearTextListener == null ? getPaddingRight() : 0),
                bottom + (hasFocus() ? dp(2) : dp(1)), paint);
        paint.setTextSize(labelTextSize);
        if (floatingLabelEnabled && floatingLabelText != null && floatingLabelFraction > 0) {
            paint.setColor(highlightFloatingLabel && focusFraction > 0.5f ? focusColor : getCurrentHintTextColor());
            paint.setAlpha((int) (255 * floatingLabelFraction));
            // The label slides up as it fades in: at fraction 0 its baseline is labelTextSize +
            // 4dp below the top, at 1 it is labelTextSize.
            float y = getScrollY() + labelTextSize + dp(4) * (1 - floatingLabelFraction);
            canvas.drawText(floatingLabelText.toString(), left + getPaddingLeft(), y, paint);
            paint.setAlpha(255);
        }
        if (maxCharacters > 0) {
            int length = getText() == null ? 0 : getText().length();
            String count = length + " / " + maxCharacters;
            paint.setColor(charactersCountValid ? getCurrentHintTextColor() : errorColor);
            // Right-aligned by its measured width, one label line below the underline, for example
            // 12 / 20.
            canvas.drawText(count, right - getPaddingRight() - paint.measureText(count), bottom + dp(4) + labelTextSize, paint);
        }
        if (showsClearButton()) {
            paint.setColor(getCurrentHintTextColor());
            paint.setTextSize(sp(18));
            // Centres the × glyph in the right clearSize strip; adding a third of the text size to
            // the middle puts it roughly at mid-height.
            float x = right - clearSize / 2f - paint.measureText("\u00d7") / 2f;
            float y = getScrollY() + getHeight() / 2f + sp(18) / 3f;
            canvas.drawText("\u00d7", x, y, paint);
        }
    }
}
