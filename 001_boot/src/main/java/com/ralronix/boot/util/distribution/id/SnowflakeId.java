/*
 * Generates Hibernate ids: generate looks up the @EntityIdPrefix on the entity's class or a
 * superclass and appends a number from nextId. nextId keeps lastTimestamp and sequence in static
 * fields under the class lock, so every generator in the JVM shares one counter.
 */
package com.ralronix.boot.util.distribution.id;

import com.ralronix.boot.base.annotations.EntityIdPrefix;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.IdentifierGenerator;

/**
 * Hibernate id generator: the entity's @EntityIdPrefix prefix followed by a snowflake number
 * (milliseconds since 2020, a 10-bit worker and a 12-bit sequence).
 */
public class SnowflakeId implements IdentifierGenerator {

    private static final long EPOCH = 1577836800000L;
    private static final long WORKER_ID = 1L;
    private static long lastTimestamp = -1L;
    private static long sequence = 0L;

    @Override
    public Serializable generate(SharedSessionContractImplementor session, Object object) {
        return prefixOf(object.getClass()) + nextId();
    }

    public static synchronized long nextId() {
        long timestamp = System.currentTimeMillis();
        // Within one millisecond the 12-bit sequence runs 0 to 4095; the mask turns 4096 into 0,
        // and then the loop spins until the clock passes lastTimestamp.
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) & 0xFFF;
            if (sequence == 0) {
                while (timestamp <= lastTimestamp) {
                    timestamp = System.currentTimeMillis();
                }
            }
        } else {
            // A new millisecond restarts the sequence at 0.
            sequence = 0L;
        }
        // A clock reading behind lastTimestamp is held at lastTimestamp, so the time part never
        // goes backwards.
        if (timestamp < lastTimestamp) {
            timestamp = lastTimestamp;
        }
        lastTimestamp = timestamp;
        // With timestamp - EPOCH = 1000 and sequence 3: 1000 << 22 = 4194304000, plus 1 << 12 =
        // 4096, plus 3 gives 4194308099.
        return ((timestamp - EPOCH) << 22) | (WORKER_ID << 12) | sequence;
    }

    private static String prefixOf(Class<?> type) {
        // The first annotated field found from the class upward wins; without one the prefix is ""
        // and the id is the bare number.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                EntityIdPrefix prefix = field.getAnnotation(EntityIdPrefix.class);
                if (prefix != null) {
                    return prefix.prefix();
                }
            }
        }
        return "";
    }
}
