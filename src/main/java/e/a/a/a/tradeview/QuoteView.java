/*
 * View that QuotePresenter refreshes while loading and then shows the configuration on.
 */
package e.a.a.a.tradeview;

import com.mirovel.android.core.configuration.model.TradeConfiguration;

public interface QuoteView {

  void showConfig(TradeConfiguration config);

  void refresh();
}
