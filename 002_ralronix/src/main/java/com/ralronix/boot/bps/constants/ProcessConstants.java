/*
 * Defines string codes for the display modes used when a process is sent back, and for the two
 * work-item listener events.
 */
package com.ralronix.boot.bps.constants;

/**
 * Describe: 流转流程相关常量
 */
public final class ProcessConstants {

    /**
     * The private constructor keeps the class from being instantiated, so only its static fields
     * are used.
     */
    private ProcessConstants() {
    }

    /**
     * 流程回退时显示方式
     */
    public final static String PROCESS_BACK_TIME = "time";//显示参与者名字和到达时间
    public final static String PROCESS_BACK_PATH = "path";//显示参与者名字和流程路径显示，流程路径将环节名称在( )内显示
    public final static String PROCESS_BACK_RECENT_MANUAL = "recent_manual";//显示最近的几个人工环节
    public final static String PROCESS_BACK_ONE_STEP  = "one_step";//直接回退到上一步
    /**
     * Unlike the other modes, this one has no note on what it displays.
     */
    public final static String PROCESS_BACK_SIMPLE = "simple";

    /**
     * 事务监听异步模块常量
     */
    public final static String WORK_LISTENER_CREATED = "created";//created工作项
    public final static String WORK_LISTENER_COMPLETED = "completed";//创建下一步待办之后的工作项

}
