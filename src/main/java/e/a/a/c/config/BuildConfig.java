package e.a.a.c.config;

import com.mirovel.android.core.configuration.model.UrlMode;

public final class BuildConfig {
    public static final UrlMode buildType = UrlMode.RELEASE;
}
