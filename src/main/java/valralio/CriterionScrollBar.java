package valralio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Observable;
import java.util.Observer;

/**
 * This class represents a scroll bar provide a visual presentation of the criterion.
 * It displays scale, tick and slider. User could drag the slider to change the value of the criterion.
 */
public class CriterionScrollBar
extends Component
implements Observer {
    /** Decimal format used for the labels */
    public final static SimpleDecimalFormat strF = new SimpleDecimalFormat("#.##");
    /*** Contants for orientation ***/
    /** Horizontal on the top */
    public final static int HORIZONTAL_TOP =  0;
    /** Horizontal on the bottom */
    public final static int HORIZONTAL_BOTTOM = 1;
    /** Vertical on the left */
    public final static int VERTICAL_LEFT =  2;
    /** Vertical on the right */
    public final static int VERTICAL_RIGHT = 3;

    /*** Booleans for status ***/
    private boolean mouseEnabled = true;
    private boolean ticksVisible = true;
    private boolean valuesVisible = true;
    private boolean knobVisible = true;

    /** The images for knob */
    private Image[] knob = null;
    /** The EPHPoint which conresponds to this criterion scroll bar */
    private EPHPoint point = null;
    /** The index of the criterion which this scroll bar represents */
    private int crit = -1;
    /** The scale which conresponds to the point and the criterion */
    private Scale scale = null;
    /** colors corresponding to ticks */
    private Color[] colors = null;
    /*** Properties ***/
    private int orientation = HORIZONTAL_BOTTOM;
    /** The current value of the position */
    private double val = 0.0;
    /** The other margin than the two ends of the criterion in horizontal orientation */
    private int scaleBegin = 0;
    /** The length of a tick */
    private int tickL =5;
    /** The length of a subtick */
    private int subtickL = 3;
    /** The number of subticks in one tick */
    private int subtickCount = 5;
    /** Used to flag that the mouse is dragged on the slider */
    private boolean mouseDragged = false;
    /** The pixel position of current value */
    private int pos = 0;
    /** The pixel position of old value */
    private int oldPos = 0;
    /** The real old value */
    private double oldVal = 0.0;
    /**
     * Initializes this object
     * The default orientation is HORIZONTAL_BOTTOM.
     * @see CriterionScrollBar#CriterionScrollBar(int, Color[], boolean)
     */
    public CriterionScrollBar() {
        this( HORIZONTAL_BOTTOM, null, true );
    }

    /**
     * Initializes this object with scale and orientation
     * @param orient The orientation which can be one of the four constants,
     * HORIZONTAL_TOP, HORIZONTAL_BOTTOM, VERTICAL_LEFT, VERTICAL_RIGHT
     * @param colors The colors to correspond to ticks
     * @see CriterionScrollBar#CriterionScrollBar()
     */
    public CriterionScrollBar(int orient, Color[] colors, boolean autosize ) {
        orientation = orient;
        this.colors=colors;
        addMouseListener(new CSBMouseAdapter(this));
        addMouseMotionListener( new CSBMouseMotionAdapter(this) ); // nested listener classes to response mouse operations
    }

    /**
     * Get the images for knobs
     * @return The array of images for knobs
     */
    public Image[] getKnob() {
        return knob;
    }

    /**
     * Returns the minimum size of this CriterionScrollBar object.
     * @return the minimum size of this CriterionScrollBar object.
     */
    public Dimension getMinimumSize() {
        return new Dimension(20, 60);
    }

    /**
     * Returns the preferred size of this CriterionScrollBar object.
     * @return the preferred size of this CriterionScrollBar object.
     */
    public Dimension getPreferredSize() {
        return new Dimension(20, 60);
    }

    /**
     * Gets the Scale object which corresponds to current scroll bar.
     * @return The scale
     */
    public Scale getScale() {
        return scale;
    }

    /**
     * Get the property scaleBegin
     * @see CriterionScrollBar#scaleBegin
     */
    public int getScaleBegin() {
        return scaleBegin;
    }

    /**
     * Gets the value of the current scroll bar
     * @return The current value
     */
    public double getValue() {
        return val;
    }

    /**
     * Gets the mouse position along the scroll bar, as the knob's position is counted: from the
     * left end, or up from the bottom end in a vertical orientation.
     * @param e The mouse event
     * @return The position, to compare with pos + scaleBegin
     */
    int mousePosition(MouseEvent e) {
        return (orientation == VERTICAL_LEFT || orientation == VERTICAL_RIGHT) ? getSize().height - e.getY() : e.getX();
    }

    /**
     * Paints the object. It paints the knob, ticks, and sub-ticks according to the properties
     */
    public void paint(Graphics g) {
        try {
            if( scale == null || !isVisible() ) return ;
            Dimension d = getSize();
            g.setColor( getBackground() );
            g.fillRect( 0, 0, d.width, d.height);
            g.setColor( getForeground() );
            /*** Calculates some paras ***/
            int labelWidth = g.getFontMetrics().stringWidth( strF.format((int) (scale.tick(scale.tickCount() - 1) / scale.getMultiplier())) + ".00" );
            int fontHeight = g.getFontMetrics().getHeight();
            int knobHeight = knob[orientation].getHeight(this);
            double minVal = scale.getMinVal();
            double maxVal = scale.getMaxVal();
            // Subtick spacing is one fifth of the gap between the first two ticks, so a scale with
            // fewer than two ticks cannot be painted; any exception here is swallowed and the
            // component is left with only its background.
            double interval = (scale.tick(1)  - scale.tick(0)) / subtickCount;
            double tval = scale.tick(0);
            int i = 0;
            int h = subtickCount;
            // step back below the first tick to draw the leading subticks
            while (tval - interval > minVal) {
                tval -= interval;
                h--;
            }
            // After the walk-back, h counts the leading subticks to skip within the first
            // interval; when h is not zero, the tick index starts at -1 so that it reaches 0 when
            // the walk arrives at tick 0.
            h = h % subtickCount;
            // Example: if tick(0) is 10 and tick(1) is 20, the interval is 2. With minVal 5, tval
            // steps back to 6 and h drops to 2, so h is 2 and i becomes -1.
            if (h != 0) i--;
            switch (orientation) {
                case HORIZONTAL_TOP:
                case HORIZONTAL_BOTTOM:
                    while( i < scale.tickCount() && tval <= maxVal ) {
                        // A step counts as a tick whenever h is a multiple of subtickCount; every
                        // other step draws a shorter subtick at the running tval.
                        if( h % subtickCount == 0 ) {
                            // make tick
                            tval = scale.tick(i);
                            if(colors!=null) {
                                // colors is indexed by tick number, so it must hold at least
                                // tickCount entries when it is not null.
                                g.setColor(colors[i]);
                            }
                            if ( orientation == HORIZONTAL_TOP ) {
                                g.drawLine( scaleBegin + scale.positionOf( scale.tick(i) ), fontHeight + knobHeight + 2, scaleBegin + scale.positionOf( scale.tick(i) ), fontHeight + knobHeight + 2 + tickL );
                                g.drawString( strF.format(tval/scale.getMultiplier()), scaleBegin + scale.positionOf( tval ) - g.getFontMetrics().stringWidth( strF.format(tval/scale.getMultiplier()) ) / 2, 2 * fontHeight + knobHeight + 2 + tickL );
                            } else {    // HORIZONTAL_BOTTOM
                                g.drawLine( scaleBegin + scale.positionOf( scale.tick(i) ), fontHeight + 3, scaleBegin + scale.positionOf( scale.tick(i) ), fontHeight + 3 + tickL );
                                g.drawString( strF.format(tval/scale.getMultiplier()), scaleBegin + scale.positionOf( tval ) - g.getFontMetrics().stringWidth( strF.format(tval/scale.getMultiplier()) ) / 2, fontHeight );
                            }
                            g.setColor( getForeground() );
                        } else {
                            // make subtick
                            if ( orientation == HORIZONTAL_TOP ) {
                                g.drawLine( scaleBegin + scale.positionOf( tval ), fontHeight + knobHeight + 2, scaleBegin + scale.positionOf( tval ), fontHeight + knobHeight + 2 + subtickL );
                            } else {    // HORIZONTAL_BOTTOM
                                g.drawLine( scaleBegin + scale.positionOf( tval ), fontHeight + 3 + tickL - subtickL, scaleBegin + scale.positionOf( tval ), fontHeight + 3 + tickL );
                            }
                        }
                        h++;
                        tval += interval;
                        if( h >= subtickCount) {
                            h = 0;
                            i++;
                            // Resetting tval to the exact tick value stops rounding error in the
                            // repeated interval additions from building up across ticks.
                            tval = scale.tick(i);
                        }
                    }
                    break;
                case VERTICAL_LEFT:
                case VERTICAL_RIGHT:
                    while( i < scale.tickCount() && tval <= maxVal ) {
                        if( h % subtickCount == 0 ) {
                            // make tick
                            g.drawLine( labelWidth + 1, getSize().height - scaleBegin - scale.positionOf(tval), labelWidth + 1 + tickL, getSize().height - scaleBegin - scale.positionOf(tval));
                            tval = scale.tick(i);
                            g.drawString( strF.format(tval/scale.getMultiplier()), labelWidth - g.getFontMetrics().stringWidth( strF.format(tval/scale.getMultiplier()) ), getSize().height - scaleBegin - scale.positionOf(tval) + fontHeight / 2 - 3 );
                        } else {
                            // make subtick
                            g.drawLine(labelWidth + tickL - subtickL + 1, getSize().height - scaleBegin - scale.positionOf(tval), labelWidth + tickL + 1, getSize().height - scaleBegin - scale.positionOf(tval));
                        }
                        h++;
                        tval += interval;
                        if( h >= subtickCount) {
                            h = 0;
                            i++;
                            // As in the horizontal branch, tval is reset to the exact tick value.
                            tval = scale.tick(i);
                        }
                    }
                    break;
            }
            // The knob is drawn last so that it sits on top of the ticks.
            if(knobVisible) paintKnob(g);
        } catch ( Exception e ) {}
    }

    /**
     * Paints the position of knob only.
     * @param g The graphics to paint on
     */
    public void paintKnob(Graphics g) {
        if (scale == null || g == null)
            return;
        // Each call first erases the area where the previous knob and value label were drawn,
        // recorded as oldPos and oldVal, and then draws the new ones. This avoids repainting the
        // whole component while dragging.
        pos = scale.positionOf(val);
        int oldValWidth = g.getFontMetrics().stringWidth( strF.format(oldVal) );
        int valWidth = g.getFontMetrics().stringWidth( strF.format(val) );
        int fontHeight = g.getFontMetrics().getHeight();
        // knob must hold one image per orientation constant, indexed 0 to 3; otherwise this
        // throws.
        int knobWidth = knob[orientation].getWidth(this);
        int knobHeight = knob[orientation].getHeight(this);
        int labelWidth = g.getFontMetrics().stringWidth( strF.format((int) (scale.tick(scale.tickCount() - 1) / scale.getMultiplier())) + ".00" );
        /*** Paints the knob and value ***/
        switch( orientation ) {
            case HORIZONTAL_TOP:
            case HORIZONTAL_BOTTOM:
                g.setColor( getBackground() );
                // clear old knob/value
                if ( orientation == HORIZONTAL_TOP ) {
                    g.fillRect(scaleBegin + oldPos - oldValWidth , 0, oldValWidth * 2 + 2, fontHeight + 1 + knobHeight);
                    // paint current value
                    g.setColor( getForeground() );
                    g.drawString( strF.format(val), scaleBegin + pos - valWidth / 2, fontHeight - 2 );
                    // The translate moves the origin to the top-left corner of the knob, so the
                    // drawImage call after the switch can draw at (0, 0) for every orientation.
                    g.translate(scaleBegin + pos - knobWidth / 2, fontHeight + 1);
                } else { // HORIZONTAL_BOTTOM
                    g.fillRect(scaleBegin + oldPos - oldValWidth , fontHeight + 4 + tickL, 2 * oldValWidth + 2, fontHeight + 4 + knobHeight);
                    g.setColor( getForeground() );
                    g.drawString( strF.format(val), scaleBegin + pos - valWidth / 2, 2 * fontHeight + tickL + knobHeight + 1 );
                    g.translate(scaleBegin + pos - knobWidth / 2, fontHeight + 4 + tickL);
                }
                break;
            case VERTICAL_LEFT:
            case VERTICAL_RIGHT:
                g.setColor( getBackground() );
                g.fillRect(labelWidth + tickL + 1 + 3, getSize().height - scaleBegin - oldPos - fontHeight / 2 - 3, oldValWidth + 2 + knobWidth, fontHeight + 4);
                g.setColor( getForeground() );
                g.drawString( strF.format(val), labelWidth + knobWidth + tickL + 2 + 3, getSize().height - scaleBegin - pos + fontHeight / 2 - 3);
                g.translate(labelWidth + tickL + 1 + 3, getSize().height - scaleBegin - pos - knobHeight / 2);
                break;
        }
        g.drawImage(knob[orientation], 0, 0, this);
        // The positions just drawn are stored so the next call knows which area to clear.
        oldPos = pos;
        oldVal = val;
    }

    /**
     * Sets data to this CriterionScrollBar object
     * @param point EPHPoint which the current criterion belongs to
     * @param crit Index of the criterion
     * @param scale Scale object which conresponds to this criterion
     * @param val Current value of this scroll bar, should be within the range of the scale
     * @see CriterionScrollBar#update(Observable, Object)
     */
    public void setCritData(EPHPoint point, int crit, Scale scale, double val) {
        /*** Set some data ***/
        this.point = point;
        this.crit = crit;
        this.scale = scale;
        this.val = val;
        /*** Repaint the scroll bar ***/
        repaint();
    }

    /**
     * Set the images for knob
     * @param images The images for knob, one for each orientation
     */
    public void setKnob( Image[] images ) {
        knob = images;
        if(knob!=null) {
            MediaTracker tracker = new MediaTracker(this);
            // Exactly four images are registered, one per orientation. Loading is blocking, so the
            // knob sizes are known before the first paint. An interrupted wait is ignored.
            for(int i = 0 ; i < 4 ; i++ )
            tracker.addImage(knob[i], i);
            for(int i = 0 ; i < 4 ; i++ ) {
                if (knob[i] != null) {
                    try {
                        tracker.waitForID(i);
                    } catch( Exception e) {}
                }
            }

        }
        invalidate();
        // Invalidating the parent makes the enclosing layout pick up any size change the new
        // images cause.
        if (getParent() != null && getParent().isValid())
            getParent().invalidate();
    }
    
    /**
     * Set the visibility of knob
     * @param yes Boolean: knob is visible if yes is true.
     */
    public void setKnobVisible(boolean yes) {
        knobVisible = yes;
        if(isVisible()) {
            repaint();
        }
    }

    /**
     * Sets the current position for knob
     */
    void setPosition(int pos) {
        // The stored pixel position is clamped to the range from 0 to the position of the maximum
        // value. The value, however, is computed from the unclamped argument.
        this.pos = (pos < 0) ? 0 : (pos > scale.positionOf(scale.getMaxVal())) ? scale.positionOf(scale.getMaxVal()) : pos;
        val = scale.valueOf(pos);
        paintKnob( getGraphics() );
    }

    /**
     * Set the property scale
     * @param scale The new scale objects used by this object
     */
    public void setScale(Scale scale) {
        this.scale = scale;
        repaint();
    }

    /**
     * Set the property scaleBegin
     * @see CriterionScrollBar#scaleBegin
     */
    public void setScaleBegin(int sB) {
        scaleBegin = sB;
    }

    /**
     * Set the value
     */
    public void setValue (double val) {
        this.val = val;
        // This needs a scale to have been set, or it throws; the knob is only redrawn when it is
        // visible.
        pos = scale.positionOf(val);
        Graphics g = getGraphics();
        if(knobVisible) paintKnob( g );
        if (g != null) g.dispose();
    }

    /**
     * Updates the scroll bar when data in EPHPoint has been changed. This is an implementation of the Observer interface.
     * @param ob The observed EPHPoint
     * @param obj The change notification
     * @see CriterionScrollBar#setCritData(EPHPoint, int, Scale, double)
     */
    public void update(Observable ob, Object obj) {
        /*** Some initialization ***/
        if (crit == -1)
            return;
        // This checks the stored point, not the observable, and a null point fails the instanceof
        // test. The cast below assumes that the notifier is an EPHPoint.
        if (!(point instanceof EPHPoint))
            return;
        EPHPoint p = (EPHPoint) ob;
        /*** Take response to  data changes ***/
        if (obj != null) {
            // A value change is relevant when this criterion is either of the two criteria it
            // reports; a null argument is treated as a value change for every criterion.
            if (obj instanceof EPHPoint.ValueChange) {
                if (((EPHPoint.ValueChange)obj).crit1 == crit || ((EPHPoint.ValueChange)obj).crit2 == crit)
                    setValue(p.getValue(crit));
            } else if (obj instanceof EPHPoint.RangeChange) {
                if (((EPHPoint.RangeChange)obj).crit == crit) {
                    scale.set(p.getMin(crit), p.getMax(crit), scale.getMinPos(), scale.getMaxPos(), null);
                    repaint();
                }
            }
        } else
            setValue(p.getValue(crit));
    }

    /**
     * Listeners for mouse operations
     */
    static class CSBMouseAdapter
    extends MouseAdapter {
        private final CriterionScrollBar scrollBar;

        CSBMouseAdapter(CriterionScrollBar adaptee) {
            scrollBar = adaptee;
        }

        public void mousePressed(MouseEvent e) {
            // check if the mouse is pressed on slider
            if (scrollBar.mousePosition(e) < scrollBar.pos + scrollBar.scaleBegin + 4 && scrollBar.mousePosition(e) > scrollBar.pos + scrollBar.scaleBegin - 4)
                scrollBar.mouseDragged = true;
        }

        public void mouseReleased(MouseEvent e) {
            scrollBar.mouseDragged = false;
        }
    }

    /**
     * Listeners for mouse operations
     */
    static class CSBMouseMotionAdapter
    extends MouseMotionAdapter {
        private final CriterionScrollBar scrollBar;

        CSBMouseMotionAdapter(CriterionScrollBar adaptee) {
            scrollBar = adaptee;
        }

        public void mouseDragged(MouseEvent e) {
            if(scrollBar.mouseEnabled && scrollBar.knobVisible) {
                if (scrollBar.mouseDragged && scrollBar.point != null && scrollBar.crit != -1)
                scrollBar.point.setValue(scrollBar.crit, scrollBar.scale.valueOf(scrollBar.mousePosition(e) - scrollBar.scaleBegin));
            }
        }

        public void mouseMoved(MouseEvent e) {
            if(scrollBar.mouseEnabled && scrollBar.knobVisible) {
                if (!scrollBar.mouseDragged) {
                    // The resize cursor shows only over the same 8-pixel band that mousePressed
                    // uses for its hit test.
                    if (scrollBar.mousePosition(e) < scrollBar.pos + scrollBar.scaleBegin + 4 && scrollBar.mousePosition(e) > scrollBar.pos + scrollBar.scaleBegin - 4)
                    scrollBar.setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));
                    else scrollBar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        }
    }
}
