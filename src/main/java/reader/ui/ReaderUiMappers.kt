/*
 * Converts the stored annotation and locator types to and from Readium's Locator, builds the
 * AnnotationUi and ChapterUi display models, and maps reader settings enums to navigator
 * preferences. An Annotation goes through toAnnotationUi, which rebuilds its Readium locator and
 * works out a page from the loan. That AnnotationUi then becomes a highlight Decoration through
 * toDecoration. fontFamilyName relies on name builders in ReaderViewUtils.kt.
 */
package reader.ui

import reader.settings.ColumnsNumber
import reader.settings.FontFamily
import reader.settings.TextAlignment
import android.content.Context
import androidx.core.content.ContextCompat
import es.velvitro.pichincha.R
import org.readium.r2.navigator.preferences.ColumnCount
import org.readium.r2.navigator.preferences.FontFamily as FontFamilyName
import org.readium.r2.navigator.preferences.TextAlign
import app.loan.LoanRecord
import org.readium.r2.navigator.Decoration
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import app.usecases2.findPosition
import app.reader.annotation.Annotation
import app.reader.annotation.HighlightColor
import app.reader.annotation.Locations
import app.reader.annotation.Locator2
import app.reader.annotation.LocatorText

/**
 * Resolves the color resource through the context, so the result follows that context's resources
 * and theme.
 */
fun HighlightColor.highlightColorInt(context: Context): Int {
    val colorRes = when (this) {
        HighlightColor.YELLOW -> R.color.color_107
        HighlightColor.BLUE -> R.color.color_108
        HighlightColor.GREEN -> R.color.color_109
    }
    return ContextCompat.getColor(context, colorRes)
}

fun Annotation.toAnnotationUi(
    text: String?,
    loan: LoanRecord?
): AnnotationUi {
    val readiumLocator = locator?.toLocator()

    // progress is a percentage, so 45.0 is passed as 0.45; the first value of the result is used
    // as the count of leading streams whose sizes are summed below.
    val spinePos = findPosition(progress / 100, loan).first

    // Suma acumulada de los elementos anteriores a la posición encontrada
    val offset = (0 until spinePos)
        .sumOf { loan?.timing?.streams?.get(it)?.size ?: 0 }

    // Falls back to the locator title, then to an empty string, so text is never null.
    val safeText = text ?: readiumLocator?.title.orEmpty()

    // A null loan gives page 0, and PDFs read the page from contentCfi. Otherwise the locator
    // position (0 when null) is shifted by offset only when it is below offset: with offset 120,
    // position 30 becomes 150 but 130 stays 130.
    val page = if (loan == null) 0
    else {
        val isPdf = loan.isPdf
        if (isPdf) contentCfi?.toInt() ?: 0
        else if ((readiumLocator?.locations?.position ?: 0) < offset) (readiumLocator?.locations?.position ?: 0) + offset
        else (readiumLocator?.locations?.position ?: 0)
    }

    return AnnotationUi(
        annotationId = annotationId,
        contentCfi = contentCfi,
        percentage = progress,
        text = safeText,
        locator = readiumLocator,
        highlightColor = color,
        note = notes,
        selectedText = selectedText,
        page = page
    )
}


fun Link.toChapterUi(isChild: Boolean): ChapterUi {
    return ChapterUi(
        title = title ?: "",
        isChild = isChild,
        link = this
    )
}

/**
 * Requires both locator and highlightColor to be set, or a NullPointerException is thrown;
 * selected makes the highlight active, and the color enum is carried in extras.
 */
fun AnnotationUi.toDecoration(context: Context): Decoration {
    val decorationLocator = locator!!
    val color = highlightColor!!
    val style = Decoration.Style.Highlight(
        tint = color.highlightColorInt(context),
        isActive = selected
    )
    return Decoration(
        id = annotationId,
        locator = decorationLocator,
        style = style,
        extras = mapOf("color" to color)
    )
}

fun Locator.Locations.toLocationsDto(): Locations = Locations(
    fragments = fragments,
    progression = progression,
    position = position,
    totalProgression = totalProgression,
    otherLocations = otherLocations
)

fun Locator.toLocatorDto(): Locator2 = Locator2(
    href = href,
    title = title,
    type = type,
    locations = locations.toLocationsDto(),
    text = text.toTextDto()
)

fun Locator.Text.toTextDto(): LocatorText = LocatorText(
    after = after,
    before = before,
    highlight = highlight
)

/**
 * DEFAULT maps only on tablets; on phones, and for any other value, the result is null.
 */
fun TextAlignment.textAlign(isTablet: Boolean): TextAlign? = when (this) {
    TextAlignment.JUSTIFY -> TextAlign.JUSTIFY
    TextAlignment.LEFT -> TextAlign.LEFT
    TextAlignment.DEFAULT -> if (isTablet) TextAlign.DEFAULT else null
    else -> null
}

fun ColumnsNumber.columnCount(): ColumnCount = when (this) {
    ColumnsNumber.SINGLE -> ColumnCount.ONE
    ColumnsNumber.DOUBLE -> ColumnCount.TWO
}

/**
 * Null fragments become an empty list, so the Readium side always gets a list.
 */
fun Locations.toLocations(): Locator.Locations = Locator.Locations(
    fragments = fragments ?: emptyList(),
    progression = progression,
    position = position,
    totalProgression = totalProgression,
    otherLocations = otherLocations
)

fun LocatorText.toText(): Locator.Text = Locator.Text(
    before = before,
    highlight = highlight,
    after = after
)

/**
 * A missing href or type becomes an empty string, and missing locations or text become empty
 * Readium defaults.
 */
fun Locator2.toLocator(): Locator = Locator(
    href = href ?: "",
    type = type ?: "",
    title = title,
    locations = locations?.toLocations() ?: Locator.Locations(),
    text = text?.toText() ?: Locator.Text()
)

/**
 * OPEN_DYSLEXIC uses Readium's own constant; the other values use the name builders in
 * ReaderViewUtils.kt.
 */
fun FontFamily.fontFamilyName(): FontFamilyName = when (this) {
    FontFamily.LATO -> FontFamilyName.latoFontName()
    FontFamily.NOTO_SANS_MONO -> FontFamilyName.notoSansMonoFontName()
    FontFamily.NOTO_SANS -> FontFamilyName.notoSansFontName()
    FontFamily.OPEN_DYSLEXIC -> FontFamilyName.OPEN_DYSLEXIC
    FontFamily.ROBOTO -> FontFamilyName.robotoFontName()
    FontFamily.TINOS -> FontFamilyName.tinosFontName()
}
