/*
 * Action type codes carried under MtcDoodleActionTypeKey in every serialized action;
 * JCDoodleApiImpl switches on them, and only draw (3) carries extra data when parsed.
 */
package com.zenrimex.datatransport.doodle;

import com.zenrimex.datatransport.JCDataConstants;

public interface JCDoodleConstants extends JCDataConstants {
    /**
     * 未知 action
     */
    int JC_DOODLE_ACTION_UNKNOWN = 0;

    /**
     * 开始涂鸦
     */
    int JC_DOODLE_ACTION_START = 1;

    /**
     * 停止
     */
    int JC_DOODLE_ACTION_STOP = 2;

    /**
     * 画
     */
    int JC_DOODLE_ACTION_DRAW = 3;

    /**
     * 清屏数据
     */
    int JC_DOODLE_ACTION_CLEAN = 4;

    /**
     * 撤销上一步数据（即把自己画的最新一笔涂鸦从列表中去除）
     */
    int JC_DOODLE_ACTION_UNDO = 5;

    /**
     * 涂鸦拥有者改变
     */
    int JC_DOODLE_ACTION_OWNER_CHANGED = 6;

}
