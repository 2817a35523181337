package valralio;

/**
 * This class holds the criteria of the data set: the whole bounds of each criterion, its selected
 * range and its current value, and the two criteria which span the slice.
 */
public class EPHSlicer {
    /** The lower bound of each criterion */
    public double[] critBottomBound;
    /** The upper bound of each criterion */
    public double[] critTopBound;
    /** The lower end of the selected range of each criterion */
    public double[] critMin;
    /** The upper end of the selected range of each criterion */
    public double[] critMax;
    /** The current value of each criterion */
    public double[] critVal;
    /** The index of the criterion on the horizontal axis of the slice */
    private int x;
    /** The index of the criterion on the vertical axis of the slice */
    private int y;

    /**
     * Initializes the criteria; the ranges start as the bounds, the values at the bottom bounds.
     * @param bottomBound The lower bound of each criterion
     * @param topBound The upper bound of each criterion
     * @param x The index of the criterion on the horizontal axis
     * @param y The index of the criterion on the vertical axis
     */
    public EPHSlicer(double[] bottomBound, double[] topBound, int x, int y) {
        // The bounds arrays are the caller's own, not copies.
        critBottomBound = bottomBound;
        critTopBound = topBound;
        // Ranges and values are copies, so changing them never moves the bounds.
        critMin = bottomBound.clone();
        critMax = topBound.clone();
        critVal = bottomBound.clone();
        // x and y are not checked against the array length.
        this.x = x;
        this.y = y;
    }

    /**
     * Gets the criterion on the horizontal axis of the slice
     * @return The index of the criterion
     */
    public int getX() {
        return x;
    }

    /**
     * Gets the criterion on the vertical axis of the slice
     * @return The index of the criterion
     */
    public int getY() {
        return y;
    }
}
