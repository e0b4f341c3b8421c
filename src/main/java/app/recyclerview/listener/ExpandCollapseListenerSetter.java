/*
 * A single setter for an expand/collapse listener, which may be null.
 */
package app.recyclerview.listener;

import androidx.annotation.Nullable;

public interface ExpandCollapseListenerSetter {

    void setOnItemExpandCollapseListener(@Nullable OnItemExpandCollapseListener listener);
}
