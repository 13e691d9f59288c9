package com.taltarel.android.library;

public final class R {

	private R() {}

	public static final class array {
		private array() {}

		public static final int dateToContactDBFormatterNames = 0x7f010000;
		public static final int dateToContactDBFormatterValues = 0x7f010001;
		public static final int exportToLocaFileVcardVersionNames = 0x7f010002;
		public static final int exportToLocaFileVcardVersionValues = 0x7f010003;
		public static final int hoursOfDay = 0x7f010004;
		public static final int hoursOfDayFrom = 0x7f010005;
		public static final int hoursOfDayTill = 0x7f010006;
		public static final int hoursOfDayValues = 0x7f010007;
		public static final int pref_theme_option_labels = 0x7f010008;
		public static final int pref_theme_option_values = 0x7f010009;
		public static final int preferenceSyncInterval = 0x7f01000a;
		public static final int preferenceSyncIntervalValues = 0x7f01000b;
		public static final int syncIntervalCustomWebContact = 0x7f01000c;
		public static final int vcardImportUpdateStyle = 0x7f01000d;
		public static final int vcardImportUpdateStyleValues = 0x7f01000e;
		public static final int webContactCardDAVProvider = 0x7f01000f;
		public static final int webContactSourceWihtoutSAF = 0x7f010010;
		public static final int webContactSourceWithSAF = 0x7f010011;
	}

	public static final class attr {
		private attr() {}

		public static final int activitySeparatorColor = 0x7f020000;
		public static final int background_header = 0x7f020001;
		public static final int background_page = 0x7f020002;
		public static final int bar_length = 0x7f020003;
		public static final int bar_pointer_halo_radius = 0x7f020004;
		public static final int bar_pointer_radius = 0x7f020005;
		public static final int bar_thickness = 0x7f020006;
		public static final int button = 0x7f020007;
		public static final int button_background_disabled = 0x7f020008;
		public static final int button_background_focused = 0x7f020009;
		public static final int button_background_normal = 0x7f02000a;
		public static final int button_background_pressed = 0x7f02000b;
		public static final int button_continue = 0x7f02000c;
		public static final int button_continue_background_disabled = 0x7f02000d;
		public static final int button_continue_background_focused = 0x7f02000e;
		public static final int button_continue_background_normal = 0x7f02000f;
		public static final int button_continue_background_pressed = 0x7f020010;
		public static final int button_dangerous_background_disabled = 0x7f020011;
		public static final int button_dangerous_background_focused = 0x7f020012;
		public static final int button_dangerous_background_normal = 0x7f020013;
		public static final int button_dangerous_background_pressed = 0x7f020014;
		public static final int button_help = 0x7f020015;
		public static final int button_help_background_disabled = 0x7f020016;
		public static final int button_help_background_focused = 0x7f020017;
		public static final int button_help_background_normal = 0x7f020018;
		public static final int button_help_background_pressed = 0x7f020019;
		public static final int button_text = 0x7f02001a;
		public static final int checkbox = 0x7f02001b;
		public static final int checkboxImportant_text = 0x7f02001c;
		public static final int checkboxNormal_text = 0x7f02001d;
		public static final int checkbox_important_bg = 0x7f02001e;
		public static final int checkbox_stroke = 0x7f02001f;
		public static final int checkbox_tint = 0x7f020020;
		public static final int color_center_halo_radius = 0x7f020021;
		public static final int color_center_radius = 0x7f020022;
		public static final int color_pointer_halo_radius = 0x7f020023;
		public static final int color_pointer_radius = 0x7f020024;
		public static final int color_wheel_radius = 0x7f020025;
		public static final int color_wheel_thickness = 0x7f020026;
		public static final int cornerRadius = 0x7f020027;
		public static final int dataDetailsSeparator = 0x7f020028;
		public static final int dataType = 0x7f020029;
		public static final int data_details_separator = 0x7f02002a;
		public static final int data_source_sync = 0x7f02002b;
		public static final int dialogBackground = 0x7f02002c;
		public static final int dialogButtonTextColor = 0x7f02002d;
		public static final int dialogContentText = 0x7f02002e;
		public static final int dialogHeaderTextColor = 0x7f02002f;
		public static final int editTextBackgroundChanged = 0x7f020030;
		public static final int editTextBackgroundImportant = 0x7f020031;
		public static final int editTextBackgroundNormal = 0x7f020032;
		public static final int editTextSelectedColorHeader = 0x7f020033;
		public static final int editTextSelectedColorText = 0x7f020034;
		public static final int editTextSelectedHintTextColor = 0x7f020035;
		public static final int editTextUnselectedHintTextColor = 0x7f020036;
		public static final int editTextUnselectedTextHeader = 0x7f020037;
		public static final int editTextUnselectedTextText = 0x7f020038;
		public static final int fancy_edit_hint_text_color = 0x7f020039;
		public static final int fancy_edit_text_changed_bg = 0x7f02003a;
		public static final int fancy_edit_text_color = 0x7f02003b;
		public static final int fancy_edit_text_important_bg = 0x7f02003c;
		public static final int fancy_edit_text_normal_bg = 0x7f02003d;
		public static final int groupbox_border = 0x7f02003e;
		public static final int groupbox_label = 0x7f02003f;
		public static final int helpQuestionMark_text = 0x7f020040;
		public static final int help_questionmark = 0x7f020041;
		public static final int helptext = 0x7f020042;
		public static final int individualDataSourceSync_text = 0x7f020043;
		public static final int label = 0x7f020044;
		public static final int labelColour = 0x7f020045;
		public static final int labelMarginLeft = 0x7f020046;
		public static final int labelMarginRight = 0x7f020047;
		public static final int labelPaddingLeft = 0x7f020048;
		public static final int labelPaddingRight = 0x7f020049;
		public static final int labelTextSize = 0x7f02004a;
		public static final int listItemBackgroundColor = 0x7f02004b;
		public static final int listItemBorderColor = 0x7f02004c;
		public static final int list_item_bg = 0x7f02004d;
		public static final int maxLines = 0x7f02004e;
		public static final int minTextSize = 0x7f02004f;
		public static final int notificationDialogHeaderColor = 0x7f020050;
		public static final int notificationDialogMainTextColor = 0x7f020051;
		public static final int originalText = 0x7f020052;
		public static final int selectionIndicatorNOTSelected = 0x7f020053;
		public static final int selectionIndicatorSelected = 0x7f020054;
		public static final int selectionState = 0x7f020055;
		public static final int spinnerBackgroundColor = 0x7f020056;
		public static final int spinnerBackgroundLineColor = 0x7f020057;
		public static final int spinner_bg = 0x7f020058;
		public static final int strokeColour = 0x7f020059;
		public static final int strokeWidth = 0x7f02005a;
		public static final int text = 0x7f02005b;
		public static final int textColor = 0x7f02005c;
		public static final int textShadowColor = 0x7f02005d;
		public static final int textSize = 0x7f02005e;
		public static final int textViewImportant_text = 0x7f02005f;
		public static final int textViewImportant_text_withDarkBG = 0x7f020060;
		public static final int textViewNormal_text = 0x7f020061;
		public static final int textViewSubinformation_text = 0x7f020062;
		public static final int text_view_important_bg = 0x7f020063;
		public static final int text_view_normal_bg = 0x7f020064;
		public static final int themeTestColorThing = 0x7f020065;
		public static final int title = 0x7f020066;
		public static final int titletext = 0x7f020067;
		public static final int verticalBarColor = 0x7f020068;
		public static final int viewTextBackgroundImportant = 0x7f020069;
		public static final int viewTextBackgroundLineColorImportant = 0x7f02006a;
		public static final int viewTextBackgroundLineColorNormal = 0x7f02006b;
		public static final int viewTextBackgroundNormal = 0x7f02006c;
		public static final int visualizationStyle = 0x7f02006d;
	}

	public static final class color {
		private color() {}

		public static final int activitySeparatorColor_DARK = 0x7f030000;
		public static final int activitySeparatorColor_LIGHT = 0x7f030001;
		public static final int background_header = 0x7f030002;
		public static final int background_page_DARK = 0x7f030003;
		public static final int background_page_LIGHT = 0x7f030004;
		public static final int blue = 0x7f030005;
		public static final int button_background_disabled = 0x7f030006;
		public static final int button_background_focused = 0x7f030007;
		public static final int button_background_normal_DARK = 0x7f030008;
		public static final int button_background_normal_LIGHT = 0x7f030009;
		public static final int button_background_pressed = 0x7f03000a;
		public static final int button_continue_background_disabled = 0x7f03000b;
		public static final int button_continue_background_focused = 0x7f03000c;
		public static final int button_continue_background_normal_DARK = 0x7f03000d;
		public static final int button_continue_background_normal_LIGHT = 0x7f03000e;
		public static final int button_continue_background_pressed = 0x7f03000f;
		public static final int button_dangerous_background_disabled = 0x7f030010;
		public static final int button_dangerous_background_focused = 0x7f030011;
		public static final int button_dangerous_background_normal = 0x7f030012;
		public static final int button_dangerous_background_pressed = 0x7f030013;
		public static final int button_help_background_disabled = 0x7f030014;
		public static final int button_help_background_focused = 0x7f030015;
		public static final int button_help_background_normal_DARK = 0x7f030016;
		public static final int button_help_background_normal_LIGHT = 0x7f030017;
		public static final int button_help_background_pressed = 0x7f030018;
		public static final int button_text_DARK = 0x7f030019;
		public static final int button_text_LIGHT = 0x7f03001a;
		public static final int checkboxImportant_text_DARK = 0x7f03001b;
		public static final int checkboxImportant_text_LIGHT = 0x7f03001c;
		public static final int checkboxNormal_text_DARK = 0x7f03001d;
		public static final int checkboxNormal_text_LIGHT = 0x7f03001e;
		public static final int checkbox_stroke_DARK = 0x7f03001f;
		public static final int checkbox_stroke_LIGHT = 0x7f030020;
		public static final int checkbox_tint_DARK = 0x7f030021;
		public static final int checkbox_tint_LIGHT = 0x7f030022;
		public static final int dataDetailsSeparator_DARK = 0x7f030023;
		public static final int dataDetailsSeparator_LIGHT = 0x7f030024;
		public static final int dialogBackground = 0x7f030025;
		public static final int dialogButtonTextColor = 0x7f030026;
		public static final int dialogContentText = 0x7f030027;
		public static final int dialogHeaderTextColor = 0x7f030028;
		public static final int editTextBackgroundChanged_DARK = 0x7f030029;
		public static final int editTextBackgroundChanged_LIGHT = 0x7f03002a;
		public static final int editTextBackgroundImportant_DARK = 0x7f03002b;
		public static final int editTextBackgroundImportant_LIGHT = 0x7f03002c;
		public static final int editTextBackgroundNormal_DARK = 0x7f03002d;
		public static final int editTextBackgroundNormal_LIGHT = 0x7f03002e;
		public static final int editTextSelectedColorHeader_DARK = 0x7f03002f;
		public static final int editTextSelectedColorHeader_LIGHT = 0x7f030030;
		public static final int editTextSelectedColorText_DARK = 0x7f030031;
		public static final int editTextSelectedColorText_LIGHT = 0x7f030032;
		public static final int editTextSelectedHintTextColor_DARK = 0x7f030033;
		public static final int editTextSelectedHintTextColor_LIGHT = 0x7f030034;
		public static final int editTextUnselectedHintTextColor_DARK = 0x7f030035;
		public static final int editTextUnselectedHintTextColor_LIGHT = 0x7f030036;
		public static final int editTextUnselectedTextHeader_DARK = 0x7f030037;
		public static final int editTextUnselectedTextHeader_LIGHT = 0x7f030038;
		public static final int editTextUnselectedTextText_DARK = 0x7f030039;
		public static final int editTextUnselectedTextText_LIGHT = 0x7f03003a;
		public static final int green = 0x7f03003b;
		public static final int groupbox_border = 0x7f03003c;
		public static final int groupbox_label = 0x7f03003d;
		public static final int helpQuestionMark_text_DARK = 0x7f03003e;
		public static final int helpQuestionMark_text_LIGHT = 0x7f03003f;
		public static final int individualDataSourceSync_text_DARK = 0x7f030040;
		public static final int individualDataSourceSync_text_LIGHT = 0x7f030041;
		public static final int listItemBackgroundColor_DARK = 0x7f030042;
		public static final int listItemBackgroundColor_LIGHT = 0x7f030043;
		public static final int listItemBorderColor_DARK = 0x7f030044;
		public static final int listItemBorderColor_LIGHT = 0x7f030045;
		public static final int notificationDialogHeaderColor = 0x7f030046;
		public static final int notificationDialogMainTextColor = 0x7f030047;
		public static final int red = 0x7f030048;
		public static final int selectionIndicatorNOTSelected_DARK = 0x7f030049;
		public static final int selectionIndicatorNOTSelected_LIGHT = 0x7f03004a;
		public static final int selectionIndicatorSelected_DARK = 0x7f03004b;
		public static final int selectionIndicatorSelected_LIGHT = 0x7f03004c;
		public static final int spinnerBackgroundColor_DARK = 0x7f03004d;
		public static final int spinnerBackgroundColor_LIGHT = 0x7f03004e;
		public static final int spinnerBackgroundLineColor_DARK = 0x7f03004f;
		public static final int spinnerBackgroundLineColor_LIGHT = 0x7f030050;
		public static final int textShadowColor_DARK = 0x7f030051;
		public static final int textShadowColor_LIGHT = 0x7f030052;
		public static final int textViewImportant_text_DARK = 0x7f030053;
		public static final int textViewImportant_text_LIGHT = 0x7f030054;
		public static final int textViewImportant_text_withDarkBG = 0x7f030055;
		public static final int textViewNormal_text_DARK = 0x7f030056;
		public static final int textViewNormal_text_LIGHT = 0x7f030057;
		public static final int textViewSubinformation_text_DARK = 0x7f030058;
		public static final int textViewSubinformation_text_LIGHT = 0x7f030059;
		public static final int verticalBarColor = 0x7f03005a;
		public static final int viewTextBackgroundImportant_DARK = 0x7f03005b;
		public static final int viewTextBackgroundImportant_LIGHT = 0x7f03005c;
		public static final int viewTextBackgroundLineColorImportant = 0x7f03005d;
		public static final int viewTextBackgroundLineColorNormal_DARK = 0x7f03005e;
		public static final int viewTextBackgroundLineColorNormal_LIGHT = 0x7f03005f;
		public static final int viewTextBackgroundNormal_DARK = 0x7f030060;
		public static final int viewTextBackgroundNormal_LIGHT = 0x7f030061;
	}

	public static final class dimen {
		private dimen() {}

		public static final int activity_horizontal_margin = 0x7f040000;
		public static final int activity_vertical_margin = 0x7f040001;
		public static final int bar_length = 0x7f040002;
		public static final int bar_pointer_halo_radius = 0x7f040003;
		public static final int bar_pointer_radius = 0x7f040004;
		public static final int bar_thickness = 0x7f040005;
		public static final int color_center_halo_radius = 0x7f040006;
		public static final int color_center_radius = 0x7f040007;
		public static final int color_pointer_halo_radius = 0x7f040008;
		public static final int color_pointer_radius = 0x7f040009;
		public static final int color_wheel_radius = 0x7f04000a;
		public static final int color_wheel_thickness = 0x7f04000b;
		public static final int spacing_medium = 0x7f04000c;
	}

	public static final class drawable {
		private drawable() {}

		public static final int button_continue_dark = 0x7f050000;
		public static final int button_continue_disabled = 0x7f050001;
		public static final int button_continue_focused = 0x7f050002;
		public static final int button_continue_light = 0x7f050003;
		public static final int button_continue_normal_dark = 0x7f050004;
		public static final int button_continue_normal_light = 0x7f050005;
		public static final int button_continue_pressed = 0x7f050006;
		public static final int button_dangerous = 0x7f050007;
		public static final int button_dangerous_disabled = 0x7f050008;
		public static final int button_dangerous_focused = 0x7f050009;
		public static final int button_dangerous_normal = 0x7f05000a;
		public static final int button_dangerous_pressed = 0x7f05000b;
		public static final int button_dark = 0x7f05000c;
		public static final int button_disabled = 0x7f05000d;
		public static final int button_focused = 0x7f05000e;
		public static final int button_help_dark = 0x7f05000f;
		public static final int button_help_disabled = 0x7f050010;
		public static final int button_help_focused = 0x7f050011;
		public static final int button_help_light = 0x7f050012;
		public static final int button_help_normal_dark = 0x7f050013;
		public static final int button_help_normal_light = 0x7f050014;
		public static final int button_help_pressed = 0x7f050015;
		public static final int button_light = 0x7f050016;
		public static final int button_normal_dark = 0x7f050017;
		public static final int button_normal_light = 0x7f050018;
		public static final int button_pressed = 0x7f050019;
		public static final int checkbox_checked_dark = 0x7f05001a;
		public static final int checkbox_checked_light = 0x7f05001b;
		public static final int checkbox_dark = 0x7f05001c;
		public static final int checkbox_important_bg_dark = 0x7f05001d;
		public static final int checkbox_important_bg_light = 0x7f05001e;
		public static final int checkbox_light = 0x7f05001f;
		public static final int checkbox_unchecked_dark = 0x7f050020;
		public static final int checkbox_unchecked_light = 0x7f050021;
		public static final int clipboard = 0x7f050022;
		public static final int data_details_separator_dark = 0x7f050023;
		public static final int data_details_separator_light = 0x7f050024;
		public static final int data_source_sync_dark = 0x7f050025;
		public static final int data_source_sync_light = 0x7f050026;
		public static final int eye = 0x7f050027;
		public static final int eye_off = 0x7f050028;
		public static final int fancy_edit_hint_text_color_dark = 0x7f050029;
		public static final int fancy_edit_hint_text_color_light = 0x7f05002a;
		public static final int fancy_edit_text_changed_bg_dark = 0x7f05002b;
		public static final int fancy_edit_text_changed_bg_light = 0x7f05002c;
		public static final int fancy_edit_text_color_dark = 0x7f05002d;
		public static final int fancy_edit_text_color_light = 0x7f05002e;
		public static final int fancy_edit_text_important_bg_dark = 0x7f05002f;
		public static final int fancy_edit_text_important_bg_light = 0x7f050030;
		public static final int fancy_edit_text_normal_bg_dark = 0x7f050031;
		public static final int fancy_edit_text_normal_bg_light = 0x7f050032;
		public static final int foldericon = 0x7f050033;
		public static final int s_sign_black = 0x7f05004d;
		public static final int help_questionmark_dark = 0x7f050034;
		public static final int help_questionmark_light = 0x7f050035;
		public static final int ic_fileicon = 0x7f050036;
		public static final int ic_foldericon = 0x7f050037;
		public static final int ic_launcher = 0x7f050038;
		public static final int ic_menu_account_list = 0x7f050039;
		public static final int ic_menu_add = 0x7f05003a;
		public static final int ic_menu_agenda = 0x7f05003b;
		public static final int ic_menu_collaps = 0x7f05003c;
		public static final int ic_menu_download = 0x7f05003d;
		public static final int ic_menu_expand = 0x7f05003e;
		public static final int ic_menu_friendslist = 0x7f05003f;
		public static final int ic_menu_more = 0x7f050040;
		public static final int ic_menu_preferences = 0x7f050041;
		public static final int ic_menu_recent_history = 0x7f050042;
		public static final int ic_menu_refresh = 0x7f050043;
		public static final int ic_menu_save = 0x7f050044;
		public static final int icon = 0x7f050045;
		public static final int icon512 = 0x7f050046;
		public static final int list_item_bg_dark = 0x7f050047;
		public static final int list_item_bg_light = 0x7f050048;
		public static final int lock_read_only = 0x7f050049;
		public static final int notification = 0x7f05004a;
		public static final int preference_color_primary = 0x7f05004b;
		public static final int preference_color_secondary = 0x7f05004c;
		public static final int selection_indicator_not_selected = 0x7f05004e;
		public static final int selection_indicator_selected = 0x7f05004f;
		public static final int separator = 0x7f050050;
		public static final int spacer_medium = 0x7f050051;
		public static final int spinner_bg_dark = 0x7f050052;
		public static final int spinner_bg_light = 0x7f050053;
		public static final int text_view_important_bg_dark = 0x7f050054;
		public static final int text_view_important_bg_light = 0x7f050055;
		public static final int text_view_normal_bg_dark = 0x7f050056;
		public static final int text_view_normal_bg_light = 0x7f050057;
		public static final int widget_bg = 0x7f050058;
		public static final int widget_sync_preview = 0x7f050059;
		public static final int x_sign = 0x7f05005a;
	}


    public static final class id {
        public static final int AutoSettingsConfigInfo = 0x7F060000;
        public static final int AutoWebContactConfigInfo = 0x7F060001;
        public static final int BAssignSelectedAdressbooks = 0x7F060002;
        public static final int BBack = 0x7F060003;
        public static final int BCancel = 0x7F060004;
        public static final int BContinueOAuthCaptureToken = 0x7F060005;
        public static final int BCreateWebContactGuided = 0x7F060006;
        public static final int BCreateWebContactProfessional = 0x7F060007;
        public static final int BCreateWebContactsForAdressbooks = 0x7F060008;
        public static final int BCreateWebIcal = 0x7F060009;
        public static final int BExport = 0x7F06000A;
        public static final int BExportSelectedCalendar = 0x7F06000B;
        public static final int BFinishedColorSelection = 0x7F06000C;
        public static final int BImport = 0x7F06000D;
        public static final int BParseLocal = 0x7F06000E;
        public static final int BParseWeb = 0x7F06000F;
        public static final int BSendLogToDev = 0x7F060010;
        public static final int BTestWebContact = 0x7F060011;
        public static final int BackupAllWebContactsConfigs = 0x7F060012;
        public static final int CBUseOptimizedCardDavOneWaySync = 0x7F060013;
        public static final int CBUseTwoWaySync = 0x7F060014;
        public static final int CBWebContactEnabled = 0x7F060015;
        public static final int Changed = 0x7F060016;
        public static final int ClientCertificate = 0x7F060017;
        public static final int ClientCertificateLabel = 0x7F060018;
        public static final int DisplayCreateWebContact = 0x7F060019;
        public static final int DisplayFileName = 0x7F06001A;
        public static final int DisplayFilePath = 0x7F06001B;
        public static final int DisplayItemTitel = 0x7F06001C;
        public static final int DisplayManual = 0x7F06001D;
        public static final int DisplayParsedContactOverview = 0x7F06001E;
        public static final int DisplayPreferences = 0x7F06001F;
        public static final int DisplayWebContactCustomName = 0x7F060020;
        public static final int DisplayWebContactLastSyncState = 0x7F060021;
        public static final int DisplayWebContactLastSyncStateTitle = 0x7F060022;
        public static final int DisplayWebContactLastSyncTime = 0x7F060023;
        public static final int DisplayWebContactLastSyncTimeTitle = 0x7F060024;
        public static final int DisplayWebContactOverview = 0x7F060025;
        public static final int DisplayWebContactType = 0x7F060026;
        public static final int DisplayWebContactUrl = 0x7F060027;
        public static final int DisplayWebContactUser = 0x7F060028;
        public static final int DisplayvCardFullName = 0x7F060029;
        public static final int FancyEditTextMainLayout = 0x7F06002A;
        public static final int FancyEditTextTextField = 0x7F06002B;
        public static final int FancyEditTextTitle = 0x7F06002C;
        public static final int HTWebicalUrl = 0x7F06002D;
        public static final int HelpContactFileList = 0x7F06002E;
        public static final int HelpTextClientCertificate = 0x7F06002F;
        public static final int IgnoreMissingPermissionButton = 0x7F060030;
        public static final int IgnoreMissingPermissionHelpText = 0x7F060031;
        public static final int Important = 0x7F060032;
        public static final int LayoutExport = 0x7F060033;
        public static final int LayoutImport = 0x7F060034;
        public static final int LayoutParseLocal = 0x7F060035;
        public static final int LayoutParseWeb = 0x7F060036;
        public static final int LinearLayout01 = 0x7F060037;
        public static final int LinearLayout02 = 0x7F060038;
        public static final int MainParentLayout = 0x7F060039;
        public static final int MainTipsCalendarTransfer = 0x7F06003A;
        public static final int MainTipsNonCalDAVWebiCalConfig = 0x7F06003B;
        public static final int MainTipsNonCalDAVWebiCalConfigNonServer = 0x7F06003C;
        public static final int MainTipsUpdateWebiCal = 0x7F06003D;
        public static final int ManualSelect = 0x7F06003E;
        public static final int Normal = 0x7F06003F;
        public static final int NotificationHeader = 0x7F060040;
        public static final int NotificationListView = 0x7F060041;
        public static final int NotificationMainText = 0x7F060042;
        public static final int OnExportSelectedContactsListHelper = 0x7F060043;
        public static final int OptionBackupWenContactsAndMetadata = 0x7F060044;
        public static final int RelativeLayout1 = 0x7F060045;
        public static final int RestoreWebContactConfigs = 0x7F060046;
        public static final int SCardDAVProviderType = 0x7F060047;
        public static final int SCustomSyncInterval = 0x7F060048;
        public static final int SExistingAdressbooks = 0x7F060049;
        public static final int SWebContactSourceType = 0x7F06004A;
        public static final int ScanFullFilesystem = 0x7F06004B;
        public static final int ScrollView01 = 0x7F06004C;
        public static final int Selected = 0x7F06004D;
        public static final int SeparatorTargetCalendarNormal = 0x7F06004E;
        public static final int SeparatorTargetCalendarTransfair = 0x7F06004F;
        public static final int SimpleConfigHintText = 0x7F060050;
        public static final int TBAssignDescriptionHint = 0x7F060051;
        public static final int TBDisplayFilePath = 0x7F060052;
        public static final int TBExportContactDescriptionHint = 0x7F060053;
        public static final int TBExportDescriptionHint = 0x7F060054;
        public static final int TBImportConfigDescriptionHint = 0x7F060055;
        public static final int TVCurrentPath = 0x7F060056;
        public static final int TWebContactAndroidSyncAccountName = 0x7F060057;
        public static final int TWebContactName = 0x7F060058;
        public static final int TWebContactPassword = 0x7F060059;
        public static final int TWebContactURL = 0x7F06005A;
        public static final int TWebContactUser = 0x7F06005B;
        public static final int TableLayoutFile = 0x7F06005C;
        public static final int TableLayoutIcal = 0x7F06005D;
        public static final int Unselected = 0x7F06005E;
        public static final int accessMode = 0x7F06005F;
        public static final int accessModeDescription = 0x7F060060;
        public static final int accessModeSpinner = 0x7F060061;
        public static final int accessModeSpinnerCalDAV = 0x7F060062;
        public static final int accessModeSpinnerWebDAV = 0x7F060063;
        public static final int addressBookContactAndGroupCount = 0x7F060064;
        public static final int addressBookName = 0x7F060065;
        public static final int addressBookOwner = 0x7F060066;
        public static final int addressBookOwnerContainer = 0x7F060067;
        public static final int addressBookType = 0x7F060068;
        public static final int addressBookTypeContainer = 0x7F060069;
        public static final int addressbookName = 0x7F06006A;
        public static final int addressbookOwner = 0x7F06006B;
        public static final int bAssignDataSource = 0x7F06006D;
        public static final int bCleanUpDataSource = 0x7F06006E;
        public static final int bDeleteDataSource = 0x7F06006F;
        public static final int bDuplicateDataSource = 0x7F060070;
        public static final int bEditDataSource = 0x7F060071;
        public static final int bShowSyncStateDetails = 0x7F060072;
        public static final int bShowSyncStatistics = 0x7F060073;
        public static final int bSyncDataSource = 0x7F060074;
        public static final int bSyncStateOverview = 0x7F060075;
        public static final int bTestDataSource = 0x7F060076;
        public static final int bottum = 0x7F060077;
        public static final int btnStartSingleSync = 0x7F060078;
        public static final int button1 = 0x7F060079;
        public static final int buttonLayout = 0x7F06007A;
        public static final int buttons = 0x7F06007B;
        public static final int calendarAppoiontment = 0x7F06007C;
        public static final int calendarColor = 0x7F06007D;
        public static final int calendarCreator = 0x7F06007E;
        public static final int calendarCreatorContainer = 0x7F06007F;
        public static final int calendarName = 0x7F060080;
        public static final int calendarOwner = 0x7F060081;
        public static final int calendarSpinner = 0x7F060082;
        public static final int calendarSpinnerHelpTextNewWebiCal = 0x7F060083;
        public static final int calendarSpinnerHelpTextSourceCalendarEdit = 0x7F060084;
        public static final int calendarSpinnerHelpTextSourceCalendarNew = 0x7F060085;
        public static final int calendarSpinnerHelpTextUpdateWebiCal = 0x7F060086;
        public static final int calendarSpinnerTarget = 0x7F060087;
        public static final int calendarVisible = 0x7F060088;
        public static final int calendarVisibleContainer = 0x7F060089;
        public static final int cbDoNotCreateAttendees = 0x7F06008B;
        public static final int cbForwardExportedElementAsEMail = 0x7F06008C;
        public static final int cbRemovePrevisoulyImportedAppointments = 0x7F06008D;
        public static final int cbRemovePrevisoulyImportedContacts = 0x7F06008E;
        public static final int cbUseSpeedyImport = 0x7F06008F;
        public static final int checkboxActiveWebiCal = 0x7F060090;
        public static final int checkboxAutomaticFileName = 0x7F060091;
        public static final int checkboxCompress = 0x7F060092;
        public static final int checkboxExportByYear = 0x7F060093;
        public static final int checkboxUsePrefix = 0x7F060094;
        public static final int colorPicker = 0x7F060095;
        public static final int configureSelectedFileButton = 0x7F060096;
        public static final int contactImportStyleSpinner = 0x7F060097;
        public static final int content = 0x7F060098;
        public static final int content_frame = 0x7F060099;
        public static final int continueWithImportDirectFile = 0x7F06009A;
        public static final int createNewCalendarHelpTextLayout = 0x7F06009B;
        public static final int ctvAddressookSelect = 0x7F06009C;
        public static final int ctvAdressbookSelect = 0x7F06009D;
        public static final int ctvConfigurationFile = 0x7F06009E;
        public static final int ctvContactSelect = 0x7F06009F;
        public static final int customAlarmHandling = 0x7F0600A0;
        public static final int customExportAttendeeHandling = 0x7F0600A1;
        public static final int customImportAttendeeHandling = 0x7F0600A2;
        public static final int customSyncHours = 0x7F0600A3;
        public static final int customSyncHoursFrom = 0x7F0600A4;
        public static final int customSyncHoursTill = 0x7F0600A5;
        public static final int customSyncInterval = 0x7F0600A6;
        public static final int dataSourceLocation = 0x7F0600A7;
        public static final int dataSourceName = 0x7F0600A8;
        public static final int dataSourceNameLayout = 0x7F0600A9;
        public static final int description = 0x7F0600AA;
        public static final int dialogHeaderText = 0x7F0600AB;
        public static final int dialogIcon = 0x7F0600AC;
        public static final int displayText = 0x7F0600AD;
        public static final int doNotAutoReplaceCalToCon = 0x7F0600AE;
        public static final int documentProviderExport = 0x7F0600AF;
        public static final int drawer = 0x7F0600B0;
        public static final int drawer_layout = 0x7F0600B1;
        public static final int empty_list_item = 0x7F0600B2;
        public static final int etAddressbookName = 0x7F0600B3;
        public static final int etCalendarName = 0x7F0600B4;
        public static final int etCalendarOwner = 0x7F0600B5;
        public static final int etFilename = 0x7F0600B6;
        public static final int etPassword = 0x7F0600B7;
        public static final int etServerDomainOrIP = 0x7F0600B8;
        public static final int etServerPort = 0x7F0600B9;
        public static final int etServerURL = 0x7F0600BA;
        public static final int etSystemName = 0x7F0600BB;
        public static final int etUserName = 0x7F0600BC;
        public static final int etUsername = 0x7F0600BD;
        public static final int etWebiCalName = 0x7F0600BE;
        public static final int expandWebiCalConfigButton = 0x7F0600BF;
        public static final int exportButton = 0x7F0600C0;
        public static final int exportDataVersionSelector = 0x7F0600C1;
        public static final int goBackToPreviousFolderButton = 0x7F0600C2;
        public static final int header = 0x7F0600C3;
        public static final int headline = 0x7F0600C4;
        public static final int helpButtonQuestionmark = 0x7F0600C5;
        public static final int helpContainer = 0x7F0600C6;
        public static final int helpTextShowSyncStateDetails = 0x7F0600C7;
        public static final int helpTextShowSyncStatistics = 0x7F0600C8;
        public static final int htServerDomainOrIP = 0x7F0600C9;
        public static final int htServerPort = 0x7F0600CA;
        public static final int htSystemName = 0x7F0600CB;
        public static final int htUserName = 0x7F0600CC;
        public static final int htWebicalPrefix = 0x7F0600CD;
        public static final int htlAddressbookName = 0x7F0600CE;
        public static final int htlDataStorage = 0x7F0600CF;
        public static final int icalLayout = 0x7F0600D0;
        public static final int imageViewFileFolder = 0x7F0600D1;
        public static final int importButton = 0x7F0600D2;
        public static final int individualDataSourceButtonSync = 0x7F0600D3;
        public static final int key = 0x7F0600D4;
        public static final int keySection = 0x7F0600D5;
        public static final int keyValueLinearLayoutWrap = 0x7F0600D6;
        public static final int lastSyncAndIssueLayout = 0x7F0600D7;
        public static final int lastSyncDate = 0x7F0600D8;
        public static final int lastSyncLayout = 0x7F0600D9;
        public static final int lastSyncState = 0x7F0600DA;
        public static final int layoutMainContent = 0x7F0600DB;
        public static final int layout_sendtodev = 0x7F0600DC;
        public static final int listItemSourround = 0x7F0600DD;
        public static final int listView = 0x7F0600DE;
        public static final int llAdditonalConfiguration = 0x7F0600DF;
        public static final int llAlarmHandling = 0x7F0600E0;
        public static final int llAttendeeHandling = 0x7F0600E1;
        public static final int llCalDAVFineTune = 0x7F0600E2;
        public static final int llCalendarSource = 0x7F0600E3;
        public static final int llCalendarTarget = 0x7F0600E4;
        public static final int llLoginCredentials = 0x7F0600E5;
        public static final int llServerDomainOrIP = 0x7F0600E6;
        public static final int llServerPort = 0x7F0600E7;
        public static final int llSystemName = 0x7F0600E8;
        public static final int llUserName = 0x7F0600E9;
        public static final int llWebDAVFineTune = 0x7F0600EA;
        public static final int longPermissionExplanationHelptext = 0x7F0600EB;
        public static final int mainContent = 0x7F0600EC;
        public static final int mainContentNextToSelectionIndicator = 0x7F0600ED;
        public static final int mainContentScroll = 0x7F0600EE;
        public static final int mainLayout = 0x7F0600EF;
        public static final int manualWebview = 0x7F0600F0;
        public static final int modeLayout = 0x7F0600F1;
        public static final int nav_first_fragment = 0x7F0600F2;
        public static final int nav_second_fragment = 0x7F0600F3;
        public static final int nav_third_fragment = 0x7F0600F4;
        public static final int notificationContent = 0x7F0600F5;
        public static final int notificationDisplayContent = 0x7F0600F6;
        public static final int notificationDisplayHeader = 0x7F0600F7;
        public static final int oAuthGrantWebview = 0x7F0600F8;
        public static final int permissionGrantedIndicator = 0x7F0600F9;
        public static final int permissionName = 0x7F0600FA;
        public static final int protocolSpinner = 0x7F0600FB;
        public static final int readOnlyContainer = 0x7F0600FC;
        public static final int readOnlyDescription = 0x7F0600FD;
        public static final int readOnlyIcon = 0x7F0600FE;
        public static final int roughSyncStateLayout = 0x7F0600FF;
        public static final int selectHint = 0x7F060100;
        public static final int selectionIndicator = 0x7F060101;
        public static final int sendtodev_hint = 0x7F060102;
        public static final int separator = 0x7F060103;
        public static final int shortPermissionExplanation = 0x7F060104;
        public static final int sourceCalendarSeparator = 0x7F060105;
        public static final int sourceCalendarSpinner = 0x7F060106;
        public static final int sourceIssues = 0x7F060107;
        public static final int split = 0x7F060108;
        public static final int statistics_list = 0x7F060109;
        public static final int storageAccessButton = 0x7F06010A;
        public static final int syncButton = 0x7F06010B;
        public static final int syncDate = 0x7F06010C;
        public static final int syncDirection = 0x7F06010D;
        public static final int syncDirectionSpinner = 0x7F06010E;
        public static final int syncSourceMissing = 0x7F06010F;
        public static final int syncState = 0x7F060110;
        public static final int syncStateErrorDescription = 0x7F060111;
        public static final int syncStateLayout = 0x7F060112;
        public static final int syncStateVis = 0x7F060113;
        public static final int syncTargetMissing = 0x7F060114;
        public static final int textView1 = 0x7F060115;
        public static final int textView2 = 0x7F060116;
        public static final int textView3 = 0x7F060117;
        public static final int textView4 = 0x7F060118;
        public static final int textViewBuild = 0x7F060119;
        public static final int textViewChangelogEntry = 0x7F06011A;
        public static final int textViewDate = 0x7F06011B;
        public static final int textViewFileName = 0x7F06011C;
        public static final int textViewPath = 0x7F06011D;
        public static final int textViewSize = 0x7F06011E;
        public static final int timeRangeSyncSpinner = 0x7F06011F;
        public static final int top = 0x7F060120;
        public static final int tvAdressbookType = 0x7F060121;
        public static final int tvAdressbookUrl = 0x7F060122;
        public static final int tvCalendarUrl = 0x7F060123;
        public static final int tvFullUrlOfAddressbook = 0x7F060124;
        public static final int tvHintCreateWebical = 0x7F060125;
        public static final int tvWebiCalDetails = 0x7F060126;
        public static final int userLayout = 0x7F060127;
        public static final int userName = 0x7F060128;
        public static final int userNameAndModeLayout = 0x7F060129;
        public static final int userhint = 0x7F06012A;
        public static final int value = 0x7F06012B;
        public static final int webDavCustomizerSpinner = 0x7F06012C;
        public static final int webicalFailerNotification = 0x7F06012D;
        public static final int webicalFailerNotificationTextView = 0x7F06012E;
        public static final int webicalNormalNotificationTextView = 0x7F06012F;
        public static final int webicalStateOverview = 0x7F060130;
        public static final int widget30 = 0x7F060131;
        public static final int widgetAppIconImageView = 0x7F060132;

        private id() {}
    }

	public static final class string {
		public static final int AccessModeCalDAVDesc=2131296256;
		public static final int AccessModeCardDAVDesc=2131296257;
		public static final int AccessModeCloud_StorageDesc=2131296258;
		public static final int AccessModeFTPDesc=2131296259;
		public static final int AccessModeFine=2131296260;
		public static final int AccessModeIssue=2131296261;
		public static final int AccessModeLocal_calendar_fileDesc=2131296262;
		public static final int AccessModeNotChangesHint=2131296263;
		public static final int AccessModeWebDAV_Transfair=2131296264;
		public static final int AccessModeWebDAV_WebCalendar_WebsiteDesc=2131296265;
		public static final int AdaptConfigurationDialogOption=2131296266;
		public static final int AddressBookExportNameLocal=2131296267;
		public static final int AddressBookExportNameSim=2131296268;
		public static final int AddressBookSpinnerType=2131296269;
		public static final int AddressBookSpinnerTypeContactSync=2131296270;
		public static final int AddressBookSpinnerTypeLocal=2131296271;
		public static final int AddressBookSpinnerTypeNormal=2131296272;
		public static final int AddressBookSpinnerTypeSignal=2131296273;
		public static final int AddressBookSpinnerTypeSim=2131296274;
		public static final int AddressBookSpinnerTypeTelegram=2131296275;
		public static final int AddressBookSpinnerTypeWhatsApp=2131296276;
		public static final int AddressbookName=2131296277;
		public static final int AddressbookSpinnerAddContactCount=2131296278;
		public static final int AddressbookSpinnerAddHeader=2131296279;
		public static final int AddressbookSpinnerAddOwner=2131296280;
		public static final int AddressbookSpinnerAddPress=2131296281;
		public final static int AdminDisabledEditingDialogHint = 2131296282;
		public static final int AdressbookRestoredNotification=2131296283;
		public final static int AllInklServerConfigHint = 2131296284;
		public static final int AndroidAcoountHint=2131296285;
		public static final int AndroidAcoountHintCategory=2131296286;
		public static final int ApplyWorkHoursAlsoOnWeekendsDisplayText=2131296287;
		public final static int AppointmenDeathDate = 2131296288;
		public final static int AppointmentBirthdayDescription = 2131296289;
		public final static int AppointmentBirthdaySummaryWithoutYear = 2131296290;
		public final static int AppointmentTestAnniversary = 2131296291;
		public final static int AppointmentTestBirthday = 2131296292;
		public static final int AssignContactsHintOptionText=2131296293;
		public static final int AssignContactsHintOptionTitle=2131296294;
		public final static int AssignContactsPossibleHint = 2131296295;
		public final static int AuthTokenNotFoundOnWebsiteHelpText = 2131296296;
		public static final int AutoSettingsConfigInfo=2131296297;
		public final static int AutoStartBackgroundHandlingOptimizationNotAvailableNote = 2131296298;
		public final static int AutoSyncForegroundNoticationText = 2131296299;
		public final static int AutoSyncForegroundNoticationTicker = 2131296300;
		public final static int AutoSyncForegroundNoticationTitle = 2131296301;
		public final static int AutoSyncNotifyTempalte = 2131296302;
		public final static int AutoSyncWebContactErrorNotificationText = 2131296303;
		public final static int AutoSyncWebContactErrorNotificationTextCondenced = 2131296304;
		public final static int AutoSyncWebiCalErrorNotificationText = 2131296305;
		public final static int AutoSyncWebiCalErrorNotificationTextCondenced = 2131296306;
		public static final int AutoTrialToProFinishedHint=2131296307;
		public static final int AutoWebContactConfigInfo=2131296308;
		public static final int BCheckParsedData=2131296309;
		public static final int BColorChooseDialogFinish=2131296310;
		public static final int BConfigureSelectedCals=2131296311;
		public static final int BConfigureSelectedFile=2131296312;
		public static final int BContinueAndTestConfig=2131296313;
		public static final int BContinueFileConfig=2131296314;
		public static final int BContinueOAuthCaptureToken=2131296315;
		public static final int BContinueWithExport=2131296316;
		public static final int BContinueWithImport=2131296317; 
		public static final int BContinueWithNextConfigurationStep=2131296318; 
		public static final int BContinueWithTheConfiguration=2131296319;
		public static final int BCreateAndManageDeviceCalendars=2131296320;
		public static final int BCreateNewCal=2131296321;
		public static final int BCreateNewWebContact=2131296322;
		public static final int BExportCloud=2131296323;
		public static final int BExportFromSelectedCals=2131296324;
		public static final int BExportInAppFolder=2131296325;
		public static final int BExportSelectedAdressBooks=2131296326;
		public static final int BExportSelectedContacts=2131296327;
		public static final int BExportShare=2131296328;
		public static final int BExportSync=2131296329;
		public static final int BFinishTrialToProImport=2131296330;
		public static final int BGoBack=2131296331;
		public static final int BGuidedStartImport=2131296332;
		public static final int BImportFromWeb=2131296333;
		public static final int BImportInCalendar=2131296334;
		public static final int BImportInSelectedCal=2131296335;
		public static final int BMainExport=2131296336;
		public static final int BMainImport=2131296337;
		public static final int BMainParseLocal=2131296338;
		public static final int BMainParseWebContacts=2131296339;
		public static final int BMoveOriginalMain=2131296340;
		public static final int BOvertakeAppointments=2131296341;
		public static final int BProfessionalConfiguration=2131296342;
		public static final int BRestoreWebicalBackup=2131296343;
		public static final int BRestoreWebicals=2131296344;
		public static final int BSafeConfig=2131296345;
		public static final int BSaveEditedWebContact=2131296346;
		public static final int BSelectAll=2131296347;
		public static final int BSelectCalFilesFromCloud=2131296348;
		public static final int BSelectWhichCalendarsToExport=2131296349;
		public static final int BSendLogFileToDev=2131296350;
		public static final int BShowAndManageConfigurations=2131296351;
		public static final int BStartAssistedConfig=2131296352;
		public static final int BStartTrialToPro=2131296353;
		public static final int BSyncAll=2131296354;
		public static final int BSyncTokenOvertake=2131296355;
		public static final int BTestConfiguration=2131296356;
		public static final int BUnSelectAll=2131296357;
		public static final int BWebContactGuidedCarddavCreateWebContacts=2131296358;
		public static final int BWebContactGuidedCarddavTestConnection=2131296359;
		public static final int BWebContactStyleChooserStartGuidedCardDAV=2131296360;
		public static final int BWebContactStyleChooserStartProfessional=2131296361;
		public static final int BackPressQuestionHint=2131296362;
		public static final int BackPressQuestionHintExit=2131296363;
		public static final int BackPressQuestionHintStay=2131296364;
		public static final int BackupOnlyPossibleForFullVersionDialogText=2131296365;
		public final static int BackupRestoreFailed = 2131296366;
		public static final int BackupWasEmpty=2131296367;
		public final static int BaseWIFISSIDCheckNotification = 2131296368;
		public static final int ButtonConfigureAutomaticSync=2131296369;
		public static final int ButtonContinuePermissionGrandingCompleted=2131296370;
		public static final int ButtonExportCalendarStart=2131296371;
		public static final int ButtonExportWebicals=2131296372;
		public static final int ButtonForceManualSync=2131296373;
		public static final int ButtonHelp=2131296374;
		public static final int ButtonImportCalendarStart=2131296375;
		public static final int ButtonManageCalendars=2131296376;
		public static final int ButtonMore=2131296377;
		public static final int ButtonOpenAndroidSettings=2131296378;
		public static final int ButtonPermissionAlreadyIgnoredText=2131296379;
		public static final int ButtonPermissionIgnore=2131296380;
		public static final int ButtonSettings=2131296381;
		public static final int CBAutogenerateFileName=2131296382;
		public static final int CBCompressExport=2131296383;
		public static final int CBExportByYear=2131296384;
		public static final int CBExportSendAsEmail=2131296385;
		public static final int CBIncludeWebicalInAutoSync=2131296386;
		public static final int CBUseOptimizedCardDavOneWaySync=2131296387;
		public static final int CBUseTwoWaySync=2131296388;
		public static final int CBWebContactEnabled=2131296389;
		public static final int CBWebiCalPrefix=2131296390;
		public static final int CMCleanUpWebContact = 2131296391;
		public static final int CMExportAdressbookTitle = 2131296392;
		public static final int CMOptionTestWebContact = 2131296393;
		public static final int CMSelectOptionAssignContacts = 2131296394;
		public static final int CMSelectOptionCloneWebContact = 2131296395;
		public static final int CMSelectOptionCloneWebContactHint = 2131296396;

		public static final int CMVCardFileSelectOptionParseAllLocalFile = 2131296397;
		public static final int CMVCardFileSelectOptionParseLocalFile = 2131296398;
		public static final int CMVCardFileSelectOptionParseWebContact = 2131296399;
		public static final int CMVCardFileSelectTitle = 2131296400;
		public static final int CMVExportSelectedContactsContextOption = 2131296401;
		public static final int CMWebContactListSelectTitle=2131296402;
		public static final int CMWebContactSelectOptionDelete = 2131296403;
		public static final int CMWebContactSelectOptionEdit = 2131296404;
		public static final int CalDAVGauidedConfigKnownVendorUnknown=2131296405;
		public static final int CalDAVGuidedConfigKnownVendorServer=2131296406;
		public static final int CalDAVGuidedConfigKnownVendorServerPort=2131296407;
		public static final int CalDAVGuidedConfigKnownVendorSystemName=2131296408;
		public static final int CalDAVGuidedConfigKnownVendorUsername=2131296409;
		public static final int CalendarName=2131296410;
		public static final int CalendarOwner=2131296411;
		public static final int CalendarSpinnerCalAppointmentCount=2131296412;
		public static final int CalendarSpinnerCalCreater=2131296413;
		public static final int CalendarSpinnerCalHeader=2131296414;
		public static final int CalendarSpinnerCalOwner=2131296415;
		public static final int CalendarSpinnerCalPress=2131296416;
		public static final int CalendarSpinnerCalVisible=2131296417;
		public static final int CardDAVGauidedConfigKnownVendorAskHelp = 2131296418;
		public static final int CardDAVGauidedConfigKnownVendorAskHelpNo = 2131296419;
		public static final int CardDAVGauidedConfigKnownVendorAskHelpNoHint = 2131296420;
		public static final int CardDAVGauidedConfigKnownVendorAskHelpYes = 2131296421;
		public static final int CardDAVGauidedConfigKnownVendorListHeader = 2131296422;
		public final static int CardDAVGauidedConfigKnownVendorUnknown = 2131296423;
		public final static int CardDAVGauidedConfigKnownVendorUnknownHint = 2131296424;
		public static final int CardDAVGuidedConfigKnownVendorButtonFinishConfig=2131296425;
		public static final int CardDAVGuidedConfigKnownVendorFinihsedHint = 2131296426;
		public static final int CardDAVGuidedConfigKnownVendorHint=2131296427;
		public static final int CardDAVGuidedConfigKnownVendorServer=2131296428;
		public static final int CardDAVGuidedConfigKnownVendorServerPort=2131296429;
		public static final int CardDAVGuidedConfigKnownVendorUsername=2131296430;
		public static final int ChangeAddressbookNameDialogMessage = 2131296431;
		public static final int ChangeAddressbookNameDialogTitle = 2131296432;
		public static final int ChangeLogHint=2131296433;
		public static final int ChangesBuildVersionHeadline=2131296434;
		public static final int ChangesChangedHeadline=2131296435;
		public static final int ChangesFixedHeadline=2131296436;
		public static final int ChangesNewHeadline=2131296437;
		public static final int ChangesSecurityHeadline=2131296438;
		public static final int ChangingCalendarNotPossible=2131296439;
		public final static int CheckingFileExistenceOnServer = 2131296440;
		public final static int CheckingForMissingWebContactAdressbookNotify = 2131296441;
		public static final int ChooseAdressbooksHints=2131296442;
		public static final int CleanUpWebicalDialogWarning=2131296443;
		public final static int ClientCertificatesNotSupportOnYourDevice = 2131296444;
		public static final int CloudGuidedCancleDialogOption = 2131296445;
		public static final int CloudGuidedContinueDialogOption = 2131296446;
		public static final int ClozeConfigurationHint = 2131296447;
		public static final int ColorChooseDialogTitle=2131296448;
		public static final int ConfigurationOverviewIssues=2131296449;
		public static final int ConfigurationOverviewLastSync=2131296450;
		public static final int ConfigurationOverviewMode=2131296451;
		public static final int ConfigurationOverviewOptions=2131296452;
		public static final int ConfigurationOverviewOptionsDelete=2131296453;
		public static final int ConfigurationOverviewOptionsDuplicate=2131296454;
		public static final int ConfigurationOverviewOptionsEdit=2131296455;
		public static final int ConfigurationOverviewOptionsOvertake=2131296456;
		public static final int ConfigurationOverviewOptionsReset=2131296457;
		public static final int ConfigurationOverviewOptionsSync=2131296458;
		public static final int ConfigurationOverviewOptionsSyncState=2131296459;
		public static final int ConfigurationOverviewOptionsVerify=2131296460;
		public static final int ConfigurationOverviewUser=2131296461;
		public static final int ConfigurePathToFileQuestion=2131296462;
		public final static int ConnectingToServer = 2131296463;
		public final static int ConnectionProtocolCalDAVLong = 2131296464;
		public static final int ConnectionProtocolCalDAVShort=2131296465;
		public static final int ConnectionProtocolCalendarTransfairLong=2131296466;
		public static final int ConnectionProtocolCalendarTransferShort=2131296467;
		public static final int ConnectionProtocolCardDAVLong=2131296468;
		public static final int ConnectionProtocolCardDAVShort=2131296469;
		public static final int ConnectionProtocolCloudLong=2131296470;
		public static final int ConnectionProtocolCloudShort=2131296471;
		public static final int ConnectionProtocolFTPLong=2131296472;
		
		
		private string() {}
	}
	
	public static final class menu {
		public static final int drawer_view=2131230720;
		public static final int optionsmenufilelist;
		public static final int optionsmenufilelistkitkat;
		public static final int optionsmenumain;
		public static final int optionsmenuwebcontactoverview;
		public static final int optionsmenuwebcontactoverview_trial;

		static {
			optionsmenufilelist=2131230721;
			optionsmenufilelistkitkat=2131230722;
			optionsmenumain=2131230723;
			optionsmenuwebcontactoverview=2131230724;
			optionsmenuwebcontactoverview_trial=2131230725;
		}

		private menu() {}
	}
	
	public static final class layout {	
		public static final int activity_test=2131165184;
		public static final int app_action_list_item=2131165185;
		public static final int assignadressbooklist;
		public static final int caldav_server_calendar_list_item=2131165187;
		public static final int carddav_server_addressbook_list_item=2131165188;
		public static final int carddavaddressbooklist;
		public static final int carddavguidedoauthaccessgrant;
		public static final int changelog_list_entry=2131165191;
		public static final int colorpickerdialoglayout=2131165192;
		public static final int createwebcontactguided;
		public static final int createwebcontacts;
		public static final int createwebcontactstylechooser;
		public static final int custom_dialog=2131165196;
		public static final int data_source_list_item=2131165197;
		public static final int data_source_sync_state_list_item=2131165198;
		public static final int detailedstatisticstab=2131165199;
		public static final int detailedstatisticstabholder=2131165200;
		public static final int dummyauthenticatoractivity;
		public static final int editwebcontacts;
		public static final int expandable_layout=2131165203;
		public static final int exportadressbookcontactlist;
		public static final int exportadressbooklist;
		public static final int fancy_edit_text=2131165206;
		public static final int fileexplorerlistview;
		public static final int general_addressbook_list_item=2131165208;
		public static final int general_calendar_list_item=2131165209;
		public static final int general_file_list_entry=2131165210;
		public static final int general_permission_list_item=2131165211;
		public static final int general_selectable_list_entry=2131165212;
		public static final int guidedcarddavvendorhelper;
		public static final int guidedimport;
		public static final int help_text_layout=2131165215;
		public static final int importexportedsettingslist;
		public static final int listrowadressbooklist;
		public static final int listrowcarddavserveraddressbook;
		public static final int listrowdetailedstatistic=2131165219;
		public static final int listrowdetailedstatistic_applocal=2131165220;
		public static final int listrowdetailedstatisticsseparator=2131165221;
		public static final int listrowdetailedstatisticsseparator_old=2131165222;
		public static final int listrowdisplaycontacts;
		public static final int listrowdisplayfilevcard;
		public static final int listrowdisplaywebcontact;
		public static final int listrowexportedconfig;
		public static final int listrowexportedcontact;
		public static final int main;
		public static final int manual;
		public static final int navigation_drawer_main=2131165230;
		public static final int new_changelog_list=2131165231;
		public static final int new_direct_file_import_entry_point=2131165232;
		public static final int new_direct_file_import_entry_point_backup=2131165233;
		public static final int new_guided_export=2131165234;
		public static final int new_guided_export_backup=2131165235;
		public static final int new_guided_import=2131165236;
		public static final int new_guided_import_backup=2131165237;
		public static final int new_normal_main=2131165238;
		public static final int new_overtake_appointments_to_webical=2131165239;
		public static final int new_overtake_appointments_to_webical_backup=2131165240;
		public static final int new_permission_granting=2131165241;
		public static final int new_select_calender_for_export=2131165242;
		public static final int new_select_calender_for_export_backup=2131165243;
		public static final int new_select_local_file=2131165244;
		public static final int new_select_local_file_backup=2131165245;
		public static final int new_select_modern_storage_file=2131165246;
		public static final int new_show_appointments=2131165247;
		public static final int new_show_appointments_backup=2131165248;
		public static final int new_show_complex_config_sync_statistics=2131165249;
		public static final int new_webcal_entry_point=2131165250;
		public static final int new_webcal_entry_point_backup=2131165251;
		public static final int new_webical_auto_trial_to_pro_export=2131165252;
		public static final int new_webical_auto_trial_to_pro_export_backup=2131165253;
		public static final int new_webical_auto_trial_to_pro_import=2131165254;
		public static final int new_webical_auto_trial_to_pro_import_backup=2131165255;
		public static final int new_webical_backup_restore=2131165256;
		public static final int new_webical_backup_restore_backup=2131165257;
		public static final int new_webical_config_entry=2131165258;
		public static final int new_webical_config_entry_backup=2131165259;
		public static final int new_webical_google_oauth=2131165260;
		public static final int new_webical_google_oauth_backup=2131165261;
		public static final int new_webical_guided_caldav_calendar_list=2131165262;
		public static final int new_webical_guided_caldav_calendar_list_backup=2131165263;
		public static final int new_webical_guided_caldav_configuration=2131165264;
		public static final int new_webical_guided_caldav_configuration_backup=2131165265;
		public static final int new_webical_guided_caldav_vendor_additonal_details=2131165266;
		public static final int new_webical_guided_caldav_vendor_additonal_details_backup=2131165267;
		public static final int new_webical_guided_caldav_vendor_list=2131165268;
		public static final int new_webical_guided_caldav_vendor_list_backup=2131165269;
		public static final int new_webical_list=2131165270;
		public static final int new_webical_list_backup=2131165271;
		public static final int new_webical_list_main=2131165272;
		public static final int new_webical_list_main_backup=2131165273;
		public static final int new_webical_non_caldav_guided_entry=2131165274;
		public static final int new_webical_non_caldav_guided_entry_backup=2131165275;
		public static final int new_webical_non_caldav_guided_file_list=2131165276;
		public static final int new_webical_non_caldav_guided_file_list_backup=2131165277;
		public static final int new_webical_non_caldav_guided_final_configuration=2131165278;
		public static final int new_webical_non_caldav_guided_final_configuration_backup=2131165279;
		public static final int new_widget_sync=2131165280;
		public static final int notification_list_entry=2131165281;
		public static final int notification_view=2131165282;
		public static final int openlocalfile;
		public static final int preparefilesforimportlist;
		public static final int simpleconnectionconfig;
		public static final int single_addressbook_spinner_item=2131165286;
		public static final int single_calendar_spinner_item=2131165287;
		public static final int single_data_access_mode_spinner_item=2131165288;
		public static final int single_detailed_spinner_item=2131165289;
		public static final int single_enum_spinner_item=2131165290;
		public static final int single_key_value_layout=2131165291;
		public static final int urlautoconfigsettings;
		public static final int urlautoconfigwebcontact;

		static {
			assignadressbooklist=2131165186;
			carddavaddressbooklist=2131165189;
			carddavguidedoauthaccessgrant=2131165190;
			createwebcontactguided=2131165193;
			createwebcontacts=2131165194;
			createwebcontactstylechooser=2131165195;
			dummyauthenticatoractivity=2131165201;
			editwebcontacts=2131165202;
			exportadressbookcontactlist=2131165204;
			exportadressbooklist=2131165205;
			fileexplorerlistview=2131165207;
			guidedcarddavvendorhelper=2131165213;
			guidedimport=2131165214;
			importexportedsettingslist=2131165216;
			listrowadressbooklist=2131165217;
			listrowcarddavserveraddressbook=2131165218;
			listrowdisplaycontacts=2131165223;
			listrowdisplayfilevcard=2131165224;
			listrowdisplaywebcontact=2131165225;
			listrowexportedconfig=2131165226;
			listrowexportedcontact=2131165227;
			main=2131165228;
			manual=2131165229;
			openlocalfile=2131165283;
			preparefilesforimportlist=2131165284;
			simpleconnectionconfig=2131165285;
			urlautoconfigsettings=2131165292;
			urlautoconfigwebcontact=2131165293;
		}

		private layout() {}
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
