package com.taltarel.android.statistics;

import com.calnetro.container.IIterator;
import com.calnetro.elements.vCardTextElement;
import com.calnetro.enums.ElementType;
import com.calnetro.vCard;
import com.taltarel.android.displayuserinfos.DisplayHelper;
import com.taltarel.android.R;

import java.io.Serializable;

/**
 * One contact of a sync's detailed statistics. Only texts are kept, so entries serialise without
 * the vCard classes; the texts are built when the entry is created and need the application context.
 */
public class DetailedStatisticEntry implements Serializable {
    private static final long serialVersionUID = -3409281658712230416L;

    /**
     * The contact's display name (FN), empty when the card has none
     */
    private final String entrySummaryText;

    /**
     * The card's text followed by a line telling whether errors occurred
     */
    private final String entryCompleteText;

    public DetailedStatisticEntry(vCard card, boolean errorsOccured) {
        String displayName = "";
        String cardText = "";
        if (card != null) {
            if (card.HasElement(ElementType.FN)) {
                IIterator it = card.GetIterator(ElementType.FN);
                if (it.hasNext()) {
                    vCardTextElement fn = (vCardTextElement) it.next(vCardTextElement.class);
                    if (fn.getValue() != null) {
                        displayName = fn.getValue();
                    }
                }
            }
            cardText = card.toString();
        }

        String errorsLine = String.format(DisplayHelper.GetStringForId(R.string.SyncStatisticErrorsOccured),
                DisplayHelper.GetStringForId(errorsOccured ? R.string.Yes : R.string.No));

        this.entrySummaryText = displayName;
        this.entryCompleteText = cardText + System.getProperty("line.separator") + errorsLine;
    }

    public String getEntrySummaryText() {
        return entrySummaryText;
    }

    public String getEntryCompleteText() {
        return entryCompleteText;
    }
}
