/*
 * A single setter for an item expand listener, whose argument may be null.
 */
package app.recyclerview.listener;

import androidx.annotation.Nullable;

public interface ItemExpandListenerSetter {

    void setOnItemExpandListener(@Nullable OnItemExpandListener listener);
}
