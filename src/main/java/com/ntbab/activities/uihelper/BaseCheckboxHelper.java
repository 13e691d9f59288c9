package com.ntbab.activities.uihelper;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Binds the check boxes of the shared screens to the app's settings: a box shows the setting and
 * a change of the box is written to it at once.
 */
public abstract class BaseCheckboxHelper {

    protected abstract boolean isSpeedyImportEnabled();

    protected abstract void setSpeedyImportEnabled(boolean enabled);

    public void bindSpeedyImport(CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isSpeedyImportEnabled());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                setSpeedyImportEnabled(isChecked);
            }
        });
    }
}
