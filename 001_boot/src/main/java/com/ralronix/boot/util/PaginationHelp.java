/*
 * Builds a Spring Data PageRequest from page, rows and optional sort parameters.
 */
package com.ralronix.boot.util;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

/**
 * Turns the page number (from 1), the rows per page and an optional sort into a Pageable.
 */
@Component
public class PaginationHelp {

    public Pageable getPageable(Integer page, Integer rows, String direction, String properties) {
        // A null page or one below 1 becomes index 0; page 3 becomes index 2.
        int pageIndex = page == null || page < 1 ? 0 : page - 1;
        // Null or non-positive rows fall back to 10, so (3, null) gives PageRequest.of(2, 10).
        int size = rows == null || rows < 1 ? 10 : rows;
        if (StringUtils.isEmpty(properties)) {
            return PageRequest.of(pageIndex, size);
        }
        // Only "desc" in any case sorts descending; any other value, null included, sorts
        // ascending.
        Sort.Direction sortDirection = "desc".equalsIgnoreCase(direction) ? Sort.Direction.DESC : Sort.Direction.ASC;
        // Property names are split on commas without trimming, so "name, createTime" yields "
        // createTime" with a leading space.
        return PageRequest.of(pageIndex, size, Sort.by(sortDirection, properties.split(",")));
    }
}
