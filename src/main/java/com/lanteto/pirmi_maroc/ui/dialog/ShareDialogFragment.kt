package com.lanteto.pirmi_maroc.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.lanteto.pirmi_maroc.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.DialogFragmentShareBinding
import app.nav.MainViewModel

class ShareDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {

	// get binding

	private var _binding : DialogFragmentShareBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; any access outside that window throws.
	 */
	private val binding get() = _binding!!

	// init needed objects
	private lateinit var startViewModel: MainViewModel

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// set layout
		_binding = DialogFragmentShareBinding.inflate(inflater)


		// set this fragment as onclick listener
		binding.confirm.setOnClickListener(this)
		binding.exit.setOnClickListener(this)

		// set view
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Activity-scoped, so values set here reach other screens that use the same activity's
		// MainViewModel.
		startViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
	}

	// handle on click listener
	override fun onClick(view: View) {
		// make click sound
		// Runs for every click, before the button is identified.
		startViewModel.setSound("SOUND_TYPE_CLICK")

		when (view) {
			binding.confirm -> {
				// add link to clipboard
				val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
				// The link uses the running package name, so it follows whatever application id
				// the build has.
				clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), "https://play.google.com/store/apps/details?id=${requireActivity().packageName}"))
				// Posted before dismiss so the message still goes out after this sheet closes.
				startViewModel.setMessage(resources.getString(R.string.share_msg_link_copy_successfully))
				dismiss()
			}
			binding.exit -> {
				dismiss()
			}
		}

	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The style has to be set before the dialog is created, hence onCreate rather than
		// onCreateView.
		setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
	}

}
