// Stand-in for pdfium-android's PdfDocument (com.shockwave.pdfium); not the library's code. It holds the file read by
// minipdf.MiniPdf in place of a native Pdfium document.
package com.shockwave.pdfium;

import android.graphics.RectF;
import minipdf.MiniPdf;

/** An open PDF, handed between PdfiumCore's calls. */
public class PdfDocument {
    final MiniPdf pdf;

    PdfDocument(MiniPdf pdf) {
        this.pdf = pdf;
    }

    /** The document's information dictionary. */
    public static class Meta {
        String title;

        public String getTitle() {
            return title;
        }
    }

    /** A link on a page: to a page of the document or to an address. */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
