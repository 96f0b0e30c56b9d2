/*
 * Stand-in (stubs/) for the AAC stream player library, which no registry serves; a plain stand-in
 * of the device. playAsync opens the stream on its own thread and reports as the player does: each
 * icy-* header as metadata, started once the stream answers, a feed as it reads (at 128 kbit/s, as
 * a player consumes it), stopped after stop() or the end, an exception when opening or reading
 * fails. It decodes and plays nothing.
 */
package com.spoledge.aacdecoder;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class MultiPlayer {

    private static final int BYTES_PER_SECOND = 16000;

    private final PlayerCallback callback;
    private final int audioBufferCapacityMs;
    private final int decodeBufferCapacityMs;
    private volatile boolean stopped;

    public MultiPlayer(PlayerCallback callback, int audioBufferCapacityMs, int decodeBufferCapacityMs) {
        this.callback = callback;
        this.audioBufferCapacityMs = audioBufferCapacityMs;
        this.decodeBufferCapacityMs = decodeBufferCapacityMs;
    }

    public void playAsync(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                play(url);
            }
        }).start();
    }

    public void stop() {
        stopped = true;
    }

    private void play(String url) {
        try {
            URLConnection connection = new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            try {
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null && header.getKey().toLowerCase().startsWith("icy-")) {
                        callback.playerMetadata(header.getKey().toLowerCase(), header.getValue().get(0));
                    }
                }
                if (!stopped) {
                    callback.playerStarted();
                }
                byte[] buffer = new byte[BYTES_PER_SECOND * decodeBufferCapacityMs / 1000];
                int read;
                while (!stopped && (read = in.read(buffer)) > 0) {
                    int ms = read * 1000 / BYTES_PER_SECOND;
                    callback.playerPCMFeedBuffer(true, ms, audioBufferCapacityMs);
                    Thread.sleep(ms);
                }
            } finally {
                in.close();
            }
            callback.playerStopped(0);
        } catch (Throwable t) {
            callback.playerException(t);
        }
    }
}
