/*
 * Three plain constants with no fields or methods; callers compare them by identity.
 */
package io.jalrivik.basic.common;

/** Why a request is made: the first try, a retry the app makes by itself, or one the user asked for. */
public enum RetryType {
    AUTOMATIC_RETRY,
    USER_RETRY,
    INITAIL
}
