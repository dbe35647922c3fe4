package com.zenrimex.datatransport.doodle;

import android.content.Context;

import com.zenrimex.datatransport.JCDataConstants;

import java.util.List;

/**
 * 涂鸦
 */
public abstract class JCDoodleApi implements JCDataConstants {

    protected static final String TAG = JCDoodleApi.class.getSimpleName();
    /**
     * Key of the conference custom property that holds the current doodle owner's user id; empty
     * or absent means no doodle is running.
     */
    static final String DOODLE_OWNER = "DOODLE_OWNER";

    public interface JCDoodleListener {
        /**
         * 收到action
         *
         * @param action action 类型
         * @param doodle 涂鸦数据
         * @param userId 发送者
         */
        void onActionReceived(int action, JCDoodleAction doodle, String userId);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public abstract void initialize(Context context);

    /**
     * 销毁
     *
     * @param context 上下文
     */
    public abstract void destroy(Context context);

    /**
     * 监听
     *
     * @param listener 监听
     */
    public abstract void registerJCDoodleListener(JCDoodleListener listener);

    /**
     * 删除监听
     *
     * @param listener 监听
     */
    public abstract void unregisterJCDoodleListener(JCDoodleListener listener);

    /**
     * 获取涂鸦拥有者userId
     *
     * @return userId
     */
    public abstract String getOwner();

    /**
     * 开始涂鸦
     *
     * @return 错误码
     */
    public abstract int startDoodle();

    /**
     * 停止涂鸦
     *
     * @return 错误码
     */
    public abstract int stopDoodle();

    /**
     * 撤销涂鸦
     *
     * @return 错误码
     */
    public abstract int undo();

    /**
     * 清空涂鸦
     *
     * @return 错误码
     */
    public abstract int clean();

    /**
     * 画涂鸦
     *
     * @param doodle 涂鸦数据
     * @return 错误码
     */
    public abstract int draw(JCDoodleAction doodle);

    /**
     * 获取已经存在的涂鸦
     *
     * @return List<JCDoodleAction>
     */
    public abstract List<JCDoodleAction> getExistDraws();

    /**
     * 发送 doodleAction
     *
     * @param doodleAction doodleAction
     * @return 错误码
     */
    public abstract int sendDoodleAction(JCDoodleAction doodleAction);

    /**
     * 发送 doodleAction
     *
     * @param doodleAction doodleAction
     * @param userId       接收者 userId
     * @return 错误码
     */
    public abstract int sendDoodleAction(JCDoodleAction doodleAction, String userId);

    /**
     * Lazy holder idiom: the implementation is created on first call, with class loading making
     * this thread-safe.
     */
    public static JCDoodleApi getInstance() {
        return JCDoodleApiHolder.INSTANCE;
    }

    /**
     * Holder静态变量，单例
     */
    private static class JCDoodleApiHolder {

        private static JCDoodleApi INSTANCE = new JCDoodleApiImpl();
    }
}
