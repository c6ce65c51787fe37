/*
 * Groups a request's statistic data with a description string and an integer code.
 */
package app.callback;

import anetwork.channel.statist.StatisticData;

public interface StatisticInfo {

    StatisticData getStatisticData();

    String getDesc();

    int getCode();
}
