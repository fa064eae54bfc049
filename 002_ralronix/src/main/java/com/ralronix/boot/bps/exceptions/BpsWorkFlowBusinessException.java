package com.ralronix.boot.bps.exceptions;

import com.ralronix.boot.base.exception.Exceptions;

/**
 * 流转方面的业务异常，提交回退等操作
 */
public class BpsWorkFlowBusinessException extends Exceptions {
}
