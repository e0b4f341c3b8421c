package app.assistant.actions;

import androidx.annotation.NonNull;

/** Constants for actions in the search feature. */
public class SearchActionConstants {
    private SearchActionConstants() {}

    public static @NonNull final String SEARCH_ACTION =
            "com.google.android.gms.actions.SEARCH_ACTION";

    /**
     * A plain key with no package prefix, unlike the action string above.
     */
    public static @NonNull final String QUERY_EXTRA_KEY = "query";
}
