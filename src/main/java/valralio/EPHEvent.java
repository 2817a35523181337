package valralio;

import java.awt.event.ActionEvent;

/**
 * An EPHEvent is an event which indicates that value of a specific point on screen has changed.
 * <p>With the DataSource implementation and external handlers, it is possible to integrate geoExplorer/ePH into a Web Server/database environment.
 * Such bilateral communication may be used to link graphical points on geoExplorer/ePh with entities in a database.
 * The external handlers can provide data for specific group to highlight in the database, or update the data in the database on demand.
 */
public class EPHEvent
extends ActionEvent {
    /**
     * This is an instance field, not a static one, so it can only be read through an event object.
     * It is not passed to the super constructor, which uses ACTION_PERFORMED.
     */
    public final int EPH_POINT_CHANGE = 3998;
    private int xPos = 0;
    private int yPos = 0;
    private double xVal = 0.0;
    private double yVal = 0.0;

    /**
     * Initializes EPHEvent with given source and values
     * @param source The object on which the EPHEvent initially occurred
     * @param xPos Position (pixel) of the point which now locates on the horizontal criterion
     * @param yPos Position (pixel) of the point which now locates on the vertical criterion
     * @param xVal Value of the point which now locates on the horizontal criterion
     * @param yVal Value of the point which now locates on the vertical criterion
     */
    public EPHEvent(Object source, int xPos, int yPos, double xVal, double yVal) {
        // The event carries both the pixel positions and the values, so handlers need no access to
        // the scales.
        super(source, ActionEvent.ACTION_PERFORMED, "");
        this.xPos = xPos;
        this.yPos = yPos;
        this.xVal = xVal;
        this.yVal = yVal;
    }

    /**
     * Get Position (pixel) of the point which now locates on the horizontal criterion
     * @return Position on screen
     */
    public int getXPos() {
        return xPos;
    }

    /**
     * Get Value of the point which now locates on the horizontal criterion
     * @return The value on the criterion
     */
    public double getXVal() {
        return xVal;
    }

    /**
     * Get Position (pixel) of the point which now locates on the vertical criterion
     * @return Position on screen
     */
    public int getYPos() {
        return yPos;
    }

    /**
     * Get Value of the point which now locates on the vertical criterion
     * @return The value on the criterion
     */
    public double getYVal() {
        return yVal;
    }
}
