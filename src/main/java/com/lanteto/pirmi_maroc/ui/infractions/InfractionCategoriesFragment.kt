/*
 * Shows the infraction categories held by the activity-scoped InfractionViewModel. While its
 * loading flag is true, a shimmer placeholder is built in code; once a category list arrives, it
 * goes to a one-column RecyclerView. A tapped category is saved to preferences and selected in the
 * view model, then the fragment navigates to the infractions screen. The system back button and
 * the on-screen back button both go through navigateBack.
 */
package com.lanteto.pirmi_maroc.ui.infractions

import ui.infraction.CategoryAdapter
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
import app.binding.InfractionCategoriesFragmentBinding
import infraction.InfractionCategoriesFragmentDirections
import app.infraction.InfractionViewModel
import model.InfractionCategory
import preferences.AppPreferences
import app.nav.MainViewModel

class InfractionCategoriesFragment : Fragment(), View.OnClickListener,
	CategoryAdapter.CategoryClickListener {

	// handle back button
	private fun navigateBack(){
		startViewModel.setSound("SOUND_TYPE_BACK")
		requireView().findNavController().navigateUp()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Registered with this fragment as lifecycle owner, so it intercepts back only while the
		// fragment is at least started and is removed when the fragment is destroyed.
		val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				navigateBack()
			}
		}
		requireActivity().onBackPressedDispatcher.addCallback(this, callback)
	}

	// get binding
	private var _binding: InfractionCategoriesFragmentBinding?= null
	/**
	 * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
	 */
	private val binding get() = _binding!!

	// define needed objects
	private lateinit var startViewModel: MainViewModel
	private lateinit var infractionViewModel: InfractionViewModel
	private lateinit var preferences: AppPreferences
	private lateinit var infractionCategoryAdapter: CategoryAdapter

	private fun showShimmer(status: Boolean) {
		if (status) {
			binding.shimmer.visibility = View.VISIBLE
			// Clears the old placeholders so repeated true emissions don't stack them.
			binding.shimmer.removeAllViews()
			binding.shimmer.showShimmer(true)
			val layoutParams = LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
			)
			val inflater = LayoutInflater.from(context)
			// getDimension already returns pixels and the unit is PX, so this gives the same
			// value; toInt truncates it, e.g. 8.5 becomes 8.
			val small = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_PX,
				resources.getDimension(R.dimen.small_dimen), resources.displayMetrics
			).toInt()
			val medium = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_PX,
				resources.getDimension(R.dimen.medium_dimen), resources.displayMetrics
			).toInt()

			val parentLinear = LinearLayout(requireContext())
			parentLinear.layoutParams = layoutParams
			parentLinear.orientation = LinearLayout.VERTICAL
			// The range is inclusive, so six rows are built, each holding one card.
			for (i in 0..5){
				val childLinear = LinearLayout(requireContext())
				childLinear.layoutParams = layoutParams
				childLinear.orientation = LinearLayout.HORIZONTAL

				val shimmer = inflater.inflate(R.layout.item_infraction_category_shimmer, null, false) as CardView

				// Width 0 with weight 1 makes the card fill the whole row.
				val shimmerLayoutParams = LinearLayout.LayoutParams(
					0,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					1f
				)

				// Sets left medium, top small, right small, bottom medium.
				shimmerLayoutParams.setMargins(medium, small, small, medium)
				shimmer.layoutParams = shimmerLayoutParams
				childLinear.addView(shimmer)

				parentLinear.addView(childLinear)
			}

			binding.shimmer.addView(parentLinear)
		} else {
			binding.shimmer.stopShimmer()
			binding.shimmer.hideShimmer()
			binding.shimmer.visibility = View.GONE
		}
	}

	private fun showCategories(categories: List<InfractionCategory>?){
		// A null list is ignored, so whatever list was shown before stays.
		if (categories != null){
			val infractionCategoriesList = binding.categories
			infractionCategoriesList.setHasFixedSize(true)
			infractionCategoriesList.layoutManager =
				GridLayoutManager(infractionCategoriesList.context, 1)
			infractionCategoriesList.adapter = infractionCategoryAdapter
			// Turning off the item animator stops change animations when a new list is submitted.
			infractionCategoriesList.itemAnimator = null

			// submit list
			infractionCategoryAdapter.submitList(categories)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// set layout
		_binding = InfractionCategoriesFragmentBinding.inflate(inflater)
		// init preferences
		preferences = AppPreferences(requireContext())

		// set listener for click
		binding.backButton.setOnClickListener(this)

		// init adapter
		infractionCategoryAdapter = CategoryAdapter(requireContext(), this)


		// set view
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// shared view models
		startViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
		infractionViewModel = ViewModelProvider(requireActivity())[InfractionViewModel::class.java]

		// livedata
		infractionViewModel.loading.observe(viewLifecycleOwner) {
			showShimmer(it)
		}
		infractionViewModel.categories.observe(viewLifecycleOwner) {
			showCategories(it)
		}
	}


	/**
	 * The category id and the selection are both stored before navigate is called.
	 */
	override fun onItemClick(
		view: View, currentInfractionCategory: InfractionCategory
	) {
		// counts the click towards the next interstitial ad
		startViewModel.incrementClicks()

		// make click sound
		startViewModel.setSound("SOUND_TYPE_CLICK")

		// save category id in preferences to get its matched infractions
		preferences.setCategoryId(currentInfractionCategory.id)
		// select this category within view model
		infractionViewModel.selectCategory(currentInfractionCategory)
		// navigate to infractions
		view.findNavController()
			.navigate(InfractionCategoriesFragmentDirections.actionToInfractions())
	}

	override fun onClick(view: View) {

		// Only the back button is matched; clicks from any other view do nothing.
		when (view) {
			// back button
			binding.backButton -> {
				navigateBack()
			}
		}

	}

}
