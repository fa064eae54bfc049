/*
 * Filters a list of decisions down to those whose formula holds for the given parameters.
 * DecisionConfigUtil reduces each decision's JSON config to its "decisionType" entries. The
 * formula from that entry goes to AnalysisFormulaUtil.judgFormula, which decides whether the
 * decision is kept. A new list is returned in the original order.
 */
package com.ralronix.boot.formula.api;

import com.ralronix.boot.formula.util.AnalysisFormulaUtil;
import com.ralronix.boot.formula.util.DecisionConfigUtil;
import com.ralronix.boot.security.SimpleAppDecision;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

import static com.ralronix.boot.formula.contants.Constants.UUMS_DECISION_FILETER_TYPE_KEY;
import static com.ralronix.boot.formula.contants.Constants.UUMS_TYPE_FORMULA;

@Component
public class AnalysisFormula {

	private static final Logger log = LoggerFactory.getLogger(AnalysisFormula.class);

	@Autowired
	private DecisionConfigUtil decisionConfigUtil;
	@Autowired
	private AnalysisFormulaUtil analysisFormulaUtil;

	/**
	 * 筛选符合条件公式中规则
	 * @param decisions
	 * @param paramMap
	 * @return
	 */
	public List<SimpleAppDecision> AnalysisFormulaDecision(List<SimpleAppDecision> decisions,Map<String, Object> paramMap){

		List<SimpleAppDecision> decisionNew= new ArrayList<>();

		for(SimpleAppDecision decision : decisions){
			String decisionConfig= decision.getDecisionConfig();
			//获取公式
			List<Map<String,String>> mapList  = decisionConfigUtil.decisionConfigToMap(decisionConfig, UUMS_DECISION_FILETER_TYPE_KEY);
			String formula = "";
			// A decision is dropped when its config has no "decisionType" entry or more than one,
			// or when that entry has no formula, because the formula then stays empty or null and
			// the check below fails.
			if(mapList != null && mapList.size() ==1 ){
				formula = mapList.get(0).get(UUMS_TYPE_FORMULA);
			}

			if(!StringUtils.isEmpty(formula)){
				if(analysisFormulaUtil.judgFormula(formula,paramMap)){
					decisionNew.add(decision);
				}
			}
		}
		return decisionNew;
	}
}
