/*
 * Shows the rule categories that the activity-scoped RuleViewModel provides. Its loading LiveData
 * turns on a shimmer placeholder that is built in code, and its categories LiveData fills a
 * single-column RecyclerView. Tapping a category stores its id in AppPreferences, records the
 * selection in RuleViewModel and navigates to the rule list. The back button and the system back
 * gesture both call navigateBack, which plays a back sound through MainViewModel and pops the back
 * stack.
 */
package com.lanteto.pirmi_maroc.ui.rules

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
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RuleCategoriesBinding
import model.RuleCategory
import app.nav.MainViewModel
import preferences.AppPreferences
import rules.RuleCategoriesFragmentDirections
import app.rules.RuleViewModel
import rules.ui.RuleCategoryAdapter

class RuleCategoriesFragment : Fragment(), View.OnClickListener, RuleCategoryAdapter.CategoryClickCallback {

   /**
    * Taken from the activity scope in onViewCreated and used only for sounds and click counting.
    */
   private lateinit var startViewModel: MainViewModel
   private lateinit var ruleCategoryAdapter: RuleCategoryAdapter
   private lateinit var ruleViewModel: RuleViewModel
   private lateinit var preferences: AppPreferences

   /**
    * Non-null only between onCreateView and onDestroyView, so views can be released while the
    * fragment instance stays alive.
    */
   private var binding: RuleCategoriesBinding? = null

   private fun navigateBack() {
      startViewModel.setSound("SOUND_TYPE_BACK")

      Navigation.findNavController(requireView()).popBackStack()
   }

   /**
    * Throws if used before onCreateView or after onDestroyView, so it must only be read while the
    * view exists.
    */
   private val getBinding get() = binding!!

   private fun updateShimmer(shouldBeShown: Boolean) {
      if (shouldBeShown) {
         getBinding.shimmer.visibility = View.VISIBLE
         // Clearing first keeps repeated loading=true emissions from stacking extra sets of
         // placeholder rows.
         getBinding.shimmer.removeAllViews()
         getBinding.shimmer.showShimmer(true)

         val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
         )

         val layoutInflater = LayoutInflater.from(context)
         // With COMPLEX_UNIT_PX the pixel value from getDimension comes back unchanged, and toInt
         // truncates it, for example 10.5 to 10.
         val smallLayoutMarginValue = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(com.lanteto.pirmi_maroc.R.dimen.small_dimen),
            resources.displayMetrics
         ).toInt()
         val mediumLayoutMarginValue = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(com.lanteto.pirmi_maroc.R.dimen.medium_dimen),
            resources.displayMetrics
         ).toInt()

         val globalLayout = LinearLayout(requireContext()).apply {

            layoutParams = params
            orientation = LinearLayout.VERTICAL
         }

         // Placeholder rows shown while the categories are loading
         repeat(6) {

            val localLayout = LinearLayout(requireContext()).apply {

               layoutParams = params
               orientation = LinearLayout.HORIZONTAL
            }

            // Inflating with a null parent drops the root layout params from the XML, so they are
            // replaced right below.
            val inflatedView = layoutInflater.inflate(com.lanteto.pirmi_maroc.R.layout.item_rule_category_shimmer, null, false) as CardView
            // A width of 0 with weight 1 stretches the single card across the whole row.
            inflatedView.layoutParams = LinearLayout.LayoutParams(
               0,
               ViewGroup.LayoutParams.WRAP_CONTENT,
               1.0f
            ).apply {
               // Margins run left, top, right, bottom, so the left and bottom take the medium size
               // and the top and right the small size.
               setMargins(mediumLayoutMarginValue, smallLayoutMarginValue, smallLayoutMarginValue, mediumLayoutMarginValue)
            }

            localLayout.addView(inflatedView)
            globalLayout.addView(localLayout)
         }

         getBinding.shimmer.addView(globalLayout)

      } else {

         getBinding.shimmer.stopShimmer()
         getBinding.shimmer.hideShimmer()

         getBinding.shimmer.visibility = View.GONE
      }
   }

   private fun bindCategories(categories: List<RuleCategory>?) {
      // A null list is ignored and the adapter keeps what it last showed.
      categories?.let {

         getBinding.rvCategories.run {

            setHasFixedSize(true)
            // A span count of 1 lays the grid out as a plain vertical list.
            layoutManager = GridLayoutManager(context, 1)
            adapter = ruleCategoryAdapter
            itemAnimator = null

         }

         ruleCategoryAdapter.submitList(it)
      }
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      binding = RuleCategoriesBinding.inflate(inflater)

      preferences = AppPreferences(requireContext())

      getBinding.ibBack.setOnClickListener(this)

      // Created before onViewCreated registers the observer that hands this adapter to the
      // RecyclerView.
      ruleCategoryAdapter = RuleCategoryAdapter(requireContext(), this)

      return getBinding.root
   }

   override fun onDestroyView() {
      super.onDestroyView()
      binding = null
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      startViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
      ruleViewModel = ViewModelProvider(requireActivity())[RuleViewModel::class.java]

      // Observing with viewLifecycleOwner stops delivery at onDestroyView, before binding is
      // cleared.
      ruleViewModel.getLoading().observe(viewLifecycleOwner) { loading -> updateShimmer(loading) }
      ruleViewModel.getCategories().observe(viewLifecycleOwner) { categories -> bindCategories(categories) }
   }

   override fun onCategoryClick(itemView: View, currentRuleCategory: RuleCategory) {
      startViewModel.incrementClicks()
      startViewModel.setSound("SOUND_TYPE_CLICK")

      // The id and the selection are stored before navigating so the rule list screen finds them
      // ready.
      preferences.setCategoryId(currentRuleCategory.id)

      ruleViewModel.selectCategory(currentRuleCategory)

      Navigation.findNavController(itemView).navigate(RuleCategoriesFragmentDirections.actionRuleCategoriesToRuleList())

   }

   override fun onClick(view: View) {
      // Only the back button is handled, and any other view passed in is ignored.
      when(view) {
         getBinding.ibBack -> { navigateBack() }
      }
   }

   override fun onAttach(context: Context) {
      super.onAttach(context)

      // Created enabled and tied to this fragment's lifecycle, so it only intercepts back while
      // the fragment is started and is removed when the fragment is destroyed.
      val callback = object : OnBackPressedCallback(true) {
         override fun handleOnBackPressed() {
            navigateBack()
         }
      }

      requireActivity().onBackPressedDispatcher.addCallback(this, callback)
   }
}
