/*
 * Checks that a press on an EPHPanel snaps the cross to the nearest pixel of the slice and sets
 * both criteria in one notification. It also checks that a scroll bar of criterion 0 observing the
 * same point follows.
 */
package valralio;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EPHPanelTest {
    @Test
    public void pressMovesTheCrossOntoTheSliceAndSetsBothValues() {
        EPHSlicer ephs = new EPHSlicer(new double[] {0, 0}, new double[] {100, 100}, 0, 1);
        EPHPoint point = new EPHPoint(ephs);
        // On a 101 x 101 panel, the slice runs from the top-left corner to the centre, then right.
        DoublePoint[] slice = new DoublePoint[3];
        double[][] values = {{0, 100}, {50, 50}, {100, 50}};
        for (int i = 0; i < slice.length; i++) {
            slice[i] = new DoublePoint();
            slice[i].x = values[i][0];
            slice[i].y = values[i][1];
        }
        EPHPanel panel = new EPHPanel(ephs, point, slice);
        point.addObserver(panel);
        CriterionScrollBar bar = CriterionScrollBarTest.bar(point, CriterionScrollBar.HORIZONTAL_BOTTOM, null);
        List<Object> changes = new ArrayList<>();
        // Records each notification argument, in order.
        point.addObserver((o, arg) -> changes.add(arg));
        Frame frame = Screen.show(panel, 101, 101);
        try {
            // Waits for the first paint, which sets the panel's scales to 0..100; the press relies
            // on these scales.
            Screen.waitFor(() -> panel.scaleX.getMaxPos() == 100);
            // From (60, 40), the first segment's nearest point is (50, 50) at squared distance
            // 200, the second's is (60, 50) at 100, and the lone last point (100, 50) is at 1700.
            // So the cross snaps to (60, 50).
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 60, 40, 1, false, MouseEvent.BUTTON1));
            assertEquals(new Point(60, 50), panel.cross);
            assertEquals(1, changes.size());
            EPHPoint.ValueChange change = (EPHPoint.ValueChange) changes.get(0);
            assertEquals(List.of(0, 1), List.of(change.crit1, change.crit2));
            assertEquals(60, point.getValue(0), 1e-9);
            assertEquals(50, point.getValue(1), 1e-9);
            assertEquals(60, bar.getValue(), 1e-9);
            // The repaint that follows places the cross at the point's values again.
            Screen.settle();
            assertEquals(new Point(60, 50), panel.cross);
        } finally {
            frame.dispose();
        }
    }
}
