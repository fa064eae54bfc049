/*
 * Runs both UUMS clients against a UumsStubServer started once for the class with port 0 and its
 * default data, and stopped after all tests. Each test checks one found result and one null for an
 * unknown key.
 */
package com.ralronix.boot.uums;

import static org.assertj.core.api.Assertions.assertThat;

import com.ralronix.boot.security.SimpleConfig;
import com.ralronix.boot.security.SimpleUser;
import com.ralronix.boot.uums.api.app.UumsSysAppConfigApi;
import com.ralronix.boot.uums.api.user.UumsSysUserinfoApi;
import com.ralronix.stubs.uums.UumsStubServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The UUMS clients against the UUMS stand-in.
 */
class UumsClientsTest {

    private static UumsStubServer uums;
    private static final UumsSysUserinfoApi users = new UumsSysUserinfoApi();
    private static final UumsSysAppConfigApi configs = new UumsSysAppConfigApi();

    @BeforeAll
    static void startUums() throws Exception {
        uums = UumsStubServer.start(0, UumsStubServer.defaultData());
        // The clients are created with new rather than by Spring, so their @Value address fields
        // are filled by reflection.
        ReflectionTestUtils.setField(users, "uumsAddress", uums.address());
        ReflectionTestUtils.setField(configs, "uumsAddress", uums.address());
    }

    @AfterAll
    static void stopUums() {
        uums.stop();
    }

    @Test
    void findsUserWithOrgsAndPositions() {
        SimpleUser user = users.findByUsername("lisi", "BPSAPP");
        assertThat(user.getTruename()).isEqualTo("Li Si");
        // Extracting two names yields tuples, so the user must hold exactly one org with this code
        // and name.
        assertThat(user.getAuthOrgs()).extracting("orgCode", "displayName").containsExactly(org.assertj.core.groups.Tuple.tuple("ORG002", "Sales Department"));
        assertThat(user.getAuthPositions()).extracting("positionName").containsExactly("Manager");
        // An unknown user makes the reply's data null, which findByUsername returns as null.
        assertThat(users.findByUsername("nobody", "BPSAPP")).isNull();
    }

    @Test
    void findsAppConfigByStyle() {
        SimpleConfig config = configs.findAppConfigByStyle("ntydl", "hadmin", "common");
        // The default data answers with the server's own address, so the config must match it.
        assertThat(config.getAddress()).isEqualTo(uums.address());
        assertThat(configs.findAppConfigByStyle("ntydl", "hadmin", "other")).isNull();
    }
}
