/*
 * Lists the eight playback speeds as selectable rows and passes the tapped SpeedOption to the
 * callback. The row whose speed equals currentSpeed shows the check icon and gets the selected
 * word added to its content description. The comparison is exact float equality, so 1.0f checks
 * SPEED_100 while a speed such as 1.1f checks no row.
 */
package velvitro.reader_kotlin.ui.mediaplayer.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CustomItemSelectableBinding
import es.velvitro.pichincha.R

class SpeedAdapter(
    private val items: List<SpeedOption>,
    private val context: Context,
    private var currentSpeed: Float,
    private val onClickListener: (SpeedOption) -> Unit
) : RecyclerView.Adapter<SpeedAdapter.SpeedViewHolder>() {

    enum class SpeedOption(val speed: Float) {
        SPEED_025(0.25f),
        SPEED_050(0.5f),
        SPEED_075(0.75f),
        SPEED_100(1.0f),
        SPEED_125(1.25f),
        SPEED_150(1.5f),
        SPEED_175(1.75f),
        SPEED_200(2.0f);

        /**
         * Each speed maps to its own string resource rather than a formatted number. The when
         * covers the whole enum, so a new constant fails to compile until it gets a label.
         */
        fun getLabel(context: Context): String = context.getString(
            when (this) {
                SPEED_025 -> R.string.PLAYER_SPEED_025X
                SPEED_050 -> R.string.PLAYER_SPEED_05X
                SPEED_075 -> R.string.PLAYER_SPEED_075X
                SPEED_100 -> R.string.PLAYER_SPEED_10X
                SPEED_125 -> R.string.PLAYER_SPEED_125X
                SPEED_150 -> R.string.PLAYER_SPEED_15X
                SPEED_175 -> R.string.PLAYER_SPEED_175X
                SPEED_200 -> R.string.PLAYER_SPEED_20X
            }
        )
    }

    @SuppressLint("SuspiciousIndentation")
    inner class SpeedViewHolder(binding: CustomItemSelectableBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: TextView = binding.title
        val checkIcon: AppCompatImageView = binding.check
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CustomItemSelectableBinding.inflate(inflater, parent, false)
        return SpeedViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        val option = items[position]
        holder.title.text = option.getLabel(context)
        // Spoken text is the label alone or the label plus the selected word, matching the check
        // icon set just below.
        holder.title.contentDescription =
            option.getLabel(context) + if (currentSpeed == option.speed) " ${holder.title.context.getString(R.string.ACCESSIBILITY_SELECTED)}" else ""

        holder.checkIcon.visibility = if (currentSpeed == option.speed) View.VISIBLE else View.GONE

        // Only reports the choice; the check mark is not moved here, and the caller decides what
        // happens next.
        holder.itemView.setOnClickListener {
            onClickListener(option)
        }
    }
}
