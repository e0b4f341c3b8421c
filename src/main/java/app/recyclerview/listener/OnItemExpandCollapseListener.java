package app.recyclerview.listener;

/**
 * Listener for an item being expanded or collapsed; ExpandCollapseListenerSetter takes it.
 */
public interface OnItemExpandCollapseListener {
}
