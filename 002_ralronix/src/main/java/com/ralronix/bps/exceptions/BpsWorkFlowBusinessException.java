package com.ralronix.bps.exceptions;

import com.ralronix.boot.base.exception.Exceptions;

/**
 * <p>Description: BPS自定义工作流业务异常</p>
 */
public class BpsWorkFlowBusinessException extends Exceptions {
}
