package app.tree;

import annotation.Nullable2;

public interface TreeParentAccessor {

    /**
     * The parent may be null, so callers must check before use.
     */
    @Nullable2
    TreeNode getParent();
}
