/*
 * Tree node with a mutable enabled flag that stays true until setEnabled changes it.
 */
package app.tree;

public abstract class LeafNode extends TreeNode {

    private boolean enabled = true;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
