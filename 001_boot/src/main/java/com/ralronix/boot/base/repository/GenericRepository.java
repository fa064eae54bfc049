/*
 * Base repository interface for the framework's services; @NoRepositoryBean stops Spring Data from
 * instantiating this generic interface itself.
 */
package com.ralronix.boot.base.repository;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface GenericRepository<T, PK extends Serializable> extends JpaRepository<T, PK> {
}
