/*
 * Shows a two-column grid of numbers from the activity-scoped stage view model's numbers flow, and
 * mirrors each Loading, Success or Error result into the shared message view model's loading flag
 * and error message. The view binding exists only between onCreateView and onDestroyView. The
 * adapter is built in onCreateView, before onViewCreated starts collecting into it. Both the
 * system back press and the back button go through exitScreen, which plays a sound, clears the
 * message and pops the back stack.
 */
package com.lanteto.pirmi_maroc.ui.number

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
import androidx.recyclerview.widget.GridLayoutManager
import com.lanteto.pirmi_maroc.R
import databinding.NumberBinding
import main.MessageViewModel
import model.ErrorMessage
import model.QuestionResult
import numberlist.NumberAdapter
import numbers.SharedStageViewModel

class NumberFragment : Fragment(), View.OnClickListener {

    private val numberViewModel: MessageViewModel by activityViewModels()
    private val sharedViewModel: SharedStageViewModel by activityViewModels()

    private var _binding: NumberBinding? = null
    /**
     * Throws a NullPointerException if read outside the view's lifetime, because _binding is null
     * before onCreateView and again after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var numberAdapter: NumberAdapter

    /**
     * The message is cleared here because the message view model is activity-scoped and outlives
     * this screen.
     */
    private fun exitScreen() {
        numberViewModel.playSound("SOUND_TYPE_BACK")
        numberViewModel.setMessage(null)
        findNavController().navigateUp()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitScreen()
            }
        }
        // Passing the fragment as owner ties the callback to its lifecycle, so it only intercepts
        // back presses while this fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = NumberBinding.inflate(inflater)

        binding.btnBack.setOnClickListener(this)

        numberAdapter = NumberAdapter()

        // Setup RecyclerView
        binding.recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = GridLayoutManager(context, 2)
            adapter = numberAdapter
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

        // Collection suspends while the view lifecycle is below CREATED and is cancelled together
        // with the view's scope.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            sharedViewModel.numbers.collect { result ->
                when (result) {
                    is QuestionResult.Success -> {
                        numberAdapter.submitList(result.data)
                        numberViewModel.setLoading(false)
                    }

                    is QuestionResult.Error -> {
                        // A null list clears any rows left from an earlier Success, so stale
                        // numbers do not stay on screen beside the error message.
                        numberAdapter.submitList(null)
                        numberViewModel.setLoading(false)
                        numberViewModel.setMessage(
                            ErrorMessage(
                                R.drawable.ic_medium_twotone_error, getString(R.string.msg_error_sqlite)
                            )
                        )
                    }

                    is QuestionResult.Loading -> {
                        numberViewModel.setLoading(true)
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
}
