package app.data.service.search.source;

import app.resources2.common.util.AsyncExecutor;

/**
 * Where a portal helper does its work: the work runs on the shared background pool and the
 * results are handed back on the main thread.
 */
public class SearchDataSource {

    public void runInBackground(Runnable work) {
        AsyncExecutor.execute(this, work);
    }

    public void postResult(Runnable result) {
        AsyncExecutor.onUiThread(this, result);
    }
}
