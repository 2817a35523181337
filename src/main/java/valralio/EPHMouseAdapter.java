package valralio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This class is a listener for mouse operations made on the EPHPanel object.
 */
class EPHMouseAdapter extends MouseAdapter {
    EPHMouseMotionAdapter adaptee;

    public EPHMouseAdapter(EPHMouseMotionAdapter adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * A press is handled the same way as a drag, so a single click moves the cross directly to
     * that point.
     */
    public void mousePressed(MouseEvent e) {
        adaptee.mouseDragged(e);
    }
}
