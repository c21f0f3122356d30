/*
 * Lists skills in a RecyclerView, each row with an animated progress bar, name, category name and
 * a completed-of-total levels label. A tap reports the skill's position in the list to
 * skillClickListener. The skills setter refreshes only when the new list is not equal to the
 * current one, so assigning an equal list leaves the rows as they are.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import skills.Skill
import app.ui.binding.SkillItemBinding
import es.velvitro.pichincha.R

class SkillAdapter : RecyclerView.Adapter<SkillAdapter.SkillViewHolder>() {

    var skills: List<Skill> = listOf()
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }
    var skillClickListener: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: SkillViewHolder, position: Int) {
        holder.bind(skills[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkillViewHolder =
            SkillItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .run { SkillViewHolder(this) }

    override fun getItemCount(): Int = skills.size

    inner class SkillViewHolder(private val binding: SkillItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(skill: Skill) {
            with(binding) {
                root.setOnClickListener { onSkillClick(skill, it) }
                progress.setProgressAnimated(skill.percentage, true)
                title.text = skill.name
                // For screen readers the counts are spoken as raw numbers: 3 of 8 levels at 37%
                // reads "3/8 37%".
                val contentDescription = "${skill.completedLevels}/${skill.totalLevels} ${skill.percentage}%"
                progressTv.setContentDescription(contentDescription)
                // totalLevels both picks the plural form and fills the format argument. So with 3
                // of 8 done, the text is "3/" followed by the plural string formatted for 8.
                val progressTvText = "${skill.completedLevels}/" + root.resources
                    .getQuantityString(R.plurals.CAREER_PLANS_CONTENT_PLURAL,
                        skill.totalLevels, skill.totalLevels)
                progressTv.setText(progressTvText)
                level.text = skill.category.name
            }
        }

        private fun onSkillClick(skill: Skill, view: View) {
            // indexOf returns the first equal skill, so a duplicate reports the earlier index. It
            // returns -1 if the list no longer holds the skill.
            skillClickListener?.invoke(skills.indexOf(skill))
        }
    }
}
