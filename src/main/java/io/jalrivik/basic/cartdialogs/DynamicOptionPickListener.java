/*
 * Handles a tap in the dialog built by OrderAheadActivity.showOptionsDialog. The tapped index
 * selects from the same options list the dialog's labels were built from; the value is shown in
 * the field's view and recorded by the activity.
 */
package io.jalrivik.basic.cartdialogs;

import android.content.DialogInterface;
import android.widget.TextView;

import io.jalrivik.basic.rest.domain.DynamicUiDropdown;

import java.util.List;

/** Puts the picked option into the drop-down's value view and into the activity's values. */
class DynamicOptionPickListener implements DialogInterface.OnClickListener {
    final OrderAheadActivity activity;
    final TextView valueView;
    final List<DynamicUiDropdown> options;

    DynamicOptionPickListener(OrderAheadActivity activity, TextView valueView, List<DynamicUiDropdown> options) {
        this.activity = activity;
        this.valueView = valueView;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String value = options.get(which).getValue();
        valueView.setText(value);
        // The activity finds the field by the value view's id, so that id must be the one stored
        // in dynamicFieldIds.
        activity.updateDynamicFieldValue(activity.dynamicFieldIds, activity.business.getDynamicFields(),
                activity.dynamicFieldsView, valueView.getId(), value);
    }
}
