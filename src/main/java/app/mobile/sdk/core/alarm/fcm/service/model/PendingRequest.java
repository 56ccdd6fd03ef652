package app.mobile.sdk.core.alarm.fcm.service.model;

/**
 * A combined alarm request (price, news and/or signal alarm for one symbol): which alarms were
 * asked for and the answer of each. It is complete when every asked alarm has answered.
 */
public class PendingRequest {

    private boolean price;
    private boolean news;
    private boolean signal;

    private PendingResult priceResult;
    private PendingResult newsResult;
    private PendingResult signalResult;

    public boolean isPrice() {
        return price;
    }

    public void setPrice(boolean price) {
        this.price = price;
    }

    public boolean isNews() {
        return news;
    }

    public void setNews(boolean news) {
        this.news = news;
    }

    public boolean isSignal() {
        return signal;
    }

    public void setSignal(boolean signal) {
        this.signal = signal;
    }

    public PendingResult getPriceResult() {
        return priceResult;
    }

    public void setPriceResult(PendingResult priceResult) {
        this.priceResult = priceResult;
    }

    public PendingResult getNewsResult() {
        return newsResult;
    }

    public void setNewsResult(PendingResult newsResult) {
        this.newsResult = newsResult;
    }

    public PendingResult getSignalResult() {
        return signalResult;
    }

    public void setSignalResult(PendingResult signalResult) {
        this.signalResult = signalResult;
    }

    public boolean isComplete() {
        return (!price || priceResult != null) && (!news || newsResult != null) && (!signal || signalResult != null);
    }

    /**
     * True when every asked alarm was added.
     */
    public boolean isAllSuccess() {
        return isComplete() && (!price || priceResult.isValid()) && (!news || newsResult.isValid())
                && (!signal || signalResult.isValid());
    }
}
