/*
 * Declares one compile-time int for each bindable name. DataBinderMapperImpl.convertBrIdToString
 * turns the same numbers back into these names through its own table, so a number changed here
 * must change there too for the two to agree. Values run from 0 to 81 with gaps, such as 22, 23
 * and 27, that no field uses.
 */
package com.briverex.itime;

/**
 * Ids of the bindable properties and layout variables, as the databinding compiler would generate
 * them. The numbers are the ones that the bindings and beans use.
 */
public class BR {
  /**
   * _all is 0, the id that data binding uses to mean that every property changed at once, so no
   * named property may take 0.
   */
  public static final int _all = 0;
  public static final int buttonEnabled = 1;
  public static final int focusViewBean = 2;
  public static final int bgAdditionalHeight = 3;
  public static final int bgAdditionalWidth = 4;
  public static final int bgAlpha = 5;
  public static final int bgColor = 6;
  public static final int bgCornerRadius = 7;
  public static final int bgImage = 8;
  public static final int blurRadius = 9;
  public static final int buttonText = 10;
  public static final int checkable = 11;
  public static final int checked = 12;
  public static final int layoutStyleConfig = 13;
  public static final int configured = 14;
  public static final int color = 15;
  public static final int running = 16;
  public static final int currentMomentIndex = 17;
  public static final int config = 18;
  public static final int description = 19;
  public static final int subtitle = 20;
  public static final int deselected = 21;
  /**
   * The numbering skips 22 and 23 here. A new field can take a free number, but it must not reuse
   * one already in use, or any code comparing ids could not tell a change to one name from a
   * change to the other.
   */
  public static final int expiryAction = 24;
  public static final int selectedIndex = 25;
  public static final int fontSize = 26;
  public static final int height = 28;
  public static final int hint = 29;
  public static final int drawable = 30;
  public static final int icon = 31;
  public static final int image = 32;
  public static final int item = 33;
  public static final int noCover = 34;
  public static final int labelId = 37;
  public static final int layoutStyle = 38;
  public static final int leftIcon = 39;
  public static final int max = 40;
  public static final int min = 41;
  public static final int media = 43;
  public static final int moment = 45;
  public static final int newMoments = 46;
  public static final int name = 47;
  public static final int note = 48;
  public static final int periodType = 49;
  public static final int pomoSettings = 51;
  public static final int pomoTime = 52;
  public static final int newPomodoroScenes = 54;
  public static final int progressType = 56;
  public static final int scene = 58;
  public static final int sceneId = 59;
  public static final int shortBreakTime = 60;
  public static final int selected = 61;
  public static final int showContactService = 62;
  public static final int solarDate = 63;
  public static final int sourceSolarDate = 64;
  public static final int showLeftIcon = 65;
  public static final int totalCount = 66;
  public static final int textColor = 67;
  public static final int time = 68;
  public static final int title = 69;
  public static final int totalDays = 70;
  public static final int totalRecord = 71;
  public static final int totalTime = 72;
  public static final int statsData = 73;
  public static final int statsTitle = 74;
  public static final int inputValue = 75;
  public static final int viewModel = 76;
  public static final int widget = 77;
  public static final int width = 78;
  public static final int statsUnit = 79;
  public static final int value = 80;
  /**
   * These are static final int constants, so the compiler copies their values into every class
   * that reads them; changing a value here means recompiling those classes too.
   */
  public static final int swatch = 81;
}
