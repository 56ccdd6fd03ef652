/*
 * Supplies the PageModelFactory request that PortfolioPresenter executes. It takes the request
 * from a PortfolioModule and throws NullPointerException when the module returns null.
 */
package e.a.a.a.tradeview;

import app.resources2.trade.stock.request.PageModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PortfolioModelFactory implements Factory<PageModelFactory> {
  private final PortfolioModule module;

  public PortfolioModelFactory(PortfolioModule module) {
    this.module = module;
  }

  @Override
  public PageModelFactory get() {
    return provide(module);
  }

  /**
   * PortfolioPresenterComponent calls this static form directly; get just delegates to it with the
   * stored module.
   */
  public static PageModelFactory provide(PortfolioModule instance) {
    PageModelFactory model = instance.providePortfolioModel();
    Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
