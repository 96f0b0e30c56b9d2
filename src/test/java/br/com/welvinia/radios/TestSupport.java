package br.com.welvinia.radios;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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

    /** A local server that keeps the last request's Authorization and body, and answers JSON on /json only. */
    public static HttpServer recordingServer(String[] received) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received[0] = exchange.getRequestHeaders().getFirst("Authorization");
            received[1] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = (exchange.getRequestURI().getPath().equals("/json") ? "{\"ok\":true}" : "ok").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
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
