/*
 * Shows the lesson categories in a one-column list, with a placeholder shimmer while they load,
 * and routes taps to the lessons or favorites screens. The view binding exists only between
 * onCreateView and onDestroyView; the adapter and preferences are created with it, and the
 * activity-scoped MainViewModel and LessonViewModel are fetched in onViewCreated. The loading and
 * categories LiveData of LessonViewModel drive showShimmer and showCategories through observers
 * tied to the view lifecycle. Back presses, from the button or the system, go through
 * navigateBack, while category and favorite taps record a click and a click sound on MainViewModel
 * before navigating.
 */
package com.lanteto.pirmi_maroc.ui.lessons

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
import androidx.recyclerview.widget.RecyclerView
import app.lessons.CategoryAdapter
import app.lessons.CategoryAdapter.OnCategoryClickListener
import com.lanteto.pirmi_maroc.R
import app.binding.LessonCategoriesFragmentBinding
import lesson.LessonCategoriesFragmentDirections
import app.lesson.LessonViewModel
import model.LessonCategory
import preferences.AppPreferences
import app.nav.MainViewModel

/**
 * Acts as the click listener for its two buttons and, through OnCategoryClickListener, for the
 * adapter's items.
 */
class LessonCategoriesFragment : Fragment(), View.OnClickListener, OnCategoryClickListener {
    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: LessonCategoriesFragmentBinding? = null
    /**
     * Fetched from the activity's ViewModelProvider, so every fragment of that activity asking for
     * MainViewModel gets the same instance.
     */
    private lateinit var startViewModel: MainViewModel
    private lateinit var lessonViewModel: LessonViewModel
    private lateinit var preferences: AppPreferences
    private lateinit var lessonCategoryAdapter:CategoryAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Enabled from the start and registered with this fragment as lifecycle owner, so the
        // dispatcher only calls it while the fragment is started and drops it when the fragment is
        // destroyed.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun navigateBack() {
        // Set before navigating up, so the back button and system back both play the same sound.
        startViewModel.setSound("SOUND_TYPE_BACK")
        requireView().findNavController().navigateUp()
    }

    private val binding get(): LessonCategoriesFragmentBinding = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LessonCategoriesFragmentBinding.inflate(inflater)
        preferences = AppPreferences(requireContext())
        binding.backButton.setOnClickListener(this)
        binding.favoriteButton.setOnClickListener(this)
        // A new adapter is made on each view creation, with this fragment receiving its item
        // clicks.
        lessonCategoryAdapter = CategoryAdapter(requireContext(),this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment instance itself
        // stays alive, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

        lessonViewModel = ViewModelProvider(requireActivity())[LessonViewModel::class.java]

        // Observers are bound to viewLifecycleOwner, so they stop before onDestroyView clears the
        // binding they write to.
        lessonViewModel.loading.observe(viewLifecycleOwner) { loading: Boolean?->
            showShimmer(loading!!)
        }

        lessonViewModel.categories.observe(viewLifecycleOwner) { categories ->
            showCategories(categories)
        }

    }

    // Fills the shimmer with placeholder rows while the categories are loading.
    private fun showShimmer(show: Boolean){
        // Each call with true replaces the block of rows in the shimmer and restarts it. The false
        // branch only hides it and never removes them.
        if (show) {
            binding.shimmer.visibility = View.VISIBLE
            binding.shimmer.removeAllViews()
            binding.shimmer.showShimmer(true)
            val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            val inflater = LayoutInflater.from(context)
            // With COMPLEX_UNIT_PX the value passes through unchanged, so these are the pixel
            // sizes from getDimension, truncated by toInt; for example 8.5px becomes 8.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.small_dimen), resources.displayMetrics ).toInt()
            val widthItemSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.medium_dimen), resources.displayMetrics ).toInt()
            val parentLinear = LinearLayout(requireContext())
            parentLinear.layoutParams = params
            parentLinear.orientation = LinearLayout.VERTICAL
            // The range 0..5 is inclusive, giving six rows with one placeholder card each.
            for (i in 0..5) {
                val row = LinearLayout(requireContext())
                row.layoutParams = params
                row.orientation = LinearLayout.HORIZONTAL
                val itemMini = inflater.inflate(R.layout.item_lesson_category_shimmer, null, false) as CardView
                // Width 0 with weight 1 lets the single card take the row's whole width minus its
                // margins.
                val itemParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,1f)
                // Left and bottom get the medium gap, top and right the small one.
                itemParams.setMargins(widthItemSpace, padding, padding, widthItemSpace)
                itemMini.layoutParams = itemParams
                row.addView(itemMini)
                parentLinear.addView(row)
            }
            binding.shimmer.addView(parentLinear)
        } else {
            binding.shimmer.stopShimmer()
            binding.shimmer.hideShimmer()
            binding.shimmer.visibility = View.GONE
        }
    }

    private fun showCategories(categories: List<LessonCategory>?) {
        // A null emission leaves whatever list is already shown.
        if (categories != null) {

            val recyclerView = binding.categories
            // Each emission reassigns the layout manager and adapter before submitting; a span
            // count of 1 gives a single column.
            recyclerView.setHasFixedSize(true)
            val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(recyclerView.context,1)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = lessonCategoryAdapter
            // No item animator, so list updates appear without animation.
            recyclerView.itemAnimator = null
            lessonCategoryAdapter.submitList(categories)
        }
    }

    override fun onCategoryClick(view:View,currentLessonCategory: LessonCategory){
        startViewModel.incrementClicks()
        startViewModel.setSound("SOUND_TYPE_CLICK")
        // The category id and the view model selection are both set before navigate, so they are
        // in place when the lessons destination starts.
        preferences.setCategoryId(currentLessonCategory.id)

        lessonViewModel.selectCategory(currentLessonCategory)
        val action = LessonCategoriesFragmentDirections.actionToLessons()
        view.findNavController().navigate(action)
    }

    override fun onClick(v: View) {
        // Matches on the clicked view itself; any other view falls through and does nothing.
        when (v) {
            binding.backButton -> {
                navigateBack()
            }
             binding.favoriteButton -> {
                 startViewModel.incrementClicks()
                 startViewModel.setSound("SOUND_TYPE_CLICK")
                 val action = LessonCategoriesFragmentDirections.actionToFavorites()
                 v.findNavController().navigate(action)
             }
        }
    }
}
