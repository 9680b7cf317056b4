/*
 * Shows a list of lesson items and reacts to taps on their buttons, using two view models shared
 * with the host activity. The lesson title comes from LiveData and the list state from a flow,
 * whose Loading, Success and Error states drive the adapter and the shared loading indicator and
 * message. Item taps open feedback, toggle a favorite flag or save a screenshot. The back button
 * and system back both go through navigateBack, which plays a sound, clears the shared message and
 * pops the back stack.
 */
package com.lanteto.pirmi_maroc.ui.lesson

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanteto.pirmi_maroc.R
import lesson.LessonDirections
import lesson.LessonViewModel
import adapter.LessonAdapter
import shared.MessageViewModel
import util.ViewCapture
import databinding.LessonLayoutBinding
import model.ErrorMessage
import model.LessonTitle
import model.Question
import model.Resource
import model.Screenshot

class LessonFragment: Fragment(), View.OnClickListener, LessonAdapter.Listener {

    private val soundViewModel: MessageViewModel by activityViewModels()
    private val lessonViewModel: LessonViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null assertions below hold only
     * while the view exists.
     */
    private var binding: LessonLayoutBinding? = null
    private lateinit var lessonAdapter: LessonAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the fragment as lifecycle owner, so it only intercepts system back while
        // this fragment is at least started.
        requireActivity().onBackPressedDispatcher
            .addCallback(this, object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LessonLayoutBinding.inflate(inflater)
        binding!!.backButton.setOnClickListener(this)
        lessonAdapter = LessonAdapter(requireContext(), this)
        binding!!.lessonsList.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = lessonAdapter
            itemAnimator = null
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop holding the
        // destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again on recreation.
        lessonViewModel.getLessonTitle().observe(viewLifecycleOwner) { onLessonTitleChanged(it) }
        // Uses the fragment's lifecycleScope rather than the view's, so collection pauses below
        // STARTED and is cancelled only when the fragment is destroyed.
        lifecycleScope.launchWhenStarted {
            lessonViewModel.getLessonsState().collect { result ->
                when(result){
                    is Resource.Success -> { lessonAdapter.submitList(result.data); soundViewModel.setLoading(false)}
                    is Resource.Error -> {
                        // On error the list is emptied and the loading indicator hidden before the
                        // error message is shown.
                        lessonAdapter.submitList(null);  soundViewModel.setLoading(false)
                        soundViewModel.showMessage(ErrorMessage(R.drawable.ic_medium_twotone_error, resources.getString(R.string.msg_error_sqlite)))
                    }
                    is Resource.Loading -> soundViewModel.setLoading(true)
                    else -> {}
                }
            }
        }
    }

    override fun onClick(view: View) {
        when(view){ binding!!.backButton -> navigateBack() }
    }

    override fun onLessonAction(sender: View, button: View, question: Question?) {
        // A null question ignores the tap entirely, with no sound played.
        question?.also {
            soundViewModel.playSound("SOUND_TYPE_CLICK")
            when(button.id){
                R.id.ib_feedback ->  {
                    lessonViewModel.selectQuestion(it)
                    // Goes through navigateIfPresent, so a second tap after navigation has already
                    // left this screen does nothing.
                    findNavController().navigateIfPresent(LessonDirections.toFeedback())
                }

                R.id.ib_favorite -> {
                    soundViewModel.stopSound()
                    // The toggled value is set on a copy, so the question held by the adapter
                    // keeps its old value.
                    val theQuestion = it.copy()
                    // Any non-zero value becomes 0: 0 gives 1, 1 gives 0, 2 gives 0.
                    if (theQuestion.favorite == 0) theQuestion.favorite = 1 else theQuestion.favorite = 0
                    val updateCount = lessonViewModel.updateQuestion(theQuestion)
                    // A count of zero means no row changed, so no toast is shown.
                    if (updateCount > 0){
                        val label = if (theQuestion.favorite == 1) R.string.lesson_msg_add_to_favorite else R.string.losson_msg_remove_from_favorite
                        soundViewModel.showToast(resources.getString(label))
                    }
                }

                R.id.ib_screenshot -> {
                    val capturedBitmap = ViewCapture.capture(sender)
                    // The name is the current epoch milliseconds, e.g. permi_maroc_<millis>.jpeg.
                    val filename = String.format("permi_maroc_%s.jpeg", System.currentTimeMillis())
                    val screenshot = Screenshot(filename, capturedBitmap)
                    soundViewModel.saveScreenshot(screenshot)
                }
            }
        }
    }

    private fun navigateBack(){
        soundViewModel.playSound("SOUND_TYPE_BACK")
        soundViewModel.showMessage(null)
        findNavController().popBackStack()
    }

    private fun onLessonTitleChanged(lessonTitle: LessonTitle?){
        // A null title leaves the current text unchanged.
        lessonTitle?.also { binding!!.titleText.setText(it.text) }
    }

    // Navigates only when the current destination defines the given action
    private fun NavController.navigateIfPresent(directions: NavDirections) {
        val destination = currentDestination
        // currentDestination is null before a graph is set, and an action missing from the current
        // destination would make navigate throw.
        if (destination != null && destination.getAction(directions.actionId) != null) {
            navigate(directions)
        }
    }

}
