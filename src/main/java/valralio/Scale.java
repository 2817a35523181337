package valralio;

/**
 * This class maps the values of a criterion linearly onto pixel positions, and picks the ticks
 * shown on it: round values, a step of 1, 2 or 5 times a power of ten apart.
 */
public class Scale {
    /** The number of intervals the ticks aim at */
    private static final int INTERVALS = 5;
    private double minVal = 0.0;
    private double maxVal = 0.0;
    private int minPos = 0;
    private int maxPos = 0;
    private double multiplier = 1.0;
    /** The value of the first tick */
    private double firstTick = 0.0;
    /** The distance between two ticks */
    private double step = 0.0;
    private int tickCount = 0;

    /**
     * Initializes an unset scale; set must be called before it maps anything.
     * @see Scale#set(double, double, int, int, Double)
     */
    public Scale() {
    }

    /**
     * Maps the values minVal..maxVal onto the positions minPos..maxPos and picks the ticks.
     * @param minVal The value at minPos
     * @param maxVal The value at maxPos
     * @param minPos The pixel position of minVal
     * @param maxPos The pixel position of maxVal
     * @param multiplier The divisor of the tick labels; null means 1
     */
    public void set(double minVal, double maxVal, int minPos, int maxPos, Double multiplier) {
        this.minVal = minVal;
        this.maxVal = maxVal;
        this.minPos = minPos;
        this.maxPos = maxPos;
        this.multiplier = (multiplier == null) ? 1.0 : multiplier.doubleValue();
        // For 0..100: raw 20, power 10, fraction 2, step 20. That gives firstTick 0 and tickCount
        // 6 (0, 20, ..., 100).
        double raw = (maxVal - minVal) / INTERVALS;
        double power = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / power;
        step = power * ((fraction < 1.5) ? 1 : (fraction < 3.5) ? 2 : (fraction < 7.5) ? 5 : 10);
        // For 2.5..7.5: step 1, firstTick 3, and tickCount floor(4.5) + 1 = 5, ticks 3..7.
        firstTick = Math.ceil(minVal / step) * step;
        // The small allowance keeps a tick that lies on maxVal despite rounding errors.
        tickCount = (int) Math.floor((maxVal - firstTick) / step + 1e-9) + 1;
    }

    /**
     * Gets the pixel position of a value
     * @param val The value
     * @return The rounded position
     */
    public int positionOf(double val) {
        // Values 0..100 onto 10..250: 40 maps to 10 + 40 * 240 / 100 = 106. Any flipping for a
        // vertical axis is left to the caller.
        return (int) Math.round(minPos + (val - minVal) * (maxPos - minPos) / (maxVal - minVal));
    }

    /**
     * Gets the value at a pixel position, the inverse of positionOf
     * @param pos The position
     * @return The value
     */
    public double valueOf(int pos) {
        // Not rounded, so valueOf(positionOf(v)) can differ from v by up to half a pixel's worth.
        return minVal + (pos - minPos) * (maxVal - minVal) / (maxPos - minPos);
    }

    /**
     * Gets the value of a tick
     * @param i The index of the tick; it may lie outside 0..tickCount()-1
     * @return The first tick plus i steps
     */
    public double tick(int i) {
        return firstTick + i * step;
    }

    /**
     * Gets the number of ticks between the minimum and the maximum value
     * @return The number of ticks, at least two for a range that is not empty
     */
    public int tickCount() {
        return tickCount;
    }

    /**
     * Gets the value at the minimum position
     * @return The minimum value
     */
    public double getMinVal() {
        return minVal;
    }

    /**
     * Gets the value at the maximum position
     * @return The maximum value
     */
    public double getMaxVal() {
        return maxVal;
    }

    /**
     * Gets the position of the minimum value
     * @return The minimum position
     */
    public int getMinPos() {
        return minPos;
    }

    /**
     * Gets the position of the maximum value
     * @return The maximum position
     */
    public int getMaxPos() {
        return maxPos;
    }

    /**
     * Gets the divisor of the tick labels
     * @return The multiplier
     */
    public double getMultiplier() {
        return multiplier;
    }
}
