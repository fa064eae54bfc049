/*
 * Adds a null-skipping merge to GenericRepository: only the source's non-null properties overwrite
 * the target before it is saved. GenericService.update reuses nullPropertyNames for the same
 * merge.
 */
package com.ralronix.boot.base.repository;

import java.io.Serializable;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface LogicRepository<T, PK extends Serializable> extends GenericRepository<T, PK> {

    /**
     * Copies the non-null properties of source onto target and saves target.
     */
    default boolean updateNotNullField(T source, T target) {
        // The null names are the ignore list, so for a source with creator null and modifier "x",
        // only modifier reaches target.
        BeanUtils.copyProperties(source, target, nullPropertyNames(source));
        return save(target) != null;
    }

    /**
     * Lists every readable property whose current value is null; getClass is readable but never
     * null, so "class" is never listed.
     */
    static String[] nullPropertyNames(Object source) {
        BeanWrapper wrapper = new BeanWrapperImpl(source);
        return java.util.Arrays.stream(wrapper.getPropertyDescriptors())
                .map(java.beans.PropertyDescriptor::getName)
                .filter(name -> wrapper.isReadableProperty(name) && wrapper.getPropertyValue(name) == null)
                .toArray(String[]::new);
    }
}
