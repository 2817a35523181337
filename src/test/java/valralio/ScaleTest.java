/*
 * Checks that Scale maps a value range linearly onto a pixel range, and that it picks round tick
 * values inside that range.
 */
package valralio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScaleTest {
    @Test
    public void mapsValuesOntoPositionsAndBack() {
        Scale scale = new Scale();
        scale.set(0, 100, 10, 260, null);
        assertEquals(10, scale.positionOf(0));
        assertEquals(260, scale.positionOf(100));
        // 50 is halfway through the range, so 10 + 0.5 * 250 = 135.
        assertEquals(135, scale.positionOf(50));
        assertEquals(50, scale.valueOf(135), 1e-9);
        // Positions past 260 extrapolate: (285 - 10) / 250 * 100 = 110.
        assertEquals(110, scale.valueOf(285), 1e-9);
        // A null multiplier is read back as 1.0.
        assertEquals(1.0, scale.getMultiplier(), 0);
    }

    @Test
    public void ticksFallOnRoundValuesInsideTheRange() {
        Scale scale = new Scale();
        scale.set(2.5, 7.5, 0, 100, null);
        // The whole ticks 3 to 7 lie inside 2.5 to 7.5.
        assertEquals(5, scale.tickCount());
        assertEquals(3, scale.tick(0), 1e-9);
        assertEquals(7, scale.tick(4), 1e-9);
        // Ticks go on past the last one: the scroll bar reads tick(tickCount()).
        assertEquals(8, scale.tick(5), 1e-9);
        // A tick on the maximum is kept despite rounding: 0.3 / 0.05 is 5.999...
        scale.set(0, 0.3, 0, 100, 2.0);
        // Seven ticks 0.05 apart cover 0 to 0.3.
        assertEquals(7, scale.tickCount());
        assertEquals(0.3, scale.tick(6), 1e-9);
        assertEquals(2.0, scale.getMultiplier(), 0);
    }
}
