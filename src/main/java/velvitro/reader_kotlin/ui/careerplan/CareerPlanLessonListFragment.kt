/*
 * Lists the lessons that onLevelSelected stores in the shared view model's lessonsState before it
 * emits OpenLessons. The toolbar's back icon navigates up. A tapped lesson goes to the view model
 * and comes back as an OpenRecord event, which this fragment turns into navigation.
 */
package velvitro.reader_kotlin.ui.careerplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.LessonAdapter
import app.navigation.directions.GlobalNavDirections
import app.ui.binding.CareerPlanLessonListBinding
import base.BaseFragment
import es.velvitro.pichincha.R
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The lessons of the level opened in the career plan, with the patron's progress on each.
 */
class CareerPlanLessonListFragment : BaseFragment(false) {

    private lateinit var binding: CareerPlanLessonListBinding

    private val viewModel: CareerPlanViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CareerPlanLessonListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.toolbar.setNavigationIcon(R.drawable.i_arrow_back_24)
        binding.appBar.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        val adapter = LessonAdapter()
        adapter.lessonClickListener = { viewModel.onLessonSelected(it) }
        binding.lessonsList.layoutManager = LinearLayoutManager(requireContext())
        binding.lessonsList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // The toolbar and the info text both show the level's title, and both are empty
            // without a level. The plural is picked by the lesson count; for example, 3 lessons
            // pass 3 as both the quantity and the number.
            viewModel.lessonsState.collect { state ->
                binding.appBar.toolbar.title = state.level?.title.orEmpty()
                binding.info.text = state.level?.title.orEmpty()
                binding.lessons.text = resources.getQuantityString(
                    R.plurals.CAREER_PLANS_CONTENT_PLURAL, state.lessons.size, state.lessons.size
                )
                // Each emission replaces the adapter's whole list.
                adapter.lessons = state.lessons
            }
        }
        // The plan's page is gone while its lessons show: a lesson opens its title from here.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only OpenRecord is acted on here; OpenLessons and OpenRecords are ignored by this
            // collector.
            viewModel.navigation.filterIsInstance<CareerPlanViewModel.Navigation.OpenRecord>().collect {
                findNavController().navigate(GlobalNavDirections.recordNavAction(it.recordId, null))
            }
        }
    }
}
