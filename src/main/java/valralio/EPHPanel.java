package valralio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.util.Observable;
import java.util.Observer;

/**
 * This class shows the slice of the data set in the plane of the horizontal and vertical criteria
 * of the slicer, and a cross at the current point. A press or a drag moves the cross onto the
 * slice and sets both values of the point.
 */
public class EPHPanel
extends Panel
implements Observer {
    /** The slicer whose criteria span the plane */
    EPHSlicer ephs;
    /** The point shown by the cross */
    EPHPoint point;
    /** The frontier of the slice, as a polyline of values */
    DoublePoint[] fltSlice;
    /** The pixel position of the cross */
    Point cross = new Point();
    /** The scale of the horizontal criterion */
    Scale scaleX = new Scale();
    /** The scale of the vertical criterion, which grows upwards */
    Scale scaleY = new Scale();
    private boolean crossVisible = true;
    /** The half length of the cross's arms */
    private int crossL = 6;

    /**
     * Initializes the panel and registers the listeners which move the cross
     * @param ephs The slicer whose criteria getX() and getY() span the plane
     * @param point The point shown by the cross
     * @param fltSlice The frontier of the slice; the mouse is ignored when it is null
     */
    public EPHPanel(EPHSlicer ephs, EPHPoint point, DoublePoint[] fltSlice) {
        this.ephs = ephs;
        this.point = point;
        this.fltSlice = fltSlice;
        EPHMouseMotionAdapter motionAdapter = new EPHMouseMotionAdapter(this);
        addMouseMotionListener(motionAdapter);
        addMouseListener(new EPHMouseAdapter(motionAdapter));
    }

    /**
     * Gets whether the cross is shown
     * @return true if the cross is visible
     */
    public boolean crossIsVisible() {
        return crossVisible;
    }

    /**
     * Shows or hides the cross
     * @param b true to show the cross
     */
    public void setCrossVisible(boolean b) {
        if (crossVisible != b) {
            crossVisible = b;
            repaint();
        }
    }

    /**
     * Draws the cross at its position in XOR mode, so that a second call erases it
     * @param g The graphics to paint on; nothing is done when it is null
     */
    public void crossPaint(Graphics g) {
        if (g == null) return;
        // In XOR mode, drawing the same lines twice restores the pixels underneath.
        g.setXORMode(Color.black);
        g.setColor(Color.white);
        g.drawLine(cross.x - crossL, cross.y, cross.x + crossL, cross.y);
        // The vertical arm skips the centre pixel. The horizontal arm already covers it, and
        // drawing it twice in XOR would erase it.
        g.drawLine(cross.x, cross.y - crossL, cross.x, cross.y - 1);
        g.drawLine(cross.x, cross.y + 1, cross.x, cross.y + crossL);
        g.setPaintMode();
    }

    /**
     * Moves the cross to the nearest pixel on the slice
     */
    public void moveCrossToFltSlice() {
        if (fltSlice == null) return;
        // Pixel rows count down from the top, so height - 1 - position makes values grow upwards.
        int height = getSize().height;
        // The cross stays where it is when the slice is empty.
        double best = Double.MAX_VALUE;
        Point nearest = new Point(cross);
        for (int i = 0; i < fltSlice.length; i++) {
            // Each point with the next one makes a segment; the last one stands for a single point.
            DoublePoint a = fltSlice[i];
            // The last point pairs with itself, so the segment has zero length and t is 0.
            DoublePoint b = fltSlice[Math.min(i + 1, fltSlice.length - 1)];
            double ax = scaleX.positionOf(a.x), ay = height - 1 - scaleY.positionOf(a.y);
            double dx = scaleX.positionOf(b.x) - ax, dy = height - 1 - scaleY.positionOf(b.y) - ay;
            double length2 = dx * dx + dy * dy;
            // t places the cross's projection along the segment, and clamping keeps it between the
            // ends. On a 101 x 101 panel, (60, 40) projects onto (50, 50)-(100, 50) at (60, 50),
            // 10 pixels away.
            double t = (length2 == 0) ? 0 : ((cross.x - ax) * dx + (cross.y - ay) * dy) / length2;
            t = Math.max(0, Math.min(1, t));
            double nx = ax + t * dx, ny = ay + t * dy;
            double distance2 = (nx - cross.x) * (nx - cross.x) + (ny - cross.y) * (ny - cross.y);
            if (distance2 < best) {
                best = distance2;
                nearest.setLocation((int) Math.round(nx), (int) Math.round(ny));
            }
        }
        cross.setLocation(nearest);
    }

    /**
     * Paints the slice, and the cross at the values of the point when it is visible
     */
    public void paint(Graphics g) {
        Dimension d = getSize();
        int x = ephs.getX();
        int y = ephs.getY();
        // The scales are set only here, from the current size. moveCrossToFltSlice therefore needs
        // one paint first.
        scaleX.set(ephs.critBottomBound[x], ephs.critTopBound[x], 0, d.width - 1, null);
        scaleY.set(ephs.critBottomBound[y], ephs.critTopBound[y], 0, d.height - 1, null);
        g.setColor(getForeground());
        if (fltSlice != null) {
            for (int i = 1; i < fltSlice.length; i++)
                g.drawLine(scaleX.positionOf(fltSlice[i - 1].x), d.height - 1 - scaleY.positionOf(fltSlice[i - 1].y),
                           scaleX.positionOf(fltSlice[i].x), d.height - 1 - scaleY.positionOf(fltSlice[i].y));
        }
        if (point != null) {
            // Each paint puts the cross back at the point's values, replacing the position the
            // mouse gave it.
            cross.x = scaleX.positionOf(point.getValue(x));
            cross.y = d.height - 1 - scaleY.positionOf(point.getValue(y));
        }
        if (crossVisible) crossPaint(g);
    }

    /**
     * Repaints the panel when the value of its horizontal or vertical criterion changes. This is
     * an implementation of the Observer interface.
     * @param o The observed EPHPoint
     * @param arg The change notification
     */
    public void update(Observable o, Object arg) {
        if (arg instanceof EPHPoint.ValueChange) {
            EPHPoint.ValueChange change = (EPHPoint.ValueChange) arg;
            // Changes of other criteria are ignored, and a RangeChange never repaints.
            if (change.crit1 == ephs.getX() || change.crit1 == ephs.getY() ||
                change.crit2 == ephs.getX() || change.crit2 == ephs.getY())
                repaint();
        }
    }
}
