/*
 * Registers the drag and swipe listeners, and either argument may be null, as its annotation
 * marks.
 */
package app.recyclerview.listener;

import androidx.annotation.Nullable;

public interface ItemTouchListenerSetter {

    void setOnItemDragListener(@Nullable OnItemDragListener listener);

    void setOnItemSwipeListener(@Nullable OnItemSwipeListener listener);
}
