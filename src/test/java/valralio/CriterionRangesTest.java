/*
 * Checks on screen that a CriterionRanges bar paints its criterion's selected range in red along a
 * middle pixel row. It also checks that a three-pixel marker appears at the value only while the
 * marker is turned on.
 */
package valralio;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CriterionRangesTest {
    /** The x positions of the bar's middle row on screen, from..to-1, as red, black and others. */
    private static List<List<Integer>> barRow(CriterionRanges ranges, int from, int to) {
        Point at = ranges.getLocationOnScreen();
        // The sampled row sits one font height plus 3 pixels plus half the bar height below the
        // component's top.
        int y = ranges.getFontMetrics(ranges.getFont()).getHeight() + 3 + ranges.barHeight / 2;
        BufferedImage row = Screen.robot.createScreenCapture(new Rectangle(at.x + from, at.y + y, to - from, 1));
        List<List<Integer>> groups = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        for (int x = from; x < to; x++) {
            // Masking drops alpha, so pure red and black compare exactly; pixels of any other
            // colour form the third group.
            int rgb = row.getRGB(x - from, 0) & 0xffffff;
            groups.get(rgb == 0xff0000 ? 0 : rgb == 0 ? 1 : 2).add(x);
        }
        return groups;
    }

    @Test
    public void paintsTheRangeAndOneMarkerAtTheValue() {
        EPHSlicer ephs = new EPHSlicer(new double[] {0}, new double[] {100}, 0, 0);
        EPHPoint point = new EPHPoint(ephs);
        point.setRange(0, 20, 60);
        CriterionRanges ranges = new CriterionRanges(ephs, 0);
        point.addObserver(ranges);
        // A value change before the bar is shown, with the marker on, waits for the first paint.
        ranges.setPointVisible(true);
        // The range is 20..60, so this value is clamped to 20.
        point.setValue(0, 10);
        ranges.setPointVisible(false);
        Frame frame = Screen.show(ranges, 300, 40);
        try {
            Scale scale = new Scale();
            // Bounds 0..100 are mapped to 15..284, which puts the range ends 20 and 60 at pixels
            // 69 and 176, so 107 red pixels are expected.
            scale.set(0, 100, 15, 300 - 15 - 1, null);
            int from = scale.positionOf(0), to = scale.positionOf(100);
            // No marker before setPointVisible(true), even after a value change.
            point.setValue(0, 40);
            Screen.settle();
            List<List<Integer>> row = barRow(ranges, from, to);
            assertEquals(scale.positionOf(20), (int) row.get(0).get(0));
            assertEquals(scale.positionOf(60) - scale.positionOf(20), row.get(0).size());
            assertEquals(List.of(), row.get(2));

            ranges.setPointVisible(true);
            Screen.settle();
            point.setValue(0, 50);
            Screen.settle();
            int marker = scale.positionOf(50);
            // Value 50 maps to 149.5, rounded to 150; the marker covers 149 to 151, and no other
            // pixel in the row is off-colour.
            assertEquals(List.of(marker - 1, marker, marker + 1), barRow(ranges, from, to).get(2));
        } finally {
            frame.dispose();
        }
    }
}
