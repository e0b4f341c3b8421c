/*
 * Turns a layout resource id and an inflated root view into the matching binding, and answers the
 * reverse lookups that data binding asks of a mapper. getDataBinder maps the resource id to a
 * small private constant, checks the root view's tag against the single tag string expected for
 * that layout, then has newBinding build the binding class by name through reflection. getLayoutId
 * goes from a tag back to a resource id, convertBrIdToString goes from a BR id to its name, and
 * collectDependencies supplies the base adapters mapper. The constants, the lookup tables and the
 * switch must all list the same layouts with the same tags.
 */
package com.briverex.itime;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/**
 * Maps the app's data binding layouts to their bindings, as the databinding compiler would generate it.
 * The bindings are created by class name, so the mapper compiles while some bindings are still
 * kept out of the build; a layout whose binding is missing fails when it is inflated.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each constant is a private switch label for one layout, running from 1 to 96 with no gaps.
   * They start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay free to
   * mean that a layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITY_ADD = 1;
  private static final int LAYOUT_ACTIVITY_ALERT = 2;
  private static final int LAYOUT_ACTIVITY_BASE_FRAGMENT = 3;
  private static final int LAYOUT_ACTIVITY_BIND_PHONE = 4;
  private static final int LAYOUT_ACTIVITY_BIRTHDAY_SHARE = 5;
  private static final int LAYOUT_ACTIVITY_CODE_LOGIN = 6;
  private static final int LAYOUT_ACTIVITY_COMPOSE = 7;
  private static final int LAYOUT_ACTIVITY_DETAIL = 8;
  private static final int LAYOUT_ACTIVITY_FOCUS = 9;
  private static final int LAYOUT_ACTIVITY_FOCUS_DETAIL = 10;
  private static final int LAYOUT_ACTIVITY_FOCUS_SETTINGS = 11;
  private static final int LAYOUT_ACTIVITY_FORGOT = 12;
  private static final int LAYOUT_ACTIVITY_FOUCUS_HISTORY = 13;
  private static final int LAYOUT_ACTIVITY_LABEL_CONFIG = 14;
  private static final int LAYOUT_ACTIVITY_LOCK_SCREEN = 15;
  /**
   * A new layout takes the next free number, 97, and then needs a put in the static block, a case
   * in getDataBinder and a tag entry in InnerLayoutIdLookup. A number used twice would make two
   * case labels equal, and the class would not compile.
   */
  private static final int LAYOUT_ACTIVITY_MAIN = 16;
  private static final int LAYOUT_ACTIVITY_MEDIA_PICKER = 17;
  private static final int LAYOUT_ACTIVITY_PHOTO_VIEWER = 18;
  private static final int LAYOUT_ACTIVITY_PREMIUM = 19;
  private static final int LAYOUT_ACTIVITY_PROFILE = 20;
  private static final int LAYOUT_ACTIVITY_REGISTER = 21;
  private static final int LAYOUT_ACTIVITY_SEARCH = 22;
  private static final int LAYOUT_ACTIVITY_SHARE_MOMENT = 23;
  private static final int LAYOUT_ACTIVITY_TODAY_IN_HISTORY = 24;
  private static final int LAYOUT_ACTIVITY_VUE = 25;
  private static final int LAYOUT_ACTIVITY_WEB = 26;
  private static final int LAYOUT_ACTIVITY_WIDGET_SETTINGS = 27;
  private static final int LAYOUT_ACTIVITY_WIDGET_STYLE = 28;
  private static final int LAYOUT_ACTIVITY_WIDGETS_PREVIEW = 29;
  /**
   * The numbers follow the layout names group by group: activity 1 to 29, dialog 30 to 40,
   * fragment 41 to 56, include 57 to 59, item 60 to 91, layout 92 and 93, overlap 94 and 95, view
   * 96. The order has no effect on behaviour; only uniqueness and being above 0 matter.
   */
  private static final int LAYOUT_DIALOG_AGREE_LICENSE = 30;
  private static final int LAYOUT_DIALOG_BACKGROUND_SETTINGS = 31;
  private static final int LAYOUT_DIALOG_EDIT_NICK = 32;
  private static final int LAYOUT_DIALOG_ICS = 33;
  private static final int LAYOUT_DIALOG_MOMENT_TYPE = 34;
  private static final int LAYOUT_DIALOG_NEW_VERSION = 35;
  private static final int LAYOUT_DIALOG_PICK_IMAGE = 36;
  private static final int LAYOUT_DIALOG_PICK_MOMENT = 37;
  private static final int LAYOUT_DIALOG_PICK_MOMENT_EMPTY = 38;
  private static final int LAYOUT_DIALOG_REMINDER = 39;
  private static final int LAYOUT_DIALOG_TUTORIAL = 40;
  /**
   * These constants are read only inside this class, so renumbering them changes nothing outside
   * it, as long as the definition, the put and the case label for each one stay in step.
   */
  private static final int LAYOUT_FRAGMENT_BG_PICTURE = 41;
  private static final int LAYOUT_FRAGMENT_BG_VIDEO = 42;
  private static final int LAYOUT_FRAGMENT_BIRTHDAY = 43;
  private static final int LAYOUT_FRAGMENT_BIRTHDAY_SHARE = 44;
  private static final int LAYOUT_FRAGMENT_COLOR = 45;
  private static final int LAYOUT_FRAGMENT_FONTS = 46;
  private static final int LAYOUT_FRAGMENT_MEDIA = 47;
  private static final int LAYOUT_FRAGMENT_MOMENT_FUNCTIONS = 48;
  private static final int LAYOUT_FRAGMENT_MOMENT_LIST = 49;
  private static final int LAYOUT_FRAGMENT_MULTI_SHARE_STYLE = 50;
  private static final int LAYOUT_FRAGMENT_PICTURES = 51;
  private static final int LAYOUT_FRAGMENT_POMODORO_LIST = 52;
  private static final int LAYOUT_FRAGMENT_SETTINGS = 53;
  private static final int LAYOUT_FRAGMENT_SHARE_MOMENT = 54;
  private static final int LAYOUT_FRAGMENT_STATISTICS = 55;
  private static final int LAYOUT_FRAGMENT_WEB = 56;
  private static final int LAYOUT_INCLUDE_LAYOUT_ACCOUNT_INPUT = 57;
  private static final int LAYOUT_INCLUDE_LAYOUT_ACCOUNT_INPUT_CODE = 58;
  private static final int LAYOUT_INCLUDE_LAYOUT_ACCOUNT_PASSWORD = 59;
  private static final int LAYOUT_ITEM_ANNIVERSARY = 60;
  private static final int LAYOUT_ITEM_BIRTHDAY = 61;
  private static final int LAYOUT_ITEM_BIRTHDAY_EXPAND = 62;
  private static final int LAYOUT_ITEM_COLOR = 63;
  private static final int LAYOUT_ITEM_DIALOG_WIDGET = 64;
  private static final int LAYOUT_ITEM_FONT = 65;
  private static final int LAYOUT_ITEM_FOUCUS_HISTORY = 66;
  private static final int LAYOUT_ITEM_IMAGE = 67;
  private static final int LAYOUT_ITEM_IMPORT_FROM_CONTACTS_CARD = 68;
  private static final int LAYOUT_ITEM_LABEL = 69;
  private static final int LAYOUT_ITEM_MEDIA = 70;
  private static final int LAYOUT_ITEM_MOMENT = 71;
  private static final int LAYOUT_ITEM_MOMENT_EXPAND = 72;
  private static final int LAYOUT_ITEM_MOMENT_PROGRESS = 73;
  private static final int LAYOUT_ITEM_MOMENT_PROGRESS_EXPAND = 74;
  private static final int LAYOUT_ITEM_OVERLAP_MOMENT = 75;
  private static final int LAYOUT_ITEM_PICK_MOMENT = 76;
  private static final int LAYOUT_ITEM_PICK_POMODORO = 77;
  private static final int LAYOUT_ITEM_POMODORO_SCENE_V2 = 78;
  private static final int LAYOUT_ITEM_PREMIUM_PLAN = 79;
  private static final int LAYOUT_ITEM_SETTINGS_ALPHA = 80;
  private static final int LAYOUT_ITEM_SETTINGS_COLOR = 81;
  private static final int LAYOUT_ITEM_SETTINGS_DEFAULT = 82;
  private static final int LAYOUT_ITEM_SETTINGS_PICTURE = 83;
  /**
   * SEEKBAR_2 is numbered before SEEKBAR. The order does not matter, but their two tags differ
   * only in the _2, and getDataBinder keeps them apart by comparing the whole tag string.
   */
  private static final int LAYOUT_ITEM_SETTINGS_SEEKBAR_2 = 84;
  private static final int LAYOUT_ITEM_SETTINGS_SEEKBAR = 85;
  private static final int LAYOUT_ITEM_SETTINGS_SWITCH = 86;
  private static final int LAYOUT_ITEM_SHARE_ITEM = 87;
  private static final int LAYOUT_ITEM_TIME_PROGRESS = 88;
  private static final int LAYOUT_ITEM_TIME_PROGRESS_VIEW = 89;
  private static final int LAYOUT_ITEM_WELCOME_CARD = 90;
  private static final int LAYOUT_ITEM_WIDGET_PREVIEW = 91;
  /**
   * 92 and 93 belong to layouts whose resource names themselves begin with layout_, which is why
   * the constants carry LAYOUT_ twice.
   */
  private static final int LAYOUT_LAYOUT_FOCUS_DATA_CARD = 92;
  private static final int LAYOUT_LAYOUT_SHARE_STYLE_SIMPLE = 93;
  private static final int LAYOUT_OVERLAP_COUNTDOWN_VIEW = 94;
  private static final int LAYOUT_OVERLAP_TIME_USAGE_VIEW = 95;
  /**
   * 96 is the last constant and also the number of layouts, which is the size the lookup table
   * below is given.
   */
  private static final int LAYOUT_VIEW_MOMENT_FUNCTION_BUTTON = 96;

  /**
   * Maps each R.layout id to its constant above. The outer static block fills it once, when the
   * class is first initialised, and after that it is only read. Its initial capacity of 96 equals
   * the number of puts, so no growth is needed while it fills.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(96);

  static {
    // Keys are the resource ids from R.layout and values are the private constants. A layout left
    // out of these puts makes getDataBinder return null for it, even if a case for it exists in
    // the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_add, LAYOUT_ACTIVITY_ADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_alert, LAYOUT_ACTIVITY_ALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_base_fragment, LAYOUT_ACTIVITY_BASE_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_bind_phone, LAYOUT_ACTIVITY_BIND_PHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_birthday_share, LAYOUT_ACTIVITY_BIRTHDAY_SHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_code_login, LAYOUT_ACTIVITY_CODE_LOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_compose, LAYOUT_ACTIVITY_COMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_detail, LAYOUT_ACTIVITY_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_focus, LAYOUT_ACTIVITY_FOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_focus_detail, LAYOUT_ACTIVITY_FOCUS_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_focus_settings, LAYOUT_ACTIVITY_FOCUS_SETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_forgot, LAYOUT_ACTIVITY_FORGOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_foucus_history, LAYOUT_ACTIVITY_FOUCUS_HISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_label_config, LAYOUT_ACTIVITY_LABEL_CONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_lock_screen, LAYOUT_ACTIVITY_LOCK_SCREEN);
    // For example, a root view inflated from activity_main arrives with R.layout.activity_main,
    // which this entry turns into 16; that selects the case that builds ActivityMainBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_main, LAYOUT_ACTIVITY_MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_media_picker, LAYOUT_ACTIVITY_MEDIA_PICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_photo_viewer, LAYOUT_ACTIVITY_PHOTO_VIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_premium, LAYOUT_ACTIVITY_PREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_profile, LAYOUT_ACTIVITY_PROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_register, LAYOUT_ACTIVITY_REGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_search, LAYOUT_ACTIVITY_SEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_share_moment, LAYOUT_ACTIVITY_SHARE_MOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_today_in_history, LAYOUT_ACTIVITY_TODAY_IN_HISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_vue, LAYOUT_ACTIVITY_VUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_web, LAYOUT_ACTIVITY_WEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_widget_settings, LAYOUT_ACTIVITY_WIDGET_SETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_widget_style, LAYOUT_ACTIVITY_WIDGET_STYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.activity_widgets_preview, LAYOUT_ACTIVITY_WIDGETS_PREVIEW);
    // Dialog layouts map to 30 to 40. Each R.layout key here must be a different layout, since a
    // second put with the same key would replace the value of the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.dialog_agree_license, LAYOUT_DIALOG_AGREE_LICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.dialog_background_settings, LAYOUT_DIALOG_BACKGROUND_SETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.dialog_edit_nick, LAYOUT_DIALOG_EDIT_NICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.dialog_ics, LAYOUT_DIALOG_ICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.dialog_moment_type, LAYOUT_DIALOG_MOMENT_TYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.dialog_new_version, LAYOUT_DIALOG_NEW_VERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.dialog_pick_image, LAYOUT_DIALOG_PICK_IMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.dialog_pick_moment, LAYOUT_DIALOG_PICK_MOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.dialog_pick_moment_empty, LAYOUT_DIALOG_PICK_MOMENT_EMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.dialog_reminder, LAYOUT_DIALOG_REMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.dialog_tutorial, LAYOUT_DIALOG_TUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.fragment_bg_picture, LAYOUT_FRAGMENT_BG_PICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.fragment_bg_video, LAYOUT_FRAGMENT_BG_VIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.fragment_birthday, LAYOUT_FRAGMENT_BIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.fragment_birthday_share, LAYOUT_FRAGMENT_BIRTHDAY_SHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.fragment_color, LAYOUT_FRAGMENT_COLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.fragment_fonts, LAYOUT_FRAGMENT_FONTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.fragment_media, LAYOUT_FRAGMENT_MEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.fragment_moment_functions, LAYOUT_FRAGMENT_MOMENT_FUNCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.fragment_moment_list, LAYOUT_FRAGMENT_MOMENT_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.fragment_multi_share_style, LAYOUT_FRAGMENT_MULTI_SHARE_STYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.fragment_pictures, LAYOUT_FRAGMENT_PICTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.fragment_pomodoro_list, LAYOUT_FRAGMENT_POMODORO_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.fragment_settings, LAYOUT_FRAGMENT_SETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.fragment_share_moment, LAYOUT_FRAGMENT_SHARE_MOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.fragment_statistics, LAYOUT_FRAGMENT_STATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.fragment_web, LAYOUT_FRAGMENT_WEB);
    // Include layouts map to 57 to 59. Each one needs an entry of its own here, because
    // getDataBinder looks up the included layout's own resource id, not the id of the layout that
    // includes it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.include_layout_account_input, LAYOUT_INCLUDE_LAYOUT_ACCOUNT_INPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.include_layout_account_input_code, LAYOUT_INCLUDE_LAYOUT_ACCOUNT_INPUT_CODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.include_layout_account_password, LAYOUT_INCLUDE_LAYOUT_ACCOUNT_PASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_anniversary, LAYOUT_ITEM_ANNIVERSARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_birthday, LAYOUT_ITEM_BIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_birthday_expand, LAYOUT_ITEM_BIRTHDAY_EXPAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_color, LAYOUT_ITEM_COLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_dialog_widget, LAYOUT_ITEM_DIALOG_WIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_font, LAYOUT_ITEM_FONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_foucus_history, LAYOUT_ITEM_FOUCUS_HISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_image, LAYOUT_ITEM_IMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_import_from_contacts_card, LAYOUT_ITEM_IMPORT_FROM_CONTACTS_CARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_label, LAYOUT_ITEM_LABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_media, LAYOUT_ITEM_MEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_moment, LAYOUT_ITEM_MOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_moment_expand, LAYOUT_ITEM_MOMENT_EXPAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_moment_progress, LAYOUT_ITEM_MOMENT_PROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_moment_progress_expand, LAYOUT_ITEM_MOMENT_PROGRESS_EXPAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_overlap_moment, LAYOUT_ITEM_OVERLAP_MOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_pick_moment, LAYOUT_ITEM_PICK_MOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_pick_pomodoro, LAYOUT_ITEM_PICK_POMODORO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_pomodoro_scene_v2, LAYOUT_ITEM_POMODORO_SCENE_V2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_premium_plan, LAYOUT_ITEM_PREMIUM_PLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_settings_alpha, LAYOUT_ITEM_SETTINGS_ALPHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_settings_color, LAYOUT_ITEM_SETTINGS_COLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_settings_default, LAYOUT_ITEM_SETTINGS_DEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_settings_picture, LAYOUT_ITEM_SETTINGS_PICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_settings_seekbar_2, LAYOUT_ITEM_SETTINGS_SEEKBAR_2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_settings_seekbar, LAYOUT_ITEM_SETTINGS_SEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_settings_switch, LAYOUT_ITEM_SETTINGS_SWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_share_item, LAYOUT_ITEM_SHARE_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_time_progress, LAYOUT_ITEM_TIME_PROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_time_progress_view, LAYOUT_ITEM_TIME_PROGRESS_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_welcome_card, LAYOUT_ITEM_WELCOME_CARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.item_widget_preview, LAYOUT_ITEM_WIDGET_PREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.layout_focus_data_card, LAYOUT_LAYOUT_FOCUS_DATA_CARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.layout_share_style_simple, LAYOUT_LAYOUT_SHARE_STYLE_SIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.overlap_countdown_view, LAYOUT_OVERLAP_COUNTDOWN_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.overlap_time_usage_view, LAYOUT_OVERLAP_TIME_USAGE_VIEW);
    // This is the last of the 96 puts. Once the block has run, a lookup of any layout in the table
    // yields a value from 1 to 96.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.briverex.itime.R.layout.view_moment_function_button, LAYOUT_VIEW_MOMENT_FUNCTION_BUTTON);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId and passes component on to
   * the binding's constructor. It returns null when layoutId is not in the table. It throws when
   * the layout is known but the view's tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a missing key, and no constant is 0, so a positive value
    // means the layout is in the table. For example, the layout id of a library gives 0, and the
    // method goes straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts outside the table skip the tag check completely, so their views may carry any tag or
    // none.
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts in the table. It has to be the string that data binding
      // places on the layout's root, written in the form layout/<name>_0.
      final Object tag = view.getTag();
      // A null tag is rejected here, before the switch, with a plain RuntimeException, while a
      // wrong non-null tag gets an IllegalArgumentException from its case. A caller that catches
      // only IllegalArgumentException will not catch the null case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one expected string by calling equals on the literal. Any
      // other value fails that case, including the _0 tag of a different layout in the table and a
      // tag that is not a String.
      switch(localizedLayoutId) {
        // Example: activity_add maps to 1. A view tagged layout/activity_add_0 yields
        // ActivityAddBindingImpl, while one tagged layout/activity_alert_0 throws an
        // IllegalArgumentException that names activity_add and the tag that was received.
        case  LAYOUT_ACTIVITY_ADD: {
          if ("layout/activity_add_0".equals(tag)) {
            return newBinding("ActivityAddBindingImpl", component, view);
          }
          // Every case ends in a throw when its tag does not match, so no case falls through into
          // the next one. The final return null is therefore reached only for layouts that are not
          // in the table.
          throw new IllegalArgumentException("The tag for activity_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_ALERT: {
          if ("layout/activity_alert_0".equals(tag)) {
            return newBinding("ActivityAlertBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_BASE_FRAGMENT: {
          if ("layout/activity_base_fragment_0".equals(tag)) {
            return newBinding("ActivityBaseFragmentBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_BIND_PHONE: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return newBinding("ActivityBindPhoneBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_BIRTHDAY_SHARE: {
          if ("layout/activity_birthday_share_0".equals(tag)) {
            return newBinding("ActivityBirthdayShareBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_birthday_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_CODE_LOGIN: {
          if ("layout/activity_code_login_0".equals(tag)) {
            return newBinding("ActivityCodeLoginBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_code_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_COMPOSE: {
          if ("layout/activity_compose_0".equals(tag)) {
            return newBinding("ActivityComposeBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DETAIL: {
          if ("layout/activity_detail_0".equals(tag)) {
            return newBinding("ActivityDetailBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FOCUS: {
          if ("layout/activity_focus_0".equals(tag)) {
            return newBinding("ActivityFocusBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_focus is invalid. Received: " + tag);
        }
        // activity_focus, activity_focus_detail and activity_focus_settings share a prefix.
        // Because each case tests the whole tag, a view tagged layout/activity_focus_detail_0
        // succeeds only in case 10 and never in case 9.
        case  LAYOUT_ACTIVITY_FOCUS_DETAIL: {
          if ("layout/activity_focus_detail_0".equals(tag)) {
            return newBinding("ActivityFocusDetailBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_focus_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FOCUS_SETTINGS: {
          if ("layout/activity_focus_settings_0".equals(tag)) {
            return newBinding("ActivityFocusSettingsBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_focus_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FORGOT: {
          if ("layout/activity_forgot_0".equals(tag)) {
            return newBinding("ActivityForgotBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot is invalid. Received: " + tag);
        }
        // The tag and the class name follow the resource name letter for letter, so
        // layout/activity_foucus_history_0 and ActivityFoucusHistoryBindingImpl must keep the same
        // spelling as the layout file.
        case  LAYOUT_ACTIVITY_FOUCUS_HISTORY: {
          if ("layout/activity_foucus_history_0".equals(tag)) {
            return newBinding("ActivityFoucusHistoryBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_foucus_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_LABEL_CONFIG: {
          if ("layout/activity_label_config_0".equals(tag)) {
            return newBinding("ActivityLabelConfigBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_label_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_LOCK_SCREEN: {
          if ("layout/activity_lock_screen_0".equals(tag)) {
            return newBinding("ActivityLockScreenBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_screen is invalid. Received: " + tag);
        }
        // The name passed to newBinding gets the prefix com.briverex.itime.databinding., so this
        // case loads com.briverex.itime.databinding.ActivityMainBindingImpl.
        case  LAYOUT_ACTIVITY_MAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return newBinding("ActivityMainBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MEDIA_PICKER: {
          if ("layout/activity_media_picker_0".equals(tag)) {
            return newBinding("ActivityMediaPickerBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PHOTO_VIEWER: {
          if ("layout/activity_photo_viewer_0".equals(tag)) {
            return newBinding("ActivityPhotoViewerBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PREMIUM: {
          if ("layout/activity_premium_0".equals(tag)) {
            return newBinding("ActivityPremiumBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return newBinding("ActivityProfileBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_REGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return newBinding("ActivityRegisterBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return newBinding("ActivitySearchBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SHARE_MOMENT: {
          if ("layout/activity_share_moment_0".equals(tag)) {
            return newBinding("ActivityShareMomentBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_moment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_TODAY_IN_HISTORY: {
          if ("layout/activity_today_in_history_0".equals(tag)) {
            return newBinding("ActivityTodayInHistoryBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_today_in_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_VUE: {
          if ("layout/activity_vue_0".equals(tag)) {
            return newBinding("ActivityVueBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vue is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_WEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return newBinding("ActivityWebBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_WIDGET_SETTINGS: {
          if ("layout/activity_widget_settings_0".equals(tag)) {
            return newBinding("ActivityWidgetSettingsBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_widget_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_WIDGET_STYLE: {
          if ("layout/activity_widget_style_0".equals(tag)) {
            return newBinding("ActivityWidgetStyleBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_widget_style is invalid. Received: " + tag);
        }
        // activity_widgets_preview has widgets with an s, unlike activity_widget_settings and
        // activity_widget_style. Its tag and class name keep that s; a tag without it would fail
        // this case.
        case  LAYOUT_ACTIVITY_WIDGETS_PREVIEW: {
          if ("layout/activity_widgets_preview_0".equals(tag)) {
            return newBinding("ActivityWidgetsPreviewBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_widgets_preview is invalid. Received: " + tag);
        }
        // Dialog layouts go through the same path as activity layouts. Only the layout id and the
        // root tag decide which binding is built, not where the view is shown.
        case  LAYOUT_DIALOG_AGREE_LICENSE: {
          if ("layout/dialog_agree_license_0".equals(tag)) {
            return newBinding("DialogAgreeLicenseBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agree_license is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_BACKGROUND_SETTINGS: {
          if ("layout/dialog_background_settings_0".equals(tag)) {
            return newBinding("DialogBackgroundSettingsBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_background_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_EDIT_NICK: {
          if ("layout/dialog_edit_nick_0".equals(tag)) {
            return newBinding("DialogEditNickBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_nick is invalid. Received: " + tag);
        }
        // The class name capitalises the first letter of each word between underscores, so
        // dialog_ics becomes DialogIcsBindingImpl. These names are written out as literals, so
        // each must be kept in step with the binding class by hand.
        case  LAYOUT_DIALOG_ICS: {
          if ("layout/dialog_ics_0".equals(tag)) {
            return newBinding("DialogIcsBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ics is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_MOMENT_TYPE: {
          if ("layout/dialog_moment_type_0".equals(tag)) {
            return newBinding("DialogMomentTypeBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_moment_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_NEW_VERSION: {
          if ("layout/dialog_new_version_0".equals(tag)) {
            return newBinding("DialogNewVersionBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_version is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_PICK_IMAGE: {
          if ("layout/dialog_pick_image_0".equals(tag)) {
            return newBinding("DialogPickImageBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pick_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_PICK_MOMENT: {
          if ("layout/dialog_pick_moment_0".equals(tag)) {
            return newBinding("DialogPickMomentBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pick_moment is invalid. Received: " + tag);
        }
        // dialog_pick_moment and dialog_pick_moment_empty are told apart by the whole tag. A view
        // tagged layout/dialog_pick_moment_0 passes case 37 and throws here, and a view tagged
        // layout/dialog_pick_moment_empty_0 does the opposite.
        case  LAYOUT_DIALOG_PICK_MOMENT_EMPTY: {
          if ("layout/dialog_pick_moment_empty_0".equals(tag)) {
            return newBinding("DialogPickMomentEmptyBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pick_moment_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_REMINDER: {
          if ("layout/dialog_reminder_0".equals(tag)) {
            return newBinding("DialogReminderBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_TUTORIAL: {
          if ("layout/dialog_tutorial_0".equals(tag)) {
            return newBinding("DialogTutorialBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tutorial is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same rule: one resource id, one constant, one tag and one
        // binding class. A fragment view passed with an activity's layout id throws, because its
        // tag belongs to another case.
        case  LAYOUT_FRAGMENT_BG_PICTURE: {
          if ("layout/fragment_bg_picture_0".equals(tag)) {
            return newBinding("FragmentBgPictureBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bg_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_BG_VIDEO: {
          if ("layout/fragment_bg_video_0".equals(tag)) {
            return newBinding("FragmentBgVideoBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bg_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_BIRTHDAY: {
          if ("layout/fragment_birthday_0".equals(tag)) {
            return newBinding("FragmentBirthdayBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_BIRTHDAY_SHARE: {
          if ("layout/fragment_birthday_share_0".equals(tag)) {
            return newBinding("FragmentBirthdayShareBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_birthday_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_COLOR: {
          if ("layout/fragment_color_0".equals(tag)) {
            return newBinding("FragmentColorBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_color is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_FONTS: {
          if ("layout/fragment_fonts_0".equals(tag)) {
            return newBinding("FragmentFontsBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fonts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_MEDIA: {
          if ("layout/fragment_media_0".equals(tag)) {
            return newBinding("FragmentMediaBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_MOMENT_FUNCTIONS: {
          if ("layout/fragment_moment_functions_0".equals(tag)) {
            return newBinding("FragmentMomentFunctionsBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_moment_functions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_MOMENT_LIST: {
          if ("layout/fragment_moment_list_0".equals(tag)) {
            return newBinding("FragmentMomentListBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_moment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_MULTI_SHARE_STYLE: {
          if ("layout/fragment_multi_share_style_0".equals(tag)) {
            return newBinding("FragmentMultiShareStyleBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_share_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_PICTURES: {
          if ("layout/fragment_pictures_0".equals(tag)) {
            return newBinding("FragmentPicturesBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pictures is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_POMODORO_LIST: {
          if ("layout/fragment_pomodoro_list_0".equals(tag)) {
            return newBinding("FragmentPomodoroListBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pomodoro_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return newBinding("FragmentSettingsBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SHARE_MOMENT: {
          if ("layout/fragment_share_moment_0".equals(tag)) {
            return newBinding("FragmentShareMomentBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_moment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_STATISTICS: {
          if ("layout/fragment_statistics_0".equals(tag)) {
            return newBinding("FragmentStatisticsBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_WEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return newBinding("FragmentWebBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        // An included layout is handled the same way, from its own root view and its own tag, and
        // it gets a binding class of its own.
        case  LAYOUT_INCLUDE_LAYOUT_ACCOUNT_INPUT: {
          if ("layout/include_layout_account_input_0".equals(tag)) {
            return newBinding("IncludeLayoutAccountInputBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_account_input is invalid. Received: " + tag);
        }
        // include_layout_account_input and include_layout_account_input_code differ only by _code.
        // The equals test keeps the first tag from matching here, even though it is the start of
        // this tag.
        case  LAYOUT_INCLUDE_LAYOUT_ACCOUNT_INPUT_CODE: {
          if ("layout/include_layout_account_input_code_0".equals(tag)) {
            return newBinding("IncludeLayoutAccountInputCodeBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_account_input_code is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDE_LAYOUT_ACCOUNT_PASSWORD: {
          if ("layout/include_layout_account_password_0".equals(tag)) {
            return newBinding("IncludeLayoutAccountPasswordBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_account_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_ANNIVERSARY: {
          if ("layout/item_anniversary_0".equals(tag)) {
            return newBinding("ItemAnniversaryBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_anniversary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_BIRTHDAY: {
          if ("layout/item_birthday_0".equals(tag)) {
            return newBinding("ItemBirthdayBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_BIRTHDAY_EXPAND: {
          if ("layout/item_birthday_expand_0".equals(tag)) {
            return newBinding("ItemBirthdayExpandBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_birthday_expand is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_COLOR: {
          if ("layout/item_color_0".equals(tag)) {
            return newBinding("ItemColorBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_DIALOG_WIDGET: {
          if ("layout/item_dialog_widget_0".equals(tag)) {
            return newBinding("ItemDialogWidgetBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_FONT: {
          if ("layout/item_font_0".equals(tag)) {
            return newBinding("ItemFontBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_font is invalid. Received: " + tag);
        }
        // As with the activity of the same name, the strings here keep the resource's spelling
        // foucus in the tag, the class name and the error message.
        case  LAYOUT_ITEM_FOUCUS_HISTORY: {
          if ("layout/item_foucus_history_0".equals(tag)) {
            return newBinding("ItemFoucusHistoryBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_foucus_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_IMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return newBinding("ItemImageBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_IMPORT_FROM_CONTACTS_CARD: {
          if ("layout/item_import_from_contacts_card_0".equals(tag)) {
            return newBinding("ItemImportFromContactsCardBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_import_from_contacts_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_LABEL: {
          if ("layout/item_label_0".equals(tag)) {
            return newBinding("ItemLabelBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_MEDIA: {
          if ("layout/item_media_0".equals(tag)) {
            return newBinding("ItemMediaBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_media is invalid. Received: " + tag);
        }
        // item_moment, item_moment_expand, item_moment_progress and item_moment_progress_expand
        // are four separate layouts with four tags and four binding classes. A view inflated from
        // one of them cannot be bound as another.
        case  LAYOUT_ITEM_MOMENT: {
          if ("layout/item_moment_0".equals(tag)) {
            return newBinding("ItemMomentBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_MOMENT_EXPAND: {
          if ("layout/item_moment_expand_0".equals(tag)) {
            return newBinding("ItemMomentExpandBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_expand is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_MOMENT_PROGRESS: {
          if ("layout/item_moment_progress_0".equals(tag)) {
            return newBinding("ItemMomentProgressBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_MOMENT_PROGRESS_EXPAND: {
          if ("layout/item_moment_progress_expand_0".equals(tag)) {
            return newBinding("ItemMomentProgressExpandBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_progress_expand is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_OVERLAP_MOMENT: {
          if ("layout/item_overlap_moment_0".equals(tag)) {
            return newBinding("ItemOverlapMomentBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_overlap_moment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_PICK_MOMENT: {
          if ("layout/item_pick_moment_0".equals(tag)) {
            return newBinding("ItemPickMomentBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_pick_moment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_PICK_POMODORO: {
          if ("layout/item_pick_pomodoro_0".equals(tag)) {
            return newBinding("ItemPickPomodoroBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_pick_pomodoro is invalid. Received: " + tag);
        }
        // The v2 in the resource name becomes V2 in the class name,
        // ItemPomodoroSceneV2BindingImpl. In the tag it stays as it is, followed by the _0 that
        // ends every tag.
        case  LAYOUT_ITEM_POMODORO_SCENE_V2: {
          if ("layout/item_pomodoro_scene_v2_0".equals(tag)) {
            return newBinding("ItemPomodoroSceneV2BindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_pomodoro_scene_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_PREMIUM_PLAN: {
          if ("layout/item_premium_plan_0".equals(tag)) {
            return newBinding("ItemPremiumPlanBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_premium_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SETTINGS_ALPHA: {
          if ("layout/item_settings_alpha_0".equals(tag)) {
            return newBinding("ItemSettingsAlphaBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_alpha is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SETTINGS_COLOR: {
          if ("layout/item_settings_color_0".equals(tag)) {
            return newBinding("ItemSettingsColorBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SETTINGS_DEFAULT: {
          if ("layout/item_settings_default_0".equals(tag)) {
            return newBinding("ItemSettingsDefaultBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SETTINGS_PICTURE: {
          if ("layout/item_settings_picture_0".equals(tag)) {
            return newBinding("ItemSettingsPictureBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_picture is invalid. Received: " + tag);
        }
        // For item_settings_seekbar_2 the tag is the layout name followed by _0,
        // layout/item_settings_seekbar_2_0. The item_settings_seekbar case below expects
        // layout/item_settings_seekbar_0, so neither case accepts the other's views.
        case  LAYOUT_ITEM_SETTINGS_SEEKBAR_2: {
          if ("layout/item_settings_seekbar_2_0".equals(tag)) {
            return newBinding("ItemSettingsSeekbar2BindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_seekbar_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SETTINGS_SEEKBAR: {
          if ("layout/item_settings_seekbar_0".equals(tag)) {
            return newBinding("ItemSettingsSeekbarBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_seekbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SETTINGS_SWITCH: {
          if ("layout/item_settings_switch_0".equals(tag)) {
            return newBinding("ItemSettingsSwitchBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_switch is invalid. Received: " + tag);
        }
        // The resource name item_share_item ends in item, so the class name has Item twice:
        // ItemShareItemBindingImpl.
        case  LAYOUT_ITEM_SHARE_ITEM: {
          if ("layout/item_share_item_0".equals(tag)) {
            return newBinding("ItemShareItemBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_TIME_PROGRESS: {
          if ("layout/item_time_progress_0".equals(tag)) {
            return newBinding("ItemTimeProgressBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_time_progress is invalid. Received: " + tag);
        }
        // item_time_progress_view is a layout of its own, distinct from item_time_progress. The
        // View in ItemTimeProgressViewBindingImpl comes from the resource name.
        case  LAYOUT_ITEM_TIME_PROGRESS_VIEW: {
          if ("layout/item_time_progress_view_0".equals(tag)) {
            return newBinding("ItemTimeProgressViewBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_time_progress_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_WELCOME_CARD: {
          if ("layout/item_welcome_card_0".equals(tag)) {
            return newBinding("ItemWelcomeCardBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_welcome_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_WIDGET_PREVIEW: {
          if ("layout/item_widget_preview_0".equals(tag)) {
            return newBinding("ItemWidgetPreviewBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for item_widget_preview is invalid. Received: " + tag);
        }
        // The doubled LAYOUT_ comes from the resource name layout_focus_data_card. The tag begins
        // with layout/ once for the resource folder, and the name then repeats layout_.
        case  LAYOUT_LAYOUT_FOCUS_DATA_CARD: {
          if ("layout/layout_focus_data_card_0".equals(tag)) {
            return newBinding("LayoutFocusDataCardBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_focus_data_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUT_SHARE_STYLE_SIMPLE: {
          if ("layout/layout_share_style_simple_0".equals(tag)) {
            return newBinding("LayoutShareStyleSimpleBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_style_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_OVERLAP_COUNTDOWN_VIEW: {
          if ("layout/overlap_countdown_view_0".equals(tag)) {
            return newBinding("OverlapCountdownViewBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for overlap_countdown_view is invalid. Received: " + tag);
        }
        case  LAYOUT_OVERLAP_TIME_USAGE_VIEW: {
          if ("layout/overlap_time_usage_view_0".equals(tag)) {
            return newBinding("OverlapTimeUsageViewBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for overlap_time_usage_view is invalid. Received: " + tag);
        }
        // This is the last of the 96 cases; each constant from 1 to 96 has exactly one case in
        // this switch.
        case  LAYOUT_VIEW_MOMENT_FUNCTION_BUTTON: {
          if ("layout/view_moment_function_button_0".equals(tag)) {
            return newBinding("ViewMomentFunctionButtonBindingImpl", component, view);
          }
          // The message names the layout and echoes the tag that arrived, so it shows which layout
          // the view really came from when a view is passed with another layout's id.
          throw new IllegalArgumentException("The tag for view_moment_function_button is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, for example for a layout from a
    // library. Returning null instead of throwing lets the merged mapper go on to its other
    // mappers.
    return null;
  }

  /**
   * Loads the class com.briverex.itime.databinding.<name>, calls its constructor that takes a
   * DataBindingComponent and a View, and casts the new instance to ViewDataBinding. A class that
   * is missing, lacks that constructor or cannot be instantiated becomes an IllegalStateException
   * naming the class. An exception thrown inside the constructor is passed on by the catch blocks
   * below.
   */
  private static ViewDataBinding newBinding(String name, DataBindingComponent component, View view) {
    // Class.forName uses the class loader of this class and initialises the loaded class.
    // getConstructor finds only public constructors, so the binding's two-argument constructor
    // must be public.
    try {
      // Example: the name FragmentWebBindingImpl loads
      // com.briverex.itime.databinding.FragmentWebBindingImpl. If the loaded class is not a
      // ViewDataBinding, the cast throws a ClassCastException, which no catch here handles.
      return (ViewDataBinding) Class.forName("com.briverex.itime.databinding." + name)
          .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
    } catch (InvocationTargetException e) {
      // InvocationTargetException wraps whatever the constructor threw, and its cause is unwrapped
      // so callers see the binding's own exception. This catch must come before the
      // ReflectiveOperationException catch, because it is a subclass of it and the compiler
      // rejects a catch that can never be reached.
      Throwable cause = e.getCause();
      // A RuntimeException thrown by the constructor is rethrown unchanged, keeping its type and
      // stack trace.
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      // Checked exceptions and Errors from the constructor are wrapped in a RuntimeException,
      // since this method declares no checked exceptions.
      throw new RuntimeException(cause);
    } catch (ReflectiveOperationException e) {
      // Reached for ClassNotFoundException, NoSuchMethodException, InstantiationException and
      // IllegalAccessException. The message gives the short class name, and the original exception
      // is kept as the cause.
      throw new IllegalStateException("No binding for " + name, e);
    }
  }

  /**
   * This is the variant for layouts with a merge root, which inflate to several root views. It
   * returns null for every input, so it never builds a binding, and the merged mapper goes on to
   * its other mappers.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a <merge> root.
    return null;
  }

  /**
   * Turns a root view tag back into a layout resource id. A null tag returns 0 before the table is
   * touched, so such calls do not initialise InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first lookup with a non-null tag initialises InnerLayoutIdLookup and fills its map;
    // after that, each call is a plain HashMap get. Example: layout/activity_main_0 gives
    // R.layout.activity_main, while layout/activity_main_1 gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, and the check keeps it from being unboxed, which would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id into its property name through InnerBrLookup. For example, 76 gives viewModel
   * and 0 gives _all. An id with no entry, such as 22, gives null instead of throwing, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initialises InnerBrLookup and fills its table. Its keys must equal the BR
    // constants for the returned names to be correct.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one relies on. Each call returns a new list holding one new instance of
   * the base adapters mapper from the androidx databinding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. As a nested class, its static block runs
   * only when sKeys is first read, not when the outer mapper is loaded. Its 70 entries cover the
   * ids from 0 to 80, with the same gaps that BR has in that range.
   */
  private static class InnerBrLookup {
    /**
     * SparseArray keeps its int keys without boxing them, and the capacity of 70 equals the number
     * of puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(70);

    static {
      // Each put pairs a number with a field name from BR; for instance, 0 goes with _all and 1
      // with buttonEnabled, the values of BR._all and BR.buttonEnabled.
      sKeys.put(0, "_all");
      sKeys.put(1, "buttonEnabled");
      sKeys.put(2, "focusViewBean");
      sKeys.put(3, "bgAdditionalHeight");
      sKeys.put(4, "bgAdditionalWidth");
      sKeys.put(5, "bgAlpha");
      sKeys.put(6, "bgColor");
      sKeys.put(7, "bgCornerRadius");
      sKeys.put(8, "bgImage");
      sKeys.put(9, "blurRadius");
      sKeys.put(10, "buttonText");
      sKeys.put(11, "checkable");
      sKeys.put(12, "checked");
      sKeys.put(13, "layoutStyleConfig");
      sKeys.put(14, "configured");
      sKeys.put(15, "color");
      sKeys.put(16, "running");
      sKeys.put(17, "currentMomentIndex");
      sKeys.put(18, "config");
      sKeys.put(19, "description");
      sKeys.put(20, "subtitle");
      sKeys.put(21, "deselected");
      // The keys jump from 21 to 24 here because 22 and 23 have no name, so
      // convertBrIdToString(22) returns null.
      sKeys.put(24, "expiryAction");
      sKeys.put(25, "selectedIndex");
      sKeys.put(26, "fontSize");
      sKeys.put(28, "height");
      sKeys.put(29, "hint");
      sKeys.put(30, "drawable");
      sKeys.put(31, "icon");
      sKeys.put(32, "image");
      sKeys.put(33, "item");
      sKeys.put(34, "noCover");
      // 37 follows 34 because 35 and 36 are absent, as they are in BR.
      sKeys.put(37, "labelId");
      sKeys.put(38, "layoutStyle");
      sKeys.put(39, "leftIcon");
      sKeys.put(40, "max");
      sKeys.put(41, "min");
      sKeys.put(43, "media");
      sKeys.put(45, "moment");
      sKeys.put(46, "newMoments");
      sKeys.put(47, "name");
      sKeys.put(48, "note");
      sKeys.put(49, "periodType");
      sKeys.put(51, "pomoSettings");
      sKeys.put(52, "pomoTime");
      sKeys.put(54, "newPomodoroScenes");
      sKeys.put(56, "progressType");
      sKeys.put(58, "scene");
      sKeys.put(59, "sceneId");
      sKeys.put(60, "shortBreakTime");
      sKeys.put(61, "selected");
      sKeys.put(62, "showContactService");
      sKeys.put(63, "solarDate");
      sKeys.put(64, "sourceSolarDate");
      sKeys.put(65, "showLeftIcon");
      sKeys.put(66, "totalCount");
      sKeys.put(67, "textColor");
      sKeys.put(68, "time");
      sKeys.put(69, "title");
      sKeys.put(70, "totalDays");
      sKeys.put(71, "totalRecord");
      sKeys.put(72, "totalTime");
      sKeys.put(73, "statsData");
      sKeys.put(74, "statsTitle");
      sKeys.put(75, "inputValue");
      // 76 is viewModel, the same value as BR.viewModel. If BR gave the name a new number without
      // this line changing too, the new id would map to the wrong name or to null.
      sKeys.put(76, "viewModel");
      sKeys.put(77, "widget");
      sKeys.put(78, "width");
      sKeys.put(79, "statsUnit");
      // 80 is the last key in this table; convertBrIdToString returns null for any larger id.
      sKeys.put(80, "value");
    }
  }

  /**
   * Maps each root view tag to its R.layout id for getLayoutId. It is the reverse of the tag
   * checks in getDataBinder, holding the same 96 strings, each paired with the same layout. Like
   * InnerBrLookup, its static block runs on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(96) rounds its table up to 128 slots with a threshold of 96 at the default load
     * factor, so the 96 puts below fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(96);

    static {
      // Each key is layout/, then the layout name, then _0; for example, layout/activity_add_0 for
      // activity_add. The values are the same R.layout ids used as keys in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_add_0", com.briverex.itime.R.layout.activity_add);
      sKeys.put("layout/activity_alert_0", com.briverex.itime.R.layout.activity_alert);
      sKeys.put("layout/activity_base_fragment_0", com.briverex.itime.R.layout.activity_base_fragment);
      sKeys.put("layout/activity_bind_phone_0", com.briverex.itime.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_birthday_share_0", com.briverex.itime.R.layout.activity_birthday_share);
      sKeys.put("layout/activity_code_login_0", com.briverex.itime.R.layout.activity_code_login);
      sKeys.put("layout/activity_compose_0", com.briverex.itime.R.layout.activity_compose);
      sKeys.put("layout/activity_detail_0", com.briverex.itime.R.layout.activity_detail);
      sKeys.put("layout/activity_focus_0", com.briverex.itime.R.layout.activity_focus);
      sKeys.put("layout/activity_focus_detail_0", com.briverex.itime.R.layout.activity_focus_detail);
      sKeys.put("layout/activity_focus_settings_0", com.briverex.itime.R.layout.activity_focus_settings);
      sKeys.put("layout/activity_forgot_0", com.briverex.itime.R.layout.activity_forgot);
      sKeys.put("layout/activity_foucus_history_0", com.briverex.itime.R.layout.activity_foucus_history);
      sKeys.put("layout/activity_label_config_0", com.briverex.itime.R.layout.activity_label_config);
      sKeys.put("layout/activity_lock_screen_0", com.briverex.itime.R.layout.activity_lock_screen);
      sKeys.put("layout/activity_main_0", com.briverex.itime.R.layout.activity_main);
      sKeys.put("layout/activity_media_picker_0", com.briverex.itime.R.layout.activity_media_picker);
      sKeys.put("layout/activity_photo_viewer_0", com.briverex.itime.R.layout.activity_photo_viewer);
      sKeys.put("layout/activity_premium_0", com.briverex.itime.R.layout.activity_premium);
      sKeys.put("layout/activity_profile_0", com.briverex.itime.R.layout.activity_profile);
      sKeys.put("layout/activity_register_0", com.briverex.itime.R.layout.activity_register);
      sKeys.put("layout/activity_search_0", com.briverex.itime.R.layout.activity_search);
      sKeys.put("layout/activity_share_moment_0", com.briverex.itime.R.layout.activity_share_moment);
      sKeys.put("layout/activity_today_in_history_0", com.briverex.itime.R.layout.activity_today_in_history);
      sKeys.put("layout/activity_vue_0", com.briverex.itime.R.layout.activity_vue);
      sKeys.put("layout/activity_web_0", com.briverex.itime.R.layout.activity_web);
      sKeys.put("layout/activity_widget_settings_0", com.briverex.itime.R.layout.activity_widget_settings);
      sKeys.put("layout/activity_widget_style_0", com.briverex.itime.R.layout.activity_widget_style);
      sKeys.put("layout/activity_widgets_preview_0", com.briverex.itime.R.layout.activity_widgets_preview);
      sKeys.put("layout/dialog_agree_license_0", com.briverex.itime.R.layout.dialog_agree_license);
      sKeys.put("layout/dialog_background_settings_0", com.briverex.itime.R.layout.dialog_background_settings);
      sKeys.put("layout/dialog_edit_nick_0", com.briverex.itime.R.layout.dialog_edit_nick);
      sKeys.put("layout/dialog_ics_0", com.briverex.itime.R.layout.dialog_ics);
      sKeys.put("layout/dialog_moment_type_0", com.briverex.itime.R.layout.dialog_moment_type);
      sKeys.put("layout/dialog_new_version_0", com.briverex.itime.R.layout.dialog_new_version);
      sKeys.put("layout/dialog_pick_image_0", com.briverex.itime.R.layout.dialog_pick_image);
      sKeys.put("layout/dialog_pick_moment_0", com.briverex.itime.R.layout.dialog_pick_moment);
      sKeys.put("layout/dialog_pick_moment_empty_0", com.briverex.itime.R.layout.dialog_pick_moment_empty);
      sKeys.put("layout/dialog_reminder_0", com.briverex.itime.R.layout.dialog_reminder);
      sKeys.put("layout/dialog_tutorial_0", com.briverex.itime.R.layout.dialog_tutorial);
      sKeys.put("layout/fragment_bg_picture_0", com.briverex.itime.R.layout.fragment_bg_picture);
      sKeys.put("layout/fragment_bg_video_0", com.briverex.itime.R.layout.fragment_bg_video);
      sKeys.put("layout/fragment_birthday_0", com.briverex.itime.R.layout.fragment_birthday);
      sKeys.put("layout/fragment_birthday_share_0", com.briverex.itime.R.layout.fragment_birthday_share);
      sKeys.put("layout/fragment_color_0", com.briverex.itime.R.layout.fragment_color);
      sKeys.put("layout/fragment_fonts_0", com.briverex.itime.R.layout.fragment_fonts);
      sKeys.put("layout/fragment_media_0", com.briverex.itime.R.layout.fragment_media);
      sKeys.put("layout/fragment_moment_functions_0", com.briverex.itime.R.layout.fragment_moment_functions);
      sKeys.put("layout/fragment_moment_list_0", com.briverex.itime.R.layout.fragment_moment_list);
      sKeys.put("layout/fragment_multi_share_style_0", com.briverex.itime.R.layout.fragment_multi_share_style);
      sKeys.put("layout/fragment_pictures_0", com.briverex.itime.R.layout.fragment_pictures);
      sKeys.put("layout/fragment_pomodoro_list_0", com.briverex.itime.R.layout.fragment_pomodoro_list);
      sKeys.put("layout/fragment_settings_0", com.briverex.itime.R.layout.fragment_settings);
      sKeys.put("layout/fragment_share_moment_0", com.briverex.itime.R.layout.fragment_share_moment);
      sKeys.put("layout/fragment_statistics_0", com.briverex.itime.R.layout.fragment_statistics);
      sKeys.put("layout/fragment_web_0", com.briverex.itime.R.layout.fragment_web);
      sKeys.put("layout/include_layout_account_input_0", com.briverex.itime.R.layout.include_layout_account_input);
      // Tags can differ by a single suffix, such as _code here, so the map depends on exact
      // whole-string keys: layout/include_layout_account_input_0 and
      // layout/include_layout_account_input_code_0 map to different ids.
      sKeys.put("layout/include_layout_account_input_code_0", com.briverex.itime.R.layout.include_layout_account_input_code);
      sKeys.put("layout/include_layout_account_password_0", com.briverex.itime.R.layout.include_layout_account_password);
      sKeys.put("layout/item_anniversary_0", com.briverex.itime.R.layout.item_anniversary);
      sKeys.put("layout/item_birthday_0", com.briverex.itime.R.layout.item_birthday);
      sKeys.put("layout/item_birthday_expand_0", com.briverex.itime.R.layout.item_birthday_expand);
      sKeys.put("layout/item_color_0", com.briverex.itime.R.layout.item_color);
      sKeys.put("layout/item_dialog_widget_0", com.briverex.itime.R.layout.item_dialog_widget);
      sKeys.put("layout/item_font_0", com.briverex.itime.R.layout.item_font);
      sKeys.put("layout/item_foucus_history_0", com.briverex.itime.R.layout.item_foucus_history);
      sKeys.put("layout/item_image_0", com.briverex.itime.R.layout.item_image);
      sKeys.put("layout/item_import_from_contacts_card_0", com.briverex.itime.R.layout.item_import_from_contacts_card);
      sKeys.put("layout/item_label_0", com.briverex.itime.R.layout.item_label);
      sKeys.put("layout/item_media_0", com.briverex.itime.R.layout.item_media);
      sKeys.put("layout/item_moment_0", com.briverex.itime.R.layout.item_moment);
      sKeys.put("layout/item_moment_expand_0", com.briverex.itime.R.layout.item_moment_expand);
      sKeys.put("layout/item_moment_progress_0", com.briverex.itime.R.layout.item_moment_progress);
      sKeys.put("layout/item_moment_progress_expand_0", com.briverex.itime.R.layout.item_moment_progress_expand);
      sKeys.put("layout/item_overlap_moment_0", com.briverex.itime.R.layout.item_overlap_moment);
      sKeys.put("layout/item_pick_moment_0", com.briverex.itime.R.layout.item_pick_moment);
      sKeys.put("layout/item_pick_pomodoro_0", com.briverex.itime.R.layout.item_pick_pomodoro);
      sKeys.put("layout/item_pomodoro_scene_v2_0", com.briverex.itime.R.layout.item_pomodoro_scene_v2);
      sKeys.put("layout/item_premium_plan_0", com.briverex.itime.R.layout.item_premium_plan);
      sKeys.put("layout/item_settings_alpha_0", com.briverex.itime.R.layout.item_settings_alpha);
      sKeys.put("layout/item_settings_color_0", com.briverex.itime.R.layout.item_settings_color);
      sKeys.put("layout/item_settings_default_0", com.briverex.itime.R.layout.item_settings_default);
      sKeys.put("layout/item_settings_picture_0", com.briverex.itime.R.layout.item_settings_picture);
      // seekbar_2 comes before seekbar here as in the other tables; insertion order has no effect
      // on a HashMap lookup.
      sKeys.put("layout/item_settings_seekbar_2_0", com.briverex.itime.R.layout.item_settings_seekbar_2);
      sKeys.put("layout/item_settings_seekbar_0", com.briverex.itime.R.layout.item_settings_seekbar);
      sKeys.put("layout/item_settings_switch_0", com.briverex.itime.R.layout.item_settings_switch);
      sKeys.put("layout/item_share_item_0", com.briverex.itime.R.layout.item_share_item);
      sKeys.put("layout/item_time_progress_0", com.briverex.itime.R.layout.item_time_progress);
      sKeys.put("layout/item_time_progress_view_0", com.briverex.itime.R.layout.item_time_progress_view);
      sKeys.put("layout/item_welcome_card_0", com.briverex.itime.R.layout.item_welcome_card);
      sKeys.put("layout/item_widget_preview_0", com.briverex.itime.R.layout.item_widget_preview);
      sKeys.put("layout/layout_focus_data_card_0", com.briverex.itime.R.layout.layout_focus_data_card);
      sKeys.put("layout/layout_share_style_simple_0", com.briverex.itime.R.layout.layout_share_style_simple);
      sKeys.put("layout/overlap_countdown_view_0", com.briverex.itime.R.layout.overlap_countdown_view);
      sKeys.put("layout/overlap_time_usage_view_0", com.briverex.itime.R.layout.overlap_time_usage_view);
      // This is the last of the 96 entries. A layout added to getDataBinder but not here would
      // still be bound from its view, but getLayoutId would return 0 for its tag.
      sKeys.put("layout/view_moment_function_button_0", com.briverex.itime.R.layout.view_moment_function_button);
    }
  }
}
