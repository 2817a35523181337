package valralio;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Robot;
import java.util.function.BooleanSupplier;

/**
 * Shows components in a real window (under Xvfb in CI) and waits for AWT to settle.
 */
class Screen {
    /**
     * If the robot cannot be created, for example with no display, class initialisation fails for
     * every test that uses Screen.
     */
    static final Robot robot = newRobot();

    private static Robot newRobot() {
        try {
            return new Robot();
        } catch (AWTException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows the component at the top-left corner of a new frame with no layout. */
    static Frame show(Component c, int width, int height) {
        Frame frame = new Frame();
        frame.setLayout(null);
        c.setBounds(0, 0, width, height);
        frame.add(c);
        frame.setSize(width + 40, height + 60);
        frame.setVisible(true);
        waitFor(c::isShowing);
        return frame;
    }

    /** Waits until the event queue is empty and what was drawn has reached the screen. */
    static void settle() {
        robot.waitForIdle();
        // The pause lets painting reach the screen, and the second wait drains events posted
        // meanwhile.
        robot.delay(200);
        robot.waitForIdle();
    }

    /** Waits up to five seconds for the condition, then settles. */
    static void waitFor(BooleanSupplier condition) {
        // Polls at most 100 times, 50 ms apart. A timeout does not fail here; the caller's own
        // checks report it.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
            robot.delay(50);
        settle();
    }
}
