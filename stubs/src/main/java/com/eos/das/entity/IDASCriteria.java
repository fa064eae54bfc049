package com.eos.das.entity;

/**
 * Stand-in for the workflow engine's query criteria: equality conditions on an entity's
 * properties, all of which must hold.
 */
public interface IDASCriteria {

    IDASCriteria add(ExpressionHelper.Expression expression);

    boolean matches(Object entity);
}
