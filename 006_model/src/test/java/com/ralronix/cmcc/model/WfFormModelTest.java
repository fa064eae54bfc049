/*
 * A @DataJpaTest builds the schema from the LeaveForm entity on an embedded database. It then
 * reads that table's column names from information_schema. The test checks that the columns
 * declared in WfFormModel appear on a subclass table, and that company_type_dict_desc does not.
 */
package com.ralronix.cmcc.model;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.autoconfigure.orm.jpa.DataJpaTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A form entity extending WfFormModel gets the form's and the system model's columns.
 */
@DataJpaTest
class WfFormModelTest {

    /**
     * Acts as the test's boot configuration, and its package becomes the base for entity scanning,
     * which is how LeaveForm gets mapped.
     */
    @SpringBootApplication
    static class FormApplication {
    }

    /**
     * Entity and table names are fixed here because the query below looks the table up by the
     * literal name leave_form.
     */
    @Entity(name = "LeaveForm")
    @Table(name = "leave_form")
    static class LeaveForm extends WfFormModel {
        @Id
        private Long id;
    }

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void formEntityGetsItsColumns() {
        // Names are lower-cased on both sides so the check holds whatever case the database stores
        // identifiers in.
        List<String> columns = jdbc.queryForList(
                "select lower(column_name) from information_schema.columns where lower(table_name) = 'leave_form'", String.class);
        assertThat(columns).contains("belong_company_code", "company_type_dict_value", "belong_department_code",
                "belong_org_code", "creator", "modifier", "created_time", "modified_time")
                .doesNotContain("company_type_dict_desc");
    }
}
