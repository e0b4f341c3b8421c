/*
 * Adds nothing to BaseContract; implementing it means implementing BaseContract alone.
 */
package app.contract;

public interface ExtendedContract extends BaseContract {
}
