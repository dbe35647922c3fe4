package com.zenrimex.datatransport;

import android.content.Context;

/**
 * Process-wide singleton. getInstance always returns the same JCDataTransportApiImpl instance.
 */
public abstract class JCDataTransportApi {

    protected static final String TAG = JCDataTransportApi.class.getSimpleName();

    public abstract boolean initialize(Context context);
    public abstract void destroy(Context context);

    /**
     * When the header is not the expected JSON, type is the raw data id. If DATA_SENDER is
     * missing, type is the whole header string.
     */
    public interface JCDataTransportListener {
        /**
         * 接收数据
         *
         * @param type
         * @param content
         * @param uid     发送者ID，无法解析发送者时为null
         */
        void onJCDataReceived(String type, String content, String uid);
    }

    /**
     * 注册监听
     *
     * @param listener
     */
    public abstract void registerJCDataTransportListener(JCDataTransportListener listener);

    /**
     * 取消监听
     *
     * @param listener
     */
    public abstract void unregisterJCDataTransportListener(JCDataTransportListener listener);

    public static JCDataTransportApi getInstance() {
        return JCDataTransportApiHolder.INSTANCE;
    }

    private static class JCDataTransportApiHolder {
        private static JCDataTransportApi INSTANCE = new JCDataTransportApiImpl();
    }

    /**
     * 广播
     *
     * @param type
     * @param content
     */
    public abstract int sendData(String type, String content);

    /**
     * 发送信息
     *
     * @param type          类型
     * @param content       内容
     * @param toId          目标对象
     */
    public abstract int sendData(String type, String content, String toId);

}
