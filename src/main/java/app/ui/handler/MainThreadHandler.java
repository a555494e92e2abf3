package app.ui.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler that also keeps a reference to the main looper.
 */
public final class MainThreadHandler extends Handler {
    /**
     * Held in addition to the looper the handler runs on, which may differ when the looper
     * constructor is used.
     */
    private final Looper mainLooper = Looper.getMainLooper();

    public MainThreadHandler() {
        super();
    }

    /**
     * Constructs a Handler bound to the provided Looper.
     * @param looper The Looper instance.
     */
    public MainThreadHandler(Looper looper) {
        super(looper);
    }

}
