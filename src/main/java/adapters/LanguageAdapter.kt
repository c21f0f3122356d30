package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLanguageBinding
import java.util.Locale
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel

/**
 * The app's languages, one radio row each, named in their own language; the one in use is
 * checked. A tap hands the row's code to [onLanguageClick].
 */
class LanguageAdapter(
    private val languageCodes: List<String>,
    private val onLanguageClick: (String) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {

    private var selectedLanguageCode = ""

    fun updateState(state: LanguageViewModel.UiState) {
        selectedLanguageCode = state.selectedLanguageCode
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LanguageHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val code = languageCodes[position]
        val locale = Locale(code)
        holder.binding.radioButton.apply {
            text = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
            isChecked = code == selectedLanguageCode
            setOnClickListener {
                // The check stays where it was until the change is confirmed and stored.
                isChecked = code == selectedLanguageCode
                onLanguageClick(code)
            }
        }
    }

    override fun getItemCount() = languageCodes.size

    class LanguageHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)
}
