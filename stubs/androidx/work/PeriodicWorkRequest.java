// Stand-in for androidx.work PeriodicWorkRequest (not served here): work run again every interval (15 minutes at least).
package androidx.work;

import java.util.concurrent.TimeUnit;

public final class PeriodicWorkRequest extends WorkRequest {
    public static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L;

    PeriodicWorkRequest(Builder builder) {
        super(builder, builder.intervalMillis);
    }

    public static final class Builder extends WorkRequest.Builder<Builder, PeriodicWorkRequest> {
        final long intervalMillis;

        public Builder(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit repeatIntervalTimeUnit) {
            super(workerClass);
            // Shorter intervals are raised to the minimum silently, while WorkManager does the
            // same but logs a warning.
            intervalMillis = Math.max(MIN_PERIODIC_INTERVAL_MILLIS, repeatIntervalTimeUnit.toMillis(repeatInterval));
        }

        @Override
        Builder self() {
            return this;
        }

        @Override
        PeriodicWorkRequest buildRequest() {
            return new PeriodicWorkRequest(this);
        }
    }
}
