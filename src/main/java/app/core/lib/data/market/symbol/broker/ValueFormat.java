package app.core.lib.data.market.symbol.broker;

/**
 * Which broker figure a broker distribution list is ordered and shown by: value is the name the
 * broker service takes, format the number pattern the figure is shown with.
 */
public enum ValueFormat {
    NET_AMOUNT("netAmount", "#,##0");

    private final String value;
    private final String format;

    ValueFormat(String value, String format) {
        this.value = value;
        this.format = format;
    }

    public String getValue() {
        return value;
    }

    public String getFormat() {
        return format;
    }

    /**
     * The figures of the top five brokers' distribution.
     */
    public enum Top5 {
        NET_AMOUNT("netAmount", "#,##0");

        private final String value;
        private final String format;

        Top5(String value, String format) {
            this.value = value;
            this.format = format;
        }

        public String getValue() {
            return value;
        }

        public String getFormat() {
            return format;
        }
    }
}
