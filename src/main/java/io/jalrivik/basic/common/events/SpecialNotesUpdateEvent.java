/*
 * Event that holds the map passed to its constructor in a final field and returns it as given,
 * with no copy made.
 */
package io.jalrivik.basic.common.events;

import java.util.Map;

/** The dynamic fields' values so far: label to value. */
public class SpecialNotesUpdateEvent {
    private final Map<String, String> specialNotes;

    public SpecialNotesUpdateEvent(Map<String, String> specialNotes) {
        this.specialNotes = specialNotes;
    }

    public Map<String, String> getSpecialNotes() {
        return specialNotes;
    }
}
