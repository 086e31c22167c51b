/*
 * Scores a ByteMatrix by four penalty rules: runs of equal cells, 2x2 blocks of one value,
 * finder-like dark-light sequences and imbalance between dark and light cells. Each rule reads
 * getArray() as rows indexed [y][x], treats the value 1 as dark and returns a non-negative score.
 * isDataBitUnmasked gives, for each of the eight mask patterns, the condition at coordinates i and
 * j.
 */
package app.qrcode;

abstract class MaskPenalty {
    // Penalty for runs of five or more equal cells, counted in rows and in columns
    static int computePenalty(ByteMatrix bits) {
        return penaltyRuns(bits, true) + penaltyRuns(bits, false);
    }

    private static int penaltyRuns(ByteMatrix matrix, boolean isHorizontal) {
        // lineCount counts lines and lineLength counts cells per line; the vertical pass swaps them
        // and reads rows[j][i].
        int lineCount = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int lineLength = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] rows = matrix.getArray();
        int penalities = 0;
        for (int i = 0; i < lineCount; i++) {
            int matchingCounter = 0;
            // Starting at -1 with a zero counter means the first cell opens a run of one whatever
            // its value.
            byte currentValue = -1;
            for (int j = 0; j < lineLength; j++) {
                byte nextValue = isHorizontal ? rows[i][j] : rows[j][i];
                if (nextValue == currentValue) {
                    matchingCounter++;
                } else {
                    if (matchingCounter >= 5) {
                        // A run of n equal cells with n of at least 5 costs n - 2, so five cells
                        // cost 3 and six cost 4.
                        penalities += matchingCounter - 2;
                    }
                    matchingCounter = 1;
                    currentValue = nextValue;
                }
            }
            // The run that reaches the end of the line
            if (matchingCounter >= 5) {
                penalities += matchingCounter - 2;
            }
        }
        return penalities;
    }

    static int penaltyBlocks(ByteMatrix matrix) {
        byte[][] rows = matrix.getArray();
        int penalties = 0;
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // The loops stop one short of height and width because each cell is compared with its
        // right, lower and lower-right neighbours; a 3x3 area of one value holds four overlapping
        // 2x2 blocks and so costs 12.
        for (int y = 0; y < height - 1; y++) {
            byte[] loopRow = rows[y];
            for (int x = 0; x < width - 1; x++) {
                byte value = loopRow[x];
                if (value == loopRow[x + 1]) {
                    byte[] nextRow = rows[y + 1];
                    if (value == nextRow[x] &&
                            value == nextRow[x + 1]) {
                        // All four cells of the 2x2 block are equal
                        penalties++;
                    }
                }
            }
        }
        return 3 * penalties;
    }

    // Dark-light-dark-dark-dark-light-dark pattern with four light cells on at least one side
    static int penaltyFinderPatterns(ByteMatrix matrix) {
        byte[][] rows = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int numPenalties = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // check horizontal finder pattern:
                byte[] theseValues = rows[y];
                // The sequence needs seven cells from x, so x + 6 must lie inside the row; the
                // clear zone is either cells x-4 to x-1 or x+7 to x+10, and a zone running off the
                // matrix does not count as clear.
                if (x + 6 < width &&
                        theseValues[x] == 1 &&
                        theseValues[x + 1] == 0 &&
                        theseValues[x + 2] == 1 &&
                        theseValues[x + 3] == 1 &&
                        theseValues[x + 4] == 1 &&
                        theseValues[x + 5] == 0 &&
                        theseValues[x + 6] == 1 &&
                        (isRowClear(theseValues, x - 4, x) || isRowClear(theseValues, x + 7, x + 11))) {
                    numPenalties++;
                }
                // check vertical finder pattern:
                if (y + 6 < height &&
                        rows[y][x] == 1 &&
                        rows[y + 1][x] == 0 &&
                        rows[y + 2][x] == 1 &&
                        rows[y + 3][x] == 1 &&
                        rows[y + 4][x] == 1 &&
                        rows[y + 5][x] == 0 &&
                        rows[y + 6][x] == 1 &&
                        (isColumnClear(rows, x, y - 4, y) || isColumnClear(rows, x, y + 7, y + 11))) {
                    numPenalties++;
                }
            }
        }
        // Each match costs 40, counted once per position and direction even when both sides are
        // clear.
        return numPenalties * 40;
    }

    static int penaltyBalance(ByteMatrix matrix) {
        byte[][] rows = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        // count the dark cells
        int numDarkCells = 0;
        for (int y = 0; y < height; y++) {
            byte[] loopRow = rows[y];
            for (int x = 0; x < width; x++) {
                if (loopRow[x] == 1) {
                    numDarkCells += 1;
                }
            }
        }

        // totalCells = width * height
        int totalCells = matrix.getHeight() * matrix.getWidth();

        // Twice the dark count minus the total is twice the distance from half; with 441 cells and
        // 250 dark, |500 - 441| = 59.
        int fiftyPercentDiffs = Math.abs(numDarkCells * 2 - totalCells);

        // number of whole 5% steps by which the dark ratio differs from 50%
        int fivePercentMultiples = (10 * fiftyPercentDiffs) / totalCells;

        // Continuing the example, 10 * 59 / 441 is 1 in integer division, giving 10; a ratio less
        // than 5% from half scores 0.
        return fivePercentMultiples * 10;
    }

    /**
     * Returns true where the pattern's condition holds at (i, j); patterns outside 0 to 7 throw
     * IllegalArgumentException.
     */
    static boolean isDataBitUnmasked(int maskPattern, int i, int j) {
        switch (maskPattern) {
            case 0:
                return (i + j) % 2 == 0;
            case 1:
                return j % 2 == 0;
            case 2:
                return i % 3 == 0;
            case 3:
                return (i + j) % 3 == 0;
            case 4:
                // Integer division groups coordinates into blocks 2 wide in j and 3 in i; for i=4,
                // j=5 the sum 1 + 2 = 3 is odd, so the result is false.
                return (j / 2 + i / 3) % 2 == 0;
            case 5:
                // True only when i*j is even and divisible by 3; for i=2, j=3 the product 6 gives
                // 0 + 0 = 0.
                return ((i * j) & 1) + ((i * j) % 3) == 0;
            case 6:
                return ((((i * j) & 1) + ((i * j) % 3)) & 1) == 0;
            case 7:
                return ((((i * j) % 3) + ((i + j) & 1)) & 1) == 0;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
    }

    /**
     * Tests the half-open range [fromIncl, toExcl) for dark cells; a range starting before 0 or
     * ending past the array returns false rather than throwing.
     */
    private static boolean isRowClear(byte[] arr, int fromIncl, int toExcl) {
        if (fromIncl < 0 || arr.length < toExcl) {
            return false;
        }
        for (int i = fromIncl; i < toExcl; i++) {
            if (arr[i] == 1)
                return false;
        }
        return true;
    }

    /**
     * Same test down column colIndex, with the range bounded by the number of rows.
     */
    private static boolean isColumnClear(byte[][] arr, int colIndex, int fromIncl, int toExcl) {
        if (fromIncl < 0 || arr.length < toExcl) {
            return false;
        }
        for (int i = fromIncl; i < toExcl; i++) {
            if (arr[i][colIndex] == 1)
                return false;
        }
        return true;
    }

}
