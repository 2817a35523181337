/*
 * Checks how CoolGridLayout places cells from row and column weights, gaps and per-row or
 * per-column insets, and how it sizes cells from the components' minimum sizes when there are no
 * weights. Also checks that it refuses a grid without rows and columns.
 */
package valralio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

import org.junit.Test;

public class CoolGridLayoutTest {
    /**
     * Adds one Canvas for each given minimum size; the assertions show the grid fills row by row.
     */
    private static Container grid(CoolGridLayout layout, Dimension... minimumSizes) {
        Container c = new Container();
        c.setLayout(layout);
        for (Dimension d : minimumSizes) {
            Component cmp = new Canvas();
            cmp.setMinimumSize(d);
            c.add(cmp);
        }
        return c;
    }

    @Test
    public void weightsGapsAndBordersPlaceEachCell() {
        Container c = grid(new CoolGridLayout(2, 2, new double[] {0.5, 0.5}, new double[] {0.25, 0.75},
                                              10, 10, new int[] {2, 0}, new int[] {0, 3}),
                           new Dimension(30, 40), new Dimension(0, 0), new Dimension(0, 0), new Dimension(150, 20));
        c.setSize(310, 210);
        c.doLayout();
        // Cells of 300 x 200 without the gaps: columns 75 and 225 wide, rows 100 high.
        assertEquals(new Rectangle(2, 0, 71, 100), c.getComponent(0).getBounds());
        assertEquals(new Rectangle(87, 3, 221, 94), c.getComponent(1).getBounds());
        assertEquals(new Rectangle(0, 110, 75, 100), c.getComponent(2).getBounds());
        assertEquals(new Rectangle(85, 113, 225, 94), c.getComponent(3).getBounds());
        // 150 / 0.75 and 40 / 0.5, plus one gap each way.
        assertEquals(new Dimension(210, 90), c.getMinimumSize());
    }

    @Test
    public void withoutWeightsCellsTakeTheMinimumSizes() {
        Container c = grid(new CoolGridLayout(2, 2, null, null, 5, 5, null, null),
                           new Dimension(30, 40), new Dimension(10, 10), new Dimension(20, 5), new Dimension(50, 20));
        c.setSize(500, 500);
        c.doLayout();
        // Column 0 is 30 wide and row 0 is 40 high, the largest minimums in each. With 5-pixel
        // gaps the last cell starts at (35, 45) and keeps its own minimum size, although the
        // container is 500 x 500.
        assertEquals(new Rectangle(35, 45, 50, 20), c.getComponent(3).getBounds());
        assertEquals(new Dimension(85, 65), c.getMinimumSize());
    }

    @Test
    public void refusesNoRowsAndNoColumns() {
        assertThrows(IllegalArgumentException.class, () -> new CoolGridLayout(0, 0, null, null));
        assertThrows(IllegalArgumentException.class, () -> new CoolGridLayout(0, 3, null, null).setColumns(0));
    }
}
