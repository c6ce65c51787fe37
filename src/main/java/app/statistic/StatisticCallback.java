package app.statistic;

import anetwork.channel.statist.StatisticData;

/**
 * 统计信息回调接口
 */
public interface StatisticCallback {

    /**
     * 上报统计数据
     */
    void report(String logKey, StatisticData rspStatistics);
}
