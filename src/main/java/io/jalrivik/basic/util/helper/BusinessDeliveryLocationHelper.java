/*
 * Keeps the list it is given without copying it and scans it from the start on every call, so each
 * lookup takes time linear in the number of areas and reflects later changes to that list.
 */
package io.jalrivik.basic.util.helper;

import io.jalrivik.basic.rest.request.DeliverySupportedArea;

import java.util.ArrayList;
import java.util.List;

/** Looks the business's delivery areas up by id, state or locality; the first match wins, none gives null. */
public class BusinessDeliveryLocationHelper {
    private final List<DeliverySupportedArea> areas;

    public BusinessDeliveryLocationHelper(List<DeliverySupportedArea> areas) {
        this.areas = areas;
    }

    public DeliverySupportedArea getDeliveryAreaBasedOnId(String id) {
        for (DeliverySupportedArea area : areas) {
            // Each area needs an id, because the area's id is the receiver of equals; a null
            // argument just matches nothing and gives null.
            if (area.getDeliveryAreaId().equals(id)) {
                return area;
            }
        }
        return null;
    }

    public DeliverySupportedArea getDeliveryAreaBasedState(String state) {
        for (DeliverySupportedArea area : areas) {
            // Here the argument is the receiver, so it must not be null, while an area with a null
            // state simply does not match.
            if (state.equals(area.getState())) {
                return area;
            }
        }
        return null;
    }

    public DeliverySupportedArea getDeliveryAreaBasedLocality(String locality) {
        for (DeliverySupportedArea area : areas) {
            if (locality.equals(area.getLocality())) {
                return area;
            }
        }
        return null;
    }

    /** Each state once, in the areas' order. */
    public List<String> getStateList() {
        List<String> states = new ArrayList<>();
        for (DeliverySupportedArea area : areas) {
            // contains keeps only the first sighting of a state: areas with states A, B, A give
            // [A, B].
            if (!states.contains(area.getState())) {
                states.add(area.getState());
            }
        }
        return states;
    }

    /** The localities of the state's areas, in the areas' order. */
    public List<String> getLocalityFromState(String state) {
        List<String> localities = new ArrayList<>();
        for (DeliverySupportedArea area : areas) {
            if (state.equals(area.getState())) {
                // There is no de-duplication: two areas of one state with the same locality list
                // that locality twice.
                localities.add(area.getLocality());
            }
        }
        return localities;
    }
}
