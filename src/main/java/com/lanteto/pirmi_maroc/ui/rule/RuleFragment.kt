/*
 * Lists the rules of the selected category in a vertical list, with the category title in the
 * header. The title comes from the selectedRule LiveData of the activity-scoped RuleViewModel, and
 * the rows come from its rules flow. Each Loading, Success or Error state from that flow toggles
 * the shared loading flag or shows an error message. The back button and system back both play a
 * back sound, clear the message and pop the back stack.
 */
package com.lanteto.pirmi_maroc.ui.rule

import adapter.RuleAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanteto.pirmi_maroc.R
import databinding.RuleBinding
import model.ErrorMessage
import model.QuestionResult
import model.RuleCategory
import rules.RuleViewModel
import shared.MessageViewModel

class RuleFragment : Fragment(), View.OnClickListener {

    private var _binding: RuleBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    private val sharedViewModel: MessageViewModel by activityViewModels()
    private val ruleViewModel: RuleViewModel by activityViewModels()
    private lateinit var ruleAdapter: RuleAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to this fragment's lifecycle, so it handles back only while the fragment is at
        // least STARTED and is removed once the fragment is destroyed.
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
        _binding = RuleBinding.inflate(inflater)

        // Navigation
        binding.backButton.setOnClickListener(this)

        // Adapter
        ruleAdapter = RuleAdapter()
        binding.recyclerView.run {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ruleAdapter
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

        // The observer is bound to the view lifecycle, so it stops before the binding is cleared,
        // and LiveData delivers the current selection when the view starts.
        ruleViewModel.selectedRule.observe(viewLifecycleOwner) {
            showTitle(it)
        }

        // Collection pauses while the fragment is below STARTED and resumes when it returns to
        // STARTED.
        lifecycleScope.launchWhenStarted {
            ruleViewModel.rules.collect {
                when (it) {
                    is QuestionResult.Success -> {
                        ruleAdapter.submitList(it.data)
                        sharedViewModel.setLoading(false)
                    }
                    is QuestionResult.Error -> {
                        // Empties the list so rules from an earlier load do not stay visible next
                        // to the error.
                        ruleAdapter.submitList(null)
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
        when(view) {
            binding.backButton -> {
                navigateBack()
            }
        }
    }

    private fun navigateBack() {
        sharedViewModel.playSound("SOUND_TYPE_BACK")
        sharedViewModel.showMessage(null)
        findNavController().popBackStack()
    }

    private fun showTitle(category: RuleCategory?) {
        // A null category leaves whatever title is already shown.
        category?.let {
            binding.titleText.text = category.title
        }
    }
}
