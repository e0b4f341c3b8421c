/*
 * Marker interface adding no members; implementers need satisfy only ParentContract.
 */
package app.contract;

public interface DerivedContract extends ParentContract {
}
