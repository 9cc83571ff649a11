/*
 * Opens the options choice for a curbside drop-down field when its value view is tapped.
 */
package io.jalrivik.basic.cartdialogs;

import android.view.View;
import android.widget.TextView;

import io.jalrivik.basic.util.helper.dao.BusinessSpecialInformation;

class InfoOptionClickListener implements View.OnClickListener {
    final ShowCurbsideDialogClickListener dialogHolder;
    final BusinessSpecialInformation information;
    final TextView valueView;

    InfoOptionClickListener(ShowCurbsideDialogClickListener dialogHolder, BusinessSpecialInformation information, TextView valueView) {
        this.dialogHolder = dialogHolder;
        this.information = information;
        this.valueView = valueView;
    }

    @Override
    public void onClick(View view) {
        // The field's label titles the choice and its options are offered, with the tapped value
        // view passed along to the activity.
        dialogHolder.activity.showOptionsDialog(information.getLabel(), valueView,
               information.getOptions());
    }
}
