/*
 * Converts a RetryType to a small case number through its ordinal, for use in switch statements.
 */
package io.jalrivik.basic.activity;

import io.jalrivik.basic.common.RetryType;

/**
 * Maps each RetryType constant to its case index for switch statements.
 */
class RetryTypeSwitchMap {
    /**
     * Sized to the number of constants. Any constant not set below keeps 0, which matches no case.
     */
    static final int[] caseIndexByOrdinal = new int[RetryType.values().length];

    static {
        // AUTOMATIC_RETRY gets 1, USER_RETRY 2 and INITAIL 3. A NoSuchFieldError for a missing
        // constant leaves that slot at 0 instead of failing class setup.
        try {
            caseIndexByOrdinal[RetryType.AUTOMATIC_RETRY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexByOrdinal[RetryType.USER_RETRY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexByOrdinal[RetryType.INITAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
