/*
 * Nested ChildContract extends RootContract directly, not NodeContract, so neither implies the
 * other.
 */
package app.contract;

public interface NodeContract extends RootContract {
    interface ChildContract extends RootContract {
    }
}
