/*
 * Lets an adapter take its click, long-click, child-click, child-long-click and grid span-size
 * listeners, and each setter accepts null, as its annotation marks.
 */
package app.recyclerview.listener;

import androidx.annotation.Nullable;

public interface AdapterListenerSetter {

    void setOnItemClickListener(@Nullable OnItemClickListener listener);

    void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener);

    void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener);

    void setOnItemChildLongClickListener(@Nullable OnItemChildLongClickListener listener);

    void setGridSpanSizeLookup(@Nullable GridSpanSizeLookup lookup);
}
