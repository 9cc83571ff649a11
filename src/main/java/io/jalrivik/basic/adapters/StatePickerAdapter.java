/*
 * PickerAdapter rows for State items. The state text is the row name, and the row equal to the
 * selected string is marked.
 */
package io.jalrivik.basic.adapters;

import android.content.Context;

import io.jalrivik.basic.rest.domain.State;

import java.util.List;

/** A country's states by name. */
public class StatePickerAdapter extends PickerAdapter<State> {

    public StatePickerAdapter(Context context, List<State> states, String selected) {
        super(context, states, selected);
    }

    @Override
    protected String getName(State state) {
        return state.getState();
    }
}
