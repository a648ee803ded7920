/*
 * Forwards one-argument callbacks to a ResultSink; kind chooses how the argument is treated. Kinds
 * 0 and 4 pass a String result, 2 passes ResultData, 3 passes a BannedException as an error, and 1
 * or any other kind passes a Throwable error. Each branch null-checks the argument through
 * getClass before forwarding and returns Unit.
 */
package unnamed;

public final class ResultSink2 extends Lambda implements ActionCallback2 {
    public final int kind;
    public final ResultSink sink;

    public ResultSink2(ResultSink resultSink, int i) {
        super(1);
        this.kind = i;
        this.sink = resultSink;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ResultSink resultSink = this.sink;
        switch (this.kind) {
            case 0: {
                String str = (String) obj;
                // An argument of the wrong type throws ClassCastException at the cast, before the
                // sink sees anything.
                str.getClass();
                resultSink.onResult(str);
                return unit;
            }
            case 1: {
                Throwable th = (Throwable) obj;
                th.getClass();
                resultSink.onError(th);
                return unit;
            }
            case 2: {
                ResultData resultData = (ResultData) obj;
                resultData.getClass();
                resultSink.onResult(resultData);
                return unit;
            }
            case 3: {
                BannedException bannedException = (BannedException) obj;
                bannedException.getClass();
                resultSink.onError(bannedException);
                return unit;
            }
            case 4: {
                String str = (String) obj;
                str.getClass();
                resultSink.onResult(str);
                return unit;
            }
            default: {
                Throwable th = (Throwable) obj;
                th.getClass();
                resultSink.onError(th);
                return unit;
            }
        }
    }
}
