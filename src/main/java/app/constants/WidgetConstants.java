/*
 * Gathers shared values for widget code in one holder: integer request codes, extra-key strings,
 * numeric limits and durations, action-name strings, opaque literal strings, and a nested class of
 * click action names. Every field except DEFAULT_COLOR is a compile-time constant, so the compiler
 * copies its value into each class that uses it, and changing a value here means rebuilding those
 * users. The class has no methods, keeps no shared mutable state apart from that one field, and
 * needs no call order.
 */
package app.constants;

public class WidgetConstants {

    /**
     * Each request code's name repeats its value, so changing a number here would make the name
     * wrong; add a new constant instead.
     */
    public static final int REQUEST_CODE_DEFAULT = 200;
    public static final int REQUEST_CODE_303 = 303;
    public static final int REQUEST_CODE_304 = 304;

    /**
     * Extra keys are compared as exact strings, case included, so values such as iTime and
     * EXTRA_SHOW_FOREGROUND must be copied exactly as written.
     */
    public static final String TIME_EXTRA_KEY = "iTime";
    public static final String TYPE_EXTRA_KEY = "type";
    public static final String ID_EXTRA_KEY = "id";
    public static final String ACTION_EXTRA_KEY = "action";
    public static final String SHOW_FOREGROUND_EXTRA_KEY = "EXTRA_SHOW_FOREGROUND";
    public static final String FROM_EXTRA_KEY = "from";
    public static final String BREAK_EXTRA_KEY = "break";
    public static final String WIDGET_EXTRA_KEY = "widget";
    public static final String COUNTDOWN_EXTRA_KEY = "countdown";

    /**
     * The names repeat the values, so MAX_COUNT_900 is 900 and MAX_COUNT_901 is one more, and the
     * two DELAY constants likewise differ by exactly one.
     */
    public static final int MAX_COUNT_900 = 900;
    public static final int MAX_COUNT_500 = 500;
    public static final int MAX_COUNT_901 = 901;
    public static final int DELAY_1000_MS = 1000;
    public static final int DELAY_1001_MS = 1001;
    public static final int DEFAULT_DURATION_1250 = 1250;
    public static final int DEFAULT_DURATION_2000 = 2000;
    public static final int SPAN_COUNT_5 = 5;

    /**
     * The second block of request codes sits in the 800s but is not consecutive: it runs from 802
     * to 817 with gaps, and 813 is listed between 803 and 804, so the order of the listing says
     * nothing about the values.
     */
    public static final int REQUEST_CODE_802 = 802;
    public static final int REQUEST_CODE_803 = 803;
    public static final int REQUEST_CODE_813 = 813;
    public static final int REQUEST_CODE_804 = 804;
    public static final int REQUEST_CODE_807 = 807;
    public static final int REQUEST_CODE_808 = 808;
    public static final int REQUEST_CODE_809 = 809;
    public static final int REQUEST_CODE_810 = 810;
    public static final int REQUEST_CODE_811 = 811;
    public static final int REQUEST_CODE_812 = 812;
    public static final int REQUEST_CODE_817 = 817;

    // ARGB color value; not final, so it can be changed at runtime
    public static int DEFAULT_COLOR = -11975100;

    /**
     * For most of these action names the value is the constant name without the _NAME suffix; for
     * example, ACTION_TOAST_TIME_NAME holds ACTION_TOAST_TIME. Each value is a bare word with no
     * package prefix.
     */
    public static final String ACTION_LIST_WIDGET_ITEM_CLICK_NAME =
            "ACTION_LIST_WIDGET_ITEM_CLICK";
    public static final String ACTION_LIST_WIDGET_SORT_CLICK_NAME =
            "ACTION_LIST_WIDGET_SORT_CLICK";
    public static final String ACTION_LIST_WIDGET_TAG_CLICK_NAME =
            "ACTION_LIST_WIDGET_TAG_CLICK";
    public static final String ACTION_MINI_WIDGET_NEXT_MOMENT_NAME =
            "ACTION_MINI_WIDGET_NEXT_MOMENT";
    public static final String ACTION_IMAGE_WIDGET_NEXT_MOMENT_NAME =
            "ACTION_IMAGE_WIDGET_NEXT_MOMENT";
    public static final String ACTION_NORMAL_WIDGET_NEXT_MOMENT_NAME =
            "ACTION_NORMAL_WIDGET_NEXT_MOMENT";
    public static final String ACTION_WIDGET_NEXT_MOMENT_NAME =
            "ACTION_WIDGET_NEXT_MOMENT";
    public static final String ACTION_TIME_PROGRESS_NEXT_TYPE_NAME =
            "ACTION_TIME_PROGRESS_NEXT_TYPE";
    public static final String ACTION_TIME_PROGRESS_REFRESH_NAME =
            "ACTION_TIME_PROGRESS_REFRESH";
    public static final String ACTION_START_FOCUS_ACTIVITY_NAME =
            "ACTION_START_FOCUS_ACTIVITY";
    public static final String ACTION_PIN_APP_WIDGET_NAME =
            "ACTION_PIN_APP_WIDGET";
    public static final String ACTION_TOAST_TIME_NAME =
            "ACTION_TOAST_TIME";
    public static final String ACTION_ALARM_VIBRATE_NAME =
            "ACTION_ALARM_VIBERATE";
    public static final String ACTION_MANUAL_REFRESH_NAME =
            "ACTION_MANUAL_REFRESH";
    public static final String ACTION_DELETE_MOMENT_NAME =
            "ACTION_DELETE_MOMENT";
    public static final String ACTION_IGNORE_COUNTDOWN_NAME =
            "ACTION_IGNORE_COUNTDOWN";

    /**
     * These opaque literals must be used exactly as stored. The constant names are upper-cased and
     * drop the mixed case, so VALUE_ICEPTORM holds icEptoRM, and a value can never be rebuilt from
     * its name.
     */
    public static final String VALUE_UO9ASNARJMHCDJ = "Uo9ASNArjMhcdj";
    public static final String VALUE_MEIYAIGIEH5A = "meiYaigieh5A";
    public static final String VALUE_ICEPTORM = "icEptoRM";
    public static final String VALUE_GS4HKVVE3O4T = "GS4hkVve3O4t";
    public static final String VALUE_QF7RABEM = "qF7RaBem";
    public static final String VALUE_WE5GAEGH = "we5Gaegh";
    public static final String VALUE_1P6WSWLR = "1p6wSwLr";
    public static final String VALUE_AXA2THEGEE7D = "aXa2thegee7d";
    public static final String VALUE_YJL9LHUM = "yJL9LhUm";
    public static final String VALUE_EEFAHVOH3AEG = "Eefahvoh3aeg";
    public static final String VALUE_AESE3KE8QUAE = "aese3Ke8quae";
    public static final String VALUE_QXX8JQIHA = "QXx8JqIHa";
    public static final String VALUE_AHVED9AB = "ahVeD9ab";
    public static final String VALUE_EJOOY2UU = "ejooY2uu";
    public static final String VALUE_QUU7OOTH = "Quu7ooth";
    public static final String VALUE_EINGIA5O = "eingia5O";

    /**
     * A second group of literals that follows the same exact-string rule, with lengths from 8 to
     * 32 characters, so no fixed-length check holds across them.
     */
    public static final String VALUE_EADEESAHH6IE = "eadeesahH6ie";
    public static final String VALUE_ONGOY1EE1 = "ONgoy1ee1";
    public static final String VALUE_COHHORAE6SHI = "cohhoRae6shi";
    public static final String VALUE_XOU4EICH = "xou4EiCh";
    public static final String VALUE_AISIEQU6 = "aiSiequ6";
    public static final String VALUE_IEFEI1JE0AEZ = "Iefei1je0Aez";
    public static final String VALUE_AB0KIPHI = "Ab0kiphi";
    public static final String VALUE_NAH0OOCO = "Nah0ooco";
    public static final String VALUE_TIEV5EEM6DOO = "Tiev5eem6doo";
    public static final String VALUE_DAEXIECEIJ9O = "Daexieceij9o";
    public static final String VALUE_UB1XAIS8PEE7 = "ub1xaiS8pee7";
    public static final String VALUE_ASHAIPH7IERA = "ashaiph7Iera";
    public static final String VALUE_VU5CHNABE = "vu5Chnabe";
    public static final String VALUE_OY6OZEPCF = "OY6oZepcf";
    public static final String VALUE_QUOSA0LDG = "quoSa0Ldg";
    public static final String VALUE_YO9EQUEDA = "yo9equeDa";
    public static final String VALUE_AHNG8OHN = "AhNg8ohn";
    public static final String VALUE_CEBIJ5SAH6IEQUIE0AUGHOOVAHM3CUJI = "cebij5sah6iequie0Aughoovahm3cuji";

    /**
     * Unlike the bare action names above, this value carries a dotted, package-style prefix, so
     * anything matching against it needs the full string.
     */
    public static final String ALARM_ACTION_NAME = "com.example.app.ACTION_ALARM";

    /**
     * This literal stands apart from the two groups above but follows the same rule: copy it
     * exactly, case included.
     */
    public static final String VALUE_WOACH3EEW5EE = "woach3eew5Ee";

    /**
     * This is a static nested holder, so it needs no WidgetConstants instance, and callers reach
     * its values as WidgetConstants.ClickActionNames followed by the field name.
     */
    public static final class ClickActionNames {

        public static final String CLICK_PAUSE_ACTION = "CLICK_PAUSE";
        public static final String SAVE_SHARE_IMAGE_ACTION = "SAVE_SHARE_IMAGE";

        public static final String WIDGET_FRAGMENT_ACTION = "WIDGET_FRAGMENT";
        public static final String ACTIVITY_PREMIUM_ACTION = "ACTIVITY_PREMIUM";
        public static final String CHANGE_THEME_COLOR_ACTION = "CHANGE_THEME_COLOR";
        public static final String CHANGE_LANGUAGE_ACTION = "CHANGE_LANGUAGE";
        public static final String CHANGE_UI_MODE_ACTION = "CHANGE_UI_MODE";
        public static final String CHANGE_LOCK_SCREEN_MOMENTS_ACTION = "CHANGE_LOCK_SCREEN_MOMENTS";
        public static final String CHANGE_AUTO_NOTIFY_ACTION = "CHANGE_AUTO_NOTIFY";
        public static final String CHANGE_AVATAR_ACTION = "CHANGE_AVATAR";
        public static final String CHANGE_ROUND_DAYS_ACTION = "CHANGE_ROUND_DAYS";
        public static final String CHANGE_NUMERALS_TYPEFACE_ACTION = "CHANGE_NUMERALS_TYPEFACE";
        public static final String CHANGE_ANNIVERSARY_SHOW_TYPE_ACTION = "CHANGE_ANNIVERSARY_SHOW_TYPE";

        /**
         * Only the lock screen has both a DISABLE and an ENABLE name here; calendar, shortcut and
         * overlap window have only ENABLE.
         */
        public static final String DISABLE_LOCK_SCREEN_ACTION = "DISABLE_LOCK_SCREEN";
        public static final String ENABLE_LOCK_SCREEN_ACTION = "ENABLE_LOCK_SCREEN";
        public static final String ENABLE_CALENDAR_ACTION = "ENABLE_CALENDAR";
        public static final String ENABLE_SHORTCUT_ACTION = "ENABLE_SHORTCUT";
        public static final String ENABLE_OVERLAP_WINDOW_ACTION = "ENABLE_OVERLAP_WINDOW";

        public static final String IMPORT_CONTACT_BIRTHDAY_ACTION = "IMPORT_CONTACT_BIRTHDAY";
        public static final String NONE_CONTACT_BIRTHDAY_ACTION = "NONE_CONTACT_BIRTHDAY";

        public static final String PICK_MOMENT_IMAGE_ACTION = "PICK_MOMENT_IMAGE";
        public static final String CHANGE_SHARE_PICTURE_ACTION = "CHNAGE_SHARE_PICTURE";
        public static final String PICK_TEMPLATE_IMAGE_ACTION = "PICK_TEMPLATE_IMAGE";

        public static final String USER_SIGN_IN_ACTION = "USER_SIGN_IN";
        public static final String USER_TRASH_CAN_ACTION = "USER_TRASH_CAN";

        /**
         * For both premium click names the value is the constant name without the _ACTION suffix,
         * as with most names in this nested class.
         */
        public static final String CLICK_PREMIUM_YEARLY_ACTION = "CLICK_PREMIUM_YEARLY";
        public static final String CLICK_PREMIUM_PERMANENT_ACTION = "CLICK_PREMIUM_PERMANENT";

        public static final String CLICK_RATE_APP_ACTION = "CLICK_RATE_APP";
    }

    /**
     * This class declares no members, so anything added here becomes reachable as
     * WidgetConstants.PlaceholderConstants.
     */
    public static final class PlaceholderConstants {
    }

}
