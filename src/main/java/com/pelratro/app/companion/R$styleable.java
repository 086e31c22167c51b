/*
 * Pairs each attribute set with index fields. Each int[] lists attribute IDs under 0x7f04 in
 * ascending order, and each Name_attr int gives that attribute's position in the matching array,
 * the index a TypedArray from obtainStyledAttributes is read at. For example, EmptyState_lottieRes
 * is 2, which selects EmptyState[2], 0x7f040305.
 */
package com.pelratro.app.companion;

public final class R$styleable {
    public static int CompanionCheckBox_checked = 0;
    public static int CompanionCheckBox_checkedSrc = 1;
    public static int CompanionCheckBox_checkedTint = 2;
    public static int CompanionCheckBox_uncheckedSrc = 3;
    public static int CompanionCheckBox_uncheckedTint = 4;
    public static int EmptyState_buttonText = 0;
    public static int EmptyState_headerText = 1;
    public static int EmptyState_lottieRes = 2;
    public static int LottieProgressView_elevation = 0;
    public static int SelectedStoreView_warningText = 0;
    public static int StoreSelectorComponent_prefix = 0;
    /**
     * The index fields above must match this order. Reordering the array would make
     * CompanionCheckBox_checked read a different attribute.
     */
    public static int[] CompanionCheckBox = {0x7f0400cb, 0x7f0400d5, 0x7f0400d8, 0x7f040548, 0x7f040549};
    public static int[] EmptyState = {0x7f0400a7, 0x7f04023b, 0x7f040305};
    public static int[] LottieProgressView = {0x7f0401c0};
    public static int[] SelectedStoreView = {0x7f04055e};
    public static int[] StoreSelectorComponent = {0x7f0403de};
}
