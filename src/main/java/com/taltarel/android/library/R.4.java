package com.taltarel.android.library;

public final class R {

    public static final class string {
        private string() {}
    }

    public static final class style {
        public static final int ActivitySeparator = 2131361792;
        public static final int ActivitySeparatorTopMost = 2131361793;
        public static final int AppBaseTheme = 2131361794;
        public static final int AppTheme = 2131361795;
        public static final int Button = 2131361796;
        public static final int ButtonBase = 2131361797;
        public static final int ButtonContinue = 2131361798;
        public static final int ButtonDangerous = 2131361799;
        public static final int ButtonHelp = 2131361800;
        public static final int CalendarMiniColorBar = 2131361801;
        public static final int CheckBoxStyleBase = 2131361802;
        public static final int CheckBoxStyleImportant = 2131361803;
        public static final int CheckBoxStyleImportantWithBG = 2131361804;
        public static final int CheckBoxStyleNormal = 2131361805;
        public static final int DialogButton = 2131361806;
        public static final int DialogHeaderText = 2131361807;
        public static final int DialogIcon = 2131361808;
        public static final int DialogListItemText = 2131361809;
        public static final int DialogListItemTextView = 2131361810;
        public static final int DialogMainText = 2131361811;
        public static final int DialogVerticalBar = 2131361812;
        public static final int EditTextLayout = 2131361813;
        public static final int EditTextTextField = 2131361814;
        public static final int EditTextTitle = 2131361815;
        public static final int ExpandableHeaderButton = 2131361816;
        public static final int ExpandableMainLayout = 2131361817;
        public static final int FancyEditTextBase = 2131361818;
        public static final int GlobalPreferenceScreenTheme = 2131361819;
        public static final int GroupBox = 2131361820;
        public static final int HelpLayoutDummyContainer = 2131361821;
        public static final int HelpLayoutHelpTextButton = 2131361822;
        public static final int HelpLayoutSplit = 2131361823;
        public static final int HelpTextLayout = 2131361824;
        public static final int ImportantTextViewBase = 2131361825;
        public static final int ImportantTextViewBaseWithBG = 2131361826;
        public static final int ImportantTextViewWithShadow = 2131361827;
        public static final int IndividualDataSourceSyncButton = 2131361828;
        public static final int ItemListView = 2131361829;
        public static final int JustifiedTextBase = 2131361830;
        public static final int MainParentLayout = 2131361831;
        public static final int NormalTextViewBase = 2131361832;
        public static final int NormalTextViewBaseWithBG = 2131361833;
        public static final int NotificationDisplayContentScrollView = 2131361834;
        public static final int NotificationDisplayTextView = 2131361835;
        public static final int NotificationHeader = 2131361836;
        public static final int NotificationMainText = 2131361837;
        public static final int PereferenceListViewStyle = 2131361838;
        public static final int PreferenceScreenTheme = 2131361839;
        public static final int PreferenceScreenThemeBase = 2131361840;
        public static final int Spinner = 2131361841;
        public static final int SpinnerAndroidVersion = 2131361842;
        public static final int SubTextViewBase = 2131361843;
        public static final int SubTextViewBaseWithBG = 2131361844;
        public static final int THEME_CUSTOM_DARK = 2131361845;
        public static final int THEME_CUSTOM_LIGHT = 2131361846;
        public static final int TextViewBase = 2131361847;
        public static final int TopParentLayoutBelowScrollView = 2131361848;
        public static final int VerticalBar = 2131361849;
        public static final int WidgetImageButton = 2131361850;
        public static final int WidgetImportantTextViewBaseWithBG = 2131361851;
        public static final int WidgetMainLayout = 2131361852;
        public static final int WidgetNormalTextViewBaseWithBG = 2131361853;
        public static final int WidgetTextViewAppName = 2131361854;
        public static final int WorkNotificationListView = 2131361855;
        public static final int mainContentWhenSelectionIndicatorIsUsed = 2131361856;
        public static final int selectionIndicator = 2131361857;

        private style() {}
    }

    public static final class styleable {
        public static final int AutoSizeTextView_maxLines = 0;
        public static final int AutoSizeTextView_minTextSize = 1;
        public static final int[] AutoSizeTextView = {
                2130837582,
                2130837583
        };

        public static final int ColorBars_bar_length = 0;
        public static final int ColorBars_bar_pointer_halo_radius = 1;
        public static final int ColorBars_bar_pointer_radius = 2;
        public static final int ColorBars_bar_thickness = 3;
        public static final int[] ColorBars = {
                2130837507,
                2130837508,
                2130837509,
                2130837510
        };

        public static final int ColorPicker_color_center_halo_radius = 0;
        public static final int ColorPicker_color_center_radius = 1;
        public static final int ColorPicker_color_pointer_halo_radius = 2;
        public static final int ColorPicker_color_pointer_radius = 3;
        public static final int ColorPicker_color_wheel_radius = 4;
        public static final int ColorPicker_color_wheel_thickness = 5;
        public static final int[] ColorPicker = {
                2130837537,
                2130837538,
                2130837539,
                2130837540,
                2130837541,
                2130837542
        };

        public static final int ExpandableLayout_titletext = 0;
        public static final int[] ExpandableLayout = {
                2130837607
        };

        public static final int FancyEditText_text = 0;
        public static final int FancyEditText_title = 1;
        public static final int FancyEditText_visualizationStyle = 2;
        public static final int[] FancyEditText = {
                2130837595,
                2130837606,
                2130837613
        };

        public static final int GroupBox_cornerRadius = 0;
        public static final int GroupBox_label = 1;
        public static final int GroupBox_labelColour = 2;
        public static final int GroupBox_labelMarginLeft = 3;
        public static final int GroupBox_labelMarginRight = 4;
        public static final int GroupBox_labelPaddingLeft = 5;
        public static final int GroupBox_labelPaddingRight = 6;
        public static final int GroupBox_labelTextSize = 7;
        public static final int GroupBox_strokeColour = 8;
        public static final int GroupBox_strokeWidth = 9;
        public static final int[] GroupBox = {
                2130837543,
                2130837572,
                2130837573,
                2130837574,
                2130837575,
                2130837576,
                2130837577,
                2130837578,
                2130837593,
                2130837594
        };

        public static final int HelpTextLayout_helptext = 0;
        public static final int[] HelpTextLayout = {
                2130837570
        };

        public static final int JustifyTextBox_originalText = 0;
        public static final int JustifyTextBox_textColor = 1;
        public static final int JustifyTextBox_textSize = 2;
        public static final int[] JustifyTextBox = {
                2130837586,
                2130837596,
                2130837598
        };

        public static final int ListSelectionIndicator_selectionState = 0;
        public static final int[] ListSelectionIndicator = {
                2130837589
        };

        public static final int ViewRelevance_dataType = 0;
        public static final int[] ViewRelevance = {
                2130837545
        };

        private styleable() {}
    }

    public static final class xml {
        public static final int accountpreference = 2131492864;
        public static final int authenticator = 2131492865;
        public static final int contacts = 2131492866;
        public static final int file_provider_paths = 2131492867;
        public static final int preferences;
        public static final int syncadapter = 2131492869;
        public static final int widgetsync = 2131492870;

        static {
            preferences = 2131492868;
        }

        private xml() {}
    }
}
