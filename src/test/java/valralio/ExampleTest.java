/*
 * Runs the demo and checks that a press on its slice panel and a drag on criterion 0's scroll bar
 * keep the bars, the cross and the printed values in agreement.
 */
package valralio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ExampleTest {
    @Test
    public void exampleJoinsThePanelAndTheBarsOverOnePoint() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Example lives in the unnamed package, which code in a package cannot name, so main is
        // reached by reflection.
        Class.forName("Example").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        Frame frame = null;
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && f.getComponentCount() == 2) frame = f;
        try {
            EPHPanel panel = (EPHPanel) frame.getComponent(0);
            Container criteria = (Container) frame.getComponent(1);
            CriterionScrollBar barX = (CriterionScrollBar) criteria.getComponent(0);
            // The criteria grid is filled row by row with a bar and then a range bar, so index 2
            // is criterion 1's bar.
            CriterionScrollBar barY = (CriterionScrollBar) criteria.getComponent(2);
            Screen.waitFor(() -> panel.scaleX.getMaxPos() > 0);
            // Output is captured only after setup, so only the lines printed for the following
            // mouse events are checked.
            System.setOut(new PrintStream(printed, true));
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON1));
            assertEquals(panel.point.getValue(0), barX.getValue(), 0);
            assertEquals(panel.point.getValue(1), barY.getValue(), 0);
            // Dragging the knob of criterion 0 to its range's end moves the cross to the right edge.
            int knob = barX.getScale().positionOf(barX.getValue());
            barX.dispatchEvent(new MouseEvent(barX, MouseEvent.MOUSE_PRESSED, 0, 0, knob, 30, 1, false, MouseEvent.BUTTON1));
            // x 1000 lies far beyond the bar's last position, so criterion 0 is clamped to its
            // maximum of 100.
            barX.dispatchEvent(new MouseEvent(barX, MouseEvent.MOUSE_DRAGGED, 0, 0, 1000, 30, 1, false, MouseEvent.BUTTON1));
            Screen.settle();
            assertEquals(panel.getWidth() - 1, panel.cross.x);
            // Criterion 2 stays at 2.5, where Example's setRange clamped it.
            assertTrue(printed.toString().trim().endsWith("values: [100.0, " + panel.point.getValue(1) + ", 2.5]"));
        } finally {
            System.setOut(out);
            frame.dispose();
        }
    }
}
