package com.ralronix.boot.base.model;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.MappedSuperclass;

import lombok.Data;
import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

/**
 * Columns every entity carries: who created and last changed the row, and when.
 */
@Data
@MappedSuperclass
public abstract class SystemModel implements Serializable {

    private String creator;

    private String modifier;

    @CreationTimestamp
    private LocalDateTime createdTime;

    @UpdateTimestamp
    private LocalDateTime modifiedTime;
}
