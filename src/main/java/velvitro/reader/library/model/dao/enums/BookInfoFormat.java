package velvitro.reader.library.model.dao.enums;

import android.content.Context;

import java.util.Locale;

import es.velvitro.pichincha.R;

import static org.koin.java.KoinJavaComponent.get;

/**
 * A title's format, read from the server's format text: a code such as "EPUB", "MP3" or
 * "AUDIO_FREE", several codes separated by spaces (the first known one counts), or
 * "iconId#specialFormat", where the part before '#' picks the icon and the part after it is the
 * special format shown as a badge.
 */
public class BookInfoFormat {

    private enum Type {
        EBOOK(R.drawable.i_format_ebook_24, R.string.FORMAT_EBOOK, true, "EBOOK", "EPUB", "PDF", "ACSM", "TEXT"),
        AUDIO(R.drawable.i_format_audio_24, R.string.FORMAT_AUDIO, true, "AUDIO", "MP3", "AUDIO_OCS", "QUANEREL"),
        VIDEO(R.drawable.i_format_video_24, R.string.FORMAT_VIDEO, true, "VIDEO", "MP4", "VIDEO_OCS"),
        HTML(R.drawable.i_format_web_24, R.string.FORMAT_WEB, false, "HTML", "EXTERNAL_URL"),
        SCORM(R.drawable.i_format_course_24, R.string.FORMAT_COURSE, false, "SCORM", "OCS"),
        RSS(R.drawable.i_format_periodical_24, R.string.FORMAT_PERIODICAL, false, "RSS"),
        IMAGE(R.drawable.i_format_image_24, R.string.FORMAT_IMAGE, false, "IMAGE");

        final int icon;
        final int name;
        final boolean downloadable;
        final String[] codes;

        Type(int icon, int name, boolean downloadable, String... codes) {
            this.icon = icon;
            this.name = name;
            this.downloadable = downloadable;
            this.codes = codes;
        }

        static Type of(String code) {
            // "AUDIO_FREE" and "AUDIO_ENCRYPTED" are audio: the suffix is dropped when the code
            // itself is unknown.
            for (String candidate : new String[]{code, code.split("_")[0]}) {
                for (Type type : values()) {
                    for (String known : type.codes) {
                        if (known.equals(candidate)) {
                            return type;
                        }
                    }
                }
            }
            return null;
        }
    }

    private final String format;
    private final String specialFormat;
    private final Type type;

    public BookInfoFormat(String format) {
        String text = format == null ? "" : format.trim();
        this.format = text.toUpperCase(Locale.ROOT);
        int separator = text.indexOf('#');
        String codes = separator >= 0 ? this.format.substring(0, separator) : this.format;
        specialFormat = separator >= 0 ? text.substring(separator + 1) : "";
        Type found = null;
        for (String code : codes.split("\\s+")) {
            if (found == null && !code.isEmpty()) {
                found = Type.of(code);
            }
        }
        type = found;
    }

    /** True when the text names a format the app knows. */
    public boolean isValidFormat() {
        return type != null;
    }

    public String getSpecialFormat() {
        return specialFormat;
    }

    public boolean isEbook() {
        return type == Type.EBOOK;
    }

    public boolean isAudio() {
        return type == Type.AUDIO;
    }

    public boolean isVideo() {
        return type == Type.VIDEO;
    }

    public boolean isFree() {
        return format.contains("FREE");
    }

    /** Downloaded ebooks, audios and videos may be deleted from the device. */
    public boolean isDeletable() {
        return type != null && type.downloadable;
    }

    /** The format's icon, or 0 when the format is unknown. */
    public int getIconResource(Context context) {
        return type == null ? 0 : type.icon;
    }

    public String getName(Context context) {
        return context.getString(type == null ? R.string.FORMAT_OTHER : type.name);
    }

    /** The format's name, for screen readers. */
    public String getFormatDescription() {
        return getName(get(Context.class));
    }
}
