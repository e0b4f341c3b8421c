/*
 * Base type for tree nodes, where getChildren may return null.
 */
package app.tree;

import java.util.List;

import androidx.annotation.Nullable;

public abstract class TreeNode {

    public abstract @Nullable
    List<TreeNode> getChildren();
}
