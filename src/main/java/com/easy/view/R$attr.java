/*
 * Holds the int identifiers of attribute resources as static constants, one field per attribute
 * name, so code can name an attribute by field rather than by raw number. There are no methods, no
 * mutable state and no instances, so no call order matters. Most fields sit in one block where
 * names and values rise together. Two style attributes follow that block and carry smaller values.
 * Prefixed groups such as cdl_, cel_, progress_ and snb_ each fill an unbroken run of values.
 */
package com.easy.view;

/**
 * Declared final with only a private constructor, so the class can be neither subclassed nor
 * instantiated and serves purely as a namespace. Every field is a static final int with a literal
 * initializer, which makes it a constant variable under Java rules. The compiler therefore copies
 * the number into each class that reads it, so a value changed here has no effect on callers that
 * are already compiled until they are rebuilt too.
 */
public final class R$attr {
    /**
     * Field names in this block follow ASCII order, in which uppercase letters sort before
     * lowercase ones, so eViewHint comes before editTextBackground because 'V' is below 'd'.
     * Values climb with the names, starting at 2130968590 here and 2130968591 for the next field,
     * so the block is sorted by name and by value at once, and no value repeats.
     */
    public static final int actionBarDivider = 2130968590;
    public static final int actionBarItemBackground = 2130968591;
    public static final int actionBarPopupTheme = 2130968592;
    public static final int actionBarSize = 2130968593;
    public static final int actionBarSplitStyle = 2130968594;
    public static final int actionBarStyle = 2130968595;
    public static final int actionBarTabBarStyle = 2130968596;
    public static final int actionBarTabStyle = 2130968597;
    public static final int actionBarTabTextStyle = 2130968598;
    public static final int actionBarTheme = 2130968599;
    public static final int actionBarWidgetTheme = 2130968600;
    public static final int actionButtonStyle = 2130968601;
    public static final int actionDropDownStyle = 2130968602;
    public static final int actionLayout = 2130968603;
    public static final int actionMenuTextAppearance = 2130968604;
    public static final int actionMenuTextColor = 2130968605;
    public static final int actionModeBackground = 2130968606;
    public static final int actionModeCloseButtonStyle = 2130968607;
    public static final int actionModeCloseDrawable = 2130968608;
    public static final int actionModeCopyDrawable = 2130968609;
    public static final int actionModeCutDrawable = 2130968610;
    public static final int actionModeFindDrawable = 2130968611;
    public static final int actionModePasteDrawable = 2130968612;
    public static final int actionModePopupWindowStyle = 2130968613;
    public static final int actionModeSelectAllDrawable = 2130968614;
    public static final int actionModeShareDrawable = 2130968615;
    public static final int actionModeSplitBackground = 2130968616;
    public static final int actionModeStyle = 2130968617;
    public static final int actionModeWebSearchDrawable = 2130968618;
    public static final int actionOverflowButtonStyle = 2130968619;
    public static final int actionOverflowMenuStyle = 2130968620;
    public static final int actionProviderClass = 2130968621;
    /**
     * Values are not contiguous. actionProviderClass is 2130968621, and adding one gives
     * 2130968622, yet this field holds 2130968623. One identifier therefore cannot be derived from
     * its neighbour by arithmetic; each must be read from its own field.
     */
    public static final int actionViewClass = 2130968623;
    public static final int activityChooserViewStyle = 2130968624;
    public static final int alertDialogButtonGroupStyle = 2130968626;
    public static final int alertDialogCenterButtons = 2130968627;
    public static final int alertDialogStyle = 2130968628;
    public static final int alertDialogTheme = 2130968629;
    public static final int allowStacking = 2130968630;
    public static final int alpha = 2130968631;
    public static final int alwaysShowClearBtn = 2130968633;
    /**
     * Another gap: alwaysShowClearBtn is 2130968633 and this field is 2130968639, six higher, with
     * no field here for the five values in between.
     */
    public static final int arrowHeadLength = 2130968639;
    public static final int arrowShaftLength = 2130968640;
    public static final int autoCompleteTextViewStyle = 2130968642;
    public static final int autoSearch = 2130968643;
    public static final int autoSearchIntervalTime = 2130968644;
    public static final int background = 2130968651;
    public static final int backgroundSplit = 2130968658;
    public static final int backgroundStacked = 2130968659;
    public static final int backgroundTint = 2130968660;
    public static final int backgroundTintMode = 2130968661;
    public static final int barLength = 2130968665;
    public static final int borderlessButtonStyle = 2130968689;
    public static final int buttonBarButtonStyle = 2130968705;
    public static final int buttonBarNegativeButtonStyle = 2130968706;
    public static final int buttonBarNeutralButtonStyle = 2130968707;
    public static final int buttonBarPositiveButtonStyle = 2130968708;
    public static final int buttonBarStyle = 2130968709;
    public static final int buttonGravity = 2130968711;
    public static final int buttonPanelSideLayout = 2130968713;
    public static final int buttonStyle = 2130968714;
    public static final int buttonStyleSmall = 2130968715;
    public static final int buttonTint = 2130968716;
    public static final int buttonTintMode = 2130968717;
    /**
     * The twelve cdl_ fields run without a break from 2130968733 to 2130968744. The nine cel_
     * fields continue straight on from 2130968745 to 2130968753, so the two prefixed groups
     * together fill 21 consecutive values.
     */
    public static final int cdl_background_color = 2130968733;
    public static final int cdl_content = 2130968734;
    public static final int cdl_content_color = 2130968735;
    public static final int cdl_content_size = 2130968736;
    public static final int cdl_right_icon = 2130968737;
    public static final int cdl_show_content_start = 2130968738;
    public static final int cdl_sub_title = 2130968739;
    public static final int cdl_sub_title_color = 2130968740;
    public static final int cdl_sub_title_size = 2130968741;
    public static final int cdl_title = 2130968742;
    public static final int cdl_title_color = 2130968743;
    public static final int cdl_title_size = 2130968744;
    public static final int cel_background_color = 2130968745;
    public static final int cel_edit_color = 2130968746;
    public static final int cel_edit_enabled = 2130968747;
    public static final int cel_edit_hint = 2130968748;
    public static final int cel_edit_size = 2130968749;
    public static final int cel_edit_text = 2130968750;
    public static final int cel_title = 2130968751;
    public static final int cel_title_color = 2130968752;
    public static final int cel_title_size = 2130968753;
    /**
     * The run ends at cel_title_size, 2130968753; this field skips 2130968754 and holds
     * 2130968755.
     */
    public static final int checkboxStyle = 2130968755;
    public static final int checkedTextViewStyle = 2130968762;
    public static final int clearBtnIcon = 2130968783;
    public static final int closeIcon = 2130968784;
    public static final int closeItemLayout = 2130968791;
    public static final int collapseContentDescription = 2130968792;
    public static final int collapseIcon = 2130968794;
    public static final int color = 2130968797;
    public static final int colorAccent = 2130968798;
    public static final int colorBackgroundFloating = 2130968799;
    public static final int colorButtonNormal = 2130968800;
    public static final int colorControlActivated = 2130968801;
    public static final int colorControlHighlight = 2130968802;
    public static final int colorControlNormal = 2130968803;
    public static final int colorPrimary = 2130968811;
    public static final int colorPrimaryDark = 2130968812;
    public static final int colorSwitchThumbNormal = 2130968818;
    public static final int commitIcon = 2130968819;
    public static final int contentInsetEnd = 2130968824;
    public static final int contentInsetEndWithActions = 2130968825;
    public static final int contentInsetLeft = 2130968826;
    public static final int contentInsetRight = 2130968827;
    public static final int contentInsetStart = 2130968828;
    public static final int contentInsetStartWithNavigation = 2130968829;
    public static final int controlBackground = 2130968836;
    public static final int customNavigationLayout = 2130968859;
    public static final int defaultQueryHint = 2130968865;
    public static final int dialogPreferredPadding = 2130968868;
    public static final int dialogTheme = 2130968869;
    public static final int displayOptions = 2130968870;
    public static final int divider = 2130968871;
    public static final int dividerHorizontal = 2130968872;
    public static final int dividerPadding = 2130968873;
    public static final int dividerVertical = 2130968874;
    public static final int drawableSize = 2130968879;
    public static final int drawerArrowStyle = 2130968884;
    public static final int dropDownListViewStyle = 2130968885;
    public static final int dropdownListPreferredItemHeight = 2130968886;
    /**
     * The six fields from eViewHint to eViewTextSize take 2130968887 through 2130968892 in order,
     * directly after dropdownListPreferredItemHeight at 2130968886. ASCII sorting places them
     * ahead of editTextBackground, which resumes at 2130968893.
     */
    public static final int eViewHint = 2130968887;
    public static final int eViewHintColor = 2130968888;
    public static final int eViewHintSize = 2130968889;
    public static final int eViewText = 2130968890;
    public static final int eViewTextColor = 2130968891;
    public static final int eViewTextSize = 2130968892;
    public static final int editTextBackground = 2130968893;
    public static final int editTextColor = 2130968894;
    public static final int editTextStyle = 2130968895;
    public static final int elevation = 2130968896;
    public static final int expandActivityOverflowButtonDrawable = 2130968917;
    public static final int focusLostAutoSearch = 2130968962;
    public static final int gapBetweenBars = 2130968975;
    public static final int goIcon = 2130968976;
    public static final int height = 2130968980;
    public static final int hideOnContentScroll = 2130968986;
    public static final int homeAsUpIndicator = 2130968992;
    public static final int homeLayout = 2130968993;
    public static final int icon = 2130968996;
    public static final int iconifiedByDefault = 2130969004;
    public static final int imageButtonStyle = 2130969005;
    public static final int indeterminateProgressStyle = 2130969006;
    public static final int initialActivityCount = 2130969009;
    public static final int isLightTheme = 2130969011;
    public static final int itemPadding = 2130969021;
    public static final int layout = 2130969042;
    /**
     * This field is 66 above layout, which holds 2130969042. It is one of the wider gaps in the
     * block, which is another reason identifiers must come from their fields and not from offsets.
     */
    public static final int listChoiceBackgroundIndicator = 2130969108;
    public static final int listDividerAlertDialog = 2130969111;
    public static final int listItemLayout = 2130969112;
    public static final int listLayout = 2130969113;
    public static final int listMenuViewStyle = 2130969114;
    public static final int listPopupWindowStyle = 2130969115;
    public static final int listPreferredItemHeight = 2130969116;
    public static final int listPreferredItemHeightLarge = 2130969117;
    public static final int listPreferredItemHeightSmall = 2130969118;
    public static final int listPreferredItemPaddingLeft = 2130969120;
    public static final int listPreferredItemPaddingRight = 2130969121;
    public static final int logo = 2130969123;
    public static final int logoDescription = 2130969124;
    public static final int maxButtonHeight = 2130969147;
    public static final int measureWithLargestChild = 2130969183;
    public static final int multiChoiceItemLayout = 2130969196;
    public static final int navigationContentDescription = 2130969197;
    public static final int navigationIcon = 2130969198;
    public static final int navigationMode = 2130969199;
    public static final int numberProgressBarStyle = 2130969202;
    public static final int overlapAnchor = 2130969207;
    public static final int paddingEnd = 2130969210;
    public static final int paddingStart = 2130969213;
    public static final int panelBackground = 2130969216;
    public static final int panelMenuListTheme = 2130969217;
    public static final int panelMenuListWidth = 2130969218;
    public static final int popupMenuStyle = 2130969258;
    public static final int popupTheme = 2130969259;
    public static final int popupWindowStyle = 2130969260;
    public static final int preserveIconSpacing = 2130969264;
    public static final int progressBarPadding = 2130969266;
    public static final int progressBarStyle = 2130969267;
    /**
     * The ten progress_ fields run consecutively from 2130969268 to 2130969277, right after
     * progressBarStyle at 2130969267. They follow it because the underscore sorts after uppercase
     * B in ASCII.
     */
    public static final int progress_current = 2130969268;
    public static final int progress_max = 2130969269;
    public static final int progress_reached_bar_height = 2130969270;
    public static final int progress_reached_color = 2130969271;
    public static final int progress_text_color = 2130969272;
    public static final int progress_text_offset = 2130969273;
    public static final int progress_text_size = 2130969274;
    public static final int progress_text_visibility = 2130969275;
    public static final int progress_unreached_bar_height = 2130969276;
    public static final int progress_unreached_color = 2130969277;
    /**
     * The largest jump in the sorted block falls here: queryBackground is 2130969539, which is 262
     * above progress_unreached_color at 2130969277.
     */
    public static final int queryBackground = 2130969539;
    public static final int queryHint = 2130969540;
    public static final int radioButtonStyle = 2130969542;
    public static final int ratingBarStyle = 2130969544;
    public static final int ratingBarStyleIndicator = 2130969545;
    public static final int ratingBarStyleSmall = 2130969546;
    public static final int searchHintIcon = 2130969559;
    public static final int searchIcon = 2130969560;
    public static final int searchViewStyle = 2130969561;
    public static final int seekBarStyle = 2130969562;
    public static final int selectableItemBackground = 2130969563;
    public static final int selectableItemBackgroundBorderless = 2130969564;
    public static final int showAsAction = 2130969577;
    public static final int showDividers = 2130969578;
    public static final int showText = 2130969580;
    public static final int singleChoiceItemLayout = 2130969596;
    public static final int smartClearBtn = 2130969600;
    /**
     * The ten snb_ fields hold 2130969604 through 2130969613 with no gap. They sit between
     * smartClearBtn at 2130969600 and spinBars at 2130969615.
     */
    public static final int snb_back_btn = 2130969604;
    public static final int snb_btn_bg_select = 2130969605;
    public static final int snb_left_icon = 2130969606;
    public static final int snb_left_text_btn_title = 2130969607;
    public static final int snb_right_img_btn_icon = 2130969608;
    public static final int snb_right_text_btn_title = 2130969609;
    public static final int snb_show_bottom_line = 2130969610;
    public static final int snb_text_btn_color = 2130969611;
    public static final int snb_title = 2130969612;
    public static final int snb_title_color = 2130969613;
    public static final int spinBars = 2130969615;
    public static final int spinnerDropDownItemStyle = 2130969616;
    public static final int spinnerStyle = 2130969617;
    public static final int splitTrack = 2130969618;
    public static final int srcCompat = 2130969620;
    public static final int state_above_anchor = 2130969627;
    public static final int subMenuArrow = 2130969640;
    public static final int submitBackground = 2130969641;
    public static final int subtitle = 2130969642;
    public static final int subtitleTextAppearance = 2130969643;
    public static final int subtitleTextColor = 2130969644;
    public static final int subtitleTextStyle = 2130969645;
    public static final int suggestionRowLayout = 2130969649;
    public static final int switchMinWidth = 2130969650;
    public static final int switchPadding = 2130969651;
    public static final int switchStyle = 2130969652;
    public static final int switchTextAppearance = 2130969653;
    public static final int textAllCaps = 2130969682;
    public static final int textAppearanceLargePopupMenu = 2130969693;
    public static final int textAppearanceListItem = 2130969695;
    public static final int textAppearanceListItemSmall = 2130969697;
    public static final int textAppearancePopupMenuHeader = 2130969699;
    public static final int textAppearanceSearchResultSubtitle = 2130969700;
    public static final int textAppearanceSearchResultTitle = 2130969701;
    public static final int textAppearanceSmallPopupMenu = 2130969702;
    public static final int textColorAlertDialogListItem = 2130969705;
    public static final int textColorSearchUrl = 2130969706;
    public static final int theme = 2130969712;
    public static final int thickness = 2130969714;
    public static final int thumbTextPadding = 2130969718;
    public static final int thumbTint = 2130969719;
    public static final int thumbTintMode = 2130969720;
    public static final int tickMark = 2130969724;
    public static final int tickMarkTint = 2130969725;
    public static final int tickMarkTintMode = 2130969726;
    public static final int title = 2130969730;
    public static final int titleMargin = 2130969732;
    public static final int titleMarginBottom = 2130969733;
    public static final int titleMarginEnd = 2130969734;
    public static final int titleMarginStart = 2130969735;
    public static final int titleMarginTop = 2130969736;
    public static final int titleMargins = 2130969737;
    public static final int titleTextAppearance = 2130969738;
    public static final int titleTextColor = 2130969739;
    public static final int titleTextStyle = 2130969740;
    public static final int toolbarNavigationButtonStyle = 2130969743;
    public static final int toolbarStyle = 2130969744;
    public static final int track = 2130969749;
    public static final int trackTint = 2130969754;
    public static final int trackTintMode = 2130969755;
    public static final int voiceIcon = 2130969781;
    /**
     * The ten window fields from here to windowNoTitle run consecutively from 2130969790 to
     * 2130969799.
     */
    public static final int windowActionBar = 2130969790;
    public static final int windowActionBarOverlay = 2130969791;
    public static final int windowActionModeOverlay = 2130969792;
    public static final int windowFixedHeightMajor = 2130969793;
    public static final int windowFixedHeightMinor = 2130969794;
    public static final int windowFixedWidthMajor = 2130969795;
    public static final int windowFixedWidthMinor = 2130969796;
    public static final int windowMinWidthMajor = 2130969797;
    public static final int windowMinWidthMinor = 2130969798;
    /**
     * windowNoTitle closes the sorted block with 2130969799, the highest value in the class. That
     * is 1209 above the block's first entry, 2130968590, yet the block holds only 279 fields, so
     * most values in that span have no field here.
     */
    public static final int windowNoTitle = 2130969799;

    /**
     * Sits outside the sorted block. Its value, 2130968576, is lower than every field above, so
     * for this field and the next, position in the file no longer tracks value, and a scan for the
     * smallest identifier must include them.
     */
    public static final int CustomToolBarStyle = 2130968576;

    /**
     * Holds 2130968589, thirteen above CustomToolBarStyle and one below actionBarDivider, the
     * first entry of the sorted block. These two are therefore the smallest values in the class.
     */
    public static final int SmartSearchEditStyle = 2130968589;

    /**
     * This private, empty constructor is the only one, so no code outside the class can create an
     * instance, and fields are reached only through the class name, as in R$attr.colorAccent.
     */
    private R$attr() {
    }
}
