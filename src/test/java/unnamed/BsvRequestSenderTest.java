/*
 * Tests send real requests through BsvRequestSender.sendRequest to a server that
 * LocalWeatherServer starts, and check which callback each request ends in. Both send helpers
 * share one path. The String[] overload wraps a reader that stores the raw XML in read[0] and
 * returns true. The other overload starts the request, then polls until Outcome.ok is set,
 * draining the Robolectric main looper each round so delivered callbacks can run.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalWeatherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The app's request path (BsvRequestSender on Volley) against the local server stand-in.
@RunWith(RobolectricTestRunner.class)
public class BsvRequestSenderTest {
    /**
     * Records the latest onChanged call; the polling loop in send waits on ok.
     */
    static final class Outcome implements ErrorListenerType {
        String message;
        /**
         * A Boolean, so null means no callback has arrived yet.
         */
        Boolean ok;

        @Override
        public void onChanged(String message, boolean ok) {
            this.message = message;
            this.ok = ok;
        }
    }

    /**
     * Starts the server once for the whole class; every test needs it to answer.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalWeatherServer.start();
    }

    static Outcome send(String url, String[] read) throws InterruptedException {
        // Each call writes to the caller's one-element array, which a test reads after send
        // returns.
        return send(url, (parser, xml) -> {
            read[0] = xml;
            return true;
        });
    }

    static Outcome send(String url, ResponseListenerType reader) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Outcome outcome = new Outcome();
        // The request has to be accepted up front, or the test fails before any polling.
        assertTrue(new BsvRequestSender().sendRequest(reader, context, url, outcome, 0));
        // 200 rounds of 25 ms give about 5 s. On timeout ok stays null and the test's assertEquals
        // fails.
        for (int i = 0; i < 200 && outcome.ok == null; i++) {
            Thread.sleep(25);
            // Volley delivers responses on the main looper, and under Robolectric that looper only
            // runs its tasks when idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void theStationAskedIsAnswered() throws Exception {
        String[] read = new String[1];
        Outcome outcome = send("app://tide.example/tideservices.aspx?mode=gas&loc=9414290&start=2026-06-01T00:00:00&end=2026-06-02T00:00:00", read);
        assertEquals(Boolean.TRUE, outcome.ok);
        assertTrue(read[0], read[0].contains("tdnm=\"San Francisco, CA\"") && read[0].contains("tdbeg=\"2026-06-02T00:00:00\""));
    }

    @Test
    public void anUnknownStationTakesTheErrorPath() throws Exception {
        String[] read = new String[1];
        Outcome outcome = send("app://tide.example/tideservices.aspx?mode=gas&loc=0000000&start=2026-06-01T00:00:00&end=2026-06-02T00:00:00", read);
        assertEquals(Boolean.FALSE, outcome.ok);
        assertTrue(outcome.message, outcome.message.contains("404"));
        // Still null, which shows the reader is never called on an error response.
        assertEquals(null, read[0]);
    }

    // an answer the reader cannot parse ends in the error callback, not in silence
    @Test
    public void anAnswerThatFailsToParseTakesTheErrorPath() throws Exception {
        // The reader throws instead of returning, so the response arrives but cannot be read.
        Outcome outcome = send("app://tide.example/tideservices.aspx?mode=gas&loc=9414290&start=2026-06-01T00:00:00&end=2026-06-02T00:00:00", (parser, xml) -> {
            throw new IllegalStateException("unreadable");
        });
        assertEquals(Boolean.FALSE, outcome.ok);
    }
}
