/*
 * Shows the sign categories as a one-column list and opens the signs screen when one is tapped.
 * Categories arrive as QuestionResult values from the activity-scoped SignViewModel. Each value
 * updates the adapter and the loading or error state in the shared MessageViewModel. A tap saves
 * the category id through PreferenceStore and selects the category in SignViewModel, and only then
 * navigates, so SignsFragment finds the selection in the same ViewModel. Back, from the system or
 * the on-screen button, goes through goBack, which plays a sound, clears the error and navigates
 * up.
 */
package com.lanteto.pirmi_maroc.ui.sign

import adapters.SignCategoryAdapter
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
import databinding.SignCategoryBinding
import messages.MessageViewModel
import model.ErrorMessage
import model.QuestionResult
import model.SignCategory
import preferences.PreferenceStore
import signs.SignCategoryFragmentDirections
import signs.SignViewModel

class SignCategoryFragment : Fragment(), View.OnClickListener,
    SignCategoryAdapter.OnCategoryClickListener {

    // ViewModels
    private val messageViewModel: MessageViewModel by activityViewModels()
    /**
     * Both ViewModels are taken from the activity, so SignsFragment works on these same instances
     * and reads the category selected here.
     */
    private val signViewModel: SignViewModel by activityViewModels()

    // View Binding
    private var _binding: SignCategoryBinding? = null
    /**
     * Throws when _binding is null, which is before onCreateView runs or after onDestroyView has
     * cleared it.
     */
    private val binding get() = _binding!!
    private lateinit var prefs: PreferenceStore

    // Adapters
    private lateinit var signCategoryAdapter: SignCategoryAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Passing this as owner ties the callback to the fragment's lifecycle: it is active only
        // while the fragment is started and is removed when it is destroyed. While active, it
        // replaces the default back handling with goBack.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SignCategoryBinding.inflate(inflater)
        // Initialize preferences helper
        prefs = PreferenceStore(requireContext())

        // Set up back button click listener
        binding.backButton.setOnClickListener(this)
        // Initialize adapter
        signCategoryAdapter = SignCategoryAdapter(requireContext(), this)

        // Setup RecyclerView
        binding.recyclerView.apply {
            setHasFixedSize(false)
            val nColumns = 1
            // With one column the grid behaves as a plain vertical list; SignsFragment uses two.
            layoutManager = GridLayoutManager(context, nColumns)
            adapter = signCategoryAdapter
            // With no item animator, list updates are applied without change animations.
            itemAnimator = null
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collect sign categories and update the list
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Launched in the view lifecycle scope, so the collection is cancelled with the view
            // and a fresh collector starts for each new view.
            signViewModel.categories.collect { result ->
                when (result) {
                    is QuestionResult.Success -> {
                        signCategoryAdapter.submitList(result.data)
                        messageViewModel.setLoading(false)
                    }

                    is QuestionResult.Error -> {
                        // On error the adapter is given null instead of keeping the old list.
                        // Loading is switched off and the msg_error_sqlite message is posted to
                        // MessageViewModel.
                        signCategoryAdapter.submitList(null)
                        messageViewModel.setLoading(false)
                        messageViewModel.setError(ErrorMessage(
                            R.drawable.ic_medium_twotone_error,
                            getString(R.string.msg_error_sqlite)
                        ))
                    }

                    is QuestionResult.Loading -> {
                        messageViewModel.setLoading(true)
                    }
                }
            }
        }
    }

    private fun goBack() {
        messageViewModel.playSound("SOUND_TYPE_BACK")
        // Clears the error in MessageViewModel before leaving, so one set on this screen does not
        // carry over to the previous one.
        messageViewModel.setError(null)

        findNavController().navigateUp()
    }

    private fun navigateSafely(navController: NavController, directions: NavDirections) {
        val currentDestination = navController.currentDestination
        // Navigates only when the current destination defines the action. After a fast second tap
        // the destination has already changed, and navigate would throw IllegalArgumentException,
        // so that tap is dropped.
        if (currentDestination != null && currentDestination.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    // OnClickListener
    override fun onClick(view: View) {
        when (view) {
            binding.backButton -> goBack()
            else -> {}
        }
    }

    // OnCategoryClickListener
    override fun onCategoryClick(category: SignCategory?) {
        // Null items are ignored. Otherwise the steps run in this order: sound, save id, select,
        // navigate. This way the selection is in SignViewModel before SignsFragment observes it.
        if (category == null) return

        // Play click sound
        messageViewModel.stopSound()
        // stopSound first cuts off any sound still playing, so repeated clicks do not overlap.
        messageViewModel.playSound("SOUND_TYPE_CLICK")

        // Save category ID to preferences
        prefs.saveCategoryId(category.id)

        // Select category in ViewModel
        signViewModel.selectCategory(category)

        // Navigate to signs fragment
        navigateSafely(findNavController(),
            SignCategoryFragmentDirections.actionToSigns()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the view
        // hierarchy.
        _binding = null
    }
}
