/*
 * Gives access to a node's parent, which may be null.
 */
package app.tree;

import androidx.annotation.Nullable;

public interface TreeParentAccessor {

    @Nullable
    TreeNode getParent();
}
