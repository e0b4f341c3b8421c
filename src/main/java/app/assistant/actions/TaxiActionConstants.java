package app.assistant.actions;

import androidx.annotation.NonNull;

/** Constants for actions in the taxi feature. */
public class TaxiActionConstants {
    private TaxiActionConstants() {}

    /**
     * Must match the Google Play services action string exactly, or intents will not resolve.
     */
    public static @NonNull final String RESERVE_TAXI_ACTION =
            "com.google.android.gms.actions.RESERVE_TAXI_RESERVATION";
}
