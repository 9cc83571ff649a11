package io.jalrivik.basic.rest.domain;

/** The business's address layout, handed to the address confirmation as it is. */
public class AddressTemplate {
}
