/*
 * Drags the panel's cross to the mouse position, keeps it inside the panel, lets
 * moveCrossToFltSlice adjust it, then passes the scaled cross values to the point's two criteria.
 */
package valralio;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class EPHMouseMotionAdapter
extends MouseMotionAdapter {
    private EPHPanel adaptee;

    public EPHMouseMotionAdapter(EPHPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseDragged(MouseEvent e) {
        if (adaptee.crossIsVisible() && adaptee.fltSlice != null) {
            synchronized (adaptee) {
                adaptee.crossPaint(adaptee.getGraphics());
                int x = e.getX();
                int y = e.getY();
                Dimension d = adaptee.getSize();
                // Clamps to the panel's pixels, e.g. with width 200 an x of -3 becomes 0 and an x
                // of 200 becomes 199.
                if (x < 0) x = 0;
                if (y < 0) y = 0;
                if (x >= d.width) x = d.width - 1;
                if (y >= d.height) y = d.height - 1;
                adaptee.cross.x = x;
                adaptee.cross.y = y;
                adaptee.moveCrossToFltSlice();
                adaptee.crossPaint(adaptee.getGraphics());
            }
            // Y is flipped so the scale counts up from the bottom row: with height 100, cross.y 0
            // gives 99.
            if (adaptee.point != null)
                adaptee.point.setValue(adaptee.ephs.getX(), adaptee.scaleX.valueOf(adaptee.cross.x), adaptee.ephs.getY(), adaptee.scaleY.valueOf(adaptee.getSize().height - 1 - adaptee.cross.y));
        }
    }
}
