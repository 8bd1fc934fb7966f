package com.github.calvevia.flinglayout;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int fl_isDismissEnabled = 2130969043;

    public static final int fl_isDragEnabled = 2130969044;

    public static final int font = 2130969079;

    public static final int fontProviderAuthority = 2130969081;

    public static final int fontProviderCerts = 2130969082;

    public static final int fontProviderFetchStrategy = 2130969083;

    public static final int fontProviderFetchTimeout = 2130969084;

    public static final int fontProviderPackage = 2130969085;

    public static final int fontProviderQuery = 2130969086;

    public static final int fontStyle = 2130969089;

    public static final int fontWeight = 2130969091;

    private attr() {
    }
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;

    private bool() {
    }
  }

  public static final class color {
    public static final int notification_action_color_filter = 2131100550;

    public static final int notification_icon_bg_color = 2131100551;

    public static final int ripple_material_light = 2131100563;

    public static final int secondary_text_default_material_light = 2131100565;

    private color() {
    }
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131165277;

    public static final int compat_button_inset_vertical_material = 2131165278;

    public static final int compat_button_padding_horizontal_material = 2131165279;

    public static final int compat_button_padding_vertical_material = 2131165280;

    public static final int compat_control_corner_material = 2131165281;

    public static final int notification_action_icon_size = 2131165935;

    public static final int notification_action_text_size = 2131165936;

    public static final int notification_big_circle_margin = 2131165937;

    public static final int notification_content_margin_start = 2131165938;

    public static final int notification_large_icon_height = 2131165939;

    public static final int notification_large_icon_width = 2131165940;

    public static final int notification_main_column_padding_top = 2131165941;

    public static final int notification_media_narrow_margin = 2131165942;

    public static final int notification_right_icon_size = 2131165943;

    public static final int notification_right_side_padding_top = 2131165944;

    public static final int notification_small_icon_background_padding = 2131165945;

    public static final int notification_small_icon_size_as_large = 2131165946;

    public static final int notification_subtext_size = 2131165947;

    public static final int notification_top_pad = 2131165948;

    public static final int notification_top_pad_large_text = 2131165949;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int notification_action_background = 2131231205;

    public static final int notification_bg = 2131231206;

    public static final int notification_bg_low = 2131231207;

    public static final int notification_bg_low_normal = 2131231208;

    public static final int notification_bg_low_pressed = 2131231209;

    public static final int notification_bg_normal = 2131231210;

    public static final int notification_bg_normal_pressed = 2131231211;

    public static final int notification_icon_background = 2131231212;

    public static final int notification_template_icon_bg = 2131231213;

    public static final int notification_template_icon_low_bg = 2131231214;

    public static final int notification_tile_bg = 2131231215;

    public static final int notify_panel_notification_icon_bg = 2131231216;

    private drawable() {
    }
  }

  public static final class id {
    public static final int action_container = 2131361860;

    public static final int action_divider = 2131361862;

    public static final int action_image = 2131361863;

    public static final int action_text = 2131361869;

    public static final int actions = 2131361870;

    public static final int async = 2131361904;

    public static final int blocking = 2131361928;

    public static final int chronometer = 2131361967;

    public static final int forever = 2131362159;

    public static final int icon = 2131362193;

    public static final int icon_group = 2131362196;

    public static final int info = 2131362227;

    public static final int italic = 2131362238;

    public static final int line1 = 2131362255;

    public static final int line3 = 2131362256;

    public static final int normal = 2131362369;

    public static final int notification_background = 2131362372;

    public static final int notification_main_column = 2131362373;

    public static final int notification_main_column_container = 2131362374;

    public static final int right_icon = 2131362496;

    public static final int right_side = 2131362497;

    public static final int text = 2131362643;

    public static final int text2 = 2131362645;

    public static final int time = 2131362677;

    public static final int title = 2131362681;

    private id() {
    }
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131427390;

    private integer() {
    }
  }

  public static final class layout {
    public static final int notification_action = 2131558596;

    public static final int notification_action_tombstone = 2131558597;

    public static final int notification_template_custom_big = 2131558605;

    public static final int notification_template_icon_group = 2131558606;

    public static final int notification_template_part_chronometer = 2131558610;

    public static final int notification_template_part_time = 2131558611;

    private layout() {
    }
  }

  public static final class string {
    public static final int app_name = 2131886120;

    public static final int status_bar_notification_info_overflow = 2131886527;

    private string() {
    }
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131952094;

    public static final int TextAppearance_Compat_Notification_Info = 2131952095;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131952097;

    public static final int TextAppearance_Compat_Notification_Time = 2131952100;

    public static final int TextAppearance_Compat_Notification_Title = 2131952102;

    public static final int Widget_Compat_NotificationActionContainer = 2131952458;

    public static final int Widget_Compat_NotificationActionText = 2131952459;

    private style() {
    }
  }

  public static final class styleable {
    public static final int FlingLayout_fl_isDismissEnabled = 0;

    public static final int FlingLayout_fl_isDragEnabled = 1;

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    public static final int FontFamily_fontProviderSystemFontFamily = 6;

    public static final int[] FlingLayout;

    public static final int[] FontFamily;

    public static final int[] FontFamilyFont;

    static {
      FlingLayout = new int[] {
        2130969043, 2130969044
      };
      FontFamily = new int[] {
        2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087
      };
      FontFamilyFont = new int[] {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969079, 2130969089, 2130969090, 2130969091, 2130969896
      };
    }

    private styleable() {
    }
  }
}
