/*
 * Camera quirk that reads the device's auto-exposure target FPS ranges once, at construction. It
 * keeps the range whose upper bound is 30 with the lowest lower bound. It is null when no range
 * qualifies or when the list is missing or empty.
 */
package app.core;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

public final class FpsRangeSelector implements Quirk {
    public final Range<Integer> selectedRange;

    public FpsRangeSelector(CameraCharacteristicsCompat characteristicsReader) {
        Range range = null;
        Range[] rangeArr = (Range[]) characteristicsReader.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (rangeArr != null && rangeArr.length != 0) {
            for (Range range2 : rangeArr) {
                int intValue = ((Number) range2.getLower()).intValue();
                int intValue2 = ((Number) range2.getUpper()).intValue();
                // values reported in thousandths are scaled down to frames per second
                if (((Number) range2.getUpper()).intValue() >= 1000) {
                    intValue2 = ((Number) range2.getUpper()).intValue() / 1000;
                }
                if (((Number) range2.getLower()).intValue() >= 1000) {
                    intValue = ((Number) range2.getLower()).intValue() / 1000;
                }
                Range range3 = new Range(Integer.valueOf(intValue), Integer.valueOf(intValue2));
                // Example: the ranges [15,30], [30,30] and [7,30] select [7,30], and [15000,30000]
                // is first scaled to [15,30]. Each bound is scaled on its own. The comparison is
                // strict, so on a tie the range met first is kept.
                if (intValue2 == 30 && (range == null || intValue < ((Number) range.getLower()).intValue())) {
                    range = range3;
                }
            }
        }
        this.selectedRange = range;
    }
}
