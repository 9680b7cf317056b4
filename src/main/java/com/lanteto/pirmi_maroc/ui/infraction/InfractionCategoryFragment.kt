/*
 * Shows the infraction categories in a one-column grid and, when one is tapped, records it and
 * moves on to the infraction screen. Categories arrive as QuestionResult states from a
 * CategoryViewModel flow that is collected while the view is started. Loading, Success and Error
 * map onto the shared MessageViewModel's loading flag, the adapter's list and an error message.
 * Both view models are scoped to the activity, so the category selected here is the one the next
 * screen reads. Back presses from the system and from the back button both go through
 * navigateBack.
 */
package com.lanteto.pirmi_maroc.ui.infraction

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
import com.lanteto.pirmi_maroc.R
import com.lanteto.pirmi_maroc.databinding.InfractionCategoryBinding
import com.lanteto.pirmi_maroc.model.ErrorMessage
import com.lanteto.pirmi_maroc.model.InfractionCategory
import com.lanteto.pirmi_maroc.model.QuestionResult
import com.lanteto.pirmi_maroc.util.PreferenceStore
import com.lanteto.pirmi_maroc.viewmodel.CategoryViewModel
import com.lanteto.pirmi_maroc.viewmodel.MessageViewModel

//----------------------------------------------------------------------------------------------

class InfractionCategoryFragment : Fragment(),
    View.OnClickListener,
    InfractionCategoryAdapter.OnCategoryClickListener {

    //----------------------------------------------------

    private var _binding: InfractionCategoryBinding? = null
    /**
     * Throws if used outside the window from onCreateView to onDestroyView, where _binding is
     * null.
     */
    private val binding get() = _binding!!

    //----------------------------------------------------

    private lateinit var prefs: PreferenceStore
    /**
     * Assigned in onCreateView; the collector started in onViewCreated and onCategoryClick both
     * depend on that order.
     */
    private lateinit var infractionCategoryAdapter: InfractionCategoryAdapter

    //----------------------------------------------------

    private val viewModel: MessageViewModel by activityViewModels()

    //----------------------------------------------------

    private val categoryViewModel: CategoryViewModel by activityViewModels()

    //----------------------------------------------------

    private fun navigateBack() {
        viewModel.playSound("SOUND_TYPE_BACK")
        // Passing null here before leaving replaces whatever the error branch below may have
        // passed to the same method.
        viewModel.showMessage(null)
        findNavController().navigateUp()
    }

    //----------------------------------------------------

    // Navigates only when the current destination knows the action.
    private fun NavController.navigateSafely(navDirections: NavDirections) {
        // With a null destination or an unknown action, nothing happens instead of navigate
        // throwing IllegalArgumentException, which covers a second tap after the first has already
        // navigated away.
        currentDestination?.getAction(navDirections.actionId)?.run {
            navigate(navDirections)
        }
    }

    //----------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is the lifecycle owner, so the callback only intercepts back presses while
        // this fragment is started and is removed when it is destroyed; true enables it at once.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            })
    }

    //----------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = InfractionCategoryBinding.inflate(inflater)

        //------------------------------------------------

        binding.backButton.setOnClickListener(this)

        //------------------------------------------------

        prefs = PreferenceStore(requireContext())
        infractionCategoryAdapter = InfractionCategoryAdapter(requireContext(), this)

        //------------------------------------------------

        with(binding.recyclerView) {
            setHasFixedSize(false)
            // A span count of 1 lays the grid out as a single vertical column.
            layoutManager = GridLayoutManager(context, 1)
            adapter = infractionCategoryAdapter
            // No item animator, so submitList swaps rows without change animations.
            itemAnimator = null
        }

        //------------------------------------------------

        return binding.root
    }

    //----------------------------------------------------

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped here.
        _binding = null
    }

    //----------------------------------------------------

    override fun onCategoryClick(category: InfractionCategory?) {
        // A null category is ignored, so no sound, save or navigation happens.
        category?.also { cat ->
            viewModel.stopSound()
            viewModel.playSound("SOUND_TYPE_CLICK")
            // The id is persisted and the category is pushed to the shared view model before
            // navigating, so the infraction screen has it when it starts observing.
            prefs.saveCategoryId(cat.id)
            categoryViewModel.selectCategory(cat)
            findNavController().navigateSafely(
                InfractionCategoryFragmentDirections.actionToInfraction()
            )
        }
    }

    //----------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection pauses while the view is below STARTED and ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The block runs in launchWhenStarted on the view's lifecycle, so categories emitted
            // while the view is stopped wait until it restarts.
            categoryViewModel.categories.collect { result ->
                when (result) {
                    is QuestionResult.Error -> {
                        // A null list empties the adapter, so stale categories are not left under
                        // the error message.
                        infractionCategoryAdapter.submitList(null)
                        viewModel.setLoading(false)
                        viewModel.showMessage(
                            ErrorMessage(
                                iconId = R.drawable.ic_medium_twotone_error,
                                text = getString(R.string.msg_error_sqlite)
                            )
                        )
                    }

                    is QuestionResult.Loading -> {
                        viewModel.setLoading(true)
                    }

                    is QuestionResult.Success -> {
                        // Loading stays on from the Loading state until a Success or Error clears
                        // it.
                        infractionCategoryAdapter.submitList(result.data)
                        viewModel.setLoading(false)
                    }
                }
            }
        }
    }

    //----------------------------------------------------

    override fun onClick(view: View) {
        when (view) {
            // The click is matched by view identity; clicks from any other view fall through and
            // do nothing.
            binding.backButton -> navigateBack()
        }
    }

    //----------------------------------------------------
}

//----------------------------------------------------------------------------------------------
