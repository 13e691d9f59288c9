/*
 * Gives the base overview-and-selector screen the parsed vCards from the data storage and a
 * display name for each of them. The user's selection then takes one of two paths. Both paths
 * first store the selection in the data storage: import then triggers the import and closes this
 * screen, while export opens the guided export screen and leaves this one open.
 */
package com.taltarel.android.activitiesnew;

import android.content.Intent;

import com.calnetro.enums.ElementType;
import com.calnetro.container.IIterator;
import com.calnetro.elements.vCardStructuredElement;
import com.calnetro.vCard;
import com.ntbab.activities.base.IActivityStrategy;
import com.ntbab.activities.impl.BaseActivityParsedDataOverviewAndSelector;
import com.taltarel.android.activitiesnew.support.ConSyncActivityStrategy;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.devicecontacthandling.ImportvCardsManager;
import com.taltarel.android.useractions.UserActionTrigger;

import java.util.List;

/**
 * The parsed contacts of the data storage: the selection is imported into the device's contacts,
 * or exported through the guided export.
 */
public class ActivityShowParsedContactsAndGroups extends BaseActivityParsedDataOverviewAndSelector<vCard> {

    @Override
    public IActivityStrategy getActivityStrategy() {
        return new ConSyncActivityStrategy();
    }

    @Override
    protected List<vCard> getParsedData() {
        return AppState.getInstance().getDataStorage().getParseInformations();
    }

    /**
     * The formatted name, else the given and family name of N.
     */
    @Override
    protected String getDisplayText(vCard card) {
        String name = ImportvCardsManager.GetText(card, ElementType.FN);
        // An empty FN falls back to the first N element.
        if (name.length() == 0) {
            IIterator names = card.GetIterator(ElementType.N);
            if (names.hasNext()) {
                vCardStructuredElement structured = (vCardStructuredElement) names.next(vCardStructuredElement.class);
                // In a vCard N, component 0 holds the family name and component 1 holds the given
                // name, so "Doe;John" becomes "John Doe". The trim removes the leftover space when
                // one of the two parts is empty.
                name = (structured.getComponent(1) + " " + structured.getComponent(0)).trim();
            }
        }
        return name;
    }

    @Override
    protected void importSelectedData(List<vCard> selected) {
        AppState.getInstance().getDataStorage().setSelectedParseInformations(selected);
        new UserActionTrigger().ImportParsedInformations(false);
        finish();
    }

    @Override
    protected void exportSelectedData(List<vCard> selected) {
        // The selection is stored before the export screen starts, so it is already in place when
        // that screen opens.
        AppState.getInstance().getDataStorage().setSelectedParseInformations(selected);
        startActivity(new Intent(this, ActivityGuidedExport.class));
    }
}
