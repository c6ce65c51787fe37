package app.market;

/**
 * The stores the app is published on (AppMarket values); MarketHelper rates only in these.
 */
public class MarketConfig {
    public static final String[] markets = {"oppo", "vivo", "xiaomi", "huawei"};
}
