package app.contract;

/**
 * A root of the contract interfaces here; it declares no members.
 */
public interface ParentContract {
}
