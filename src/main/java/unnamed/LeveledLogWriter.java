/*
 * Forwards each message to the wrapped sink, at verbose level when constructed with verbose true
 * and at default level otherwise.
 */
package unnamed;

public final class LeveledLogWriter extends LogWriterBase {
    public final boolean verbose;

    public LeveledLogWriter(LogSink log, boolean verbose) {
        super(log);
        this.verbose = verbose;
    }

    @Override
    public void log(String message) {

        LogSink log = (LogSink) delegate;

        if (verbose) {
            log.logVerbose(message);
            return;
        }

        log.logDefault(message);
    }
}
