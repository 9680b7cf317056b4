/*
 * Shows the lesson categories from LessonViewModel.categories as a one-column list and lets the
 * user open one category or the full category list. Both view models are scoped to the activity,
 * so sounds, messages, the loading flag and the selected category are shared with other fragments
 * of the same activity. onCreateView builds the binding and adapter. onViewCreated then starts
 * collecting, and CategoryStateCollector turns each state into adapter, button and loading
 * updates. The system back press and btnBack both go through onBack.
 */
package com.lanteto.pirmi_maroc.ui.lesson

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.lanteto.pirmi_maroc.R
import d3.LessonCategoryFragmentDirections
import d3.LessonViewModel
import e3.LessonCategoryAdapter
import kotlinx.coroutines.flow.FlowCollector
import o3.MessageViewModel
import p3.PreferenceStore
import u2.FragmentLessonCategoryBinding
import x2.ErrorMessage
import x2.LessonCategory
import x2.QuestionResult

class LessonCategoryFragment : Fragment(), View.OnClickListener, LessonCategoryAdapter.Listener {

    private var _binding: FragmentLessonCategoryBinding? = null
    /**
     * Non-null access to _binding. It is valid only between onCreateView and onDestroyView and
     * throws a NullPointerException outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var prefs: PreferenceStore
    private lateinit var lessonCategoryAdapter: LessonCategoryAdapter
    /**
     * Created with the activity as owner, so every fragment of this activity that asks for
     * MessageViewModel this way gets the same instance.
     */
    private val categoryViewModel: MessageViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    private val lessonViewModel: LessonViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Navigates one level up.
     */
    private fun onBack() {
        // Both back paths, system back and btnBack, pass null to showMessage and play the back
        // sound before navigating up.
        categoryViewModel.playSound("SOUND_TYPE_BACK")
        categoryViewModel.showMessage(null)
        findNavController().navigateUp()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so it only takes back presses while
        // the fragment is at least STARTED and is removed when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is cleared again in onDestroyView, so it never outlives the fragment's view.
        _binding = FragmentLessonCategoryBinding.inflate(inflater)
        prefs = PreferenceStore(requireContext())

        binding.apply {
            btnBack.setOnClickListener(this@LessonCategoryFragment)
            btnAll.setOnClickListener(this@LessonCategoryFragment)
            // Must exist before onViewCreated starts collection, because the collector submits
            // lists to this adapter.
            lessonCategoryAdapter = LessonCategoryAdapter(requireContext(), this@LessonCategoryFragment)

            rvLessonCategory.apply {
                setHasFixedSize(false)
                // A span count of 1 gives a single column.
                layoutManager = GridLayoutManager(context, 1)
                adapter = lessonCategoryAdapter
                // With no item animator, a new list from submitList appears without item
                // animations.
                itemAnimator = null
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection pauses while the view is below STARTED, resumes when it is started
        // again and ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // lifecycleScope runs on the main dispatcher, so emit in the collector may touch views
            // directly.
            lessonViewModel.categories.collect(CategoryStateCollector())
        }
    }

    override fun onClick(view: View) {
        when (view) {
            binding.btnBack -> onBack()
            binding.btnAll -> {
                // stop current sound
                categoryViewModel.stopSound()
                categoryViewModel.playSound("SOUND_TYPE_CLICK")

                // reset current selection
                lessonViewModel.resetSelection()

                // go to the page
                val navController = findNavController()
                val navCurrentDest = navController.currentDestination
                val navAction = LessonCategoryFragmentDirections.actionToCategoryList()
                // getAction returns null when the current destination lacks this action, for
                // example after a quick second tap has already navigated away. Skipping navigate
                // then avoids the exception it would throw.
                val desiredDestination = navCurrentDest?.getAction(navAction.actionId)

                if (desiredDestination != null) {
                    navController.navigate(navAction)
                }
            }
        }
    }

    /**
     * A null category is ignored, with no sound, no saved id and no navigation.
     */
    override fun onCategoryClick(category: LessonCategory?) {
        if (category != null) {
            // stop current sound
            categoryViewModel.stopSound()
            categoryViewModel.playSound("SOUND_TYPE_CLICK")

            // save for later reference
            prefs.saveLastCategory(category.id)

            // save current selection
            lessonViewModel.selectCategory(category)

            // go to the page
            val navController = findNavController()
            val navCurrentDest = navController.currentDestination
            val navAction = LessonCategoryFragmentDirections.actionToLessonList()
            val desiredDestination = navCurrentDest?.getAction(navAction.actionId)

            if (desiredDestination != null) {
                navController.navigate(navAction)
            }
        }
    }

    /**
     * Collect CategoryState
     */
    private inner class CategoryStateCollector : FlowCollector<QuestionResult<List<LessonCategory>>> {
        override suspend fun emit(data: QuestionResult<List<LessonCategory>>) {
            when (data) {
                is QuestionResult.Success -> {
                    // Success shows the list and reveals btnAll, which stays hidden after an Error
                    // until the next Success.
                    lessonCategoryAdapter.submitList(data.data)
                    categoryViewModel.setLoading(false)
                    binding.btnAll.visibility = View.VISIBLE
                }
                is QuestionResult.Loading -> {
                    // Loading only raises the shared loading flag. The list and btnAll keep
                    // whatever the previous state left.
                    categoryViewModel.setLoading(true)
                }
                is QuestionResult.Error -> {
                    // On error btnAll is hidden and the list cleared, so the error message is the
                    // only content left.
                    binding.btnAll.visibility = View.GONE

                    // show error
                    lessonCategoryAdapter.submitList(null)
                    categoryViewModel.setLoading(false)
                    categoryViewModel.showMessage(
                        ErrorMessage(R.drawable.ic_medium_twotone_error, resources.getString(R.string.msg_error_sqlite))
                    )
                }
            }
        }
    }
}
