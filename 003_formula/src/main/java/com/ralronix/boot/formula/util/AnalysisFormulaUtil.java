/*
 * Evaluates one "key=value" formula against the current user and a parameter map, and reports
 * whether a decision stays usable. judgFormula splits the formula, getNum turns the key into a
 * rule code, and confirmRule turns the code back into a rule name. currentDecision then applies
 * that rule: decisionCompanyExclude rejects users whose company type is listed, inputParam
 * requires the "inputParam" parameter to reach one of the listed thresholds, and any other key
 * keeps the decision.
 */
package com.ralronix.boot.formula.util;

import com.ralronix.boot.formula.contants.Constants;
import com.ralronix.boot.security.IUser;
import com.ralronix.boot.util.security.SecurityUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

import static com.ralronix.boot.formula.contants.Constants.DECISIONCOMPANYEXCLUDE;
import static com.ralronix.boot.formula.contants.Constants.EXPRESSION;
import static com.ralronix.boot.formula.contants.Constants.GTEQ;
import static com.ralronix.boot.formula.contants.Constants.INPUTPARAM;

/**
 * 公式内容分析
 */
@Component
public class AnalysisFormulaUtil {

    private static final Logger log = LoggerFactory.getLogger(AnalysisFormulaUtil.class);

    /**
     * judge the rule of the value
     * @param formula
     * @param paramMap
     * @return
     */
    public Boolean judgFormula(String formula, Map<String, Object> paramMap){
        Map<String, String> formulaMap = new LinkedHashMap<>();
        int num = 0;

        // Only the parts before and after the first "=" are used, so "a=b=c" reads as key "a" and
        // value "b". A formula with nothing after "=", or with no "=", has an empty value.
        List<String> formulaElementList = Arrays.asList(formula.split("="));
        String formulaMapKey = formulaElementList.get(0);
        String formulaMapValue = formulaElementList.size() > 1 ? formulaElementList.get(1) : "";

        // An empty key, as in "=x", or an empty value keeps the decision.
        if(StringUtils.isEmpty(formulaMapKey) || StringUtils.isEmpty(formulaMapValue)){
            log.debug("formula中=前后的值不能为空！");
            return true;
        }
        // A key other than the two known rule names gives 0, which confirmRule maps to null, so
        // currentDecision ends at its final true and the decision is kept.
        int flag = getNum(formulaMapKey);
        num = num + flag;
        formulaMap.put(formulaMapKey,formulaMapValue);
        // The input-parameter rule is a threshold (">="); the other rules compare with "=".
        formulaMap.put(EXPRESSION, INPUTPARAM.equals(formulaMapKey) ? GTEQ : "=");
        String formulaRule = confirmRule(num);
        return currentDecision(formulaRule, formulaMap, formulaMapKey,paramMap);
    }

    /**
     * 获取公式中判断规则对应的值
     * @param formulaMapKey
     * @return
     */
    private int getNum(String formulaMapKey){
        int num = 0;
        if(DECISIONCOMPANYEXCLUDE.equals(formulaMapKey)){
            num = (int) (num + Constants.DECISIONCOMPANYEXCLUDE_NUMBER);
        }
        if(INPUTPARAM.equals(formulaMapKey)){
            num = (int) (num + Constants.INPUTPARAM_NUMBER);
        }
        return num;
    }

    /**
     * 判断规则
     * @param num
     * @return
     */
    private String confirmRule(int num){
        // The int code is compared with the Long constants by unboxing, so 1 gives
        // decisionCompanyExclude, 10 gives inputParam and anything else gives null.
        if(num == Constants.DECISIONCOMPANYEXCLUDE_NUMBER){
            return DECISIONCOMPANYEXCLUDE;
        }
        if(num == Constants.INPUTPARAM_NUMBER){
            return INPUTPARAM;
        }
        return null;
    }

    /**
     * 按判断规则校验当前决策是否可用
     * @param formulaRule
     * @return
     */
    private Boolean currentDecision(String formulaRule, Map<String, String> formulaMap,String formulaMapKey, Map<String, Object> paramMap){
        String formulaMapValue = formulaMap.get(formulaMapKey);
        String expression = formulaMap.get(EXPRESSION);
        if(DECISIONCOMPANYEXCLUDE.equals(formulaRule)){

            IUser user = SecurityUtils.getCurrentUser();

            //获取当前用户的单位性质
            String belongCompanyTypeDictValue = user.getBelongCompanyTypeDictValue();
            // judgFormula returns early on an empty value, so on that path this check always
            // passes. Each comma-separated entry is matched exactly: "decisionCompanyExclude=A,B"
            // rejects users of type A or B, and all others fall through to the final true.
            if(!StringUtils.isEmpty(formulaMapValue) ){
                String[] formulaValueArray = formulaMapValue.split(",");
                for(String formulaValue : formulaValueArray){
                   if("=".equals(expression) && formulaValue.equals(belongCompanyTypeDictValue)){
                       return false;
                   }
                }
            }
        }

        if(INPUTPARAM.equals(formulaRule)){
            // The parameter is read as an Integer under the key "inputParam". A missing map or key
            // leaves it null, which fails every comparison below.
            Integer inputParam = paramMap == null ? null : (Integer) paramMap.get(formulaRule);
            if(!StringUtils.isEmpty(formulaMapValue) ){
                String[] formulaValueArray = formulaMapValue.split(",");
                for(String formulaValue : formulaValueArray){
                    // Meeting any one threshold is enough: for "inputParam=5,8" a value of 6
                    // passes at 5, while 3 fails both and reaches the false below. Each entry must
                    // parse as an int.
                    if(GTEQ.equals(expression) && inputParam != null && (inputParam >= Integer.parseInt(formulaValue))){
                        return true;
                    }
                }
                return false;
            }

        }
        return true;
    }
}
