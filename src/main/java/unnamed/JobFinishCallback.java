/*
 * Finishes a RuStore metrics job once its work ends. Type 0 receives the failure Throwable, and
 * any other type receives the og5 result. Both paths call jobFinished on the service with
 * reschedule set to false, unless the service's d flag is set, and return og5.a.
 */
package unnamed;

import android.app.job.JobParameters;

import ru.rustore.sdk.metrics.internal.presentation.SendMetricsEventJobService;

public final class JobFinishCallback extends g73 implements xn2 {
    public final int type;
    public final SendMetricsEventJobService service;
    public final JobParameters parameters;

    public JobFinishCallback(SendMetricsEventJobService sendMetricsEventJobService, JobParameters jobParameters, int id) {
        super(1);
        this.type = id;
        this.service = sendMetricsEventJobService;
        this.parameters = jobParameters;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.type) {
            case 0:
                ((Throwable) object).getClass();
                SendMetricsEventJobService sendMetricsEventJobService = this.service;
                JobParameters jobParameters = this.parameters;
                // While d is true, jobFinished is skipped entirely. Passing false as the second
                // argument asks the JobScheduler not to reschedule the job.
                if (!sendMetricsEventJobService.d) {
                    sendMetricsEventJobService.jobFinished(jobParameters, false);
                }
                return og5.a;
            default:
                ((og5) object).getClass();
                SendMetricsEventJobService sendMetricsEventJobService2 = this.service;
                JobParameters jobParameters2 = this.parameters;
                if (!sendMetricsEventJobService2.d) {
                    sendMetricsEventJobService2.jobFinished(jobParameters2, false);
                }
                return og5.a;
        }
    }
}
