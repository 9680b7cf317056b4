/*
 * Shows numbers in a two-column grid, with a shimmer of placeholder cards while they load, and
 * handles back navigation. The binding lives from onCreateView to onDestroyView, and the adapter
 * is created alongside it. In onViewCreated the activity-scoped MainViewModel and NumberViewModel
 * are fetched, and the loading and items LiveData of NumberViewModel drive showShimmer and
 * showNumbers through observers tied to the view lifecycle. The back button and system back both
 * go through navigateBack, which sets the back sound on MainViewModel before navigating up.
 */
package com.lanteto.pirmi_maroc.ui.numbers

import adapters.NumberAdapter
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.lanteto.pirmi_maroc.R
import app.binding.NumbersFragmentBinding
import numbers.NumberViewModel
import app.nav.MainViewModel
import model.Number

/**
 * Listens only for its back button; the adapter is built without any click listener.
 */
class NumbersFragment : Fragment(), View.OnClickListener {
    private var _binding: NumbersFragmentBinding? = null
    private lateinit var startViewModel: MainViewModel
    private lateinit var numberAdapter:NumberAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enabled from the start and tied to this fragment's lifecycle, so it only receives back
        // presses while the fragment is started.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun navigateBack() {
        startViewModel.setSound("SOUND_TYPE_BACK")
        requireView().findNavController().navigateUp()
    }

    /**
     * Throws if read before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val binding get(): NumbersFragmentBinding = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = NumbersFragmentBinding.inflate(inflater)
        binding.backButton.setOnClickListener(this)
        numberAdapter = NumberAdapter()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance may remain alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        // Kept local: after this method the fragment reaches it only through the two observers
        // below.
        val viewModel = ViewModelProvider(requireActivity())[NumberViewModel::class.java]

        // Bound to viewLifecycleOwner, so updates stop before the binding is cleared.
        viewModel.loading.observe(viewLifecycleOwner) { loading: Boolean?->
            showShimmer(loading!!)
        }

        viewModel.items.observe(viewLifecycleOwner) { items ->
            showNumbers(items)
        }

    }

    // Fills the shimmer with placeholder rows of two items while the numbers are loading.
    private fun showShimmer(show: Boolean){
        // Each call with true replaces the block of rows and restarts the shimmer. The false
        // branch hides the shimmer but keeps them.
        if (show) {
            binding.shimmer.visibility = View.VISIBLE
            binding.shimmer.removeAllViews()
            binding.shimmer.showShimmer(true)
            val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            val inflater = LayoutInflater.from(context)
            // COMPLEX_UNIT_PX returns the input unchanged, so both values are the pixel sizes from
            // getDimension, cut to whole pixels by toInt.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.small_dimen), resources.displayMetrics ).toInt()
            val widthItemSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.medium_dimen), resources.displayMetrics ).toInt()
            val parentLinear = LinearLayout(requireContext())
            parentLinear.layoutParams = params
            parentLinear.orientation = LinearLayout.VERTICAL
            for (i in 0..5) {
                val row = LinearLayout(requireContext())
                row.layoutParams = params
                row.orientation = LinearLayout.HORIZONTAL
                // Two cards per row over six rows gives twelve placeholders, laid out like the
                // two-column grid in showNumbers.
                for (n in 0..1) {
                    val itemMini = inflater.inflate(
                        R.layout.item_number_shimmer,
                        null,
                        false
                    ) as CardView
                    // Width 0 with equal weight 1 splits each row evenly, so each card takes half
                    // the width minus its margins.
                    val itemParams = LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT,1f)
                    itemParams.setMargins(widthItemSpace, padding, padding, widthItemSpace)
                    itemMini.layoutParams = itemParams
                    row.addView(itemMini)
                }
                parentLinear.addView(row)
            }
            binding.shimmer.addView(parentLinear)
        } else {
            binding.shimmer.stopShimmer()
            binding.shimmer.hideShimmer()
            binding.shimmer.visibility = View.GONE
        }
    }

    private fun showNumbers(items: List<Number>?) {
        // A null emission is ignored and the current list stays.
        if (items != null) {

            val recyclerView = binding.items
            recyclerView.setHasFixedSize(true)
            // Reassigned on every emission before submitList; span count 2 gives two columns.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context,2)
            recyclerView.adapter = numberAdapter
            recyclerView.itemAnimator = null
            numberAdapter.submitList(items)
        }
    }

    override fun onClick(v: View) {
        // Any view other than the back button falls through and does nothing.
        when (v) {
            binding.backButton -> {
                navigateBack()
            }
        }
    }
}
