/*
 * Holds no state; create returns a new instance and keeps nothing from the context.
 */
package e.a.a.a.tracking;

import android.content.Context;

public class TrackerBuilder {

    protected TrackerBuilder(Context context) {

    }

    public static TrackerBuilder create(Context context) {
        return new TrackerBuilder(context);
    }

}
