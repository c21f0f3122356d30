// Stand-in for pdfium-android's SizeF (com.shockwave.pdfium.util); not the library's code.
package com.shockwave.pdfium.util;

/** A width and a height in pixels, with fractions. */
public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
