/*
 * Shows a popup list of locales and reports the tapped one through onLanguageSelected.
 * Construction inflates the layout, attaches the adapter and fixes the list height from the row
 * count. showAtLocation then uses that height to place the popup above the requested point.
 * setWidth resizes the list as well as the window. Showing the popup schedules a later move of
 * focus and accessibility focus to the list.
 */
package languages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FontItemBinding
import app.ui.binding.LanguagePopupBinding
import app.utils.AppUtils
import java.util.Locale

class LanguagePopup(
    private val availableLanguages: List<Locale>,
    private val context: Context,
    private val onLanguageSelected: (Locale) -> Unit
) : PopupWindow(context) {

    /**
     * Pixel height given to the list; set in setup and subtracted from y in showAtLocation.
     */
    private var contentHeight = 0

    private lateinit var binding: LanguagePopupBinding

    init {
        // Runs during construction, so binding and contentHeight are ready before the popup is
        // shown.
        setup()
    }

    private fun setup() {
        val languageAdapter = LanguageAdapter(availableLanguages, onLanguageSelected)

        binding = LanguagePopupBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        setBackgroundDrawable(null)
        binding.recyclerView.adapter = languageAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        elevation = 24f
        isTouchable = true
        isOutsideTouchable = true
        // The window does not take input focus from the window beneath it.
        isFocusable = false

        contentHeight = 0

        // 48dp per language row plus 16dp of extra space
        repeat(languageAdapter.itemCount) {
            contentHeight += AppUtils.systemDpToPx(48)
        }
        // For example, three languages give three 48dp conversions plus one 16dp conversion, about
        // 160dp in pixels.
        contentHeight += AppUtils.systemDpToPx(16)
        val layoutParams = binding.recyclerView.layoutParams
        // The new height goes back into the layout params, and a relayout is requested so that it
        // takes effect.
        layoutParams.height = contentHeight
        binding.recyclerView.layoutParams = layoutParams
        binding.recyclerView.requestLayout()
    }

    private fun focusContent() {
        // Sends both input focus and accessibility focus to the list, so a screen reader starts
        // inside the popup.
        binding.recyclerView.requestFocus()
        binding.recyclerView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    override fun setWidth(width: Int) {
        val layoutParams = binding.recyclerView.layoutParams
        // Keeps the list as wide as the window; the list's params are set before the window width
        // itself.
        layoutParams.width = width
        binding.recyclerView.layoutParams = layoutParams
        binding.recyclerView.requestLayout()
        super.setWidth(width)
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        // Runs 500ms later on the list's message queue, after the window below has been shown.
        binding.recyclerView.postDelayed({
            focusContent()
        }, 500)
        // Shift up so the popup opens above the given position
        super.showAtLocation(parent, gravity, x, y - contentHeight)
    }

    private class LanguageAdapter(
        private val languages: List<Locale>,
        private val onLanguageSelected: (Locale) -> Unit
    ) : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {
        override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
            holder.bindLanguage(languages[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder {
            // Inflated without a parent, so layout params from the row's XML root are not applied.
            val binding = FontItemBinding.inflate(LayoutInflater.from(parent.context))
            return LanguageHolder(binding, onLanguageSelected)
        }

        override fun getItemCount(): Int {
            return languages.size
        }

        class LanguageHolder(
            private val binding: FontItemBinding,
            private val onLanguageSelected: (Locale) -> Unit
        ) : RecyclerView.ViewHolder(binding.root) {
            fun bindLanguage(item: Locale) {
                binding.apply {
                    // The row shows the locale's country name in the default locale, not its
                    // language name.
                    itemText.text = item.displayCountry
                    itemText.setOnClickListener { onLanguageSelected.invoke(item) }
                }
            }
        }
    }
}
