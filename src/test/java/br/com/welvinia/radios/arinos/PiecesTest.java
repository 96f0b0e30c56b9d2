/*
 * Tests single arinos classes outside the main screen under Robolectric: the M3U parser, the
 * multipart Volley request with its Basic Authorization, the Basic credentials string, the
 * progress dialog factory and the drawer list adapter. The network tests use either the web
 * service replacement or a local recording server, and wait on the main looper, where Volley
 * delivers its callbacks.
 */
package br.com.welvinia.radios.arinos;

import static br.com.welvinia.radios.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.welvinia.radios.TestSupport;
import br.com.welvinia.radios.arinos.cv.CustomVolleySingleton;
import br.com.welvinia.radios.arinos.cv.MultipartRequest;
import br.com.welvinia.radios.arinos.menu.DrawerLayoutListViewAdapter;
import br.com.welvinia.radios.arinos.menu.ItensListView;
import br.com.welvinia.radios.arinos.utils.BasicAuthenticationRest;
import br.com.welvinia.radios.arinos.utils.CustomProgressDialog;
import br.com.welvinia.radios.arinos.utils.ParserM3UToURL;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PiecesTest {

    /**
     * The Robolectric application, used as the context for the dialog and the adapter.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void m3uGivesFirstAddressOrNull() throws Exception {
        // Needed because the playlist URLs are served by the web service replacement.
        TestSupport.startWebService();
        assertEquals("http://webservice.example/arinos/stream.aac",
                ParserM3UToURL.parse("http://webservice.example/arinos/radio.m3u"));
        // The other playlist gives null, not an exception.
        assertNull(ParserM3UToURL.parse("http://webservice.example/arinos/nenhuma.m3u"));
    }

    @Test
    public void multipartPostsFileAndFieldsAndDeliversJsonOnly() throws Exception {
        // received[0] gets the Authorization header and received[1] the body, both from the
        // recording server.
        String[] received = new String[2];
        HttpServer server = TestSupport.recordingServer(received);
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        File file = File.createTempFile("foto", ".jpg");
        Files.write(file.toPath(), "JPEG".getBytes());
        // One-element arrays let the Volley lambdas store their results for the waits below.
        Object[] answer = new Object[1];
        VolleyError[] error = new VolleyError[1];

        CustomVolleySingleton.getInstance().addToRequestQueue(new MultipartRequest(url + "/json",
                Collections.singletonMap("nome", "Ouvinte"), r -> answer[0] = r, e -> error[0] = e, file, "foto"));
        waitFor(() -> answer[0] != null);
        assertTrue(((JSONObject) answer[0]).getBoolean("ok"));
        // The header must be Basic plus the standard Base64 of the fixed name:password pair.
        assertEquals("Basic " + Base64.getEncoder().encodeToString("YOUR_USERNAME:YOUR_PASSWORD".getBytes()), received[0]);
        // The file part carries the form field name, the temp file's name and an image/jpg type,
        // with its bytes after it.
        assertTrue(received[1].contains("name=\"foto\"; filename=\"" + file.getName() + "\"\r\nContent-Type: image/jpg"));
        assertTrue(received[1].contains("JPEG"));
        assertTrue(received[1].contains("name=\"nome\"\r\n\r\nOuvinte"));

        // /texto answers a plain "ok", which cannot parse as JSON, so the error listener must get
        // a ParseError.
        CustomVolleySingleton.getInstance().addToRequestQueue(new MultipartRequest(url + "/texto",
                Collections.singletonMap("nome", "Ouvinte"), r -> answer[0] = null, e -> error[0] = e, file, "foto"));
        waitFor(() -> error[0] != null);
        assertTrue(error[0] instanceof ParseError);
        server.stop(0);
    }

    @Test
    public void basicAuthenticationIsStandardUnwrappedBase64() {
        String auth = BasicAuthenticationRest.getBasicAuthentication();
        // Base64.getDecoder() rejects line breaks, so the decode succeeds only if the value is
        // unwrapped.
        assertEquals(BasicAuthenticationRest.USERNAME + ":" + BasicAuthenticationRest.PASSWORD,
                new String(Base64.getDecoder().decode(auth)));
    }

    @Test
    public void progressDialogShowsMessageOrDefault() {
        for (String msg : new String[] {"Tocando", null}) {
            ProgressDialog dialog = new CustomProgressDialog().getCustomProgress(msg, context);
            dialog.show();
            // A null message falls back to "Aguarde...".
            assertEquals(msg == null ? "Aguarde..." : msg, shadowOf(dialog).getMessage());
        }
    }

    @Test
    public void drawerRowsShowItemsAndRecycle() {
        DrawerLayoutListViewAdapter adapter = new DrawerLayoutListViewAdapter(context, Arrays.asList(
                new ItensListView("Rádio", android.R.drawable.ic_media_play),
                new ItensListView("Notícias", android.R.drawable.ic_dialog_info)));
        FrameLayout parent = new FrameLayout(context);

        // A null convertView makes the adapter inflate a new row.
        View row = adapter.getView(0, null, parent);
        TextView text = (TextView) row.findViewById(R.id.text_view);
        ImageView image = (ImageView) row.findViewById(R.id.image_view);
        assertEquals("Rádio", text.getText().toString());
        // Row text is drawn in white.
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertEquals(android.R.drawable.ic_media_play, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Passing the row back returns the same view, refilled with item 1's text and image.
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals("Notícias", text.getText().toString());
        assertEquals(android.R.drawable.ic_dialog_info, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
