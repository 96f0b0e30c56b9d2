/*
 * Plays the station's stream with the aacdecoder MultiPlayer and swaps a play and a stop button to
 * match the player state. start shows a non-cancellable progress dialog, stops any earlier player
 * and begins asynchronous playback. The player reports back through the PlayerCallback methods,
 * which may run on another thread and so post UI changes through uiHandler. The playerStarted
 * flag, set only inside those posts, decides which button shows and whether onResume starts
 * playback. onDestroy stops the player.
 */
package br.com.welvinia.radios.arinos.frags;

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

import br.com.welvinia.radios.arinos.R;
import br.com.welvinia.radios.arinos.utils.CustomProgressDialog;
import br.com.welvinia.radios.arinos.utils.RadiosConfig;

import com.spoledge.aacdecoder.IcyURLStreamHandler;
import com.spoledge.aacdecoder.MultiPlayer;
import com.spoledge.aacdecoder.PlayerCallback;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class RadioFrag extends Fragment implements View.OnClickListener, PlayerCallback {

    /**
     * Evaluated once when the class is loaded, so CONFIG_RADIO must already be set by then, and
     * later changes to it are not seen.
     */
    private static final String URL = RadiosConfig.CONFIG_RADIO.getStream_android();
    private ImageButton btPlay, btStop;
    /**
     * Written only inside runnables posted to uiHandler; onResume and playerStopped read it to
     * choose between starting playback and restoring the stop button.
     */
    private boolean playerStarted;
    private MultiPlayer multiPlayer;
    private ProgressDialog progressDialog;
    private Handler uiHandler;

    private final String TAG = this.getClass().getSimpleName() + "->";

    /**
     * Construtor
     */
    public RadioFrag() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radio_frag, container, false);
        /**
         * Setando os componentes
         */
        btPlay = (ImageButton) view.findViewById(R.id.btPlay);
        btStop = (ImageButton) view.findViewById(R.id.btStop);

        // The no-argument Handler binds to the calling thread's looper, the UI thread here, so
        // posted runnables may touch the views.
        this.uiHandler = new Handler();
        /**
         * Setando os listeners
         */
        btPlay.setOnClickListener(this);
        btStop.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {

            // Java accepts a URL stream handler factory only once per process; a later call, such
            // as when the fragment is created again, throws an Error that the catch below logs.
            java.net.URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                @Override
                public URLStreamHandler createURLStreamHandler(String protocol) {
                    Log.d("LOG:> ", "Asking for stream handler for protocol: '" + protocol + "'");
                    // Returning null for other protocols leaves them to the default handlers, so
                    // only icy URLs get the custom handler.
                    return "icy".equals(protocol) ? new IcyURLStreamHandler() : null;
                }
            });
        } catch (Throwable t) {
            Log.w("LOG", "Cannot set the ICY URLStreamHandler - maybe already set ? - " + t);
        }

    }

    @Override
    public void onClick(View v) {

        // Any click not on btPlay, in practice btStop, stops playback.
        if (v == this.btPlay) {
            this.start();
        } else {
            this.stop();
        }

    }

    @Override
    public void playerStarted() {

        // Closes the dialog opened by start once audio is playing.
        progressDialog.dismiss();

        this.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // update the buttons in UI thread

                btPlay.setVisibility(View.GONE);
                btStop.setVisibility(View.VISIBLE);
                playerStarted = true;

            }
        });
    }

    /**
     * PlayerCallback methods - note that this can be called from ANOTHER thread .
     */
    @Override
    public void playerPCMFeedBuffer(boolean isPlaying, final int audioBufferSizeMs, final int audioBufferCapacityMs) {

        // log the buffering state in UI thread
        this.uiHandler.post(new Runnable() {

            @Override
            public void run() {
                Log.i("PROGRESS->", "Buffering...");
            }
        });
    }

    @Override
    public void playerStopped(int status) {

        // Checked on the calling thread; if playback never reached playerStarted, the buttons
        // already show play and nothing is posted.
        if (this.playerStarted) {

            this.uiHandler.post(new Runnable() {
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
    public void playerException(final Throwable t) {

        // Dismissing the dialog from start here keeps a failed start from leaving the
        // non-cancellable dialog on screen.
        this.progressDialog.dismiss();

        this.uiHandler.post(new Runnable() {
            @Override
            public void run() {

                new AlertDialog.Builder(getActivity()).setTitle("EXCEPTION").setMessage(t.toString())
                        .setNeutralButton("Sair", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                            }
                        }).show();

                // Reuses playerStopped to put back the play button; its status argument is not
                // read there.
                if (playerStarted) {
                    playerStopped(0);
                }

            }
        });
    }

    @Override
    public void playerAudioTrackCreated(AudioTrack audioTrack) {
    }

    @Override
    public void playerMetadata(final String key, final String value) {

        // Only title, name, description, URL and genre keys are logged and posted; any other key
        // returns at once.
        if ("StreamTitle".equals(key) || "icy-name".equals(key) || "icy-description".equals(key)) {
            Log.i("STREAM->", "key->" + key + " -  value ->" + value + " -  icy-description->" + key);
        } else if ("StreamUrl".equals(key) || "icy-url".equals(key)) {
            Log.i("STREAM->", "key->" + key + " -  value ->" + value);
        } else if ("icy-genre".equals(key)) {
            Log.i("STREAM->", "key->" + key);
        } else {
            return;
        }

        this.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("RUN STREAM->", value);
            }
        });
    }

    /**
     * Starts playing.
     */
    private void start() {

        // The dialog stays up and cannot be cancelled until playerStarted or playerException
        // dismisses it; one still up from an earlier start is dismissed first.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = new CustomProgressDialog().getCustomProgress(null, this.getView().getContext());
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();

        // Stopping first means the player being replaced is halted before the new one is created.
        this.stop();

        this.multiPlayer = new MultiPlayer(this, 1500, 700);
        // playAsync returns at once; progress comes back only through the callbacks on this
        // fragment.
        this.multiPlayer.playAsync(URL);
    }

    /**
     * Stops playing. Does nothing if not playing.
     */
    private void stop() {

        if (this.multiPlayer != null) {
            this.multiPlayer.stop();
            // Clearing the reference makes a repeated stop do nothing.
            this.multiPlayer = null;
        }

    }

    @Override
    public void onResume() {
        // On first display and after any resume with nothing playing, playback starts without a
        // tap; otherwise the buttons are set to the playing state.
        if (!this.playerStarted) {
            this.start();
        } else {
            this.btStop.setVisibility(View.VISIBLE);
            this.btPlay.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Playback is not stopped here, so the stream keeps playing while the fragment is paused.
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player and closes any dialog still showing, so neither outlives the fragment.
        this.stop();
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

}
