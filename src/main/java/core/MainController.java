/*
 * A lazily created singleton that wraps the DownloadEngine instance; start only forwards to the
 * engine.
 */
package core;

import android.content.Context;

import w6.DownloadEngine;

/**
 * Starts what the downloads need when the app comes up: the engine runs the queued downloads.
 */
public class MainController {
    private static MainController instance;
    private final DownloadEngine engine;

    private MainController(Context context) {
        engine = DownloadEngine.getInstance(context);
    }

    /**
     * Only the context of the first call builds the instance; later calls ignore their argument.
     */
    public static synchronized MainController getInstance(Context context) {
        if (instance == null)
            instance = new MainController(context);
        return instance;
    }

    public void start() {
        engine.start();
    }
}
