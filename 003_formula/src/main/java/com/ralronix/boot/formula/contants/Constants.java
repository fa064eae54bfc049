package com.ralronix.boot.formula.contants;

public class Constants {

	/**
	 * Entries in a decision config whose "type" equals this value carry the formula.
	 */
	public static final String UUMS_DECISION_FILETER_TYPE_KEY = "decisionType";
	
	public static final String UUMS_TYPE = "type";
	public static final String UUMS_TYPE_VALUE = "typeValue";
	public static final String UUMS_TYPE_EXTRA_VALUE = "includeValue";
	public static final String UUMS_TYPE_NOCLUDE_VALUE = "excludeValue";

	public static final String UUMS_TYPE_FORMULA = "formula";

	/**
	 *判断规则
	 */
	public static final String DECISIONCOMPANYEXCLUDE = "decisionCompanyExclude";

	public static final String INPUTPARAM = "inputParam";

	/**
	 * 判断规则对应数字
	 */
	public static final Long DECISIONCOMPANYEXCLUDE_NUMBER = 1L;
	/**
	 * Must differ from DECISIONCOMPANYEXCLUDE_NUMBER, since confirmRule maps the code from getNum
	 * back to a rule name by value.
	 */
	public static final Long INPUTPARAM_NUMBER = 10L;

	/**
	 * 表达式
	 */
	public static final String EXPRESSION = "expression";
	public static final String GTEQ = ">=";

}
