/*
 * Runs IntentResolver.resolve as a Runnable and passes its Intent back through slot 0 of a shared
 * array to a thread waiting on the latch.
 */
package app.deeplink;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

// Resolves the inputs into the first result slot, then releases the waiting thread.
public final class IntentResolveTask implements Runnable {
    public final Intent[] results;
    public final ArrayList inputs;
    public final Context context;
    public final CountDownLatch latch;

    public IntentResolveTask(Intent[] results, ArrayList inputs, Context context, CountDownLatch latch) {
        this.results = results;
        this.inputs = inputs;
        this.context = context;
        this.latch = latch;
    }

    @Override
    public void run() {
        this.results[0] = IntentResolver.resolve(this.inputs, this.context);
        // The latch is counted down only after the write, so the waiting thread sees results[0];
        // an exception from resolve skips this step.
        this.latch.countDown();
    }
}
