package app.callback;

import java.util.List;
import java.util.Map;

/**
 HTTP响应码监听
 **/
public interface ResponseCodeListener extends NetworkListener {

    /**
     获取请求结果的返回码

     @param code    HTTP响应码
     @param headers 响应的数据头
     */
    boolean onResponseCode(int code, Map<String, List<String>> headers, Object context);
}
