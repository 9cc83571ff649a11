/*
 * Six mutually exclusive modes, declared in no order of size, so comparing ordinals carries no
 * meaning.
 */
package io.jalrivik.basic.rest.domain;

/** How the business's delivery range is given (delivery settings' deliverySupportRange). */
public enum DeliverySupportedAreaType {
    STATE_SPECIFIC, CITY_SPECIFIC, ZIPCODE_SPECIFIC, COUNTRY_WIDE, RADIUS_BASED, WORLD_WIDE
}
