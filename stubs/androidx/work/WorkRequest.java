// Stand-in for androidx.work WorkRequest (not served here): which worker to run, with what input, tags and delay.
package androidx.work;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class WorkRequest {
    final UUID id = UUID.randomUUID();
    final Class<? extends ListenableWorker> workerClass;
    final Data inputData;
    final long initialDelayMillis;
    final long intervalMillis;
    final Set<String> tags;

    WorkRequest(Builder<?, ?> builder, long intervalMillis) {
        workerClass = builder.workerClass;
        inputData = builder.inputData;
        initialDelayMillis = builder.initialDelayMillis;
        tags = Collections.unmodifiableSet(new HashSet<>(builder.tags));
        this.intervalMillis = intervalMillis;
    }

    public UUID getId() {
        return id;
    }

    public Set<String> getTags() {
        return tags;
    }

    public abstract static class Builder<B extends Builder<B, W>, W extends WorkRequest> {
        final Class<? extends ListenableWorker> workerClass;
        final Set<String> tags = new HashSet<>();
        Data inputData = Data.EMPTY;
        long initialDelayMillis;

        Builder(Class<? extends ListenableWorker> workerClass) {
            this.workerClass = workerClass;
            tags.add(workerClass.getName());
        }

        abstract B self();

        abstract W buildRequest();

        public final B addTag(String tag) {
            tags.add(tag);
            return self();
        }

        public final B setInputData(Data inputData) {
            this.inputData = inputData;
            return self();
        }

        public final B setInitialDelay(long duration, TimeUnit timeUnit) {
            initialDelayMillis = timeUnit.toMillis(duration);
            return self();
        }

        public final W build() {
            return buildRequest();
        }
    }
}
