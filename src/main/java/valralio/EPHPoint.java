package valralio;

import java.util.Observable;

/**
 * This class represents the current point over the criteria of an EPHSlicer. Its observers are
 * notified with a ValueChange when values change, and with a RangeChange when a range changes.
 */
public class EPHPoint
extends Observable {
    /** The slicer whose arrays hold the values and the ranges */
    private EPHSlicer ephs;

    /**
     * The notification of a value change
     */
    public static class ValueChange {
        /** The criteria whose values changed; both are the same when only one changed */
        public int crit1, crit2;

        /**
         * Only EPHPoint creates notifications.
         */
        ValueChange(int crit1, int crit2) {
            this.crit1 = crit1;
            this.crit2 = crit2;
        }
    }

    /**
     * The notification of a range change
     */
    public static class RangeChange {
        /** The criterion whose range changed */
        public int crit;

        RangeChange(int crit) {
            this.crit = crit;
        }
    }

    /**
     * Initializes the point over the criteria of a slicer
     * @param ephs The slicer
     */
    public EPHPoint(EPHSlicer ephs) {
        this.ephs = ephs;
    }

    /**
     * Gets the value of a criterion
     * @param crit Index of the criterion
     * @return The current value
     */
    public double getValue(int crit) {
        // Values and ranges live in the slicer's arrays. Writing them there directly skips the
        // clamping and the notification.
        return ephs.critVal[crit];
    }

    /**
     * Gets the lower end of the range of a criterion
     * @param crit Index of the criterion
     * @return The minimum of the range
     */
    public double getMin(int crit) {
        return ephs.critMin[crit];
    }

    /**
     * Gets the upper end of the range of a criterion
     * @param crit Index of the criterion
     * @return The maximum of the range
     */
    public double getMax(int crit) {
        return ephs.critMax[crit];
    }

    /**
     * Sets the value of a criterion, kept inside its range, and notifies the observers
     * @param crit Index of the criterion
     * @param val The new value
     */
    public void setValue(int crit, double val) {
        // A single change is sent with crit1 equal to crit2.
        setValue(crit, val, crit, val);
    }

    /**
     * Sets the values of two criteria, each kept inside its range, and notifies the observers once
     * @param crit1 Index of the first criterion
     * @param val1 The new value of the first criterion
     * @param crit2 Index of the second criterion
     * @param val2 The new value of the second criterion
     */
    public void setValue(int crit1, double val1, int crit2, double val2) {
        // Math.max is applied last, so min wins when min > max. Range 2.5..7.5 turns 0 into 2.5.
        ephs.critVal[crit1] = Math.max(getMin(crit1), Math.min(getMax(crit1), val1));
        ephs.critVal[crit2] = Math.max(getMin(crit2), Math.min(getMax(crit2), val2));
        // Without setChanged, notifyObservers notifies no one.
        setChanged();
        notifyObservers(new ValueChange(crit1, crit2));
    }

    /**
     * Sets the range of a criterion and notifies the observers; a value then outside the range is
     * brought inside it.
     * @param crit Index of the criterion
     * @param min The lower end of the range
     * @param max The upper end of the range
     */
    public void setRange(int crit, double min, double max) {
        ephs.critMin[crit] = min;
        ephs.critMax[crit] = max;
        // Observers get the RangeChange while the value may still lie outside; the ValueChange
        // follows.
        setChanged();
        notifyObservers(new RangeChange(crit));
        // A value already inside the range sends no ValueChange.
        if (getValue(crit) < min || getValue(crit) > max)
            setValue(crit, getValue(crit));
    }
}
