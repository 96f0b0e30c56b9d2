/*
 * Checks the splash screen's start path under Robolectric. With no network, it shows a toast and
 * starts nothing. Online, it gets the radio configuration, stores it in RadiosConfig.CONFIG_RADIO
 * and in the session, then opens CustomDrawerLayout and finishes. Before each test, setUp starts
 * the web service and clears CONFIG_RADIO, because that static field is shared by every test in
 * the JVM. FindInfoRadio.find is also checked alone, and a failed configuration request must leave
 * both the static configuration and the session as they were.
 */
package br.com.welvinia.radios.cultura;

import static br.com.welvinia.radios.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import br.com.welvinia.radios.TestSupport;
import br.com.welvinia.radios.cultura.act.SplashView;
import br.com.welvinia.radios.cultura.bean.ConfiguracaoAppRadios;
import br.com.welvinia.radios.cultura.menu.CustomDrawerLayout;
import br.com.welvinia.radios.cultura.utils.FindInfoRadio;
import br.com.welvinia.radios.cultura.utils.RadiosConfig;
import br.com.welvinia.radios.cultura.utils.SessionRadio;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import webservice.RadiosWebService;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.startWebService();
        // Clearing the field lets the waitFor calls below detect a fresh fill instead of a value
        // left by an earlier test.
        RadiosConfig.CONFIG_RADIO = null;
    }

    @Test
    public void offlineSplashShowsToastAndStays() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);

        SplashView splash = Robolectric.setupActivity(SplashView.class);

        assertEquals(context.getString(R.string.msg_sem_internet), ShadowToast.getTextOfLatestToast());
        // A null here means the splash started no other screen and stayed open.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void onlineSplashStoresConfigAndOpensMainScreen() throws Exception {
        SplashView splash = Robolectric.setupActivity(SplashView.class);

        // The configuration arrives on another thread, so the test polls until the session exists
        // instead of asserting at once.
        waitFor(() -> SessionRadio.isSessionCreated(context));
        assertEquals("Rádio Cultura AM", RadiosConfig.CONFIG_RADIO.getNome());
        assertEquals("http://radios.example/cultura/stream.aac", SessionRadio.getConfigRadio(context).getStream_android());

        // The peek leaves the intent queued, so getNextStartedActivity below can still read it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(CustomDrawerLayout.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void findFillsConfig() throws Exception {
        FindInfoRadio.find();

        waitFor(() -> RadiosConfig.CONFIG_RADIO != null);
        assertEquals("3800001717", RadiosConfig.CONFIG_RADIO.getTelefone());
        // Unlike the splash path, find fills only the static configuration and writes no session.
        assertFalse(SessionRadio.isSessionCreated(context));
    }

    @Test
    public void failedConfigRequestKeepsConfigAndSession() throws Exception {
        // The current port is kept so the finally block can point requests back at the usual web
        // service.
        String port = System.getProperty("http.proxyPort");
        File empty = Files.createTempDirectory("ws").toFile();
        // A replacement with no rows answers 404.
        HttpServer server = RadiosWebService.start(0, empty);
        // Port 0 let the system choose a free port, which is read back here and made the HTTP
        // proxy for the app's requests.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // A distinct instance is set before the request, so assertSame can prove the failed
        // response did not replace it.
        ConfiguracaoAppRadios before = new ConfiguracaoAppRadios();
        RadiosConfig.CONFIG_RADIO = before;
        try {
            Robolectric.setupActivity(SplashView.class);
            // The error log under this tag is the only outward sign that the failure was handled,
            // so the assertions wait for it.
            waitFor(() -> !ShadowLog.getLogsForTag("ERROR METHOD:").isEmpty());
        } finally {
            // The port is restored in finally so that a failure here cannot leave later tests
            // pointed at the stopped server.
            System.setProperty("http.proxyPort", port);
            server.stop(0);
        }
        assertSame(before, RadiosConfig.CONFIG_RADIO);
        assertFalse(SessionRadio.isSessionCreated(context));
    }
}
