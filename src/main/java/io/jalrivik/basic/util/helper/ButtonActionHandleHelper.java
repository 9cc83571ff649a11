package io.jalrivik.basic.util.helper;

/** Held by the product screen for its buttons; the screen calls none of its members yet. */
public class ButtonActionHandleHelper {
}
