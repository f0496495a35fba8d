/*
 * Holds the attribute arrays used to read XML attributes for RecyclerView and for several font and
 * color resources, plus index constants that point into the RecyclerView array. Every value is
 * assigned once, in the static initializer, when the class is first used.
 */
package androidx.recyclerview;

public final class R$styleable {
    public static final int[] ColorStateListItem;
    public static final int[] FontFamily;
    public static final int[] FontFamilyFont;
    public static final int[] GradientColor;
    public static final int[] GradientColorItem;
    /**
     * The RecyclerView_ index constants below address positions in this array. Each of its twelve
     * entries, at 0 to 11, has exactly one matching constant.
     */
    public static final int[] RecyclerView;
    public static final int RecyclerView_android_clipToPadding;
    public static final int RecyclerView_android_descendantFocusability;
    public static final int RecyclerView_android_orientation;
    public static final int RecyclerView_fastScrollEnabled;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable;
    /**
     * For example, RecyclerView_layoutManager is 8, so a TypedArray obtained with the RecyclerView
     * array yields the ninth value at that index.
     */
    public static final int RecyclerView_layoutManager;
    public static final int RecyclerView_reverseLayout;
    public static final int RecyclerView_spanCount;
    public static final int RecyclerView_stackFromEnd;

    static {
        RecyclerView_android_clipToPadding = 1;
        RecyclerView_android_descendantFocusability = 2;
        RecyclerView_android_orientation = 0;
        RecyclerView_fastScrollEnabled = 3;
        GradientColorItem = new int[]{16843173, 16844052};
        GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968623, 2130969126};
        FontFamily = new int[]{2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031};
        FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969023, 2130969032, 2130969033, 2130969034, 2130969659};
        // The order of these entries must stay in step with the index constants assigned around
        // this line. If the entries were reordered, each index would read a different attribute.
        RecyclerView = new int[]{16842948, 16842987, 16842993, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130969135, 2130969405, 2130969450, 2130969461};
        RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        RecyclerView_fastScrollVerticalThumbDrawable = 6;
        RecyclerView_fastScrollVerticalTrackDrawable = 7;
        RecyclerView_layoutManager = 8;
        RecyclerView_spanCount = 10;
        RecyclerView_reverseLayout = 9;
        RecyclerView_stackFromEnd = 11;
    }
}
