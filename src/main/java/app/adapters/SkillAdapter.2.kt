/*
 * Lays out skills two per row, with a detail card inside the row that holds the selected skill.
 * The card shows that skill's levels and records through the row's own LevelAdapter and
 * RecordAdapter. setSkills supplies the list. setSelectedSkill stores one shared set of detail
 * values (skillDetail, percentage, levelInProgress, divisions) and refreshes only the rows whose
 * selection changed. Tapping a skill hides its row's card at once and reports the skill's flat
 * index through onSkillSelected. Progress circles animate only on the first bind after setSkills,
 * which selectionStates tracks.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSkillBinding
import app.util.hide
import app.util.show2
import app.utils.AppUtils
import es.velvitro.pichincha.R
import interests.Record
import kotlin.math.ceil
import logging.Logger
import skills.Level
import skills.Skill
import skills.SkillDetail
import ui.common.setVisible

class SkillAdapter : RecyclerView.Adapter<SkillAdapter.SkillViewHolder>() {

    var onRecordClick: ((Record) -> Unit)? = null
    var onLevelClick: ((Level) -> Unit)? = null
    var onMoreKnowledgeClick: (() -> Unit)? = null
    private var skillDetail: SkillDetail? = null
    private var percentage = 0
    private var divisions = 0
    var onSkillSelected: ((selectedPosition: Int) -> Unit)? = null
    private var detailVisible = true

    private var skills = listOf<Skill>()
    /**
     * A flat index into skills, or -1 for none; its row is index/2 and its column index%2.
     */
    private var selectedSkillPosition = -1

    private var levelInProgress = ""

    // false until the skill's progress has been shown once, so it animates only the first time
    private var selectionStates: HashMap<String, Boolean> = hashMapOf()

    // Each row shows two skills
    override fun getItemCount(): Int {
        // For example, 5 skills give ceil(2.5) = 3 rows, and the last row holds only one skill.
        return ceil(skills.size/2f).toInt()
    }

    override fun onBindViewHolder(holder: SkillViewHolder, position: Int) {
        // Row 2 takes skills[4] and takes skills[5] only if size > 5. The third argument is the
        // selected column: a selection of 3 gives row 1, column 1. With -1, integer division gives
        // row 0, but -1 % 2 is -1, so no column is selected.
        holder.bindSkill(skills[position * 2],
            if (skills.size > (position + 1) * 2 - 1) skills[(position + 1) * 2 - 1] else null,
            if (position == selectedSkillPosition/2) selectedSkillPosition%2 else -1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkillViewHolder {
        return SkillViewHolder(
            ItemSkillBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun setSelectedSkill(
        skillDetail: SkillDetail?,
        position: Int,
        percentage: Int = 0,
        levelInProgress: String = "",
        divisions: Int = 0,
        detailVisible: Boolean = true
    ) {
        this.skillDetail = skillDetail
        this.detailVisible = detailVisible

        val prevSelectedSkillPos = this.selectedSkillPosition
        this.selectedSkillPosition = position
        this.percentage = percentage
        this.levelInProgress = levelInProgress
        this.divisions = divisions
        notifyItemChanged(selectedSkillPosition / 2)

        // Moving from 2 to 3 stays in row 1, so one refresh is enough. Moving from 1 to 4
        // refreshes rows 2 and 0, which clears the old row's indicator and card. The starting
        // value -1 maps to row 0.
        if (selectedSkillPosition / 2 != prevSelectedSkillPos / 2) {
            notifyItemChanged(prevSelectedSkillPos / 2)
        }
    }

    fun setSkills(skills: List<Skill>) {
        // Equal list contents skip the reset, so circles that were already shown do not animate
        // again.
        if (skills != this.skills) {
            this.skills = skills
            skills.forEach { skill ->
                selectionStates[skill.id] = false
            }
            notifyDataSetChanged()
        }
    }

    inner class SkillViewHolder(private val binding: ItemSkillBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder owns its nested adapters and reuses them across rebinds.
         */
        private val recordAdapter = RecordAdapter()
        private val levelAdapter = LevelAdapter()

        /**
         * Layout managers are set once when the holder is created: levels scroll vertically and
         * records horizontally.
         */
        init {
            binding.skillDetail.levels.layoutManager = LinearLayoutManager(binding.root.context)
            binding.skillDetail.levels.adapter = levelAdapter
            binding.skillDetail.records.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            binding.skillDetail.records.adapter = recordAdapter
        }

        // selectedSkillPosition: 0 or 1 for the selected skill in this row, -1 if none
        fun bindSkill(skill: Skill, nextSkill: Skill?, selectedSkillPosition: Int) {
            Logger.d("SkillAdapter: ${skill.name} selected: $selectedSkillPosition")
            // The animate flag is true only while the map holds false for this id, that is, after
            // setSkills and before the first bind. An id missing from the map gives null, so no
            // animation.
            binding.progressCircle1.setProgress(skill.percentage.toFloat(),
                if (selectionStates[skill.id] == false) true else false)

            // Later rebinds, such as selection changes, then set progress without animating.
            selectionStates[skill.id] = true
            binding.skillName1.text = skill.name
            binding.skillCategory1.text = skill.category.name
            // For example, 2 completed out of 5 gives "2/" followed by the plural text for 5. The
            // same text is used for accessibility.
            val progressTest = "${skill.completedLevels}/" + "${binding.root.resources.getQuantityString(R.plurals.CAREER_PLANS_CONTENT_PLURAL, skill.totalLevels, skill.totalLevels)}"
            with(binding.skillLevels1) {
                text = progressTest
                contentDescription = progressTest
            }

            // With no second skill, the second slot keeps the values from a recycled view, but the
            // slot is made INVISIBLE further down.
            if (nextSkill != null) {
                binding.progressCircle2.setProgress(nextSkill.percentage.toFloat(),
                    if (selectionStates[nextSkill.id] == false) true else false)

                selectionStates[nextSkill.id] = true
                binding.skillName2.text = nextSkill.name
                binding.skillCategory2.text = nextSkill.category.name
                val progressText = "${nextSkill.completedLevels}/" +
                        "${binding.root.resources.getQuantityString(R.plurals.CAREER_PLANS_CONTENT_PLURAL, nextSkill.totalLevels, nextSkill.totalLevels)}"
                with(binding.skillLevels2) {
                    text = progressText
                    contentDescription = progressText
                }
            }

            binding.indicator1.setVisible(selectedSkillPosition == 0)
            binding.indicator2.setVisible(selectedSkillPosition == 1)
            binding.selected.setVisible(selectedSkillPosition == 0)
            // Only the selected slot is raised, by 5dp converted to pixels.
            binding.skillContainer1.elevation = AppUtils.dpToPx(if (selectedSkillPosition == 0) 5f else 0f, binding.root.context)
            // The listener compares against the column bound for this row, so tapping the already
            // selected skill does nothing. The card is hidden before the callback, and it
            // reappears only when this row is rebound.
            binding.skillContainer1.setOnClickListener { view ->
                if (selectedSkillPosition != 0) {
                    binding.skillDetailCard.hide()
                    binding.indicator1.hide()
                    binding.selected.hide()
                    // indexOf returns the first equal skill, so duplicate entries resolve to the
                    // earliest one.
                    onSkillSelected?.invoke(skills.indexOf(skill))
                }
            }

            binding.selected2.setVisible(selectedSkillPosition == 1)
            binding.skillContainer2.elevation = AppUtils.dpToPx(if (selectedSkillPosition == 1) 5f else 0f, binding.root.context)
            // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
            binding.skillContainer2.visibility = if (nextSkill == null) View.INVISIBLE else View.VISIBLE

            binding.skillContainer2.setOnClickListener { view ->
                if (selectedSkillPosition != 1) {
                    binding.skillDetailCard.hide()
                    binding.indicator1.hide()
                    binding.selected2.hide()
                    onSkillSelected?.invoke(skills.indexOf(nextSkill))
                }
            }

            // The nested click handlers forward to whatever outer callbacks are set at the moment
            // of the click.
            levelAdapter.onLevelClick = { onLevelClick?.invoke(it) }
            recordAdapter.onRecordClick = { onRecordClick?.invoke(it) }

            binding.skillDetail.moreKnowledge.setOnClickListener { onMoreKnowledgeClick?.invoke() }

            // These are set on every bind. When detail data exists, the percentage is overwritten
            // below with the selected skill's own value.
            binding.skillDetail.skillProgress.setPercentage(this@SkillAdapter.percentage.toFloat())
            binding.skillDetail.skillProgress.setText(this@SkillAdapter.levelInProgress)

            // Rows without a selection, or any row when detailVisible is false, show no card.
            if (selectedSkillPosition < 0 || detailVisible.not()) {
                binding.skillDetailCard.visibility = View.GONE
            } else {
                // The value comes from the skill in the selected column and stays 0 if column 1
                // has no skill.
                var percentage = 0f

                if (selectedSkillPosition == 0) {
                    percentage = skill.percentage.toFloat()
                } else {
                    if (nextSkill != null) {
                        percentage = nextSkill.percentage.toFloat()
                    }
                }

                // A null detail skips this block, and the loading branch below may take over.
                skillDetail?.let { detail ->
                    binding.skillDetailCard.visibility = View.VISIBLE
                    levelAdapter.setLevels(detail.levels)
                    recordAdapter.setRecords(detail.records)
                    binding.skillDetail.levels.adapter = levelAdapter
                    binding.skillDetail.records.adapter = recordAdapter

                    binding.skillDetail.skillProgress.setPercentage(percentage)
                    binding.skillDetail.skillProgress.setText(this@SkillAdapter.levelInProgress)
                    binding.skillDetail.skillDetailTitle.text = detail.title
                    // A skill at 100 percent or more shows no title, progress or levels, only its
                    // records section.
                    if (percentage >= 100) {
                        binding.skillDetail.skillDetailTitle.hide()
                        binding.skillDetail.skillProgress.hide()
                        binding.skillDetail.levels.hide()
                    } else {
                        binding.skillDetail.skillDetailTitle.show2()
                        binding.skillDetail.skillProgress.show2()
                        binding.skillDetail.levels.show2()
                    }
                    binding.skillDetail.moreKnowledge.setVisible(detail.records.isNotEmpty())
                    binding.skillDetail.records.setVisible(detail.records.isNotEmpty())

                    binding.skillDetail.skillProgress.setDivisions(this@SkillAdapter.divisions)
                    binding.skillDetail.root.visibility = View.VISIBLE
                    binding.loadingLayout.root.visibility = View.GONE
                }

                // A missing second skill counts as 0 percent, so it is treated as not completed.
                val isCompleted = if (selectedSkillPosition == 0) skill.percentage >= 100 else (nextSkill?.percentage ?: 0) >= 100

                // Detail not yet loaded for an unfinished skill shows the loading layout inside
                // the card instead of the detail.
                if (skillDetail == null && isCompleted.not()) {
                    binding.skillDetailCard.visibility = View.VISIBLE
                    binding.skillDetail.root.visibility = View.GONE
                    binding.loadingLayout.root.visibility = View.VISIBLE
                    binding.loadingLayout.loadingMessage.visibility = View.GONE
                    binding.loadingLayout.loadingAnimation.start()
                }
            }
        }
    }
}
