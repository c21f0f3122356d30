// Stand-in for pdfium-android's Size (com.shockwave.pdfium.util); not the library's code.
package com.shockwave.pdfium.util;

/** A width and a height in whole pixels. */
public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
