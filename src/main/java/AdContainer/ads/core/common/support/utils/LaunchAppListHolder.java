/*
 * Blurs a bitmap in two passes. The horizontal pass averages each row into separate red, green and
 * blue arrays. The vertical pass averages those arrays by column and writes the colours back under
 * the original alpha. Each pass keeps a 51-slot ring of pixels plus running weighted, incoming and
 * outgoing sums, so each output pixel costs a fixed number of steps.
 */
package AdContainer.ads.core.common.support.utils;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class LaunchAppListHolder {
    // Stack blur with a radius of 25 pixels, applied to a mutable copy of the bitmap.
    public static Bitmap blurBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // All reads and writes go to the copy, so the caller's bitmap keeps its content.
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        int width = copy.getWidth();
        int height = copy.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        int max = Math.max(width, height);
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        // Holds one clamped source position per column, then per row, so it is sized for the
        // longer side.
        int[] minIndices = new int[max];
        // Weights run from 1 at offset ±25 up to 26 at the centre, summing to 26 + 2·(1+…+25) =
        // 676. divTable[s] = s / 676 turns a weighted sum into an average. Its 676·256 = 173056
        // entries cover the largest possible sum, 255·676 = 172380.
        int[] divTable = new int[173056];
        for (int index = 0; index < 173056; index++) {
            divTable[index] = index / 676;
        }
        // One ring slot per offset from −25 to +25, each holding red, green and blue.
        int[][] stack = (int[][]) Array.newInstance(int.class, 51, 3);
        int rowStart = 0;
        int radius = 25;
        int weightBase = radius + 1;
        int pixelIndex = 0;
        for (int y = 0; y < height; y++) {
            int redOutSum = 0;
            int greenOutSum = 0;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            int blueOutSum = 0;
            // Seeds the window for one row. Offsets below 0 repeat the row's first pixel, and
            // offsets past the right edge repeat its last pixel. Offsets up to and including 0 go
            // into the out sums; positive offsets go into the in sums.
            for (int offset = -25; offset <= 25; offset++) {
                int pixel = pixels[pixelIndex + Math.min(widthMax, Math.max(offset, 0))];
                int[] entry = stack[offset + 25];
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                int weight = weightBase - Math.abs(offset);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            // The ring's centre starts at slot 25, which holds the row's first pixel.
            int stackPointer = 25;
            for (int x = 0; x < width; x++) {
                reds[pixelIndex] = divTable[redSum];
                greens[pixelIndex] = divTable[greenSum];
                blues[pixelIndex] = divTable[blueSum];
                // Sliding right lowers the weight of each left-half entry by one. Subtracting the
                // out sum here and adding the in sum below shifts every weight by one position.
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                // (stackPointer − 25 + 51) % 51 is the oldest slot, at offset −25. Its pixel
                // leaves the window, and the slot is reused for the pixel entering at offset +26.
                int[] entry = stack[((stackPointer - 25) + 51) % 51];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                if (y == 0) {
                    // The entering column, x + 26 clamped to the last column, depends only on x.
                    // It is computed on the first row and reused for every later row; in a row 10
                    // pixels wide, x = 3 reads column 9.
                    minIndices[x] = Math.min(x + 25 + 1, widthMax);
                }
                int pixel = pixels[rowStart + minIndices[x]];
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer++;
                // The slot after the centre becomes the new centre, so its colours move from the
                // in sums to the out sums.
                int[] nextEntry = stack[stackPointer % 51];
                redOutSum += nextEntry[0];
                greenOutSum += nextEntry[1];
                blueOutSum += nextEntry[2];
                redInSum -= nextEntry[0];
                greenInSum -= nextEntry[1];
                blueInSum -= nextEntry[2];
                pixelIndex++;
            }
            // rowStart marks where the current row begins, so the entering pixel is read from this
            // row; pixelIndex has already advanced by width inside the loop.
            rowStart += width;
        }
        for (int x = 0; x < width; x++) {
            // offsetIndex starts 25 rows above the top. It is clamped to row 0 while it is
            // negative, so the top edge repeats the first row.
            int offsetIndex = radius * (-width);
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            for (int offset = -radius; offset <= radius; offset++) {
                int index = Math.max(0, offsetIndex) + x;
                int[] entry = stack[offset + radius];
                entry[0] = reds[index];
                entry[1] = greens[index];
                entry[2] = blues[index];
                int weight = weightBase - Math.abs(offset);
                redSum += reds[index] * weight;
                greenSum += greens[index] * weight;
                blueSum += blues[index] * weight;
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                // Stops advancing at the last row. For an image 10 rows high, every offset from 9
                // to 25 reads row 9.
                if (offset < heightMax) {
                    offsetIndex += width;
                }
            }
            int stackPointer = 25;
            int index = x;
            for (int y = 0; y < height; y++) {
                // -16777216 is 0xFF000000, so the alpha of the unblurred pixel is kept and only
                // the three colour bytes are replaced.
                pixels[index] = (-16777216 & pixels[index]) | (divTable[redSum] << 16) | (divTable[greenSum] << 8) | divTable[blueSum];
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[((stackPointer - 25) + 51) % 51];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                if (x == 0) {
                    // Stores the row offset of the entering row, y + 26 clamped to the last row.
                    // It is computed on column 0 and reused for every other column.
                    minIndices[y] = Math.min(y + weightBase, heightMax) * width;
                }
                int sourceIndex = minIndices[y] + x;
                entry[0] = reds[sourceIndex];
                entry[1] = greens[sourceIndex];
                entry[2] = blues[sourceIndex];
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer++;
                int[] nextEntry = stack[stackPointer % 51];
                redOutSum += nextEntry[0];
                greenOutSum += nextEntry[1];
                blueOutSum += nextEntry[2];
                redInSum -= nextEntry[0];
                greenInSum -= nextEntry[1];
                blueInSum -= nextEntry[2];
                index += width;
            }
        }
        // setPixels is allowed here only because the copy was requested as mutable.
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }
}
