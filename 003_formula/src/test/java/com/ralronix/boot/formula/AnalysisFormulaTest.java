/*
 * Checks how AnalysisFormula.AnalysisFormulaDecision filters a list of decisions by the single
 * decisionType formula in each decision's JSON config, against the logged-in user and an optional
 * parameter map. With no Spring context, its two helpers are put into private fields by reflection
 * before each test, and a user of company type B is placed in the SecurityContextHolder. logOut
 * clears that context so the user does not carry over to later tests on the same thread.
 */
package com.ralronix.boot.formula;

import static org.assertj.core.api.Assertions.assertThat;

import com.ralronix.boot.formula.api.AnalysisFormula;
import com.ralronix.boot.formula.util.AnalysisFormulaUtil;
import com.ralronix.boot.formula.util.DecisionConfigUtil;
import com.ralronix.boot.security.SimpleAppDecision;
import com.ralronix.boot.security.SimpleUser;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.util.ReflectionTestUtils;

class AnalysisFormulaTest {

    private final AnalysisFormula analysisFormula = new AnalysisFormula();

    @BeforeEach
    void wireAndLogIn() {
        // The field names must match the private fields of AnalysisFormula, or setField throws.
        ReflectionTestUtils.setField(analysisFormula, "decisionConfigUtil", new DecisionConfigUtil());
        ReflectionTestUtils.setField(analysisFormula, "analysisFormulaUtil", new AnalysisFormulaUtil());
        SimpleUser user = new SimpleUser();
        user.setBelongCompanyTypeDictValue("B");
        // Company type B is the value the decisionCompanyExclude formulas are compared with.
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user, null));
    }

    @AfterEach
    void logOut() {
        SecurityContextHolder.clearContext();
    }

    private static SimpleAppDecision decision(String config) {
        SimpleAppDecision decision = new SimpleAppDecision();
        decision.setDecisionConfig(config);
        return decision;
    }

    /**
     * Wraps one formula in a config list holding a single entry of type decisionType.
     */
    private static SimpleAppDecision formula(String formula) {
        return decision("[{\"type\":\"decisionType\",\"formula\":\"" + formula + "\"}]");
    }

    @Test
    void companyTypeExclusionAgainstTheLoggedInUser() {
        // "A,B" names the user's type B, so that decision is dropped; "A,C" does not, so it is
        // kept.
        SimpleAppDecision excluded = formula("decisionCompanyExclude=A,B");
        SimpleAppDecision kept = formula("decisionCompanyExclude=A,C");
        assertThat(analysisFormula.AnalysisFormulaDecision(Arrays.asList(excluded, kept), null)).containsExactly(kept);
    }

    @Test
    void inputParamFormulaKeepsTheDecisionFromItsThreshold() {
        // With inputParam 9, "5" and "20,8" are kept and "20,10" is dropped; with no parameter map
        // at all, even "5" is dropped.
        SimpleAppDecision five = formula("inputParam=5");
        SimpleAppDecision twentyOrTen = formula("inputParam=20,10");
        SimpleAppDecision twentyOrEight = formula("inputParam=20,8");
        assertThat(analysisFormula.AnalysisFormulaDecision(Arrays.asList(five, twentyOrTen, twentyOrEight),
                Collections.singletonMap("inputParam", 9))).containsExactly(five, twentyOrEight);
        assertThat(analysisFormula.AnalysisFormulaDecision(Collections.singletonList(five), null)).isEmpty();
    }

    @Test
    void decisionsWithoutOneFormulaAreDroppedAndUnknownRulesKept() {
        // none has no decisionType entry and two has two of them, so both are dropped. An unknown
        // key, an empty key, an empty value and a formula with no equals sign are all kept.
        SimpleAppDecision none = decision("[{\"type\":\"other\",\"formula\":\"decisionCompanyExclude=A\"}]");
        SimpleAppDecision two = decision("[{\"type\":\"decisionType\",\"formula\":\"x=1\"},{\"type\":\"decisionType\",\"formula\":\"x=2\"}]");
        SimpleAppDecision unknown = formula("region=north");
        SimpleAppDecision emptyKey = formula("=x");
        SimpleAppDecision emptyValue = formula("decisionCompanyExclude=");
        SimpleAppDecision noEquals = formula("decisionCompanyExclude");
        assertThat(analysisFormula.AnalysisFormulaDecision(Arrays.asList(none, two, unknown, emptyKey, emptyValue, noEquals), null))
                .containsExactly(unknown, emptyKey, emptyValue, noEquals);
    }
}
