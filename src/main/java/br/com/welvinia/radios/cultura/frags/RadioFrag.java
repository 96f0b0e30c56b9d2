/*
 * Plays the radio's live stream with the aacdecoder MultiPlayer and swaps a Play and a Stop button
 * to match the player's state. Playback starts on each resume unless it is already running. start
 * shows a blocking progress dialog, stops any current player and begins asynchronous playback. The
 * player reports back through the PlayerCallback methods, which post view changes through
 * uiHandler and keep playerStarted in step. onActivityCreated registers the icy URL handler so
 * icy: stream URLs can be opened.
 */
package br.com.welvinia.radios.cultura.frags;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import br.com.welvinia.radios.cultura.R;
import br.com.welvinia.radios.cultura.utils.CustomProgressDialog;
import br.com.welvinia.radios.cultura.utils.RadiosConfig;

import com.spoledge.aacdecoder.IcyURLStreamHandler;
import com.spoledge.aacdecoder.MultiPlayer;
import com.spoledge.aacdecoder.PlayerCallback;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * Classe para representar a tela de <code>rádio</code> da radio.
 */
public class RadioFrag extends Fragment implements View.OnClickListener, PlayerCallback {
    /**
     * Read once when the class is initialized, so CONFIG_RADIO must already hold the configuration
     * by then; later changes to it are not seen here.
     */
    private static final String URL = RadiosConfig.CONFIG_RADIO.getStream_android();
    private final String TAG = getClass().getSimpleName() + "->";
    //atributos graficos
    private Handler       uiHandler;
    /**
     * Replaced on each start and set to null by stop, so null means no player is running.
     */
    private MultiPlayer    multiPlayer;
    private ProgressDialog progressDialog;
    private ImageButton btPlay;
    private ImageButton btStop;
    //progresso de playing/buffering
    private boolean        playerStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radio_frag, container, false);
        btPlay = (ImageButton) view.findViewById(R.id.btPlay);
        btStop = (ImageButton) view.findViewById(R.id.btStop);

        //handler para atualizar a interface a partir dos callbacks do player.
        uiHandler = new Handler();
        btPlay.setOnClickListener(this);
        btStop.setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // A JVM accepts this factory only once, so a second call, as when the fragment is
            // recreated, throws an Error; this is why Throwable is caught.
            java.net.URL.setURLStreamHandlerFactory(
                new URLStreamHandlerFactory() {
                    public URLStreamHandler createURLStreamHandler(String protocol) {
                        Log.d("LOG:> ", "Asking for stream handler for protocol: '" + protocol + "'");
                        // Returning null for any other protocol lets URL fall back to its built-in
                        // handlers, such as http.
                        return "icy".equals(protocol) ? new IcyURLStreamHandler() : null;
                    }
                }
            );
        } catch (Throwable t) {
            Log.w("LOG", "Cannot set the ICY URLStreamHandler - maybe already set ? - " + t);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons are registered, so any view that is not Play is Stop.
        if (v == btPlay) start();
        else stop();
    }

    @Override
    public void playerStarted() {
        progressDialog.dismiss();
        // The flag is set inside the posted runnable, so it turns true only when the main thread
        // runs it.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                btPlay.setVisibility(View.GONE);
                btStop.setVisibility(View.VISIBLE);
                playerStarted = true;
            }
        });
    }

    @Override
    public void playerStopped(int perf) {
        // Skips the UI reset when the player never reported a start; the perf argument is not
        // used.
        if (playerStarted) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    btPlay.setVisibility(View.VISIBLE);
                    btStop.setVisibility(View.GONE);
                    playerStarted = false;
                }
            });
        }
    }

    @Override
    public void playerAudioTrackCreated(AudioTrack atrack) {}

    @Override
    public void playerPCMFeedBuffer(boolean isPlaying, int audioBufferSizeMs, int audioBufferCapacityMs) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("PROGRESS->", "Buffering...");
            }
        });
    }

    @Override
    public void playerException(final Throwable t) {
        progressDialog.dismiss();

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(getActivity())
                    .setTitle("EXCEPTION")
                    .setMessage(t.toString())
                    .setNeutralButton("Sair", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .show();

                // Restores the Play button when the stream had started; playerStopped posts its
                // own runnable for the change.
                if (playerStarted) playerStopped(0);
            }
        });
    }

    @Override
    public void playerMetadata(final String key, final String value) {
        if ("StreamTitle".equals(key) || "icy-name".equals(key) || "icy-description".equals(key)) {
            Log.i("STREAM->", "key->" + key + " -  value ->" + value + " -  icy-description->" + key);
        } else if ("StreamUrl".equals(key) || "icy-url".equals(key)) {
            Log.i("STREAM->", "key->" + key + " -  value ->" + value);
        } else {
            // Keys outside the listed ones, other than icy-genre, return here without posting
            // anything.
            if (!"icy-genre".equals(key)) return;
            else Log.i("STREAM->", "key->" + key);
        }

        uiHandler.post(new Runnable() {
            public void run() {
                Log.i("RUN STREAM->", value);
            }
        });
    }

    private void start() {
        // The dialog cannot be cancelled by the user; only playerStarted or playerException
        // dismiss it. One still up from an earlier start is dismissed first.
        if (progressDialog != null) progressDialog.dismiss();
        // getView() is non-null here because start runs from onResume or a click, both of which
        // come after onCreateView.
        progressDialog = new CustomProgressDialog().getCustomProgress(null, getView().getContext());
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Any running player is stopped before a new one is made, so at most one MultiPlayer plays
        // at a time.
        stop();

        multiPlayer = new MultiPlayer(this, 1500, 700);
        // playAsync returns at once, and its results arrive later through the callbacks above.
        multiPlayer.playAsync(URL);
    }

    private void stop() {
        if(multiPlayer != null) {
            multiPlayer.stop();
            // Clearing the field makes repeated stop calls, such as from onDestroy after a Stop
            // click, do nothing.
            multiPlayer = null;
        }
    }

    @Override
    public void onResume() {
        // On the first resume the flag is false, so playback starts without a click; on a later
        // resume while playing, the buttons are set to show Stop.
        if (!playerStarted) start();
        else {
            btStop.setVisibility(View.VISIBLE);
            btPlay.setVisibility(View.GONE);
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stop();
        // Dismissing here keeps a dialog from a start that never reported back from outliving the
        // fragment.
        if (progressDialog != null) progressDialog.dismiss();
    }
}
