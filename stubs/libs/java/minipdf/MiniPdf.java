// Helper of the stand-ins for Readium's PDF parsing, Pdfium (com.shockwave.pdfium) and the benjinus PdfiumSDK: a
// minimal PDF reader (page count, page size, title, the text of a page); not a library's code.
package minipdf;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads the objects of a PDF (plain and in object streams), walks the page tree from the catalog and
 * reads the text that the pages' content streams show with Tj/TJ/'/". Encrypted files give their page
 * count but no title or text; fonts with their own encodings give their raw codes.
 */
public final class MiniPdf {
    private static final Pattern OBJ = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b");
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R");

    private final String data;
    private final Map<Integer, String> objects = new HashMap<>();
    private final List<String> pages = new ArrayList<>();
    private final boolean encrypted;

    public MiniPdf(byte[] bytes) {
        data = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!data.startsWith("%PDF")) throw new IllegalArgumentException("Not a PDF file");
        Matcher m = OBJ.matcher(data);
        while (m.find()) {
            int end = data.indexOf("endobj", m.end());
            // Objects are found by scanning the text for "n g obj", not through the
            // cross-reference table Pdfium reads. A later object with the same number therefore
            // replaces an earlier one, and generation numbers are ignored.
            objects.put(Integer.parseInt(m.group(1)), data.substring(m.end(), end < 0 ? data.length() : end));
        }
        for (String body : new ArrayList<>(objects.values())) {
            int stream = body.indexOf("stream");
            String dictionary = stream < 0 ? body : body.substring(0, stream);
            if (Pattern.compile("/Type\\s*/ObjStm\\b").matcher(dictionary).find()) readObjectStream(body);
        }
        encrypted = Pattern.compile("/Encrypt\\s+\\d+\\s+\\d+\\s+R").matcher(data).find();
        String root = object(lastRef("/Root"));
        if (root != null) collectPages(object(ref(root, "/Pages")), 0);
    }

    public int getPageCount() {
        return pages.size();
    }

    /** The document's title from its information dictionary, or null. */
    public String getTitle() {
        String info = object(lastRef("/Info"));
        if (info == null || encrypted) return null;
        Matcher m = Pattern.compile("/Title\\s*([(<])").matcher(info);
        if (!m.find()) return null;
        String raw = m.group(1).equals("(") ? literal(info, m.end()) : hex(info, m.end());
        if (raw.startsWith("\u00fe\u00ff")) {
            return new String(raw.substring(2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_16BE);
        }
        return raw;
    }

    /** Page [index]'s width and height in points, from its MediaBox (US Letter when it has none). */
    public float[] getPageSize(int index) {
        Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)").matcher(pages.get(index));
        if (!box.find()) return new float[]{612f, 792f};
        // Only a MediaBox written in the page object itself is read, so one inherited from the
        // page tree gives Letter. CropBox and /Rotate are ignored too; Pdfium takes all three into
        // account for a page's size.
        return new float[]{Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)), Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2))};
    }

    /** The text shown on page [index] (0-based), lines ended by "\n"; "" when none can be read. */
    public String getPageText(int index) {
        if (index < 0 || index >= pages.size() || encrypted) return "";
        String page = pages.get(index);
        StringBuilder text = new StringBuilder();
        Matcher contents = Pattern.compile("/Contents\\s*(\\[[^\\]]*\\]|\\d+\\s+\\d+\\s+R)").matcher(page);
        if (!contents.find()) return "";
        Matcher refs = REF.matcher(contents.group(1));
        while (refs.find()) text.append(showText(streamOf(object(Integer.parseInt(refs.group(1))))));
        return text.toString().trim();
    }

    private void collectPages(String node, int depth) {
        if (node == null || depth > 64) return;
        if (Pattern.compile("/Type\\s*/Pages\\b").matcher(node).find()) {
            Matcher kids = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]").matcher(node);
            if (!kids.find()) return;
            Matcher refs = REF.matcher(kids.group(1));
            while (refs.find()) collectPages(object(Integer.parseInt(refs.group(1))), depth + 1);
        } else {
            pages.add(node);
        }
    }

    private void readObjectStream(String body) {
        String content = streamOf(body);
        Matcher n = Pattern.compile("/N\\s+(\\d+)").matcher(body);
        Matcher first = Pattern.compile("/First\\s+(\\d+)").matcher(body);
        if (content.isEmpty() || !n.find() || !first.find()) return;
        int offset = Integer.parseInt(first.group(1));
        String[] header = content.substring(0, Math.min(offset, content.length())).trim().split("\\s+");
        int count = Math.min(Integer.parseInt(n.group(1)), header.length / 2);
        for (int i = 0; i < count; i++) {
            int start = offset + Integer.parseInt(header[2 * i + 1]);
            int end = i + 1 < count ? offset + Integer.parseInt(header[2 * i + 3]) : content.length();
            if (start <= end && end <= content.length()) {
                // A number already read as a plain object keeps that body over this copy,
                // whichever is newer; Pdfium goes by the cross-reference entry.
                objects.putIfAbsent(Integer.parseInt(header[2 * i]), content.substring(start, end));
            }
        }
    }

    private String object(int number) {
        return number < 0 ? null : objects.get(number);
    }

    private int lastRef(String key) {
        Matcher m = Pattern.compile(Pattern.quote(key) + "\\s+(\\d+)\\s+\\d+\\s+R").matcher(data);
        int found = -1;
        while (m.find()) found = Integer.parseInt(m.group(1));
        return found;
    }

    private static int ref(String dictionary, String key) {
        Matcher m = Pattern.compile(Pattern.quote(key) + "\\s+(\\d+)\\s+\\d+\\s+R").matcher(dictionary);
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    /** The decoded bytes of the stream in an object's body (Flate or none), as Latin-1 text. */
    private static String streamOf(String body) {
        if (body == null) return "";
        Matcher m = Pattern.compile("stream\\r?\\n").matcher(body);
        if (!m.find()) return "";
        int end = body.lastIndexOf("endstream");
        String raw = body.substring(m.end(), end < m.end() ? body.length() : end);
        String dictionary = body.substring(0, m.start());
        if (!dictionary.contains("/Filter")) return raw;
        // A stream filtered without Flate gives no bytes here; Pdfium also decodes the other
        // standard filters, such as LZW and ASCII85.
        if (!dictionary.contains("/FlateDecode")) return "";
        Inflater inflater = new Inflater();
        inflater.setInput(raw.getBytes(StandardCharsets.ISO_8859_1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int read = inflater.inflate(buffer);
                if (read == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buffer, 0, read);
            }
        } catch (DataFormatException e) {
            // What was inflated before the damage is kept.
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** Runs the text operators of a content stream and gives the text they show. */
    private static String showText(String content) {
        StringBuilder text = new StringBuilder();
        List<Object> operands = new ArrayList<>();
        int i = 0;
        while (i < content.length()) {
            char c = content.charAt(i);
            if (c == '(') {
                operands.add(literal(content, i + 1));
                i = skipLiteral(content, i + 1);
            } else if (c == '<' && i + 1 < content.length() && content.charAt(i + 1) != '<') {
                operands.add(hex(content, i + 1));
                i = Math.max(content.indexOf('>', i), i) + 1;
            } else if (c == '%') {
                while (i < content.length() && content.charAt(i) != '\n' && content.charAt(i) != '\r') i++;
            } else if ("+-.0123456789".indexOf(c) >= 0) {
                int start = i;
                while (i < content.length() && "+-.0123456789".indexOf(content.charAt(i)) >= 0) i++;
                try {
                    operands.add(Double.parseDouble(content.substring(start, i)));
                } catch (NumberFormatException e) {
                    operands.add(0.0);
                }
            } else if (Character.isLetter(c) || c == '\'' || c == '"' || c == '*') {
                int start = i;
                while (i < content.length() && (Character.isLetter(content.charAt(i)) || "*'\"".indexOf(content.charAt(i)) >= 0)) i++;
                String operator = content.substring(start, i);
                if (operator.equals("'") || operator.equals("\"") || operator.equals("T*") || operator.equals("ET")) {
                    text.append('\n');
                } else if ((operator.equals("Td") || operator.equals("TD")) && !operands.isEmpty()
                        && operands.get(operands.size() - 1) instanceof Double && (Double) operands.get(operands.size() - 1) != 0.0) {
                    text.append('\n');
                }
                if (operator.equals("Tj") || operator.equals("TJ") || operator.equals("'") || operator.equals("\"")) {
                    for (Object operand : operands) {
                        // In a TJ array, a move of more than a fifth of the font size left stands for a space.
                        if (operand instanceof String) text.append((String) operand);
                        else if (operator.equals("TJ") && (Double) operand < -200) text.append(' ');
                    }
                }
                operands.clear();
            } else {
                i++;
            }
        }
        return text.toString().replaceAll("\n{2,}", "\n");
    }

    /** The string of a literal "(...)" whose text starts at [start], escapes decoded. */
    private static String literal(String s, int start) {
        StringBuilder out = new StringBuilder();
        int depth = 0;
        for (int i = start; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char e = s.charAt(++i);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 'r': out.append('\r'); break;
                    case 't': out.append('\t'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case '\r': case '\n': break;
                    default:
                        if (e >= '0' && e <= '7') {
                            int end = i;
                            while (end < s.length() && end < i + 3 && s.charAt(end) >= '0' && s.charAt(end) <= '7') end++;
                            out.append((char) Integer.parseInt(s.substring(i, end), 8));
                            i = end - 1;
                        } else {
                            out.append(e);
                        }
                }
            } else if (c == '(') {
                depth++;
                out.append(c);
            } else if (c == ')') {
                if (depth-- == 0) break;
                out.append(c);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static int skipLiteral(String s, int start) {
        int depth = 0;
        for (int i = start; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') i++;
            else if (c == '(') depth++;
            else if (c == ')' && depth-- == 0) return i + 1;
        }
        return s.length();
    }

    /** The string of a hex "<...>" whose digits start at [start]. */
    private static String hex(String s, int start) {
        int end = s.indexOf('>', start);
        String digits = s.substring(start, end < 0 ? s.length() : end).replaceAll("[^0-9A-Fa-f]", "");
        if (digits.length() % 2 == 1) digits += "0";
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i += 2) out.append((char) Integer.parseInt(digits.substring(i, i + 2), 16));
        return out.toString();
    }
}
