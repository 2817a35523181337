package valralio;

/**
 * This class represents a point with double x and y coordinates.
 */
public class DoublePoint {
    /**
     * This is a plain, mutable pair with no validation.
     */
    public double x;
    public double y;
}
