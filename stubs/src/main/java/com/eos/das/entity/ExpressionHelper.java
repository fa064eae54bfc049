package com.eos.das.entity;

import java.lang.reflect.Method;
import java.util.Objects;

/**
 * Stand-in for the workflow engine's expression builder; only equality is offered.
 */
public final class ExpressionHelper {

    private ExpressionHelper() {
    }

    public static Expression eq(String property, Object value) {
        return new Expression(property, value);
    }

    /**
     * property = value on an entity; a property named xxxID that the entity lacks is read from xxx
     * (participantID is the work item's participant).
     */
    public static final class Expression {
        private final String property;
        private final Object value;

        Expression(String property, Object value) {
            this.property = property;
            this.value = value;
        }

        boolean matches(Object entity) {
            Object actual = read(entity, property);
            if (actual == null && property.endsWith("ID")) {
                actual = read(entity, property.substring(0, property.length() - 2));
            }
            return Objects.equals(String.valueOf(actual), String.valueOf(value));
        }

        private static Object read(Object entity, String name) {
            try {
                Method getter = entity.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
                return getter.invoke(entity);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    }
}
