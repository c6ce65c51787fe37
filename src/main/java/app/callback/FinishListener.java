/*
 * Callback that receives request statistics and a context object when a data request ends.
 */
package app.callback;

/**
 数据请求结束
 */
public interface FinishListener extends NetworkListener {

    void onFinished(StatisticInfo statisticInfo, Object context);
}
