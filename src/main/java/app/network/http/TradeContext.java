package app.network.http;

import app.resources2.MirovelCore;
import app.resources2.data.storage.SessionDataManager;
import com.mirovel.android.core.configuration.trademodel.TradeUser;

/**
 * The trade side of the session the trade requests are built for: the trade user (cookie, token,
 * sub accounts and login parameters) the login left in the session values. Nothing is kept once the
 * session ends (MirovelCore.clearSession drops the session values).
 */
public final class TradeContext {
    /** Session key of the logged-in trade user. */
    public static final String SESSION_TRADE_CONTEXT_USER = "SESSION_TRADE_CONTEXT_USER";

    private final SessionDataManager session;

    public TradeContext(SessionDataManager session) {
        this.session = session;
    }

    /** The trade context of the core's session. */
    public static TradeContext create() {
        return new TradeContext(MirovelCore.module().getSessionDataManager());
    }

    /** The trade user of the session; {@link TradeUser#EMPTY} before a login. */
    public TradeUser getTradeUser() {
        Object user = session.get(SESSION_TRADE_CONTEXT_USER);
        return user instanceof TradeUser ? (TradeUser) user : TradeUser.EMPTY;
    }

    /** Keeps [tradeUser] as the session's trade user (after a login). */
    public void setTradeUser(TradeUser tradeUser) {
        session.put(SESSION_TRADE_CONTEXT_USER, tradeUser);
    }
}
