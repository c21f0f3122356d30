/*
 * Renders text as a barcode Bitmap with ZXing. generateBarcode maps an integer code to a ZXing
 * format, and encodeBitmap encodes the text into a BitMatrix, adding a character-set hint only
 * when needed. It then copies each cell into an opaque black or white ARGB pixel. Failure gives
 * null, not an exception: for null contents, for an IllegalArgumentException from the writer, or
 * for a logged WriterException.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Color
import logging.Logger
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import java.util.EnumMap

object BarcodeGenerator {

    /**
     * Every listed code is a power of two. Any other value falls back to CODE_128.
     */
    private fun toBarcodeFormat(format: Int): BarcodeFormat {
        return when (format) {
            2 -> BarcodeFormat.CODE_39
            4 -> BarcodeFormat.CODE_93
            8 -> BarcodeFormat.CODABAR
            32 -> BarcodeFormat.EAN_13
            64 -> BarcodeFormat.EAN_8
            128 -> BarcodeFormat.ITF
            512 -> BarcodeFormat.UPC_A
            1024 -> BarcodeFormat.UPC_E
            else -> BarcodeFormat.CODE_128
        }
    }

    private fun encodeBitmap(
        contents: String?,
        format: BarcodeFormat,
        desiredWidth: Int,
        desiredHeight: Int
    ): Bitmap? {
        if (contents == null) {
            return null
        }
        val encoding = getEncodingHint(contents)
        // When the hints map is null, the writer uses its default character set.
        var hints: MutableMap<EncodeHintType, Any>? = null
        if (encoding != null) {
            hints = EnumMap(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = encoding
        }

        val writer = MultiFormatWriter()
        val result: BitMatrix = try {
            writer.encode(contents, format, desiredWidth, desiredHeight, hints)
        } catch (iae: IllegalArgumentException) {
            return null
        }
        val width = result.width
        val height = result.height
        // Pixels are stored row by row. With width 200, cell (5, 2) lands at index 2 × 200 + 5 =
        // 405.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (result.get(x, y)) Color.BLACK else Color.WHITE
            }
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

        return bitmap
    }

    /**
     * Returns "UTF-8" only when some character lies above 0xFF, beyond the one-byte Latin-1 range.
     * "café" gets no hint, while text containing "€" (U+20AC) does.
     */
    private fun getEncodingHint(contents: CharSequence): String? {
        for (i in 0 until contents.length) {
            if (contents[i].code > 0xFF) {
                return "UTF-8"
            }
        }
        return null
    }

    fun generateBarcode(contents: String?, format: Int, desiredWidth: Int, desiredHeight: Int): Bitmap? {
        val barcodeFormat = toBarcodeFormat(format)
        // WriterException is caught here, while encodeBitmap handles IllegalArgumentException
        // itself.
        return try {
            encodeBitmap(contents, barcodeFormat, desiredWidth, desiredHeight)
        } catch (e: WriterException) {
            Logger.error(e)
            null
        }
    }
}
