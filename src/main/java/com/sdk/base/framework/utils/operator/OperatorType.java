/*
 * Carrier operators, each with the integer code used in service cache keys.
 */
package com.sdk.base.framework.utils.operator;

public enum OperatorType {
    CUCC(2);

    private final int value;

    OperatorType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
