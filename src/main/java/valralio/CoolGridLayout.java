/*
 * Lays out a container's components in a grid filled row by row. Each row and column is sized
 * either by the largest minimum (or preferred) size of the components in it, or by a weight times
 * the container's free space. One grid dimension is fixed by rows or cols, and the other is
 * derived from the component count on every call. So layoutContainer, minimumLayoutSize and
 * preferredLayoutSize each rebuild the same grid shape independently. Setters only change fields
 * that the next layout pass reads; nothing is cached between calls.
 */
package valralio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

public class CoolGridLayout implements LayoutManager, Serializable {
    /**
     * Horizontal gap in pixels between adjacent columns; it is subtracted (columns-1) times from
     * the free width before weights apply, and added back in the size calculations.
     */
    int hgap;
    /**
     * Vertical gap in pixels between adjacent rows, handled the same way as hgap.
     */
    int vgap;
    /**
     * Requested row count; when positive it wins, the column count is derived as
     * ceil(components/rows) and cols is ignored; when zero the row count is derived from cols
     * instead.
     */
    int rows;
    int cols;
    /**
     * Per-row horizontal inset: a component in row i is shifted right by hborder[i] and narrowed
     * by twice that, leaving equal space on both sides of its cell; null means no inset.
     */
    int[] hborder;
    /**
     * Per-column vertical inset, applied to y and height the same way, using the component's
     * column index.
     */
    int[] vborder;
    /**
     * Indexed by row; in weighted mode a row's height is its weight times the height left after
     * insets and gaps, so the array needs an entry for every derived row.
     */
    double[] wrows;//行、列权重.为null时每格大小由组件的最小尺寸确定.
    /**
     * Column counterpart of wrows, indexed by column; weights 0.25 and 0.75 split a 300-pixel free
     * width into 75 and 225.
     */
    double[] wcols;

    /**
     * Defaults to a single row whose column count grows with the number of components, with cells
     * sized from minimum sizes, no gaps and no insets.
     */
    public CoolGridLayout() {
        this(1, 0, null, null, 0, 0, null, null);
    }

    public CoolGridLayout(int rows, int cols, double[] wrows, double[] wcols) {
        this(rows, cols, wrows, wcols, 0, 0, null, null);
    }

    /**
     * Rejects a grid with neither dimension fixed, because the other could then not be derived;
     * the arrays are stored as given, not copied.
     */
    public CoolGridLayout(int rows, int cols, double[] wrows, double[] wcols,
                          int hgap, int vgap, int[] hborder, int[] vborder) {
        if ((rows == 0) && (cols == 0)) {
            throw new IllegalArgumentException("rows and cols cannot both be zero");
        }
        this.rows = rows;
        this.cols = cols;
        this.wrows = wrows;
        this.wcols = wcols;
        this.hgap = hgap;
        this.vgap = vgap;
        this.hborder = hborder;
        this.vborder = vborder;
        if (rows != 0 && hborder == null) {
            hborder = new int[rows];
            for (int i = 0; i < rows; i++) {
                hborder[i] = 0;
            }
        }
        if (cols != 0 && vborder == null) {
            vborder = new int[cols];
            for (int i = 0; i < cols; i++) {
                vborder[i] = 0;
            }
        }
    }

    /**
     * The layout reads the container's component list on each call and keeps no per-component
     * state, so adding and removing need no bookkeeping.
     */
    public void addLayoutComponent(String s, Component component) {
    }

    public int getColumns() {
        return cols;
    }

    public int getHgap() {
        return hgap;
    }

    public int getRows() {
        return rows;
    }

    public int getVgap() {
        return vgap;
    }

    /**
     * Returns the stored array itself, so changing its entries changes the next layout.
     */
    public double[] getWColumns() {
        return wcols;
    }

    public double[] getWRows() {
        return wrows;
    }

    /**
     * Positions every component in its cell; it runs under the tree lock so the component list and
     * sizes cannot change during the pass.
     */
    public void layoutContainer(Container container) {
        synchronized (container.getTreeLock()) {
            Insets insets = container.getInsets();
            int nmembers = container.getComponentCount();
            int r = rows;
            int c = cols;

            if (nmembers == 0) {
                return;
            }
            // Example: 7 components with rows=3 give c=(7+2)/3=3, so the last row holds one
            // component; rows=0 with cols=4 give r=2.
            if (r > 0) {
                c = (nmembers + r - 1) / r;
            } else {
                r = (nmembers + c - 1) / c;
            }
            //可用的总大小:除去内侧距.
            int tw = container.getSize().width - (insets.left + insets.right);
            int th = container.getSize().height - (insets.top + insets.bottom);
            // Weights are applied to this gap-free width, so gaps stay fixed while the cells
            // scale.
            int nw = tw - (c - 1) * hgap; //对于单元格总的水平距离.
            int nh = th - (r - 1) * vgap; //对于单元格总的垂直距离.

            int h[] = new int[r];
            int w[] = new int[c];
            for (int i = 0; i < h.length; i++) {
                h[i] = 0;
            }
            for (int i = 0; i < w.length; i++) {
                w[i] = 0;
            }

            // Fixed mode only: each row takes the tallest minimum height in it and each column the
            // widest minimum width, with i*c+j numbering components row by row; in weighted mode
            // these entries stay zero and are not read.
            for (int i = 0; i < r; i++) {
                for (int j = 0; j < c; j++) {
                    if (i * c + j < container.getComponentCount()) {
                        Dimension d = container.getComponent(i * c + j).getMinimumSize();
                        //修改单元格的最小尺寸大小:确定最小的行、列
                        if (wrows == null) { //采用固定尺寸
                            if (d.height > h[i])
                                h[i] = d.height;
                        }
                        //同上!!!
                        if (wcols == null) { //采用固定尺寸
                            if (d.width > w[j]) {
                                w[j] = d.width;
                            }
                        }
                    }
                }
            }
            // Walks column by column, resetting y at the top of each column; the index r_i*c+c_i
            // keeps the row-major order used while measuring.
            int x = insets.left;
            for (int c_i = 0; c_i < c; c_i++) {
                int y = insets.top;
                for (int r_i = 0; r_i < r; r_i++) {
                    int i = r_i * c + c_i;
                    if (i < nmembers) {
                        Component cmp = container.getComponent(i);
                        // Cell size is the measured size or the free size times the weight,
                        // truncated to int; the inset is added to the position and removed twice
                        // from the size, so a 75-pixel cell with inset 5 gives x+5 and width 65.
                        cmp.setBounds(x + ((hborder == null) ? 0 : hborder[r_i]),
                                y + ((vborder == null) ? 0 : vborder[c_i]),
                                (int) ((wcols == null) ? w[c_i] : nw * wcols[c_i]) - 2 *
                                ((hborder == null) ? 0 : hborder[r_i]),
                                (int) ((wrows == null) ? h[r_i] : nh * wrows[r_i]) - 2 *
                                ((vborder == null) ? 0 : vborder[c_i])
                        );
                    }
                    // Positions advance by the full cell plus gap even for empty cells, so edges
                    // line up; per-cell truncation can leave a few pixels unused at the far edge
                    // in weighted mode.
                    y += (int) ((wrows == null) ? h[r_i] : nh * wrows[r_i]) + vgap;
                }
                x += (int) ((wcols == null) ? w[c_i] : nw * wcols[c_i]) + hgap;
            }
        }
    }

    /**
     * Computes the smallest container size that gives every component at least its minimum size,
     * using the same grid shape rule as layoutContainer.
     */
    public Dimension minimumLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            int nmembers = parent.getComponentCount();
            int r = rows;
            int c = cols;
            if (r > 0) {
                c = (nmembers + r - 1) / r;
            } else {
                r = (nmembers + c - 1) / c;
            }
            int h[] = new int[r];
            int w[] = new int[c];
            for (int i = 0; i < h.length; i++) {
                h[i] = 0;
            }
            for (int i = 0; i < w.length; i++) {
                w[i] = 0;
            }
            //对于单元格默认值为最小象素
            int totalWidth = 0;
            int totalHeight = 0;
            for (int i = 0; i < r; i++) {
                for (int j = 0; j < c; j++) {
                    if (i * c + j < parent.getComponentCount()) {
                        Dimension d = parent.getComponent(i * c + j).getMinimumSize();
                        if (wrows == null) { //采用固定尺寸
                            if (d.height > h[i]) {
                                h[i] = d.height;
                            }
                        } else { //采用权重的方式
                            // Weighted rows: the total must be large enough that this row's share,
                            // total times weight, covers the component, and the largest such
                            // quotient wins; a minimum height of 30 in a row of weight 0.25 needs
                            // a total of 120.
                            if (totalHeight < d.height / wrows[i]) {
                                totalHeight = (int) (d.height / wrows[i]);
                            }
                        }
                        if (wcols == null) { //采用固定尺寸
                            if (d.width > w[j]) {
                                w[j] = d.width;
                            }
                        } else { //采用权重的方式
                            if (totalWidth < d.width / wcols[j]) {
                                totalWidth = (int) (d.width / wcols[j]);
                            }
                        }
                    }
                }
            }
            // Fixed rows: the total is the sum of the tallest height found in each row.
            if (wrows == null) { //默认方式
                totalHeight = 0;
                for (int i = 0; i < h.length; i++) {
                    totalHeight += h[i];
                }
            }
            if (wcols == null) { //采用固定尺寸
                totalWidth = 0;
                for (int i = 0; i < w.length; i++) {
                    totalWidth += w[i];
                }
            }
            // Gaps and insets are added on top because layoutContainer subtracts them before
            // applying sizes or weights.
            return new Dimension(insets.left + insets.right + totalWidth + (c - 1) * hgap,
                                 insets.top + insets.bottom + totalHeight + (r - 1) * vgap);
        }
    }

    /**
     * Same calculation as minimumLayoutSize but from preferred sizes, so a component preferring 50
     * pixels in a column of weight 0.5 needs a free width of 100.
     */
    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            int nmembers = parent.getComponentCount();
            int r = rows;
            int c = cols;

            if (r > 0) {
                c = (nmembers + r - 1) / r;
            } else {
                r = (nmembers + c - 1) / c;
            }
            int h[] = new int[r];
            int w[] = new int[c];
            for (int i = 0; i < h.length; i++) {
                h[i] = 0;
            }
            for (int i = 0; i < w.length; i++) {
                w[i] = 0;
            }
            int totalWidth = 0;
            int totalHeight = 0;
            for (int i = 0; i < r; i++) {
                for (int j = 0; j < c; j++) {
                    if (i * c + j < parent.getComponentCount()) {
                        Dimension d = parent.getComponent(i * c + j).getPreferredSize();
                        if (wrows == null) { //采用固定尺寸
                            if (d.height > h[i]) {
                                h[i] = d.height;
                            }
                        } else { //采用权重
                            if (totalHeight < d.height / wrows[i]) {
                                totalHeight = (int) (d.height / wrows[i]);
                            }
                        }
                        if (wcols == null) { //采用固定尺寸
                            if (d.width > w[j]) {
                                w[j] = d.width;
                            }
                        } else { //采用权重
                            if (totalWidth < d.width / wcols[j]) {
                                totalWidth = (int) (d.width / wcols[j]);
                            }
                        }
                    }
                }
            }
            if (wrows == null) { //默认方式
                totalHeight = 0;
                for (int i = 0; i < h.length; i++) {
                    totalHeight += h[i];
                }
            }
            if (wcols == null) { //采用固定尺寸
                totalWidth = 0;
                for (int i = 0; i < w.length; i++) {
                    totalWidth += w[i];
                }
            }
            return new Dimension(insets.left + insets.right + totalWidth + (c - 1) * hgap,
                                 insets.top + insets.bottom + totalHeight + (r - 1) * vgap);
        }
    }

    public void removeLayoutComponent(Component component) {
    }

    /**
     * The check uses the current rows value, so switching from a rows-driven to a cols-driven grid
     * requires setting cols before setting rows to zero.
     */
    public void setColumns(int cols) {
        if ((rows == 0) && (cols == 0)) {
            throw new IllegalArgumentException("rows and cols cannot both be zero");
        }
        this.cols = cols;
    }

    public void setHgap(int hgap) {
        this.hgap = hgap;
    }

    /**
     * A positive value makes later layouts ignore cols and derive the column count instead.
     */
    public void setRows(int rows) {
        if ((rows == 0) && (cols == 0)) {
            throw new IllegalArgumentException("rows and cols cannot both be zero");
        }
        this.rows = rows;
    }

    public void setVgap(int vgap) {
        this.vgap = vgap;
    }

    /**
     * Stored by reference; null returns columns to sizing from component widths, and the container
     * must be laid out again for the change to show.
     */
    public void setWColumns(double[] wcols) {
        this.wcols = wcols;
    }

    public void setWRows(double[] wrows) {
        this.wrows = wrows;
    }

    /**
     * Weights and insets are not included.
     */
    public String toString() {
        return getClass().getName() + "[hgap=" + hgap + ",vgap=" + vgap +
                ",rows=" + rows + ",cols=" + cols + "]";
    }
}
