package e.a.a.a.tradeview;

import com.mirovel.android.tebyatirim.modules.symboldetail.PageModelFactory;

import f.a.b;
import f.a.c_2;

public final class PortfolioModelFactory implements b<PageModelFactory> {
  public static PageModelFactory provide(PortfolioModule instance) {
    PageModelFactory model = instance.providePortfolioModel();
    c_2.a(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
