package app.mobile.kit.trade.common;

import app.common.SessionManager;
import app.common.SessionManagerProvider;
import com.mirovel.android.tebyatirim.config.ConfigModule;
import com.mirovel.android.tebyatirim.config.SessionState;

import app.resources2.property.UserProperty;
import app.storage.PreferenceStore;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class AppComponent implements SessionManagerProvider {
  private final com.mirovel.android.tebyatirim.config.AppComponent configModule;

  private AppComponent(com.mirovel.android.tebyatirim.config.AppComponent configModuleParam) {
    this.configModule = configModuleParam;
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  @Override
  public SessionManager get() {
    UserProperty arg0 = Preconditions.checkNotNull(configModule.getConfigProperty(), "Cannot return null from a non-@Nullable component method");
    PreferenceStore arg1 = Preconditions.checkNotNull(configModule.getPersistentData(), "Cannot return null from a non-@Nullable component method");
    SessionState arg2 = Preconditions.checkNotNull(configModule.getSessionState(), "Cannot return null from a non-@Nullable component method");
    return new SessionManager(arg0, arg1, arg2);
  }

  public static final class AppComponentBuilder {
    private com.mirovel.android.tebyatirim.config.AppComponent configModule;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder setConfigModule(com.mirovel.android.tebyatirim.config.AppComponent configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public SessionManagerProvider build() {
      Preconditions.checkBuilderRequirement(configModule, com.mirovel.android.tebyatirim.config.AppComponent.class);
      return new AppComponent(configModule);
    }
  }
}
