/*
 * Checks only results that can be seen from outside. These are the user the engine reports as
 * logged in, which names the uumsData helper accepts, and which agents it finds. They also cover
 * the name the SSO service reads from an encrypted request parameter, and which decisions pass the
 * company-type filter.
 */
package com.ralronix.boot.bps;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.eos.workflow.api.BPSServiceClientFactory;
import com.ralronix.boot.bps.common.HttpNagentDataUtil;
import com.ralronix.boot.bps.common.HttpUumsDataUtil;
import com.ralronix.boot.formula.api.AnalysisFormula;
import com.ralronix.boot.security.SimpleAppDecision;
import com.ralronix.boot.security.SimpleUser;
import com.ralronix.boot.security.auth.provider.MochaSsoAuthenticationService;
import com.ralronix.boot.util.encrypt.Des3Encryptor;
import com.ralronix.boot.wf.login.WorkFlowBpsLoginService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Engine login, the UUMS user check and agent look-up, the SSO username and the decision filter,
 * as the program's context wires them.
 */
class LoginAndUsersTest extends ProgramTestBase {

    @Autowired
    private WorkFlowBpsLoginService loginService;
    @Autowired
    private HttpUumsDataUtil uumsData;
    @Autowired
    private HttpNagentDataUtil agentData;
    @Autowired
    private MochaSsoAuthenticationService sso;
    @Autowired
    private Des3Encryptor encryptor;
    @Autowired
    private AnalysisFormula analysisFormula;

    @Test
    void bpsLogin() {
        // One map is reused across three calls; only the tenant flag and the user name change
        // between them.
        Map<String, Object> param = new HashMap<>();
        // The tenant branch and the non-tenant branch must both leave the engine's current user
        // equal to the name passed in.
        param.put("tenant", true);
        param.put("userName", "lisi");
        param.put("tenantId", "t1");
        loginService.bpsLogin(param);
        assertThat(BPSServiceClientFactory.getLoginManager().getCurrentUserID()).isEqualTo("lisi");
        param.put("tenant", false);
        param.put("userName", "wangwu");
        loginService.bpsLogin(param);
        assertThat(BPSServiceClientFactory.getLoginManager().getCurrentUserID()).isEqualTo("wangwu");
        // Without the tenant key, login throws NullPointerException, so the flag must be present.
        param.remove("tenant");
        assertThatThrownBy(() -> loginService.bpsLogin(param)).isInstanceOf(NullPointerException.class);
    }

    @Test
    void uumsUserAndAgents() {
        assertThat(uumsData.userLogin("zhangsan")).isTrue();
        assertThat(uumsData.userLogin("nobody")).isFalse();
        // An empty name is rejected like an unknown one.
        assertThat(uumsData.userLogin("")).isFalse();

        // One agent is set up for this user in this app; the other user has none, which gives an
        // empty list rather than null.
        List<Map<String, Object>> agents = agentData.queryAgent("wangwu", "BPSAPP");
        assertThat(agents).hasSize(1);
        assertThat(agents.get(0)).containsEntry("agentUsername", "lisi").containsEntry("agentTruename", "Li Si");
        assertThat(agentData.queryAgent("zhangsan", "BPSAPP")).isEmpty();
    }

    @Test
    void ssoUsername() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // The username goes in encrypted, and getUsername returns the plain name.
        request.setParameter("username", encryptor.encrypt("zhangsan"));
        assertThat(sso.getUsername(request)).isEqualTo("zhangsan");
        SimpleUser user = new SimpleUser();
        user.setUsername("zhangsan");
        assertThat(sso.authenticate(request, user)).isTrue();
        user.setUsername("lisi");
        assertThat(sso.authenticate(request, user)).isFalse();
        // A plain, unencrypted parameter does not match, even when it holds the user's own name.
        request.setParameter("username", "lisi");
        assertThat(sso.authenticate(request, user)).isFalse();
    }

    @Test
    void decisionFilterFromTheContext() {
        SimpleUser user = new SimpleUser();
        // The company type 02 reaches the filter only through the security context, because the
        // filter call gets null as its second argument.
        user.setBelongCompanyTypeDictValue("02");
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user, null));
        try {
            SimpleAppDecision excluded = new SimpleAppDecision();
            excluded.setDecisionConfig("[{\"type\":\"decisionType\",\"formula\":\"decisionCompanyExclude=01,02\"}]");
            SimpleAppDecision kept = new SimpleAppDecision();
            kept.setDecisionConfig("[{\"type\":\"decisionType\",\"formula\":\"decisionCompanyExclude=03\"}]");
            // The decision whose exclude list contains 02 is dropped, and the one that excludes
            // only 03 is kept.
            assertThat(analysisFormula.AnalysisFormulaDecision(Arrays.asList(excluded, kept), null)).containsExactly(kept);
        } finally {
            // Clearing the context stops the test user from leaking into later tests on the same
            // thread.
            SecurityContextHolder.clearContext();
        }
    }
}
