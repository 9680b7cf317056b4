/*
 * Lists the infractions of the category chosen on the previous screen under that category's title.
 * The screen reads the same activity-scoped CategoryViewModel and MessageViewModel as the category
 * screen. selectedCategory LiveData drives the title, and the infractions flow of QuestionResult
 * states drives the list, loading flag and error message. Back presses from the system and from
 * the back button both play a sound, clear the message and pop the back stack.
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
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanteto.pirmi_maroc.R
import com.lanteto.pirmi_maroc.databinding.InfractionBinding
import com.lanteto.pirmi_maroc.model.ErrorMessage
import com.lanteto.pirmi_maroc.model.InfractionCategory
import com.lanteto.pirmi_maroc.model.QuestionResult
import com.lanteto.pirmi_maroc.viewmodel.CategoryViewModel
import com.lanteto.pirmi_maroc.viewmodel.MessageViewModel

//--------------------------------------------------------------------------------------------------

class InfractionFragment : Fragment(),
    View.OnClickListener {

    //----------------------------------------------------

    private var _binding: InfractionBinding? = null
    /**
     * Throws if used outside the window from onCreateView to onDestroyView, where _binding is
     * null.
     */
    private val binding get() = _binding!!

    //----------------------------------------------------

    private lateinit var infractionAdapter: InfractionAdapter

    //----------------------------------------------------

    private val viewModel: MessageViewModel by activityViewModels()

    //----------------------------------------------------

    private val categoryViewModel: CategoryViewModel by activityViewModels()

    //----------------------------------------------------

    private fun navigateBack() {
        viewModel.playSound("SOUND_TYPE_BACK")
        viewModel.showMessage(null)
        findNavController().navigateUp()
    }

    //----------------------------------------------------

    private fun updateTitle(category: InfractionCategory?) {
        // A null category leaves the title text as it was.
        category?.run {
            binding.titleText.text = title
        }
    }

    //----------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback stays active only while this fragment is started; true means it handles
        // every back press instead of the default behaviour.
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
        _binding = InfractionBinding.inflate(inflater)

        //------------------------------------------------

        binding.backButton.setOnClickListener(this)

        //------------------------------------------------

        infractionAdapter = InfractionAdapter(requireContext())

        //------------------------------------------------

        with(binding.recyclerView) {
            setHasFixedSize(false)
            // The default LinearLayoutManager gives a vertical, single-column list.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = infractionAdapter
            // With no item animator, list updates from submitList appear without change
            // animations.
            itemAnimator = null
        }

        //------------------------------------------------

        return binding.root
    }

    //----------------------------------------------------

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding reference is
        // released here.
        _binding = null
    }

    //----------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because the observer is bound to the view lifecycle, it is only active while the view is
        // started and is removed in onDestroyView, so updateTitle never reaches a null binding.
        categoryViewModel.selectedCategory.observe(viewLifecycleOwner) { category ->
            updateTitle(category)
        }

        // Unlike the category screen, this scope is the fragment's, not the view's, so collection
        // pauses below the fragment's STARTED state and ends only when the fragment itself is
        // destroyed.
        lifecycleScope.launchWhenStarted {
            categoryViewModel.infractions.collect { result ->
                when (result) {
                    is QuestionResult.Error -> {
                        // Clearing the list keeps rows from another category from showing beside
                        // the error message.
                        infractionAdapter.submitList(null)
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
                        // The loading flag turned on by the Loading state is cleared only here or
                        // in the Error branch.
                        infractionAdapter.submitList(result.data)
                        viewModel.setLoading(false)
                    }
                }
            }
        }
    }

    //----------------------------------------------------

    override fun onClick(view: View) {
        when (view) {
            // Matched by view identity; any other clicked view is ignored.
            binding.backButton -> navigateBack()
        }
    }

    //----------------------------------------------------
}

//--------------------------------------------------------------------------------------------------
