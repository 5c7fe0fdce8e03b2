/*
 * A base class for Robolectric tests that talk HTTP: it gives each test a fresh stub server, and
 * helpers that pump the main Looper, where ServiceGenerator posts Retrofit callbacks, until an
 * answer arrives.
 */
package dynamic.school;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import dynamic.school.stub.StubSchoolServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each test against a new stub school server on the data file given as -Ddata (default
 * stubs/school.json), with school.api.url pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StubSchoolServer server;

    @Before
    public void startServer() throws IOException {
        server = new StubSchoolServer(System.getProperty("data", "stubs/school.json"));
        // Set before any client is built, since ServiceGenerator reads this property each time it
        // creates one.
        System.setProperty("school.api.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Idles the main Looper until done holds, or until the time is up.
     */
    static void idleUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        // Idling runs the callbacks that have been posted, and the 10 ms park gives the network
        // threads time between polls. On timeout it returns without failing, leaving the check to
        // the caller.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000L);
        }
    }

    /**
     * The first value that the LiveData delivers, which may be null; fails after 5 s without one.
     */
    static <T> T await(LiveData<T> data) {
        List<T> values = new ArrayList<>();
        // The observer stays registered, but only the first value is returned; a null value still
        // counts as an answer.
        data.observeForever(values::add);
        idleUntil(() -> !values.isEmpty(), 5000);
        assertFalse("no answer", values.isEmpty());
        return values.get(0);
    }
}
