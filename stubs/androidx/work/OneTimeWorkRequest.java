// Stand-in for androidx.work OneTimeWorkRequest (not served here): work run once.
package androidx.work;

public final class OneTimeWorkRequest extends WorkRequest {
    OneTimeWorkRequest(Builder builder) {
        super(builder, 0);
    }

    public static OneTimeWorkRequest from(Class<? extends ListenableWorker> workerClass) {
        return new Builder(workerClass).build();
    }

    public static final class Builder extends WorkRequest.Builder<Builder, OneTimeWorkRequest> {
        public Builder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
        }

        @Override
        Builder self() {
            return this;
        }

        @Override
        OneTimeWorkRequest buildRequest() {
            return new OneTimeWorkRequest(this);
        }
    }
}
