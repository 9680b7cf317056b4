/*
 * Shows the rule categories as a one-column list, fed by the categories flow of the
 * activity-scoped RuleViewModel, and opens the rules screen when one is tapped. Each Loading,
 * Success or Error state from that flow updates the list and drives the shared MessageViewModel's
 * loading flag and error message. A tap plays a click sound, stores the category id in
 * PreferenceStore, hands the category to RuleViewModel and then navigates. Both view models are
 * activity-scoped, so other fragments in the same activity share their state.
 */
package com.lanteto.pirmi_maroc.ui.rule

import adapter.RuleCategoryAdapter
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
import databinding.RuleCategoryBinding
import model.ErrorMessage
import model.QuestionResult
import model.RuleCategory
import preferences.PreferenceStore
import rules.Destinations
import rules.RuleViewModel
import shared.MessageViewModel

class RuleCategoryFragment : Fragment(), View.OnClickListener,
    RuleCategoryAdapter.Listener {

    private var _binding: RuleCategoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val sharedViewModel: MessageViewModel by activityViewModels()
    private val ruleCategoryViewModel: RuleViewModel by activityViewModels()
    private lateinit var ruleCategoryAdapter: RuleCategoryAdapter

    private lateinit var prefs: PreferenceStore

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so system back runs navigateBack only
        // while the fragment is at least STARTED, and the callback is removed when the fragment is
        // destroyed.
        val callback = object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RuleCategoryBinding.inflate(inflater)
        prefs = PreferenceStore(requireContext())

        // Navigation
        binding.backButton.setOnClickListener(this)

        // Adapter
        ruleCategoryAdapter = RuleCategoryAdapter(requireContext(), this)
        binding.recyclerView.run {
            setHasFixedSize(false)
            // A span count of 1 places every category in a single column.
            layoutManager = GridLayoutManager(context, 1)
            adapter = ruleCategoryAdapter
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

        // Collection is suspended while the view is below STARTED and ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            ruleCategoryViewModel.categories.collect {
                when (it) {
                    is QuestionResult.Success -> {
                        ruleCategoryAdapter.submitList(it.data)
                        sharedViewModel.setLoading(false)
                    }
                    is QuestionResult.Error -> {
                        // Clearing the list keeps old categories from staying on screen next to
                        // the error message.
                        ruleCategoryAdapter.submitList(null)
                        sharedViewModel.setLoading(false)
                        sharedViewModel.showMessage(ErrorMessage(R.drawable.ic_medium_twotone_error, resources.getString(R.string.msg_error_sqlite)))
                    }
                    is QuestionResult.Loading -> {
                        sharedViewModel.setLoading(true)
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        // Views are matched by equality, and only the back button is handled, so clicks from any
        // other view are ignored.
        when(view) {
            binding.backButton -> {
                navigateBack()
            }
        }
    }

    override fun onCategorySelected(category: RuleCategory?) {
        // A null category does nothing: no sound, no saved id and no navigation.
        category?.let {
            sharedViewModel.stopSound()
            sharedViewModel.playSound("SOUND_TYPE_CLICK")
            // The id is saved and the view model updated before navigating, so the selection is in
            // place when the next destination starts.
            prefs.saveCategoryId(category.id)
            ruleCategoryViewModel.select(category)
            navigateIfDestinationExists(findNavController(), Destinations.toRules())
        }
    }

    private fun navigateBack() {
        sharedViewModel.playSound("SOUND_TYPE_BACK")
        // Clears any error message so it is not left showing on the previous screen.
        sharedViewModel.showMessage(null)
        findNavController().popBackStack()
    }

    // Navigates only when the current destination defines the requested action
    private fun navigateIfDestinationExists(navController: NavController, directions: NavDirections) {
        // Navigation throws IllegalArgumentException for an action the current destination lacks,
        // for example after a quick second tap once navigation has already moved on, so such calls
        // are skipped.
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }
}
