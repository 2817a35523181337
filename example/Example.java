/*
 * Builds a demo window where one EPHPoint over three criteria drives a slice panel of criteria 0
 * and 1 and, for each criterion, a scroll bar and a range bar. Each view observes the same point,
 * so an edit made in any of them reaches the others, and a console observer prints all values
 * after each notification.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import valralio.CoolGridLayout;
import valralio.CriterionRanges;
import valralio.CriterionScrollBar;
import valralio.DoublePoint;
import valralio.EPHPanel;
import valralio.EPHPoint;
import valralio.EPHSlicer;
import valralio.Scale;

/**
 * Opens one window with the slice panel of criteria 0 and 1, and a scroll bar and a range bar for
 * each of the three criteria, all following one point.
 */
public class Example {
    public static void main(String[] args) {
        EPHSlicer ephs = new EPHSlicer(new double[] {0, 0, 0}, new double[] {100, 80, 10}, 0, 1);
        EPHPoint point = new EPHPoint(ephs);
        // Criterion 2's value starts at its bottom bound 0, which is below the new minimum 2.5, so
        // setRange pulls it up to 2.5; no observer is registered yet to hear either change.
        point.setRange(2, 2.5, 7.5);
        point.setValue(0, 40, 1, 60);
        // The frontier is in value units of criteria 0 and 1 and falls from (0, 80) to (100, 0)
        // across the full bounds of both.
        double[][] frontier = {{0, 80}, {20, 76}, {40, 60}, {60, 42}, {80, 18}, {100, 0}};
        DoublePoint[] slice = new DoublePoint[frontier.length];
        for (int i = 0; i < slice.length; i++) {
            slice[i] = new DoublePoint();
            slice[i].x = frontier[i][0];
            slice[i].y = frontier[i][1];
        }
        // One small triangle a knob orientation: top, bottom, left, right.
        int[][] xs = {{0, 10, 5}, {5, 0, 10}, {0, 10, 10}, {0, 10, 10}};
        int[][] ys = {{0, 0, 9}, {0, 9, 9}, {5, 0, 10}, {5, 0, 10}};
        Image[] knob = new Image[4];
        for (int i = 0; i < knob.length; i++) {
            // ARGB images start fully transparent, so only the triangle shows in each knob.
            knob[i] = new BufferedImage(11, 11, BufferedImage.TYPE_INT_ARGB);
            Graphics g = knob[i].getGraphics();
            g.setColor(Color.blue);
            g.fillPolygon(xs[i], ys[i], 3);
            g.dispose();
        }

        Frame frame = new Frame("Slice of criterion 0 (horizontal) and criterion 1 (vertical)");
        // Two rows share the height equally in one full-width column: the slice panel above, the
        // criteria grid below.
        frame.setLayout(new CoolGridLayout(2, 1, new double[] {0.5, 0.5}, new double[] {1.0},
                                           0, 10, new int[] {10, 10}, new int[] {10}));
        EPHPanel panel = new EPHPanel(ephs, point, slice);
        panel.setBackground(Color.white);
        point.addObserver(panel);
        frame.add(panel);
        Panel criteria = new Panel(new CoolGridLayout(3, 2, new double[] {0.33, 0.33, 0.33},
                                                      new double[] {0.5, 0.5}, 10, 5, null, null));
        for (int crit = 0; crit < 3; crit++) {
            CriterionScrollBar bar = new CriterionScrollBar();
            bar.setKnob(knob);
            Scale scale = new Scale();
            // The scale spans the criterion's selected range, not its bounds; for criterion 2, the
            // range 2.5..7.5 gives a step of 1 and ticks 3 to 7.
            scale.set(point.getMin(crit), point.getMax(crit), 10, 250, null);
            bar.setCritData(point, crit, scale, point.getValue(crit));
            point.addObserver(bar);
            criteria.add(bar);
            CriterionRanges ranges = new CriterionRanges(ephs, crit);
            ranges.setPointVisible(true);
            point.addObserver(ranges);
            criteria.add(ranges);
        }
        frame.add(criteria);
        // Reads critVal straight from the slicer, the array EPHPoint writes, and prints after
        // range changes as well as value changes.
        point.addObserver((o, arg) -> System.out.println("values: " + Arrays.toString(ephs.critVal)));
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.setSize(600, 640);
        frame.setVisible(true);
    }
}
