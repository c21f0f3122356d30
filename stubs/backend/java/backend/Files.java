/*
 * Stand-in for the library's backend server: the files it hands out, made at request time from
 * the seed data — a small valid EPUB 3 and PDF for each e-book, a short WAV for each audiobook
 * chapter and a plain PNG cover.
 */
package backend;

import com.google.gson.JsonObject;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.State.str;

/**
 * Builds every file a title offers, as bytes, from its JSON record. `chapters()` supplies the
 * text, so the EPUB and the PDF carry the same paragraphs, and a preview cuts both to one chapter.
 * `epubEntries()` keeps its entries in insertion order, so the mimetype comes first when `epub()`
 * zips them. `protect()` must run on those entries before zipping: it AES-encrypts the chapters,
 * the style sheet and the cover, and, given a stream id, drops every other chapter document.
 * `pdf()`, `wav()` and `png()` build their bytes on their own.
 */
final class Files {
    private Files() {}

    static final int CHAPTERS = 3;

    /** The text of a title's chapters: a heading and a few paragraphs each. */
    static List<List<String>> chapters(JsonObject t, boolean preview) {
        List<List<String>> chapters = new ArrayList<>();
        for (int n = 1; n <= (preview ? 1 : CHAPTERS); n++) {
            List<String> paragraphs = new ArrayList<>();
            paragraphs.add("Capítulo " + n);
            paragraphs.add(str(t, "description"));
            paragraphs.add(str(t, "title") + ", de " + str(t, "author") + " (" + str(t, "publisher") + ", " + str(t, "place")
                    + ", " + str(t, "year") + "). Materias: " + String.join(", ", State.strings(t, "subjects")) + ".");
            for (int i = 1; i <= 4; i++)
                paragraphs.add("Párrafo " + i + " del capítulo " + n + ". Texto de muestra de la biblioteca digital para \""
                        + str(t, "title") + "\", que sirve para leer, subrayar, anotar y seguir el progreso de lectura.");
            chapters.add(paragraphs);
        }
        return chapters;
    }

    /** The EPUB's entries by path, mimetype first, as they go into the zip and the streams. */
    static Map<String, byte[]> epubEntries(JsonObject t, boolean preview) {
        Map<String, byte[]> e = new LinkedHashMap<>();
        String title = xml(str(t, "title"));
        List<List<String>> chapters = chapters(t, preview);
        e.put("mimetype", "application/epub+zip".getBytes(StandardCharsets.US_ASCII));
        e.put("META-INF/container.xml", utf8("<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>"));
        StringBuilder manifest = new StringBuilder(), spine = new StringBuilder(), nav = new StringBuilder(), ncx = new StringBuilder();
        for (int n = 1; n <= chapters.size(); n++) {
            String file = "chapter-" + n + ".xhtml";
            manifest.append("<item id=\"c").append(n).append("\" href=\"").append(file).append("\" media-type=\"application/xhtml+xml\"/>");
            spine.append("<itemref idref=\"c").append(n).append("\"/>");
            nav.append("<li><a href=\"").append(file).append("\">Capítulo ").append(n).append("</a></li>");
            ncx.append("<navPoint id=\"n").append(n).append("\" playOrder=\"").append(n).append("\"><navLabel><text>Capítulo ").append(n)
                    .append("</text></navLabel><content src=\"").append(file).append("\"/></navPoint>");
        }
        StringBuilder subjects = new StringBuilder();
        for (String subject : State.strings(t, "subjects")) subjects.append("<dc:subject>").append(xml(subject)).append("</dc:subject>");
        e.put("OEBPS/content.opf", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\" unique-identifier=\"uid\">"
                + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:identifier id=\"uid\">urn:isbn:" + str(t, "isbn") + "</dc:identifier>"
                + "<dc:title>" + title + "</dc:title><dc:creator>" + xml(str(t, "author")) + "</dc:creator><dc:language>" + str(t, "language")
                + "</dc:language><dc:publisher>" + xml(str(t, "publisher")) + "</dc:publisher><dc:description>" + xml(str(t, "description"))
                + "</dc:description>" + subjects + "<meta property=\"dcterms:modified\">2024-01-01T00:00:00Z</meta><meta name=\"cover\" content=\"cover\"/></metadata>"
                + "<manifest><item id=\"nav\" href=\"nav.xhtml\" media-type=\"application/xhtml+xml\" properties=\"nav\"/>"
                + "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/><item id=\"css\" href=\"style.css\" media-type=\"text/css\"/>"
                + "<item id=\"cover\" href=\"cover.png\" media-type=\"image/png\" properties=\"cover-image\"/>" + manifest
                + "</manifest><spine toc=\"ncx\">" + spine + "</spine></package>"));
        e.put("OEBPS/nav.xhtml", utf8(xhtml(title, "<nav epub:type=\"toc\" xmlns:epub=\"http://www.idpf.org/2007/ops\"><h1>Índice</h1><ol>" + nav + "</ol></nav>")));
        e.put("OEBPS/toc.ncx", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\">"
                + "<head><meta name=\"dtb:uid\" content=\"urn:isbn:" + str(t, "isbn") + "\"/></head><docTitle><text>" + title + "</text></docTitle><navMap>" + ncx + "</navMap></ncx>"));
        e.put("OEBPS/style.css", utf8("body { font-family: serif; line-height: 1.5; } h1 { text-align: center; }"));
        e.put("OEBPS/cover.png", png(color(t)));
        for (int n = 1; n <= chapters.size(); n++) {
            List<String> paragraphs = chapters.get(n - 1);
            StringBuilder body = new StringBuilder("<h1>" + xml(paragraphs.get(0)) + "</h1>");
            for (String paragraph : paragraphs.subList(1, paragraphs.size())) body.append("<p>").append(xml(paragraph)).append("</p>");
            e.put("OEBPS/chapter-" + n + ".xhtml", utf8(xhtml(title, body.toString())));
        }
        return e;
    }

    static boolean isChapter(String path) {
        return path.matches("OEBPS/chapter-\\d+\\.xhtml");
    }

    /** A chapter's stream id: its file name less the extension ("chapter-2"). */
    static String streamId(String path) {
        return path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
    }

    /**
     * The entries of a loan's protected EPUB: the chapters, style sheet and images encrypted with
     * the reader key, the container, package, navigation and NCX in the clear (the reading system
     * reads those by name before any content). With a stream id, the EPUB of that chapter alone:
     * the whole package, so that its spine still names the other chapters, and only that chapter's
     * document.
     */
    static Map<String, byte[]> protect(Map<String, byte[]> entries, String key, String streamId) throws Exception {
        Map<String, byte[]> out = new LinkedHashMap<>();
        for (Map.Entry<String, byte[]> e : entries.entrySet()) {
            String path = e.getKey();
            if (streamId != null && isChapter(path) && !streamId(path).equals(streamId)) continue;
            boolean content = isChapter(path) || path.endsWith(".css") || path.endsWith(".png");
            out.put(path, content ? encrypt(e.getValue(), key) : e.getValue());
        }
        return out;
    }

    /** AES in CBC mode with PKCS#5 padding and a zero IV, the key being the UTF-8 bytes of [key]. */
    static byte[] encrypt(byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(new byte[16]));
        return cipher.doFinal(data);
    }

    static byte[] epub(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                ZipEntry z = new ZipEntry(entry.getKey());
                if (entry.getKey().equals("mimetype")) {
                    // the EPUB container wants the mimetype first and uncompressed
                    CRC32 crc = new CRC32();
                    crc.update(entry.getValue());
                    z.setMethod(ZipEntry.STORED);
                    z.setSize(entry.getValue().length);
                    z.setCrc(crc.getValue());
                }
                zip.putNextEntry(z);
                zip.write(entry.getValue());
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    static String mediaType(String path) {
        if (path.endsWith(".xhtml")) return "application/xhtml+xml";
        if (path.endsWith(".opf")) return "application/oebps-package+xml";
        if (path.endsWith(".ncx")) return "application/x-dtbncx+xml";
        if (path.endsWith(".css")) return "text/css";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".xml")) return "application/xml";
        return "application/octet-stream";
    }

    /** A PDF with a title page then one page a chapter, in Helvetica, with the title's metadata. */
    static byte[] pdf(JsonObject t, boolean preview) {
        return pdf(str(t, "title"), str(t, "author"), pdfPages(t, preview));
    }

    /** The lines of each page of a title's PDF. */
    static List<List<String>> pdfPages(JsonObject t, boolean preview) {
        List<List<String>> pages = new ArrayList<>();
        List<String> first = new ArrayList<>(List.of(str(t, "title"), str(t, "author"), "", str(t, "description")));
        pages.add(first);
        for (List<String> chapter : chapters(t, preview)) {
            List<String> lines = new ArrayList<>();
            for (String paragraph : chapter) {
                lines.addAll(wrap(paragraph, 80));
                lines.add("");
            }
            pages.add(lines);
        }
        return pages;
    }

    static byte[] pdf(String title, String author, List<List<String>> pages) {
        Charset win = Charset.forName("windows-1252");
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(5 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        objects.add("<< /Title (" + pdfText(title) + ") /Author (" + pdfText(author) + ") /Producer (backend stand-in) >>");
        for (int i = 0; i < pages.size(); i++) {
            StringBuilder text = new StringBuilder("BT /F1 12 Tf 14 TL 56 780 Td ");
            for (String line : pages.get(i)) text.append('(').append(pdfText(line)).append(") Tj T* ");
            text.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (6 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.toString().getBytes(win).length + " >>\nstream\n" + text + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        out.writeBytes("%PDF-1.4\n".getBytes(win));
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            out.writeBytes(((i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n").getBytes(win));
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) tail.append(String.format("%010d 00000 n \n", offset));
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R /Info 4 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.writeBytes(tail.toString().getBytes(win));
        return out.toByteArray();
    }

    /** A mono 16-bit 8 kHz WAV: a soft tone whose pitch tells the chapters apart. */
    static byte[] wav(int chapter, int seconds) {
        int rate = 8000, samples = rate * seconds, size = samples * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + size);
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(out, 36 + size, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, rate, 4);
        le(out, rate * 2, 4);
        le(out, 2, 2);
        le(out, 16, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(out, size, 4);
        double frequency = 220 * (1 + chapter / 4.0);
        for (int i = 0; i < samples; i++) {
            double fade = Math.min(1, Math.min(i, samples - i) / (rate * 0.2));
            le(out, (int) (Math.sin(2 * Math.PI * frequency * i / rate) * 6000 * fade), 2);
        }
        return out.toByteArray();
    }

    static int color(JsonObject t) {
        return switch (str(t, "format")) {
            case "EPUB" -> 0x1565C0;
            case "PDF" -> 0xC62828;
            case "MP3" -> 0x2E7D32;
            default -> 0x6D4C41;
        };
    }

    /** A plain cover: one solid colour. */
    static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(120, 180, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 180; y++) for (int x = 0; x < 120; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write((value >> (8 * i)) & 0xFF);
    }

    private static List<String> wrap(String text, int width) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            if (line.length() + word.length() + 1 > width) {
                lines.add(line.toString());
                line.setLength(0);
            }
            line.append(line.length() == 0 ? "" : " ").append(word);
        }
        lines.add(line.toString());
        return lines;
    }

    private static String pdfText(String text) {
        return text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static String xhtml(String title, String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + title
                + "</title><link rel=\"stylesheet\" href=\"style.css\" type=\"text/css\"/></head><body>" + body + "</body></html>";
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
