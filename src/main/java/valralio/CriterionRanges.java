/*
 * Draws a horizontal bar for one criterion of an EPHSlicer across the criterion's bounds, with its
 * current min-max range highlighted and all four values labelled. An optional XOR-drawn marker
 * shows the criterion's current value. As an observer of EPHPoint it repaints fully on range
 * changes and moves only the marker through pointPaint on value changes. paint records the marker
 * position in oldPos, and pointPaint depends on it to erase the old marker by redrawing the same
 * lines in XOR mode.
 */
package valralio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Observable;
import java.util.Observer;

/*
 * Display ranges and actual values of criteria.
 */
public class CriterionRanges
    extends Component
    implements Observer
{
    public static final SimpleDecimalFormat strF=new SimpleDecimalFormat("#.##");
    boolean pointVisible=false;
    Color total=Color.black;
    Color range=Color.red;
    Color val=Color.white;
    EPHSlicer ephs=null;
    /**
     * Set on each paint from the criterion's bounds and the pixel span el to width-er-1, then used
     * through positionOf to turn values into x positions; pointPaint reuses the mapping from the
     * last paint.
     */
    Scale scale=new Scale();
    int crit=0;
    int min=0;
    int max=0;
    int pos=0;
    int barHeight=8;
    /**
     * x position of the marker currently on screen; drawing the same lines there again in XOR mode
     * erases it.
     */
    int oldPos=0;
    /**
     * Pixels kept clear at the left and right ends of the bar.
     */
    int el=15, er=15;

    public CriterionRanges(EPHSlicer ephs,int crit) {
        this.ephs=ephs;
        this.crit=crit;
    }

    public Dimension getMinimumSize() {
        return new Dimension(20,40);
    }

    public boolean getPointVisible() { return pointVisible; }

    public Dimension getPreferredSize() {
        return new Dimension(120,40);
    }

    /**
     * Builds the bar and labels in an offscreen image and copies it to the screen, then draws the
     * marker directly on g so that pointPaint's XOR erase finds exactly those pixels.
     */
    public void paint(Graphics g) {
        Image offImage=createImage(getSize().width,getSize().height);
        Graphics offG=offImage.getGraphics();
        // Clear background.
        offG.setColor(getBackground());
        offG.fillRect(0,0,getSize().width,getSize().height);
        // Bar top and label baseline, derived from the font height.
        int barTop=g.getFontMetrics().getHeight()+3;
        int ytop=g.getFontMetrics().getHeight();
        if (ephs!=null) {
            // Draw max range.
            scale.set(ephs.critBottomBound[crit], ephs.critTopBound[crit], el, getSize().width-er-1, null);
            offG.setColor(total);
            offG.fillRect(scale.positionOf( ephs.critBottomBound[crit]),
                    barTop, scale.positionOf( ephs.critMin[crit])-
                    scale.positionOf( ephs.critBottomBound[crit]),
                barHeight);
            // Draw range's value.
            offG.setColor(range);
            offG.fillRect(scale.positionOf( ephs.critMin[crit]),
                    barTop, scale.positionOf( ephs.critMax[crit])-
                    scale.positionOf( ephs.critMin[crit]),
                barHeight);
            //画出range的边界值
            offG.drawString(strF.format(ephs.critMin[crit]), scale.positionOf( ephs.critMin[crit])-offG.getFontMetrics().stringWidth(strF.format(ephs.critMin[crit]))/2,ytop);
            offG.drawString(strF.format(ephs.critMax[crit]), scale.positionOf( ephs.critMax[crit])-offG.getFontMetrics().stringWidth(strF.format(ephs.critMax[crit]))/2,ytop);
            // Draw max range.
            offG.setColor(total);
            offG.fillRect(scale.positionOf( ephs.critMax[crit]),
             barTop, scale.positionOf( ephs.critTopBound[crit])-
                    scale.positionOf( ephs.critMax[crit]),
             barHeight);
            // Write labels.
            offG.setColor(getForeground());
            offG.drawString(strF.format(ephs.critBottomBound[crit]), scale.positionOf(ephs.critBottomBound[crit])-offG.getFontMetrics().stringWidth(strF.format(ephs.critBottomBound[crit]))/2, barTop+barHeight+ytop);
            offG.drawString(strF.format(ephs.critTopBound[crit]), scale.positionOf(ephs.critTopBound[crit])-offG.getFontMetrics().stringWidth(strF.format(ephs.critTopBound[crit]))/2, barTop+barHeight+ytop);
            // Store the pointer's current location.
            oldPos=scale.positionOf( ephs.critVal[crit]);
        }
        g.drawImage(offImage,0,0,null);
        offG.dispose();
        // Draw the value representer.
        if (pointVisible) {
            g.setXORMode(Color.black);
            g.setColor(val);
            g.drawLine(oldPos,barTop,oldPos,barTop+barHeight-1);
            g.drawLine(oldPos-1,barTop+1,oldPos-1,barTop+barHeight-2);
            g.drawLine(oldPos+1,barTop+1,oldPos+1,barTop+barHeight-2);
            g.setPaintMode();
        }
    }

    /**
     * Moves the marker without a repaint: XOR-drawing at oldPos erases the old lines, then the
     * lines are drawn at the new value; if no marker is shown at oldPos, the first pass draws
     * instead of erasing.
     */
    public void pointPaint(Graphics g) {
        if (ephs==null) return;
        int barTop=g.getFontMetrics().getHeight()+3;
        // Erase the old marker.
        g.setXORMode(Color.black);
        g.setColor(val);
        g.drawLine(oldPos,barTop,oldPos,barTop+barHeight-1);
        g.drawLine(oldPos-1,barTop+1,oldPos-1,barTop+barHeight-2);
        g.drawLine(oldPos+1,barTop+1,oldPos+1,barTop+barHeight-2);
        // Draw the value representer.
        oldPos=scale.positionOf( ephs.critVal[crit]);
        g.drawLine(oldPos,barTop,oldPos,barTop+barHeight-1);
        g.drawLine(oldPos-1,barTop+1,oldPos-1,barTop+barHeight-2);
        g.drawLine(oldPos+1,barTop+1,oldPos+1,barTop+barHeight-2);
        g.setPaintMode();
    }

    public void setPointVisible(boolean b) {
        // A repaint shows or hides the marker, since paint draws it only while pointVisible.
        if (pointVisible!=b) {
            pointVisible=b;
            repaint();
        }
    }

    public void update(Observable o,Object arg) {
        // A negative criterion index makes the component ignore all notifications.
        if (crit<0) return;
        if (o instanceof EPHPoint && arg!=null) {
            // A range change alters bars and labels, so a full repaint is needed; a value change
            // only moves the marker, which is redrawn in place while it is shown.
            if (arg instanceof EPHPoint.RangeChange && ((EPHPoint.RangeChange) arg).crit==crit) repaint();
            if (arg instanceof EPHPoint.ValueChange &&
                ((((EPHPoint.ValueChange) arg).crit1==crit) || (((EPHPoint.ValueChange) arg).crit2==crit)) &&
                pointVisible && isShowing()
            ) {
                // Draws straight onto the screen's graphics, obtained here and so disposed here;
                // the isShowing check ensures the component is on screen.
                Graphics g=getGraphics();
                pointPaint(g);
                g.dispose();
            }
        }
    }
}
