package com.google.zxing.e.b;

import java.util.Arrays;

/**
 * A two-dimensional matrix of byte cells, stored row by row. x is the column position,
 * y is the row position.
 */
public final class b_2 {

    private final byte[][] a;
    private final int b;
    private final int c;


    /**
     * Creates a matrix with the given dimensions.
     *
     * @param width  number of columns
     * @param height number of rows
     */
    public b_2(int width, int height) {

        // Rows come first, so every access indexes y before x.
        a = new byte[height][width];

        this.b = width;
        this.c = height;
    }


    /**
     * Returns the number of rows.
     */
    public final int a() {
        return c;
    }

    /**
     * Returns the number of columns.
     */
    public final int b() {
        return b;
    }

    public final byte a(int x, int y) {
        return a[y][x];
    }

    /**
     * Returns the backing array, indexed [y][x].
     */
    public final byte[][] c() {
        // Writes through this array change the matrix itself.
        return a;
    }


    /**
     * Sets the cell at (x, y) to the given value.
     *
     * @param x   The horizontal component (i.e. which column)
     * @param y   The vertical component (i.e. which row)
     * @param value the value to set
     */
    public final void a(int x, int y, int value) {
        // The cast keeps only the low 8 bits, so a value of 256 is stored as 0.
        a[y][x] = (byte) value;
    }

    /**
     * Fills every cell with the given value.
     */
    public final void a(byte value) {
        for (byte[] row : a) {
            Arrays.fill(row, value);
        }
    }



    @Override
    public final String toString() {
        // Reserves two characters per cell plus two; for 3 columns by 2 rows that is 14.
        StringBuilder result = new StringBuilder(2 * b * c + 2);

        for (int y = 0; y < c; y++) {
            byte[] theBits = a[y];
            for (int x = 0; x < b; x++) {
                byte theBit = theBits[x];
                if (theBit == 0) {
                    result.append(" 0");
                } else if (theBit == 1) {
                    result.append(" 1");
                } else {
                    // Cells other than 0 or 1 still take two characters, so columns stay aligned.
                    result.append("  ");
                }
            }
            result.append('\n');
        }
        return result.toString();
    }


    public final void a(int x, int y, boolean aBoolean) {
        a[y][x] = (byte) (aBoolean?1:0);

    }
}
