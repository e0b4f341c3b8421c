/*
 * Holds the fixed strings for note actions, three action names and three extra keys, each a public
 * static final String marked non-null that other code reads directly without an instance.
 */
package app.assistant.actions;

import androidx.annotation.NonNull;

/** Constants for actions in the note feature. */
public class NoteActionConstants {
    /**
     * The private constructor stops outside code from creating instances of this holder class.
     */
    private NoteActionConstants() {}

    public static @NonNull final String CREATE_NOTE_ACTION =
            "com.google.android.gms.actions.CREATE_NOTE";

    public static @NonNull final String APPEND_NOTE_ACTION =
            "com.google.android.gms.actions.APPEND_NOTE";

    public static @NonNull final String DELETE_NOTE_ACTION =
            "com.google.android.gms.actions.DELETE_NOTE";

    public static @NonNull final String EXTRA_NAME_KEY =
            "com.google.android.gms.actions.extra.NAME";

    public static @NonNull final String EXTRA_TEXT_KEY =
            "com.google.android.gms.actions.extra.TEXT";

    public static @NonNull final String EXTRA_NOTE_QUERY_KEY =
            "com.google.android.gms.actions.extra.NOTE_QUERY";
}
