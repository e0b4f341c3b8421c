/*
 * Empty subtype, so implementers satisfy ExtendedContract and therefore BaseContract.
 */
package app.contract;

public interface LeafContract extends ExtendedContract {
}
