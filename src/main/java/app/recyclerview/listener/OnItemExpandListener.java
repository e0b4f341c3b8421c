package app.recyclerview.listener;

/**
 * Listener for an item being expanded; ItemExpandListenerSetter takes it.
 */
public interface OnItemExpandListener {
}
