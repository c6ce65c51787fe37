package app.deeplink;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Picks, from a list of IntentData (or plain Intents), the first intent an installed activity can
 * handle.
 */
public final class IntentResolver {

    private IntentResolver() {
    }

    /**
     * Null when no input resolves.
     */
    public static Intent resolve(List<?> inputs, Context context) {
        if (inputs == null) {
            return null;
        }
        for (Object input : inputs) {
            Intent intent = input instanceof IntentData ? ((IntentData) input).intent
                    : input instanceof Intent ? (Intent) input : null;
            if (intent != null && intent.resolveActivity(context.getPackageManager()) != null) {
                return intent;
            }
        }
        return null;
    }
}
