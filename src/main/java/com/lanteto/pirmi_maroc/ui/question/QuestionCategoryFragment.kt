/*
 * Shows a four-column grid of question categories from the activity-scoped CategoryViewModel, and
 * reflects each Loading, Success or Error result in the shared message view model and in the info
 * view's visibility. onViewCreated first asks the category view model to load, then collects its
 * categories flow for the view's lifetime. Tapping a category whose status is not 1 stores its id,
 * calls markCompleted and navigates to the question screen. A long press resets a category's
 * status and score through resetCategory. Back handling plays a sound, clears the message and
 * navigates up.
 */
package com.lanteto.pirmi_maroc.ui.question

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
import androidx.recyclerview.widget.GridLayoutManager
import category.CategoryViewModel
import category.QuestionCategoryDirections
import categorylist.QuestionCategoryAdapter
import com.lanteto.pirmi_maroc.R
import databinding.QuestionCategoryBinding
import main.MessageViewModel
import model.ErrorMessage
import model.QuestionCategory
import model.QuestionResult
import prefs.PreferenceStore

class QuestionCategoryFragment : Fragment(), View.OnClickListener, QuestionCategoryAdapter.OnItemLongClickListener, QuestionCategoryAdapter.OnItemClickListener {
    private val categoryViewModel: CategoryViewModel by activityViewModels()
    private val questionViewModel: MessageViewModel by activityViewModels()

    private var _binding: QuestionCategoryBinding? = null
    private val binding get() = _binding!!

    private lateinit var prefs: PreferenceStore
    private lateinit var questionCategoryAdapter: QuestionCategoryAdapter

    private fun exitScreen() {
        questionViewModel.playSound("SOUND_TYPE_BACK")
        questionViewModel.setMessage(null)
        findNavController().navigateUp()
    }

    // Navigates only if the current destination defines the action of the directions
    private fun NavController.navigateToSafe(directions: NavDirections) {
        val destination = currentDestination
        // This check keeps a second navigate, such as one from a quick double tap after the first
        // has already left this screen, from throwing IllegalArgumentException for an action the
        // new destination does not know.
        if (destination != null && destination.getAction(directions.actionId) != null) {
            navigate(directions)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitScreen()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = QuestionCategoryBinding.inflate(inflater)

        // prefs is assigned here, so it is only available once the view exists; onItemClick relies
        // on it being set.
        prefs = PreferenceStore(requireContext())

        binding.btnBack.setOnClickListener(this)

        // The fragment passes itself twice, once as the long-click listener and once as the click
        // listener.
        questionCategoryAdapter = QuestionCategoryAdapter(requireContext(), this@QuestionCategoryFragment, this@QuestionCategoryFragment)

        // Setup RecyclerView
        binding.recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = GridLayoutManager(context, 4)
            adapter = questionCategoryAdapter
            itemAnimator = null
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // load runs on every view creation, including on return from the question screen, before
        // collection starts.
        categoryViewModel.load()

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            categoryViewModel.categories.collect { result ->
                when (result) {
                    is QuestionResult.Success -> {
                        questionCategoryAdapter.submitList(result.data)
                        questionViewModel.setLoading(false)
                        // The info view is visible only for Success; Loading and Error both hide
                        // it.
                        binding.infoView.visibility = View.VISIBLE
                    }

                    is QuestionResult.Error -> {
                        binding.infoView.visibility = View.GONE
                        questionCategoryAdapter.submitList(null)
                        questionViewModel.setLoading(false)
                        questionViewModel.setMessage(
                            ErrorMessage(
                                R.drawable.ic_medium_twotone_error,
                                getString(R.string.msg_error_sqlite)
                            )
                        )
                    }

                    is QuestionResult.Loading -> {
                        binding.infoView.visibility = View.GONE
                        questionViewModel.setLoading(true)
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        if (view == binding.btnBack) {
            exitScreen()
        }
    }

    override fun onItemLongClick(category: QuestionCategory?) {
        // A null category returns early; otherwise status and score are changed on the result of
        // copy() rather than on the item the adapter passed in.
        val questionCategory = category?.copy() ?: return

        // Status 0 with score 0 counts as already reset, so it only gets an error sound and a
        // message. Any other pair, for example status 0 with score 5, goes on to the reset.
        if (questionCategory.status == 0 && questionCategory.score == 0) {
            questionViewModel.playSound("SOUND_TYPE_ERROR")
            questionViewModel.showMessage(getString(R.string.question_category_msg_no_need_to_reset_this_stage))
        } else {
            questionViewModel.playSound("SOUND_TYPE_LONG_CLICK")

            // Reset category status and score
            questionCategory.status = 0
            questionCategory.score = 0

            // The success message, with the category name appended after a space, is shown only
            // when resetCategory returns more than zero; for zero or less nothing is shown.
            if (categoryViewModel.resetCategory(questionCategory) > 0) {
                val message = getString(R.string.question_category_msg_you_have_successfully_reset_this_stage) +
                        " " + questionCategory.name
                questionViewModel.showMessage(message)
            }
        }
    }

    override fun onItemClick(category: QuestionCategory?) {
        val questionCategory = category ?: return

        questionViewModel.clearMessage()

        // Status 1 blocks entry: the user gets an error sound and a message made of two strings
        // joined by a comma, and no navigation happens.
        if (questionCategory.status == 1) {
            questionViewModel.playSound("SOUND_TYPE_ERROR")
            val message = getString(R.string.question_msg_you_successfully_completed_this_stage) +
                    ", " + getString(R.string.question_category_msg_repeat_message)
            questionViewModel.showMessage(message)
        } else {
            questionViewModel.playSound("SOUND_TYPE_CLICK")

            // The id is saved and markCompleted is called, in that order, before navigation
            // starts.
            prefs.saveCategory(questionCategory.id)

            categoryViewModel.markCompleted(questionCategory)

            findNavController().navigateToSafe(
                QuestionCategoryDirections.toQuestion()
            )
        }
    }
}
