-- Hibernate's Oracle dialect reads all_sequences at start; H2 keeps them in information_schema.
CREATE VIEW IF NOT EXISTS all_sequences AS
    SELECT sequence_schema AS sequence_owner, sequence_name, minimum_value AS min_value,
           maximum_value AS max_value, increment AS increment_by
    FROM information_schema.sequences;

-- Read by the given SQL; no entity of this program owns them.
CREATE TABLE IF NOT EXISTS US_PM_INSTENCE (
    id VARCHAR(40) PRIMARY KEY,
    pm_ins_id VARCHAR(100),
    pm_ins_type VARCHAR(20),
    pm_ins_title VARCHAR(500),
    creator VARCHAR(100),
    enabled NUMBER(1) DEFAULT 1
);

CREATE SCHEMA IF NOT EXISTS uums;

CREATE TABLE IF NOT EXISTS uums.V_USER_ORG_ONLY (
    username VARCHAR(100) PRIMARY KEY,
    displayName VARCHAR(200),
    companyName VARCHAR(200),
    departmentName VARCHAR(200),
    orgName VARCHAR(200)
);
