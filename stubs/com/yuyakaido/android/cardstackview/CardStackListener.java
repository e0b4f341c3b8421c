// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view, not served here): the events of the card being dragged or swiped away.
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {
    /** ratio: 0 at rest, 1 at the swipe threshold. */
    default void onCardDragging(Direction direction, float ratio) {
    }

    default void onCardSwiped(Direction direction) {
    }

    /** Not called here: this stand-in has no rewind. */
    default void onCardRewound() {
    }

    default void onCardCanceled() {
    }

    /** The card at the position became the top card. */
    default void onCardAppeared(View view, int position) {
    }

    /** The top card at the position left the stack. */
    default void onCardDisappeared(View view, int position) {
    }
}
