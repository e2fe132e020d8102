/*
 * Impression contract: recording on a view, the minimum percentage and time viewed, and a recorded
 * flag.
 */
package org.galvalor.stark.core.natives.impression;

import android.view.View;

public interface ImpressionInterface {
    void recordImpression(View view);

    int getImpressionMinPercentageViewed();

    int getImpressionMinTimeViewed();

    void setImpressionRecorded();

    boolean isImpressionRecorded();
}
