package mobile.client.sdk.core.modules.markets.datasource;

import app.resources2.MirovelCore;
import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.configuration.model.Symbol;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the data source of one market: the known symbols (the portal's symbol list) whose market
 * code is the market's id, in code order.
 */
public final class MarketDataSourceCreator {

    private MarketDataSourceCreator() {
    }

    public static MarketDataSource create(Market market) {
        return new MarketDataSource() {
            @Override
            protected List<Symbol> getSymbols() {
                List<Symbol> symbols = new ArrayList<>();
                if (Market.isEmpty(market)) {
                    return symbols;
                }
                for (Symbol symbol : MirovelCore.symbol().getSymbols()) {
                    if (market.getId().equals(symbol.getMarketCode())) {
                        symbols.add(symbol);
                    }
                }
                symbols.sort((a, b) -> a.getCode().compareTo(b.getCode()));
                return symbols;
            }
        };
    }
}
