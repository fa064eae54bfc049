/*
 * Defines the string keys for the process send-back modes, each described beside its value; the
 * class cannot be instantiated.
 */
package com.ralronix.bps.constants;

public final class ProcessConstants {
    public final static String PROCESS_BACK_TIME = "time";//按消息自定义时间
    public final static String PROCESS_BACK_PATH = "path";//按轨迹返回
    public final static String PROCESS_BACK_RECENT_MANUAL = "recent_manual";//返回最近的活动节点，比如网关，脚本,需要判断是不是执行人工任务
    public final static String PROCESS_BACK_ONE_STEP = "one_step";//按一级轨迹返回
    public final static String PROCESS_BACK_SIMPLE = "simple";//按接收活动节点返回

    private ProcessConstants(){}
}
