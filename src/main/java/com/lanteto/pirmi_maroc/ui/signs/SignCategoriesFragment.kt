/*
 * Shows the sign categories that the activity-scoped SignViewModel provides. While its loading
 * LiveData is true, a shimmer container is filled with six placeholder cards built in code. When
 * the categories LiveData emits, the list goes into a one-column RecyclerView through
 * SignCategoryAdapter. A tap on a category counts the click, plays a sound, saves the category id,
 * selects it in SignViewModel and navigates to the sign list. Back presses from the button or the
 * system go through navigateBack.
 */
package com.lanteto.pirmi_maroc.ui.signs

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
import app.binding.SignCategoriesBinding
import model.SignCategory
import app.nav.MainViewModel
import preferences.AppPreferences
import signs.SignCategoriesFragmentDirections
import app.signs.SignViewModel
import app.signs2.SignCategoryAdapter

class SignCategoriesFragment : Fragment(), View.OnClickListener, SignCategoryAdapter.SignCategoryClickCallback {

   /**
    * Activity-scoped, assigned in onViewCreated, and used for the click counter and for sound
    * playback.
    */
   private lateinit var startViewModel: MainViewModel
   private lateinit var signCategoryAdapter: SignCategoryAdapter
   private lateinit var signViewModel: SignViewModel
   private lateinit var preferences: AppPreferences

   /**
    * Set in onCreateView and cleared in onDestroyView, so it holds no views after the view is
    * gone.
    */
   private var binding: SignCategoriesBinding? = null

   private fun navigateBack() {
      startViewModel.setSound("SOUND_TYPE_BACK")

      Navigation.findNavController(requireView()).popBackStack()
   }

   /**
    * The !! assertion fails when it is read outside the view's lifetime.
    */
   private val getBinding get() = binding!!

   private fun updateShimmer(shouldBeShown: Boolean) {
      if (shouldBeShown) {
         getBinding.shimmer.visibility = View.VISIBLE
         // Emptying the container first means that each time loading turns on, there are exactly
         // six placeholder rows, not more.
         getBinding.shimmer.removeAllViews()
         getBinding.shimmer.showShimmer(true)

         val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
         )

         val layoutInflater = LayoutInflater.from(context)
         // getDimension already returns pixels, so this PX conversion only passes the value
         // through before truncating it to an Int.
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

            // The null parent makes inflation ignore the card's XML layout params, and the
            // weighted params set next take over.
            val inflatedView = layoutInflater.inflate(com.lanteto.pirmi_maroc.R.layout.item_sign_category_shimmer, null, false) as CardView
            inflatedView.layoutParams = LinearLayout.LayoutParams(
               0,
               ViewGroup.LayoutParams.WRAP_CONTENT,
               1.0f
            ).apply {
               // Medium margins go on the left and bottom, and small ones on the top and right.
               setMargins(mediumLayoutMarginValue, smallLayoutMarginValue, smallLayoutMarginValue, mediumLayoutMarginValue)
            }

            localLayout.addView(inflatedView)
            globalLayout.addView(localLayout)
         }

         getBinding.shimmer.addView(globalLayout)

      } else {

         // Stops the animation and hides it before collapsing the container with GONE, so it takes
         // no space above the list.
         getBinding.shimmer.stopShimmer()
         getBinding.shimmer.hideShimmer()

         getBinding.shimmer.visibility = View.GONE
      }
   }

   private fun bindCategories(categories: List<SignCategory>?) {
      // Null emissions are skipped, so the list keeps its previous contents.
      categories?.let {

         getBinding.rvCategories.run {

            setHasFixedSize(true)
            // With a span count of 1, each category takes a full row.
            layoutManager = GridLayoutManager(context, 1)
            adapter = signCategoryAdapter
            // With no item animator, items do not animate when a new list replaces the old one.
            itemAnimator = null

         }

         signCategoryAdapter.submitList(it)
      }
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      binding = SignCategoriesBinding.inflate(inflater)

      preferences = AppPreferences(requireContext())

      getBinding.ibBack.setOnClickListener(this)

      // Must exist before the categories observer in onViewCreated first fires.
      signCategoryAdapter = SignCategoryAdapter(requireContext(), this)

      return getBinding.root
   }

   override fun onDestroyView() {
      super.onDestroyView()
      binding = null
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      startViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
      signViewModel = ViewModelProvider(requireActivity())[SignViewModel::class.java]

      // Both observers use the view's lifecycle, so nothing is delivered once binding has been set
      // to null.
      signViewModel.getLoading().observe(viewLifecycleOwner) { loading -> updateShimmer(loading) }
      signViewModel.getCategories().observe(viewLifecycleOwner) { categories -> bindCategories(categories) }
   }

   override fun onSignCategoryClick(itemView: View, currentSignCategory: SignCategory) {
      startViewModel.incrementClicks()
      startViewModel.setSound("SOUND_TYPE_CLICK")

      // The id is saved and the selection set before navigation, so the sign list screen can read
      // them.
      preferences.setCategoryId(currentSignCategory.id)

      signViewModel.selectCategory(currentSignCategory)

      Navigation.findNavController(itemView).navigate(SignCategoriesFragmentDirections.actionSignCategoriesToSignList())

   }

   override fun onClick(view: View) {
      when(view) {
         // The comparison is against the bound back button, and taps from other views do nothing.
         getBinding.ibBack -> { navigateBack() }
      }
   }

   override fun onAttach(context: Context) {
      super.onAttach(context)

      val callback = object : OnBackPressedCallback(true) {
         override fun handleOnBackPressed() {
            navigateBack()
         }
      }

      // The dispatcher removes this callback with the fragment's lifecycle, so system back runs
      // navigateBack only while this fragment is started.
      requireActivity().onBackPressedDispatcher.addCallback(this, callback)
   }
}
