/*
 * Lists the user's favorite lessons from LessonViewModel.favorites and shows layoutEmpty when
 * there are none. Each item offers feedback, delete and screenshot actions. The MessageViewModel
 * and LessonViewModel instances are scoped to the activity and shared with other fragments of it,
 * so sounds, toasts, messages and the loading flag go through them. The adapter is created in
 * onCreateView before onViewCreated starts collection, and FavoriteStateCollector maps each state
 * to the list, the empty layout and the loading flag. onFavoriteAction picks an action from the id
 * of the tapped control.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanteto.pirmi_maroc.R
import d3.LessonFavoriteFragmentDirections
import d3.LessonViewModel
import e3.LessonFavoriteAdapter
import kotlinx.coroutines.flow.FlowCollector
import o3.MessageViewModel
import p3.ScreenshotHelper
import u2.FragmentLessonFavoriteBinding
import x2.ErrorMessage
import x2.FavoriteLesson
import x2.QuestionResult
import x2.ScreenshotFile

class LessonFavoriteFragment : Fragment(), View.OnClickListener, LessonFavoriteAdapter.Listener {

    private var _binding: FragmentLessonFavoriteBinding? = null
    /**
     * Non-null access to _binding. It is valid only between onCreateView and onDestroyView and
     * throws a NullPointerException outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var lessonFavoriteAdapter: LessonFavoriteAdapter
    private val favoriteViewModel: MessageViewModel by viewModels(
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
        favoriteViewModel.playSound("SOUND_TYPE_BACK")
        favoriteViewModel.showMessage(null)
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
        _binding = FragmentLessonFavoriteBinding.inflate(inflater)

        binding.apply {
            btnBack.setOnClickListener(this@LessonFavoriteFragment)
            // Must exist before onViewCreated starts collection, because the collector submits
            // lists to this adapter.
            lessonFavoriteAdapter = LessonFavoriteAdapter(requireContext(), this@LessonFavoriteFragment)

            rvLessonFavorite.apply {
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = lessonFavoriteAdapter
                // With no item animator, adding or removing favorites redraws without item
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
            lessonViewModel.favorites.collect(FavoriteStateCollector())
        }
    }

    override fun onClick(view: View) {
        when (view) {
            // btnBack is the only view given this listener, so any other view falls through the
            // when.
            binding.btnBack -> onBack()
        }
    }

    /**
     * view is the tapped control, and its id selects the action. viewParent is the item view that
     * a screenshot captures. A null lesson does nothing.
     */
    override fun onFavoriteAction(viewParent: View, view: View, favoriteLesson: FavoriteLesson?) {
        if (favoriteLesson != null) {
            favoriteViewModel.playSound("SOUND_TYPE_CLICK")

            when (view.id) {
                R.id.ib_feedback -> {
                    // sendFeedback runs before the navigation check, so it runs even when the
                    // feedback action is absent from the current destination.
                    lessonViewModel.sendFeedback(favoriteLesson)

                    // go to the page
                    val navController = findNavController()
                    val navCurrentDest = navController.currentDestination
                    val navAction = LessonFavoriteFragmentDirections.actionFavoriteToFeedback()
                    // getAction returns null when the current destination lacks this action, for
                    // example after a quick second tap has already navigated away. Skipping
                    // navigate then avoids the exception it would throw.
                    val desiredDestination = navCurrentDest?.getAction(navAction.actionId)

                    if (desiredDestination != null) {
                        navController.navigate(navAction)
                    }
                }
                R.id.ib_delete -> {
                    favoriteViewModel.stopSound()
                    // The lesson passed in is a copy with sortOrder set to 0, so the list item
                    // itself is not modified.
                    val rows = lessonViewModel.removeFavorite(favoriteLesson.copy().apply {
                        sortOrder = 0
                    })

                    // A toast appears only when the returned row count is above zero. A result of
                    // 0 gives no feedback.
                    if (rows > 0) {
                        favoriteViewModel.showToast(resources.getString(R.string.losson_msg_remove_from_favorite))
                    }
                }
                R.id.ib_screenshot -> {
                    val bitmap = ScreenshotHelper.capture(viewParent)
                    // With a timestamp of 12345 the name becomes "permi_maroc_12345.jpeg".
                    // Captures in different milliseconds get different names.
                    val fileName = String.format("permi_maroc_%s.jpeg", System.currentTimeMillis())
                    val file = ScreenshotFile(fileName, bitmap)
                    favoriteViewModel.saveScreenshot(file)
                }
            }
        }
    }

    /**
     * Collect FavoriteState
     */
    private inner class FavoriteStateCollector : FlowCollector<QuestionResult<List<FavoriteLesson>>> {
        override suspend fun emit(data: QuestionResult<List<FavoriteLesson>>) {
            when (data) {
                is QuestionResult.Success -> {
                    lessonFavoriteAdapter.submitList(data.data)

                    // An empty Success still goes to the adapter, and layoutEmpty is shown in
                    // place of the list.
                    if (data.data.isNotEmpty()) {
                        binding.layoutEmpty.visibility = View.GONE
                    } else {
                        binding.layoutEmpty.visibility = View.VISIBLE
                    }

                    favoriteViewModel.setLoading(false)
                }
                is QuestionResult.Loading -> {
                    favoriteViewModel.setLoading(true)
                }
                is QuestionResult.Error -> {
                    // show error
                    binding.layoutEmpty.visibility = View.VISIBLE
                    // On error the list is cleared and the empty layout shown under the error
                    // message.
                    lessonFavoriteAdapter.submitList(null)
                    favoriteViewModel.setLoading(false)
                    favoriteViewModel.showMessage(
                        ErrorMessage(R.drawable.ic_medium_twotone_error, resources.getString(R.string.msg_error_sqlite))
                    )
                }
            }
        }
    }
}
