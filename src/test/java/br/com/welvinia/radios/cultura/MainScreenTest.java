/*
 * Drives the main screen, CustomDrawerLayout, through its stream player, fragment buttons and
 * outgoing intents under Robolectric. Before each test, setUp fetches the configuration into
 * RadiosConfig.CONFIG_RADIO with FindInfoRadio.find and waits for it, so every screen starts with
 * the data the splash would have stored. Each test builds the activity with start() and reads
 * results from views, fragments, dialogs or the next started intent. After each test, tearDown
 * takes the activity down. Some tests change http.proxyPort to make the stream fail or hang and
 * restore it in a finally block, because the property is global to the JVM.
 */
package br.com.welvinia.radios.cultura;

import static br.com.welvinia.radios.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import br.com.welvinia.radios.TestSupport;
import br.com.welvinia.radios.cultura.menu.CustomDrawerLayout;
import br.com.welvinia.radios.cultura.utils.FindInfoRadio;
import br.com.welvinia.radios.cultura.utils.RadiosConfig;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The main screen as the splash opens it, with the configuration from the web service replacement. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Kept in a field so tearDown can drive the same activity through pause, stop and destroy.
     */
    private ActivityController<CustomDrawerLayout> controller;
    private CustomDrawerLayout activity;
    /** Accepts and never answers; kept reachable so that it is never closed and the stream stays connecting. */
    private static ServerSocket silent;

    @Before
    public void setUp() throws Exception {
        TestSupport.startWebService();
        RadiosConfig.CONFIG_RADIO = null;
        // The configuration is fetched before start() so the activity finds it already filled.
        FindInfoRadio.find();
        waitFor(() -> RadiosConfig.CONFIG_RADIO != null);
    }

    @After
    public void tearDown() {
        // Every test calls start(), so controller is set by the time this runs.
        controller.pause().stop().destroy();
    }

    private void start() {
        // setup() takes the activity through create, start and resume, so the player and the first
        // fragment are already running.
        controller = Robolectric.buildActivity(CustomDrawerLayout.class).setup();
        activity = controller.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Fragment transactions run on the main looper, and idling it applies them before any
        // visibility check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean visible(String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that the manager still holds but has hidden counts as not visible, so only
        // the fragment on show passes.
        return fragment != null && fragment.isVisible();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void radioPlaysAndStops() throws Exception {
        start();
        // The progress dialog is already open right after setup, while the stream is still
        // connecting.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Aguarde...", shadowOf(dialog).getMessage());
        View play = activity.findViewById(R.id.btPlay);
        View stop = activity.findViewById(R.id.btStop);

        // The player reports from its own thread, so the buttons swap only after a wait.
        waitFor(() -> stop.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, play.getVisibility());
        assertFalse(dialog.isShowing());

        stop.performClick();
        waitFor(() -> play.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, stop.getVisibility());
    }

    @Test
    public void failingStreamShowsAlert() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Nothing listens on port 1, so opening the stream fails and the player reports an
        // exception.
        System.setProperty("http.proxyPort", "1");
        try {
            start();
            // The loop waits until the newest dialog is no longer the progress dialog, that is,
            // until the error alert has taken its place.
            waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("EXCEPTION", shadowOf(alert).getTitle());
        // The first dialog shown, the progress dialog, must be closed once the alert is up.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
    }

    @Test
    public void resumeWhileConnectingClosesFirstDialog() throws Exception {
        // Port 0 picks a free port. The static field keeps the listener alive past the test.
        silent = new ServerSocket(0);
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "" + silent.getLocalPort());
        try {
            start();
            Dialog first = ShadowDialog.getLatestDialog();
            // Pausing and resuming while the stream still connects opens a new progress dialog,
            // and the first one must be dismissed so that two never show at once.
            controller.pause().resume();
            assertFalse(first.isShowing());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void buttonsSwitchFragmentsAndBackReturnsToRadio() {
        start();
        assertTrue(visible("RadioFrag"));
        click(R.id.btNoticia);
        assertTrue(visible("NoticiasFrag"));
        // The pop from the back stack also runs on the main looper, hence the idle before
        // checking.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible("RadioFrag"));

        click(R.id.btNoticia);
        // The reference is kept so the test can prove that returning to the news screen reuses
        // this same fragment instead of creating another.
        Fragment news = activity.getSupportFragmentManager().findFragmentByTag("NoticiasFrag");
        click(R.id.btCompartilhe);
        assertTrue(visible("CompartilhaFrag"));
        click(R.id.btContato);
        assertTrue(visible("ContatoFrag"));
        click(R.id.btNoticia);
        assertSame(news, activity.getSupportFragmentManager().findFragmentByTag("NoticiasFrag"));
        assertTrue(visible("NoticiasFrag"));
        click(R.id.btRadio);
        assertTrue(visible("RadioFrag"));

        // The menu is shown only when onCreateOptionsMenu returns true.
        assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
    }

    @Test
    public void newsListsFeedTitlesAndOpensLink() throws Exception {
        start();
        click(R.id.btNoticia);
        ListView list = (ListView) activity.findViewById(R.id.lvNoticias);
        // The feed loads asynchronously, and the list gets its adapter only once the items arrive.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Festa da cidade começa no sábado", list.getAdapter().getItem(0));

        // Position 1 is the second feed item, and its link must open with ACTION_VIEW.
        list.performItemClick(null, 1, 1);
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://www.cultura.example/noticias/campeonato-regional"), view.getData());
    }

    @Test
    public void shareSendsNameAndSiteAndOpensFacebook() {
        start();
        click(R.id.btCompartilhe);
        click(R.id.btCompartilhar);
        // The share button wraps the send intent in a chooser, so the real intent is read from
        // EXTRA_INTENT.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Rádio Cultura AM - http://www.cultura.example", send.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.btFacebook);
        Intent face = next();
        assertEquals(Intent.ACTION_VIEW, face.getAction());
        assertEquals(Uri.parse("http://facebook.example/radiocultura"), face.getData());
    }

    @Test
    public void contactDialsMailsAndVisits() {
        start();
        click(R.id.btContato);
        click(R.id.btLigue);
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:3800001717"), dial.getData());

        click(R.id.btPeca);
        // The mail intent also arrives wrapped in a chooser.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.fromParts("mailto", "contato@cultura.example", null), mail.getData());
        assertEquals("Pedido de Música", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(R.id.btVisite);
        Intent site = next();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse("http://www.cultura.example"), site.getData());
    }
}
