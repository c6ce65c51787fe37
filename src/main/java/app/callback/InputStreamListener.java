package app.callback;

import anetwork.channel.aidl.ParcelableInputStream;

/**
 数据输入流回调
 */
public interface InputStreamListener extends NetworkListener {

    /**
     数据输入流

     @param inputStream 数据输入流
     */
    void onInputStreamGet(ParcelableInputStream inputStream, Object context);
}
