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

    /** Runs [job] on the worker pool; the step given to {@link Async#then} gets its result there. */
    protected <T> Async<T> runAsync(java.util.concurrent.Callable<T> job) {
        return step -> app.resources2.common.util.AsyncExecutor.execute(getClass().getSimpleName(), () -> {
            T value;
            try {
                value = job.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            step.accept(value);
        });
    }

    /** A job of {@link #runAsync}: it starts when its next step is given. */
    protected interface Async<T> {
        void then(java.util.function.Consumer<T> step);
    }

    /** Runs [work] on the core's shared background pool. */
    protected void runInBackground(Runnable work) {
        app.resources2.common.util.AsyncExecutor.execute(this, work);
    }
}
