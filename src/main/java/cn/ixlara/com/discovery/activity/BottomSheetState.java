/*
 * Defines three int constants for a bottom sheet's states.
 */
package cn.ixlara.com.discovery.activity;

final class BottomSheetState {
    /**
     * 已展开
     */
    public static final int EXPANDED = 1;
    /**
     * 已折叠
     */
    public static final int COLLAPSED = 2;
    /**
     * 两者之间
     */
    public static final int INTERNEDIATE = 3;
    private static final int[] STATES = new int[]{EXPANDED, COLLAPSED, INTERNEDIATE};

    public static int[] values() {
        // Returns a copy, so callers cannot change the shared STATES array.
        return (int[]) STATES.clone();
    }

    protected BottomSheetState() {
    }
}
