// Stand-in for the benjinus android-support-pdfium PdfiumSDK (its text extraction); not the library's code. The
// served Pdfium (com.shockwave.pdfium) has no text calls, so the text is read with a minimal PDF parse.
package org.benjinus.pdfium;

import android.os.ParcelFileDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import minipdf.MiniPdf;

public class PdfiumSDK {
    private MiniPdf document;
    private final Map<Integer, String> pageTexts = new HashMap<>();

    /**
     * Opens the PDF read from [fd], which stays open and the caller's; the password is not used, as
     * encrypted text can't be read.
     */
    public void newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        InputStream in = new FileInputStream(fd.getFileDescriptor());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) bytes.write(buffer, 0, read);
        try {
            document = new MiniPdf(bytes.toByteArray());
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
        pageTexts.clear();
    }

    private String text(int pageIndex) {
        if (document == null) return "";
        return pageTexts.computeIfAbsent(pageIndex, document::getPageText);
    }

    public int countCharactersOnPage(int pageIndex) {
        return text(pageIndex).length();
    }

    /** [length] characters of page [pageIndex]'s text from [startIndex] (clamped to the text). */
    public String extractCharacters(int pageIndex, int startIndex, int length) {
        String text = text(pageIndex);
        int start = Math.max(0, Math.min(startIndex, text.length()));
        return text.substring(start, Math.max(start, Math.min(text.length(), start + length)));
    }
}
