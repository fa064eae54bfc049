/*
 * Implements IGenericService over any GenericRepository: insert stamps audit fields and saves,
 * while update loads the stored row through the entity's @Id field and copies only non-null values
 * onto it. Stamping touches only entities that extend SystemModel; any other entity is saved
 * unchanged. The user name comes from SecurityUtils, and wrapCreateInfo always ends by calling
 * wrapUpdateInfo, so a new row gets the same user as creator and modifier.
 */
package com.ralronix.boot.base.service.impl;

import com.ralronix.boot.base.model.LogicModel;
import com.ralronix.boot.base.model.SystemModel;
import com.ralronix.boot.base.repository.GenericRepository;
import com.ralronix.boot.base.repository.LogicRepository;
import com.ralronix.boot.base.service.IGenericService;
import com.ralronix.boot.util.security.SecurityUtils;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Id;

import org.springframework.beans.BeanUtils;
import org.springframework.util.ReflectionUtils;

public class GenericService<T, PK extends Serializable> implements IGenericService<T, PK> {

    private GenericRepository<T, PK> repository;

    public GenericService(GenericRepository<T, PK> repository) {
        this.repository = repository;
    }

    @Override
    public T findById(PK id) {
        return repository.findById(id).orElse(null);
    }

    @Override
    public T insert(T entity) {
        wrapCreateInfo(entity);
        return repository.save(entity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T update(T entity) {
        // The id is read by reflection, so the entity needs no getter; the unchecked cast assumes
        // the @Id field holds a PK.
        T stored = findById((PK) idOf(entity));
        // If no row has that id, stored is null and Spring's copyProperties rejects the null
        // target with IllegalArgumentException.
        BeanUtils.copyProperties(entity, stored, LogicRepository.nullPropertyNames(entity));
        return repository.save(stored);
    }

    protected void wrapCreateInfo(T entity) {
        if (entity instanceof SystemModel) {
            SystemModel model = (SystemModel) entity;
            model.setCreator(SecurityUtils.getCurrentUserName());
            model.setCreatedTime(LocalDateTime.now());
            // enabled defaults to true only when the caller left it null, so an explicit false
            // survives insert.
            if (entity instanceof LogicModel && ((LogicModel) entity).getEnabled() == null) {
                ((LogicModel) entity).setEnabled(true);
            }
        }
        wrapUpdateInfo(entity);
    }

    protected void wrapUpdateInfo(T entity) {
        if (entity instanceof SystemModel) {
            SystemModel model = (SystemModel) entity;
            model.setModifier(SecurityUtils.getCurrentUserName());
            model.setModifiedTime(LocalDateTime.now());
        }
    }

    private Object idOf(T entity) {
        // Walks from the runtime class up through its superclasses; the first field annotated with
        // @Id wins, and annotations on getters are not seen.
        for (Class<?> type = entity.getClass(); type != null; type = type.getSuperclass()) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Id.class)) {
                    ReflectionUtils.makeAccessible(field);
                    return ReflectionUtils.getField(field, entity);
                }
            }
        }
        throw new IllegalArgumentException("no @Id field on " + entity.getClass());
    }
}
