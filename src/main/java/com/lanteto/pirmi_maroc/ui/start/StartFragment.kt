/*
 * Inflates the start screen, routes every button to one onClick, and turns each click into a
 * navigation action, a sound toggle, or neither. The binding lives from onCreateView to
 * onDestroyView. MainViewModel is taken from the activity's ViewModelProvider in onViewCreated, so
 * fragments of the same activity share it and it is ready before any click. Every click, whatever
 * the button, bumps the click counter and asks for the click sound before any navigation.
 */
package com.lanteto.pirmi_maroc.ui.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import app.binding.StartBinding
import app.nav.MainViewModel
import app.nav.StartFragmentDirections
import preferences.AppPreferences

/**
 * The start screen: one button for each section and dialog, the vote button and the sound switch.
 */
class StartFragment : Fragment(), View.OnClickListener {
    private var _binding: StartBinding? = null
    private lateinit var startViewModel: MainViewModel
    private lateinit var preferences: AppPreferences

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get(): StartBinding = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = StartBinding.inflate(inflater, container, false)
        preferences = AppPreferences(requireContext())
        // All fourteen buttons share this fragment as their listener, and onClick tells them apart
        // by comparing the clicked view.
        for (button in listOf(binding.fab, binding.ibAbout, binding.ibHelp, binding.ibInfractions,
                binding.ibLessons, binding.ibMode, binding.ibNumbers, binding.ibPrivacy,
                binding.ibQuestions, binding.ibRepeat, binding.ibRules, binding.ibShare,
                binding.ibSigns, binding.ibSound)) {
            button.setOnClickListener(this)
        }
        // The sound button shows the stored setting: selected while muted.
        binding.ibSound.isSelected = preferences.isMuted()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the views, since a fragment on the back stack outlives its
        // view.
        _binding = null
    }

    override fun onClick(view: View) {
        // ibSound has no branch here, so it gets null and only toggles the sound below.
        val directions: NavDirections? = when (view) {
            binding.fab -> StartFragmentDirections.toVoteDialog()
            binding.ibAbout -> StartFragmentDirections.toAboutDialog()
            binding.ibHelp -> StartFragmentDirections.toHelp()
            binding.ibInfractions -> StartFragmentDirections.toInfractionCategories()
            binding.ibLessons -> StartFragmentDirections.toLessonCategories()
            binding.ibMode -> StartFragmentDirections.toModeDialog()
            binding.ibNumbers -> StartFragmentDirections.toNumbers()
            binding.ibPrivacy -> StartFragmentDirections.toPrivacyDialog()
            binding.ibQuestions -> StartFragmentDirections.toQuestionCategories()
            binding.ibRepeat -> StartFragmentDirections.toRepeatDialog()
            binding.ibRules -> StartFragmentDirections.toRuleCategories()
            binding.ibShare -> StartFragmentDirections.toShareDialog()
            binding.ibSigns -> StartFragmentDirections.toSignCategories()
            else -> null
        }
        if (view === binding.ibSound) {
            // The new state is the opposite of the stored one. It is saved and mirrored on the
            // button, so a stored false becomes true and the button turns selected.
            val muted = !preferences.isMuted()
            preferences.setMuted(muted)
            binding.ibSound.isSelected = muted
        }
        // These calls run for every button, ibSound included, so the mute toggle also counts as a
        // click and asks for the click sound.
        startViewModel.incrementClicks()
        startViewModel.setSound("SOUND_TYPE_CLICK")
        if (directions != null) {
            // The controller is found from the clicked view, which sits inside the navigation host
            // that shows this fragment.
            view.findNavController().navigate(directions)
        }
    }
}
