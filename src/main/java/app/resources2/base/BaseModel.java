package app.resources2.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Base of the core's presenters and services: request callbacks arrive on worker threads, and
 * {@link #post(Runnable)} hands what touches views or listeners over to the main thread.
 */
public abstract class BaseModel {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs [runnable] on the main thread: at once when already there, otherwise posted to it. */
    protected void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else MAIN.post(runnable);
    }
}
