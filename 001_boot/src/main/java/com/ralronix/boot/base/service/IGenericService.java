package com.ralronix.boot.base.service;

import java.io.Serializable;

public interface IGenericService<T, PK extends Serializable> {

    T findById(PK id);

    /**
     * Stamps the creator and times and saves a new entity.
     */
    T insert(T entity);

    /**
     * Copies the non-null fields of the given entity onto the stored row with the same id and
     * saves it.
     */
    T update(T entity);
}
