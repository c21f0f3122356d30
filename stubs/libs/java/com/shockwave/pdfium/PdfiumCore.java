// Stand-in for pdfium-android's PdfiumCore (com.shockwave.pdfium), whose native library can't load on the host; not
// the library's code. Documents are read with minipdf.MiniPdf: page count, page sizes and title are real; a page is
// rendered as a plain white sheet (no renderer); links and contents are not read.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import com.shockwave.pdfium.util.Size;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import minipdf.MiniPdf;

public class PdfiumCore {
    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /** Opens the PDF read from [fd], which stays the caller's; encrypted files open with their page count only. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        return newDocument(new FileInputStream(fd.getFileDescriptor()).readAllBytes(), password);
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        try {
            return new PdfDocument(new MiniPdf(data));
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pdf.getPageCount();
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        PdfDocument.Meta meta = new PdfDocument.Meta();
        meta.title = doc.pdf.getTitle();
        return meta;
    }

    /** Page [index]'s size in pixels at the screen's density. */
    public Size getPageSize(PdfDocument doc, int index) {
        float[] points = doc.pdf.getPageSize(index);
        return new Size(Math.round(points[0] * dpi / 72f), Math.round(points[1] * dpi / 72f));
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public List<Object> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    /** A rectangle of page [pageIndex] (in points, from its bottom left) on the page drawn at [startX], [startY] in [sizeX] by [sizeY] pixels. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY, int rotate, RectF coords) {
        float[] points = doc.pdf.getPageSize(pageIndex);
        float x = sizeX / points[0], y = sizeY / points[1];
        return new RectF(startX + coords.left * x, startY + (points[1] - coords.top) * y, startX + coords.right * x, startY + (points[1] - coords.bottom) * y);
    }

    public void closeDocument(PdfDocument doc) {
    }
}
