/*
 * Shows the signs of the selected category in a two-column grid and opens the sign detail screen
 * when one is tapped. The header text comes from SignViewModel's selectedCategory, which
 * SignCategoryFragment sets before navigating here through the shared activity-scoped ViewModel.
 * Sign lists arrive as QuestionResult values from SignViewModel.signs, and each one updates the
 * adapter and the loading or error state in MessageViewModel. A tap selects the sign before
 * navigating. Back goes through goBack, which plays a sound, clears the error and navigates up.
 */
package com.lanteto.pirmi_maroc.ui.sign

import adapters.SignAdapter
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
import databinding.SignsBinding
import messages.MessageViewModel
import model.ErrorMessage
import model.QuestionResult
import model.Sign
import signs.SignViewModel
import signs.SignsFragmentDirections

class SignsFragment : Fragment(), View.OnClickListener, SignAdapter.OnSignClickListener {

    // ViewModel
    private val messageViewModel: MessageViewModel by activityViewModels()
    /**
     * Activity-scoped, so this is the same instance SignCategoryFragment wrote its category
     * selection to.
     */
    private val signViewModel: SignViewModel by activityViewModels()

    // Adapters
    private lateinit var signAdapter: SignAdapter

    // View Binding
    private var _binding: SignsBinding? = null
    /**
     * Throws when _binding is null, which is before onCreateView runs or after onDestroyView has
     * cleared it.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Tied to this fragment's lifecycle, the callback takes over back presses only while the
        // fragment is started and routes them to goBack.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = SignsBinding.inflate(inflater)

        // Set up back button click listener
        binding.backButton.setOnClickListener(this)

        // Initialize adapter
        signAdapter = SignAdapter(requireContext(), this)

        // Setup RecyclerView
        binding.recyclerView.apply {
            setHasFixedSize(false)
            val nColumns = 2
            // Two columns lay the signs out as a grid, unlike the one-column category list.
            layoutManager = GridLayoutManager(context, nColumns)
            adapter = signAdapter
            itemAnimator = null
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe category name
        signViewModel.selectedCategory.observe(viewLifecycleOwner) { category ->
            category?.let {
                binding.categoryName.setText(it.name)
            }
        }

        // Collect signs and update the list
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Scoped to the view lifecycle, so the collector is cancelled with the view and
            // started again on the next onViewCreated.
            signViewModel.signs.collect { result ->
                when (result) {
                    is QuestionResult.Success -> {
                        signAdapter.submitList(result.data)
                        messageViewModel.setLoading(false)
                    }

                    is QuestionResult.Error -> {
                        // On error the adapter is given null instead of keeping stale signs.
                        // Loading is switched off and the msg_error_sqlite message is posted.
                        signAdapter.submitList(null)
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
        // Clears the error before leaving, so one set here does not stay in MessageViewModel on
        // the category screen.
        messageViewModel.setError(null)

        findNavController().navigateUp()
    }

    private fun navigateSafely(navController: NavController, directions: NavDirections) {
        val currentDestination = navController.currentDestination
        // Navigates only when the current destination still defines this action. Otherwise
        // navigate would throw IllegalArgumentException, for example on a second tap after
        // navigation has already happened.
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

    // OnSignClickListener
    override fun onSignClick(sign: Sign?) {
        // Null taps are ignored. The sign is selected before navigating, so it is already in the
        // shared SignViewModel when the detail screen opens.
        if (sign == null) return

        // Play click sound
        messageViewModel.stopSound()
        // stopSound first cuts off any sound still playing, so rapid taps do not overlap.
        messageViewModel.playSound("SOUND_TYPE_CLICK")

        // Select sign in ViewModel
        signViewModel.selectSign(sign)

        // Navigate to sign detail fragment
        navigateSafely(findNavController(),
            SignsFragmentDirections.actionSignsFragmentToSignDetailFragment()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared to release the view
        // hierarchy.
        _binding = null
    }
}
