/*
 * Holds integer IDs for styles and themes, one public static int per entry, all under the 0x7f15
 * prefix. A style ID is passed as an int to whatever applies a theme or text appearance. Because
 * every field is a plain int, the compiler cannot tell a style ID from a layout or raw ID, and
 * only the type byte reveals the kind.
 */
package com.pelratro.app.companion;

public final class R$style {
    public static int AllowanceButton = 0x7f150002;
    public static int AllowanceIdInputEditText = 0x7f150003;
    public static int AppShapeAppearance_LargeComponent = 0x7f15000d;
    public static int AppTheme_DarkActionBar = 0x7f15000e;
    public static int AppTheme_NoActionBar = 0x7f15000f;
    /**
     * BasketStepperDialog has entry 0x12b (299), far from AppTheme_NoActionBar's 0x00f (15). The
     * distance between two values says nothing about how the styles relate.
     */
    public static int BasketStepperDialog = 0x7f15012b;
    public static int BasketToolbarItem = 0x7f15012c;
    public static int Body1 = 0x7f15012d;
    public static int Body1Bold = 0x7f15012e;
    public static int Body2 = 0x7f15012f;
    public static int BottomNavigationView = 0x7f150130;
    public static int Button = 0x7f150132;
    public static int Caption = 0x7f150133;
    public static int Caption2 = 0x7f150134;
    public static int CollectBasketTotal = 0x7f150138;
    public static int Companion_ActionBar = 0x7f150139;
    public static int Companion_BottomSheet = 0x7f15013a;
    public static int Companion_BottomSheetDialog = 0x7f15013b;
    public static int Companion_BottomSheetShapeAppearance = 0x7f15013c;
    public static int Companion_PrimaryButton = 0x7f15013d;
    public static int Companion_TextButton = 0x7f15013e;
    public static int Companion_TextButton_MixedCase = 0x7f15013f;
    public static int Companion_TextButton_Outline = 0x7f150140;
    public static int ContactUsDivider = 0x7f150141;
    public static int ContactUsOpeningHours = 0x7f150142;
    public static int CountrySelectionWelcomeSubText = 0x7f150143;
    public static int CountrySelectionWelcomeText = 0x7f150144;
    public static int Divider = 0x7f150146;
    public static int Headline1 = 0x7f150169;
    public static int Headline2 = 0x7f15016a;
    public static int Headline3 = 0x7f15016b;
    public static int Headline4 = 0x7f15016c;
    public static int Headline5 = 0x7f15016d;
    public static int Headline5Bold = 0x7f15016e;
    public static int Headline5Slogan = 0x7f15016f;
    public static int Headline6 = 0x7f150170;
    public static int Headline7 = 0x7f150171;
    public static int MetroCaHeadline5Slogan = 0x7f150186;
    public static int MetroCaSloganLarge = 0x7f150187;
    public static int MoreExpandedTextStyle = 0x7f150188;
    public static int MoreHeaderTextView = 0x7f150189;
    public static int MoreItemTextView = 0x7f15018a;
    public static int MoreMenu = 0x7f15018b;
    public static int MoreMenu_Entry = 0x7f15018c;
    public static int MoreMenu_Entry_Navigation = 0x7f15018d;
    public static int Overline = 0x7f15018e;
    public static int Overline2 = 0x7f15018f;
    public static int Overline3 = 0x7f150190;
    public static int RegisterEditText = 0x7f1501a2;
    public static int RegisterOutlineButton = 0x7f1501a3;
    public static int RegisterOutlineButton2 = 0x7f1501a4;
    public static int RegisterTextInputLayout = 0x7f1501a5;
    /**
     * FendeMexLocationDivider falls between RegisterTextInputLayout and SearchActivityTheme by ID
     * (0x1b7, between 0x1a5 and 0x1b8) but not by name, so name order is no guide to ID order.
     */
    public static int FendeMexLocationDivider = 0x7f1501b7;
    public static int SearchActivityTheme = 0x7f1501b8;
    public static int SearchFilter = 0x7f1501b9;
    public static int SelectableGrayRevealItem = 0x7f1501ba;
    public static int SignUp = 0x7f1501f9;
    public static int SignUpButton = 0x7f1501fc;
    public static int SignUpInputLayoutHintAppearance = 0x7f1501fd;
    public static int SignUpViewElement = 0x7f1501fe;
    public static int SignUpViewElement_InputLayout = 0x7f1501ff;
    /**
     * SignUp_ExitButton (0x1fa) and SignUp_Torch (0x1fb) are declared after
     * SignUpViewElement_InputLayout. Their IDs, however, lie between SignUp (0x1f9) and
     * SignUpButton (0x1fc), since field order in this class has no effect on the values.
     */
    public static int SignUp_ExitButton = 0x7f1501fa;
    public static int SignUp_Torch = 0x7f1501fb;
    public static int Subtitle1 = 0x7f150200;
    public static int Subtitle2 = 0x7f150201;
    public static int TextAppearance = 0x7f150202;
    public static int TextAppearance_BottomNavigationView = 0x7f150233;
    public static int TextAppearance_BottomNavigationView_Active = 0x7f150234;
    public static int TextAppearance_BottomNavigationView_Inactive = 0x7f150235;
    public static int TextStyle = 0x7f150283;
    public static int Transparent = 0x7f150363;
    /**
     * error_appearance holds entry 0x4e5, which is 1253, and error_appearance_allowance follows at
     * 0x4e6, the highest style entry here.
     */
    public static int error_appearance = 0x7f1504e5;
    public static int error_appearance_allowance = 0x7f1504e6;
}
