package com.smart.app.jijia.novel;

/**
 * The vendor app stores that MarketHelper can send a rating to, by their channel name.
 */
public enum AppMarket {
    OPPO("oppo"),
    VIVO("vivo"),
    XiaoMi("xiaomi"),
    HuaWei("huawei");

    private final String value;

    AppMarket(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
