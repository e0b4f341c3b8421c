package app.tree;

import java.util.List;

import annotation.Nullable2;

public abstract class TreeNode {

    /**
     * Children may be null, so callers must check before iterating.
     */
    public abstract @Nullable2
    List<TreeNode> getChildren();
}
