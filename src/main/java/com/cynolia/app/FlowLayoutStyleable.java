/*
 * Two tables of attribute IDs, one for a flow layout and one for its layout params. Each table is
 * followed by index constants that name positions in it.
 */
package com.cynolia.app;

public final class FlowLayoutStyleable
{

    public static final int FlowLayout[] = {
        0x10100af, 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006
    };
    /**
     * Each index equals an array position: FlowLayout_android_gravity = 0 is the first entry and
     * FlowLayout_weightDefault = 7 is the eighth and last. Reordering the array shifts what every
     * index points to.
     */
    public static final int FlowLayout_android_gravity = 0;
    public static final int FlowLayout_horizontalSpacing = 1;
    public static final int FlowLayout_verticalSpacing = 2;
    public static final int FlowLayout_orientation = 3;
    public static final int FlowLayout_fillLines = 4;
    public static final int FlowLayout_debugDraw = 5;
    public static final int FlowLayout_weightSum = 6;
    public static final int FlowLayout_weightDefault = 7;
    public static final int FlowLayout_LayoutParams[] = {
        0x10100b3, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
    };
    /**
     * These indices address FlowLayout_LayoutParams, not FlowLayout; layout_weight = 4 is the
     * fifth and last of its five entries.
     */
    public static final int FlowLayout_LayoutParams_android_layout_gravity = 0;
    public static final int FlowLayout_LayoutParams_layout_newLine = 1;
    public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 2;
    public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 3;
    public static final int FlowLayout_LayoutParams_layout_weight = 4;
}
