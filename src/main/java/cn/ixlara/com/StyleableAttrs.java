package cn.ixlara.com;

/**
 * The attribute sets of the app's own views, in the order their indexes are read.
 */
public final class StyleableAttrs {
    /** ExpandableTextView: 0 the folded line count, 1 the animation's milliseconds */
    public static final int[] ExpandableTextViewAttr = {R.attr.etv_collapseLines, R.attr.etv_duration};

    private StyleableAttrs() {
    }
}
