package com.ralronix.boot.base.model;

import javax.persistence.MappedSuperclass;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * An entity that is disabled rather than deleted: enabled = 0 marks a removed row.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@MappedSuperclass
public abstract class LogicModel extends SystemModel {

    private Boolean enabled;
}
