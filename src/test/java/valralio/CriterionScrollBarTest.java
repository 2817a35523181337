/*
 * Checks a CriterionScrollBar of criterion 0 off screen. It tests that each of the four
 * orientations paints ticks and the knob, that dragging the knob moves the point only within its
 * range, and that the bar follows value and range changes of its own criterion only. Paint tests
 * draw into images, and mouse tests dispatch synthetic events straight to the bar.
 */
package valralio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Test;

public class CriterionScrollBarTest {
    /**
     * Color.getRGB includes full alpha, which matches what getRGB returns for opaque TYPE_INT_RGB
     * images.
     */
    private static final int BLUE = Color.blue.getRGB();

    static Image[] blueKnobs() {
        Image[] knob = new Image[4];
        for (int i = 0; i < knob.length; i++) {
            // The knobs are solid and opaque, so any knob pixel painted reads exactly as BLUE.
            knob[i] = new BufferedImage(9, 9, BufferedImage.TYPE_INT_RGB);
            Graphics g = knob[i].getGraphics();
            g.setColor(Color.blue);
            g.fillRect(0, 0, 9, 9);
        }
        return knob;
    }

    /** A bar of criterion 0, over a slicer with bounds 0..100, observing its point. */
    static CriterionScrollBar bar(EPHPoint point, int orientation, Color[] colors) {
        CriterionScrollBar bar = new CriterionScrollBar(orientation, colors, true);
        bar.setKnob(blueKnobs());
        Scale scale = new Scale();
        // Positions 10..250 span the point's range of criterion 0 as it stands when the bar is
        // made.
        scale.set(point.getMin(0), point.getMax(0), 10, 250, null);
        bar.setCritData(point, 0, scale, point.getValue(0));
        point.addObserver(bar);
        return bar;
    }

    private static EPHPoint point() {
        return new EPHPoint(new EPHSlicer(new double[] {0, 0}, new double[] {100, 100}, 0, 1));
    }

    private static boolean paints(BufferedImage image, int rgb) {
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if (image.getRGB(x, y) == rgb) return true;
        return false;
    }

    private static void mouse(CriterionScrollBar bar, int id, int x) {
        // All events use y 30 and button 1. dispatchEvent runs the bar's listeners on the calling
        // thread, so their effects can be asserted right after.
        bar.dispatchEvent(new MouseEvent(bar, id, 0, 0, x, 30, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void paintsScaleAndKnobInEveryOrientation() {
        EPHPoint point = point();
        point.setValue(0, 40);
        for (int orientation = 0; orientation < 4; orientation++) {
            CriterionScrollBar bar = bar(point, orientation, null);
            bar.setForeground(Color.black);
            bar.setBackground(Color.white);
            // Orientations 0 and 1 get a wide bar, and 2 and 3 a tall one.
            bar.setSize(orientation < 2 ? 300 : 80, orientation < 2 ? 60 : 300);
            BufferedImage image = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_RGB);
            bar.paint(image.getGraphics());
            // The knob is painted last, after every tick.
            assertTrue("knob of orientation " + orientation, paints(image, BLUE));
            assertTrue(paints(image, Color.black.getRGB()));
        }
        // Tick colours are read by tick index.
        Color[] reds = new Color[6];
        // Bounds 0..100 give a step of 20 and six ticks, 0 to 100, one colour each.
        Arrays.fill(reds, Color.red);
        CriterionScrollBar bar = bar(point, CriterionScrollBar.HORIZONTAL_BOTTOM, reds);
        bar.setSize(300, 60);
        BufferedImage image = new BufferedImage(300, 60, BufferedImage.TYPE_INT_RGB);
        bar.paint(image.getGraphics());
        assertTrue(paints(image, Color.red.getRGB()));
        assertTrue(paints(image, BLUE));
    }

    @Test
    public void draggingTheKnobSetsThePointInsideTheRange() {
        EPHPoint point = point();
        point.setRange(0, 0, 80);
        CriterionScrollBar bar = bar(point, CriterionScrollBar.HORIZONTAL_BOTTOM, null);
        point.setValue(0, 40);
        // Range 0..80 over pixels 10..250 puts value 40 at pixel 130.
        int knob = bar.getScale().positionOf(40);
        mouse(bar, MouseEvent.MOUSE_MOVED, knob + 20);
        assertEquals(Cursor.DEFAULT_CURSOR, bar.getCursor().getType());
        mouse(bar, MouseEvent.MOUSE_MOVED, knob);
        assertEquals(Cursor.W_RESIZE_CURSOR, bar.getCursor().getType());
        // A press beside the knob drags nothing.
        mouse(bar, MouseEvent.MOUSE_PRESSED, knob + 20);
        mouse(bar, MouseEvent.MOUSE_DRAGGED, knob + 40);
        mouse(bar, MouseEvent.MOUSE_RELEASED, knob + 40);
        assertEquals(40, point.getValue(0), 0);
        // The press lands 2 pixels right of the knob centre, yet the drag to 130 gives
        // valueOf(130) = 40. So the value follows the pointer, not the grab offset.
        mouse(bar, MouseEvent.MOUSE_PRESSED, knob + 2);
        mouse(bar, MouseEvent.MOUSE_DRAGGED, 130);
        assertEquals(bar.getScale().valueOf(130), point.getValue(0), 1e-9);
        assertEquals(point.getValue(0), bar.getValue(), 0);
        // valueOf(400) is 130, beyond the range, so setValue clamps it to 80.
        mouse(bar, MouseEvent.MOUSE_DRAGGED, 400);
        assertEquals(80, point.getValue(0), 0);
        assertEquals(80, bar.getValue(), 0);
        // A vertical bar counts its positions up from the bottom edge.
        CriterionScrollBar vertical = bar(point, CriterionScrollBar.VERTICAL_LEFT, null);
        vertical.setSize(80, 300);
        point.setValue(0, 40);
        // Value 40 sits at position 130, counted up from the bottom edge of the 300-pixel bar,
        // which is y 170.
        int knobY = 300 - vertical.getScale().positionOf(40);
        vertical.dispatchEvent(new MouseEvent(vertical, MouseEvent.MOUSE_PRESSED, 0, 0, 60, knobY + 2, 1, false, MouseEvent.BUTTON1));
        // y 110 is position 190, which gives the value (190 - 10) * 80 / 240 = 60.
        vertical.dispatchEvent(new MouseEvent(vertical, MouseEvent.MOUSE_DRAGGED, 0, 0, 60, 300 - 190, 1, false, MouseEvent.BUTTON1));
        assertEquals(vertical.getScale().valueOf(190), point.getValue(0), 1e-9);
    }

    @Test
    public void followsValueAndRangeChangesOfItsCriterion() {
        EPHPoint point = point();
        CriterionScrollBar bar = bar(point, CriterionScrollBar.HORIZONTAL_BOTTOM, null);
        point.setValue(0, 30, 1, 70);
        assertEquals(30, bar.getValue(), 0);
        // A change of criterion 1 alone leaves the bar's value unchanged.
        point.setValue(1, 10);
        assertEquals(30, bar.getValue(), 0);
        // The new range leaves the value out, so it is brought to the range's end.
        point.setRange(0, 50, 80);
        // The range notification comes first, so the bar rescales to 50..80 on the same pixels
        // before the clamped value 50 arrives.
        Scale scale = bar.getScale();
        assertEquals(50, scale.getMinVal(), 0);
        assertEquals(80, scale.getMaxVal(), 0);
        assertEquals(10, scale.getMinPos());
        assertEquals(250, scale.getMaxPos());
        assertEquals(50, bar.getValue(), 0);
    }
}
