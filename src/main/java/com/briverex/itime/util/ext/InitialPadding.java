/*
 * Immutable holder of four integer paddings: left, top, right and bottom. It offers value
 * equality, a Kotlin data-class style copy and componentN accessors, and is marked for Compose
 * stability.
 */
package com.briverex.itime.util.ext;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class InitialPadding {
    public static final int $stable = 0;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public InitialPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int getLeft() {
        return this.left;
    }

    public final int getTop() {
        return this.top;
    }

    public final int getRight() {
        return this.right;
    }

    public final int getBottom() {
        return this.bottom;
    }

    /**
     * Returns a new instance; this one is never modified.
     */
    public final InitialPadding copy(int left, int top, int right, int bottom) {
        return new InitialPadding(left, top, right, bottom);
    }

    // Kotlin default-argument helper for copy(): bits in mask take the current value
    public static InitialPadding copy$default(InitialPadding padding, int left, int top, int right, int bottom, int mask, Object marker) {
        // Example: mask 5 sets bits 1 and 4, so left and right come from padding and the passed
        // top and bottom are used. marker is never read.
        if ((mask & 1) != 0) {
            left = padding.left;
        }

        if ((mask & 2) != 0) {
            top = padding.top;
        }

        if ((mask & 4) != 0) {
            right = padding.right;
        }

        if ((mask & 8) != 0) {
            bottom = padding.bottom;
        }

        return padding.copy(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another InitialPadding with the same four values, compared in the order
        // left, top, right, bottom.
        if (this == o) {
            return true;
        } else if (!(o instanceof InitialPadding)) {
            return false;
        } else {
            InitialPadding other = (InitialPadding) o;
            if (this.left != other.left) {
                return false;
            } else if (this.top != other.top) {
                return false;
            } else if (this.right != other.right) {
                return false;
            } else {
                return this.bottom == other.bottom;
            }
        }
    }

    /**
     * componentN follows constructor order (1 left, 2 top, 3 right, 4 bottom), so destructuring
     * matches argument order.
     */
    public final int component4() {
        return this.bottom;
    }

    public final int component1() {
        return this.left;
    }

    public final int component3() {
        return this.right;
    }

    public final int component2() {
        return this.top;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31, so equal objects always get
        // equal hashes.
        return ((Integer.hashCode(this.left) * 31 + Integer.hashCode(this.top)) * 31
                + Integer.hashCode(this.right)) * 31
                + Integer.hashCode(this.bottom);
    }

    @Override
    public String toString() {
        return "InitialPadding(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }
}
