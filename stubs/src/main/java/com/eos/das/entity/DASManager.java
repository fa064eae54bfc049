/*
 * Criteria match in memory: exact class name, and every added expression holds.
 */
package com.eos.das.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the workflow engine's criteria factory.
 */
public final class DASManager {

    private DASManager() {
    }

    public static IDASCriteria createCriteria(String entityName) {
        List<ExpressionHelper.Expression> expressions = new ArrayList<>();
        return new IDASCriteria() {
            @Override
            public IDASCriteria add(ExpressionHelper.Expression expression) {
                expressions.add(expression);
                return this;
            }

            @Override
            public boolean matches(Object entity) {
                return entity.getClass().getName().equals(entityName)
                        && expressions.stream().allMatch(e -> e.matches(entity));
            }
        };
    }
}
