// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view, not served here): the side the cards below the top one peek out from.
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None, Top, Bottom
}
