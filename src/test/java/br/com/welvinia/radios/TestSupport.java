package br.com.welvinia.radios;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import webservice.RadiosWebService;

/** Starts the web service replacement where http.proxyPort points, and waits on the main looper. */
public class TestSupport {

    private static HttpServer webService;

    public static void startWebService() throws Exception {
        if (webService == null) {
            webService = RadiosWebService.start(Integer.getInteger("http.proxyPort"), new File("stubs/data"));
        }
    }

    /** Runs the main looper until done holds, for 10 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
