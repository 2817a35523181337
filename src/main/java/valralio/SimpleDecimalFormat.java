package valralio;

import java.text.DecimalFormat;

/**
 * This class formats the values shown on the criteria, such as the labels of the scroll bars and
 * the range bars. The formatting itself is done by DecimalFormat.
 */
public class SimpleDecimalFormat
extends DecimalFormat {
    /**
     * Initializes the format with a pattern
     * @param pattern The DecimalFormat pattern, e.g. "#.##"
     */
    public SimpleDecimalFormat(String pattern) {
        // All behaviour comes from DecimalFormat; this class adds no rule of its own.
        super(pattern);
    }
}
