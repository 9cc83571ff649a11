/*
 * Inherits the area row's click handling unchanged.
 */
package io.jalrivik.basic.checkout.addinfo;

/** The "Choose" link beside the dine-in area lists the areas, as the area row itself does. */
class DineInAreaViewClickListener extends DineInAreaClickListener {

    /**
     * Adds nothing beyond passing the fragment up.
     */
    DineInAreaViewClickListener(ReservationNotesFragment fragment) {
        super(fragment);
    }
}
