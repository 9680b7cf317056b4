/*
 * Runs one quiz stage: it collects the stage's questions from CategoryViewModel, keeps the ones
 * whose status is 0, and shows them one at a time. Each answer click records attempts and chosen
 * flags on the Question and hands it back through loadQuestion. Whenever questionLiveData delivers
 * a question, showQuestion redraws the whole screen from those fields alone. A shared state code
 * (0 waiting, 10 next question, 20 lost, 30 stage finished) is set by showQuestion, showGameOver
 * and updateNextButton, and it decides what the action button, the back button and the system back
 * press do. Every exit goes through navigateBack, which clears that state and navigates up.
 */
package com.lanteto.pirmi_maroc.ui.question

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.lanteto.pirmi_maroc.R
import h3.CategoryViewModel
import kotlinx.coroutines.flow.FlowCollector
import o3.MessageViewModel
import p3.PreferenceStore
import u2.FragmentQuestionBinding
import x2.ErrorMessage
import x2.Question
import x2.QuestionCategory
import x2.QuestionResult

/**
 * One onClick serves the back button, the four answer buttons and the action button, telling them
 * apart by view identity.
 */
class QuestionFragment : Fragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so getBinding may only be called while the
     * view exists, or the !! throws.
     */
    private var binding: FragmentQuestionBinding? = null
    private fun getBinding(): FragmentQuestionBinding {
        return binding!!
    }

    private var soundPlayer: PreferenceStore? = null

    /**
     * Both are filled by the LiveData observers in onViewCreated; later code dereferences them
     * with !!, assuming a question and a category have already arrived.
     */
    private var currentQuestion: Question? = null
    private var currentCategory: QuestionCategory? = null

    /**
     * Size of the whole emitted list, finished questions included, while questions below holds
     * only the unfinished ones.
     */
    private var questionCount = 0
    /**
     * Position in questions (not in the full list) of the question on screen; it is reset to 0
     * each time the view is created.
     */
    private var questionIndex = 0

    /**
     * Scoped to the hosting activity, so these view models outlive this fragment and are shared
     * with other screens.
     */
    private val messageViewModel: MessageViewModel by activityViewModels()
    private val questionViewModel: CategoryViewModel by activityViewModels()

    /**
     * Replaced, not appended to, on every Success emission, so it always mirrors the latest list
     * filtered to status 0.
     */
    private var questions: MutableList<Question> = mutableListOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A system back press goes through advanceStage, so progress is recorded exactly as with
        // the on-screen back button. The callback is registered with this fragment as owner, so it
        // is removed along with the fragment.
        val callback = object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                advanceStage()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = FragmentQuestionBinding.inflate(inflater)
        // Get object instances
        soundPlayer = PreferenceStore(requireContext())
        // Initialise listeners
        getBinding().backButton.setOnClickListener(this)
        getBinding().actionButton.setOnClickListener(this)
        questionIndex = 0

        // Moves the action button between -6 and +6 pixels horizontally over 500 ms, reversing
        // forever, so it wobbles in place; fillAfter false leaves no offset once the animation
        // stops.
        val anim = TranslateAnimation(-6.0f, 6.0f, 0.0f, 0.0f)
        anim.duration = 500
        anim.fillAfter = false
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE
        getBinding().actionButton.startAnimation(anim)

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        questionViewModel.categoryLiveData.observe(viewLifecycleOwner) { it ->
            currentCategory = it
            // The category object is kept so advanceStage and onClick can change its progress and
            // completed fields later.
            getBinding().categoryText.text = it.title
        }

        // A null question only raises a message; the screen keeps whatever it showed before.
        questionViewModel.questionLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                currentQuestion = it
                showQuestion()
            } else {
                messageViewModel.showMessage(getString(R.string.question_msg_error))
            }
        }

        // launchWhenStarted on the view's lifecycle pauses collection below STARTED and cancels it
        // when the view is destroyed, so emissions are handled only while the binding is set.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            questionViewModel.questionsFlow.collect(
                QuestionsCollector(this@QuestionFragment)
            )
        }


    }

    /** Assigne une questions à vues */
    private fun showQuestion() {
        // Désactiver le boutton de jeux
        state = 0
        // Initialiser l'interface utilisateur
        getBinding().actionButton.visibility = View.GONE
        // Numéro de quetion
        val question = currentQuestion!!
        // The counter reads "label : questionCount / question.number"; for example, with 10
        // questions in the stage and question number 3, it shows "label : 10 / 3".
        val number: String = getString(R.string.question_txt_number)
        getBinding().questionNumberText.text = String.format(
            "%s : %s / %s",
            number,
            questionCount,
            question.number
        )
        // Afficher un texte si nécessaire
        var questionText: String = String.format("%s", question.text)
        // Example: questionCount 10 and number 7 give diff 3, so the remaining-count text with 3
        // is appended. Number 10 gives 0, which selects the last-question text.
        val diff = questionCount - question.number
        questionText = if (diff > 0) {
            String.format("%s\n%s.", questionText,
                getString(R.string.question_txt_add_to_question, diff))
        } else {
            String.format("%s\n%s.", questionText,
                getString(R.string.question_txt_add_to_last_question))
        }

        getBinding().explanationText.text = questionText

        // Afficher une image si nécessaire
        if (!TextUtils.isEmpty(question.image)) {
            getBinding().questionImage.visibility = View.VISIBLE
            Glide.with(requireContext())
                .load("file:///android_asset/images/questions/${question.image}")
                .placeholder(R.drawable.placeholder)
                .into(getBinding().questionImage)
        } else {
            getBinding().questionImage.visibility = View.GONE
        }
        // Réponse 1
        if (!TextUtils.isEmpty(question.answer1)) {
            getBinding().answer1.setOnClickListener(this)
            getBinding().answer1.text = String.format(
                "%s%s",
                getString(R.string.question_txt_add_to_answer_choise) + " ",
                question.answer1
            )
            getBinding().answer1.setBackgroundResource(R.drawable.question_btn)
        } else {
            getBinding().answer1.setOnClickListener(null)
            getBinding().answer1.text = "-"
            getBinding().answer1.setBackgroundResource(R.drawable.question_btn_disabled)
        }
        // Réponse 2
        if (!TextUtils.isEmpty(question.answer2)) {
            getBinding().answer2.setOnClickListener(this)
            getBinding().answer2.text = String.format(
                "%s%s",
                getString(R.string.question_txt_add_to_answer_choise) + " ",
                question.answer2
            )
            getBinding().answer2.setBackgroundResource(R.drawable.question_btn)
        } else {
            getBinding().answer2.setOnClickListener(null)
            getBinding().answer2.text = "-"
            getBinding().answer2.setBackgroundResource(R.drawable.question_btn_disabled)
        }
        // Réponse 3
        if (!TextUtils.isEmpty(question.answer3)) {
            getBinding().answer3.setOnClickListener(this)
            getBinding().answer3.text = String.format(
                "%s%s",
                getString(R.string.question_txt_add_to_answer_choise) + " ",
                question.answer3
            )
            getBinding().answer3.setBackgroundResource(R.drawable.question_btn)
        } else {
            getBinding().answer3.setOnClickListener(null)
            getBinding().answer3.text = "-"
            getBinding().answer3.setBackgroundResource(R.drawable.question_btn_disabled)
        }
        // Réponse 4
        if (!TextUtils.isEmpty(question.answer4)) {
            getBinding().answer4.setOnClickListener(this)
            getBinding().answer4.text = String.format(
                "%s%s",
                getString(R.string.question_txt_add_to_answer_choise) + " ",
                question.answer4
            )
            getBinding().answer4.setBackgroundResource(R.drawable.question_btn)
        } else {
            getBinding().answer4.setOnClickListener(null)
            getBinding().answer4.text = "-"
            getBinding().answer4.setBackgroundResource(R.drawable.question_btn_disabled)
        }
        // Scroll to go on top
        getBinding().scrollView.post {
            getBinding().scrollView.fullScroll(View.FOCUS_UP)
        }
        // Format les réponses si nécessaire
        if (!(question.chosen1 || question.chosen2 || question.chosen3 || question.chosen4)) {
            return
        }
        // Trois solutions
        if (question.correct2 != 0 && question.correct3 != 0) {
            if (question.chosenAnswer != question.correct1
                && question.chosenAnswer != question.correct2
                && question.chosenAnswer != question.correct3
            ) {
                // This was not the good answer
                showExplanation()
                disableAnswerButtons()
                // Show the faulty user choise
                styleAnswerButton(question.chosenAnswer, false)
                // Show the good correct answer
                styleAnswerButton(question.correct1, true)
                styleAnswerButton(question.correct2, true)
                styleAnswerButton(question.correct3, true)
                // Set game over
                showGameOver()
            }
            else {
                // attempts counts every click, and a wrong click ends the game, so reaching 3 here
                // means three correct picks in a row.
                if (question.attempts > 2) {
                    showExplanation()
                    disableAnswerButtons()
                    styleAnswerButton(question.correct1, true)
                    styleAnswerButton(question.correct2, true)
                    styleAnswerButton(question.correct3, true)

                    updateNextButton()
                } else {
                    // Every earlier pick was correct, or the game would already be over, so all
                    // chosen flags are styled green and their listeners removed so they cannot be
                    // picked twice.
                    if (question.chosen1) {
                        styleAnswerButton(1, true)
                    }
                    if (question.chosen2) {
                        styleAnswerButton(2, true)
                    }
                    if (question.chosen3) {
                        styleAnswerButton(3, true)
                    }
                    if (question.chosen4) {
                        styleAnswerButton(4, true)
                    }
                }
            }
        }
        // Deux solution
        else if (question.correct2 != 0) {
            // 1-2
            if ((question.chosenAnswer == question.correct1) || (question.chosenAnswer == question.correct2)) {
                // Two attempts where made
                if (question.attempts > 1) {
                    showExplanation()
                    disableAnswerButtons()
                    styleAnswerButton(question.correct1, true)
                    styleAnswerButton(question.correct2, true)

                    updateNextButton()
                }
                // First attempted
                else {
                    // Afficher la réponse qui à été cliqué
                    styleAnswerButton(question.chosenAnswer, true)
                }
            }
            // 3 or 4
            else {
                // Show the explanation
                showExplanation()
                // Désactiver les boutons et affiche les réponses correcte
                disableAnswerButtons()
                // La réponse cliqué était incorrecte
                styleAnswerButton(question.chosenAnswer, false)
                // Afficher les réponses justes
                styleAnswerButton(question.correct1, true)
                styleAnswerButton(question.correct2, true)

                showGameOver()
            }
        }
        // Une seule réponse
        else {
            // One correct answer: the first click always resolves the question, revealing the
            // right button and either the next step or game over.
            showExplanation()
            disableAnswerButtons()
            styleAnswerButton(question.correct1, true)

            if (question.chosenAnswer != question.correct1) {
                styleAnswerButton(question.chosenAnswer, false)
                showGameOver()
            } else {
                updateNextButton()
            }
        }
    }

    /**
     * Maps an answer number 1 to 4 to its button; any other value, such as a 0 for an unused
     * correct2 or correct3, returns without changing anything. Styling also removes the listener,
     * so a coloured button can no longer be chosen.
     */
    private fun styleAnswerButton(answer: Int, success: Boolean) {
        val button: Button
        button = when (answer) {
            1 -> getBinding().answer1
            2 -> getBinding().answer2
            3 -> getBinding().answer3
            4 -> getBinding().answer4
            else -> return
        }
        if (success) {
            button.setBackgroundResource(R.drawable.question_btn_correct)
        } else {
            button.setBackgroundResource(R.drawable.question_btn_wrong)
        }
        button.setOnClickListener(null)
    }

    /**
     * Greys out and unhooks all four buttons before the result styling is applied on top, so only
     * the correct and wrong answers keep a colour.
     */
    private fun disableAnswerButtons() {
        // Désactiver
        getBinding().answer1.setBackgroundResource(R.drawable.question_btn_disabled)
        getBinding().answer2.setBackgroundResource(R.drawable.question_btn_disabled)
        getBinding().answer3.setBackgroundResource(R.drawable.question_btn_disabled)
        getBinding().answer4.setBackgroundResource(R.drawable.question_btn_disabled)
        // Supprimer les listener d'événements
        getBinding().answer1.setOnClickListener(null)
        getBinding().answer2.setOnClickListener(null)
        getBinding().answer3.setOnClickListener(null)
        getBinding().answer4.setOnClickListener(null)
    }

    /**
     * Replaces the question text in explanationText with the explanation, or with a notice when
     * the question has none.
     */
    private fun showExplanation() {
        // Afficher l'explication si nécessaire
        val question = currentQuestion!!
        if (!TextUtils.isEmpty(question.explanation)) {
            val explanationText: String = getString(R.string.question_txt_explanation_of_the_answer)
            val spannable = SpannableStringBuilder()
            // The bold span covers only the label and separator appended so far. Because it is
            // EXCLUSIVE_EXCLUSIVE, the explanation appended afterwards stays in normal weight.
            spannable.append("$explanationText : ")
            // Créer une chaîne mise en évidence
            spannable.setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                0, spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.append(question.explanation ?: "")
            getBinding().explanationText.text = spannable
        }
        // Indiquer qu'il y a une explication dans la prochaine mise à jour si nécessaire
        else {
            getBinding().explanationText.setText(R.string.question_txt_explanation_of_the_answer_in_the_next_update)
        }
    }

    /**
     * State 20 makes the action button, the back button and the back press show the "next time"
     * message before leaving.
     */
    private fun showGameOver() {
        state = 20
        getBinding().actionButton.text = getString(R.string.question_action_game_over)

        getBinding().actionButton.visibility = View.VISIBLE
        getBinding().scrollView.post {
            getBinding().scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    /**
     * Chooses between moving on (state 10) and finishing the stage (state 30). For example, with 3
     * unfinished questions and questionIndex 2, 2 + 1 >= 3 selects state 30; at index 1 it selects
     * state 10.
     */
    private fun updateNextButton() {
        var nextText = R.string.question_txt_next_question
        if ((questions.size == 0) || (questionIndex + 1 >= questions.size)) {
            nextText = R.string.question_action_game_owner
            state = 30
        } else {
            state = 10
        }
        getBinding().actionButton.text = getString(nextText)
        getBinding().actionButton.visibility = View.VISIBLE
        getBinding().scrollView.post {
            getBinding().scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    /**
     * Handles leaving the screen by back button or back press. It records the same progress the
     * action button would for the current state, then always calls navigateBack. In state 0 it
     * records nothing.
     */
    private fun advanceStage() {
        if (state == 10) {
            // Définissez cette question comme terminée pour que l'utilisateur ne puisse pas la réessayer
            // ---------------------------------
            val question = currentQuestion!!
            // Status 1 is the value the collector's status == 0 filter excludes.
            question.status = 1
            // Définissez cette catégorie comme commencée si une réponse a été donnée
            // -----------------------------------------------------------
            if (questionViewModel.countAnswers(question) > 0) {
                val category = currentCategory!!
                if (category.progress == 0) {
                    category.progress = 1
                    questionViewModel.updateCategory(category)
                }
            }
        }
        // Afficher GAME OVER ou félicitations si nécessaire
        // -----------------------------------------------
        else if (state == 30) {
            // Message de jeux
            // --------------------------
            messageViewModel.playSound("SOUND_TYPE_GAME_OWNER")
            // Définir cette question comme terminée
            // -------------------------------------
            val question = currentQuestion!!
            question.status = 1
            // Définissez cette catégorie comme commencée si une réponse a été donnée
            // -----------------------------------------------------------
            if ((questionViewModel.countAnswers(question)) > 0) {
                val category = currentCategory!!
                if (category.progress == 0) {
                    category.progress = 1
                    questionViewModel.updateCategory(category)
                }
            }
            // Marquer la catégorie comme terminée
            // ----------------------------------
            val category = currentCategory!!
            // The success message appears only when updateCategory returns a count above 0.
            category.completed = 1
            if (questionViewModel.updateCategory(category) > 0) {
                messageViewModel.showMessage(
                    getString(R.string.question_msg_you_successfully_completed_this_stage)
                )
            }
        }
        // Afficher GAME OVER ou félicitations si nécessaire
        // -----------------------------------------------
        else if (state == 20) {
            messageViewModel.showMessage(getString(R.string.question_msg_good_luck_next_time))
        }
        // --------------------------------------------------
        navigateBack()
    }

    /**
     * state lives in the companion object and outlives this fragment, so it is set back to 0
     * before leaving. This is also reached from the collector when no unfinished questions remain.
     */
    private fun navigateBack() {
        // Nettoyer les ressources
        // ---------------
        state = 0
        // Effacer la ressource de localisation actuelle
        // ------------------------------------------
        questionViewModel.clearProgress()
        // Reset question event and error handler
        // -------------------------------------
        messageViewModel.playSound("SOUND_TYPE_BACK")
        // Passing null clears any error shown earlier, for example the database error raised by
        // the collector.
        messageViewModel.showError(null)
        // Naviguer vers l'écran précédent
        // --------------------------------------
        findNavController().navigateUp()
    }

    /**
     * Answer clicks only update the Question and pass it to loadQuestion; the screen changes only
     * when showQuestion runs from the questionLiveData observer. Action clicks act on state.
     */
    override fun onClick(view: View) {
        // Go back
        if (view === getBinding().backButton) {
            advanceStage()
        }
        // Question answer required
        // -------------------------
        else if (view === getBinding().answer1
            || view === getBinding().answer2
            || view === getBinding().answer3
            || view === getBinding().answer4
        ) {
            messageViewModel.stopSound()
            // Récupérer la question
            // ----------------------
            val question = currentQuestion
            if (question != null) {
                // Mise à jour de la question
                // --------------------------
                question.attempts = question.attempts + 1
                if (view === getBinding().answer1) {
                    question.chosenAnswer = 1
                    question.chosen1 = true
                } else if (view === getBinding().answer2) {
                    question.chosenAnswer = 2
                    question.chosen2 = true
                } else if (view === getBinding().answer3) {
                    question.chosenAnswer = 3
                    question.chosen3 = true
                } else if (view === getBinding().answer4) {
                    question.chosenAnswer = 4
                    question.chosen4 = true
                }
                // Jouer un son
                // -----------------------------------------------------------------
                if (question.chosenAnswer != question.correct1
                    && question.chosenAnswer != question.correct2 && question.chosenAnswer != question.correct3
                ) {
                    messageViewModel.playSound("SOUND_TYPE_RESPONSE_FALSE")
                } else {
                    messageViewModel.playSound("SOUND_TYPE_RESPONSE_TRUE")
                }
                // Afficher la mise à jour de la question
                // ---------------------------------------------------------
                questionViewModel.loadQuestion(question)
            }
        }
        // Game action required
        // ----------------------------------------------------
        else if (view === getBinding().actionButton) {
            messageViewModel.stopSound()

            // State 0 means no result is ready yet, so the else branch returns and a click then
            // does nothing.
            when (state) {
                10 -> {
                    // Message de jeux
                    // --------------------------
                    messageViewModel.playSound("SOUND_TYPE_CLICK")
                    // Définissez cette question comme terminée pour que l'utilisateur ne puisse pas la réessayer
                    // ---------------------------------
                    val question = currentQuestion!!
                    question.status = 1
                    // Définissez cette catégorie comme commencée si une réponse a été donnée
                    // -----------------------------------------------------------
                    if (questionViewModel.countAnswers(question) > 0) {
                        val category = currentCategory!!
                        if (category.progress == 0) {
                            category.progress = 1
                            questionViewModel.updateCategory(category)
                        }
                    }
                    //-----------------------------------
                    questionIndex += 1
                    val next = questions[questionIndex]
                    questionViewModel.loadQuestion(next)
                    // Returning here keeps the user on this screen for the next question instead
                    // of falling through to navigateBack.
                    return
                }
                30 -> {
                    // Message de jeux
                    // --------------------------
                    messageViewModel.playSound("SOUND_TYPE_GAME_OWNER")
                    // Définir cette question comme terminée
                    // -------------------------------------
                    val question = currentQuestion!!
                    question.status = 1
                    // Définissez cette catégorie comme commencée si une réponse a été donnée
                    // -----------------------------------------------------------
                    if (questionViewModel.countAnswers(question) > 0) {
                        val category = currentCategory!!
                        if (category.progress == 0) {
                            category.progress = 1
                            questionViewModel.updateCategory(category)
                        }
                    }
                    // Marquer la catégorie comme terminée
                    // ----------------------------------
                    val category = currentCategory!!
                    category.completed = 1
                    if (questionViewModel.updateCategory(category) > 0) {
                        messageViewModel.showMessage(
                            getString(R.string.question_msg_you_successfully_completed_this_stage)
                        )
                    }
                }
                20 -> {
                    messageViewModel.playSound("SOUND_TYPE_CLICK")
                    messageViewModel.showMessage(getString(R.string.question_msg_good_luck_next_time))
                }
                else -> {
                    return
                }
            }
            // Reset question event and error handler
            // --------------------------------------
            navigateBack()
        }
    }

    /**
     * Stored in the companion object, so the value is shared by every instance of this fragment
     * and survives view recreation.
     */
    companion object {
        // 0 : en attente, 10 : question suivante, 20 : partie perdue, 30 : étape terminée
        private var state = 0
    }

    /**
     * Receives the questions flow and turns each result into loading, error or question-list
     * updates on the fragment, reaching its private fields directly.
     */
    private class QuestionsCollector(private val fragment: QuestionFragment) : FlowCollector<QuestionResult<List<Question>>> {
        override suspend fun emit(value: QuestionResult<List<Question>>) {
            handleQuestions(value)
        }

        private fun handleQuestions(it: QuestionResult<List<Question>>) {
            when (it) {
                is QuestionResult.Success -> {
                    // Stocker la taille de la liste des questions
                    // -----------------------------------------
                    fragment.questionCount = it.data.size
                    // Effacer la liste actuelle
                    // -------------------------
                    fragment.questions = ArrayList<Question>()
                    // Remplir avec une liste non terminée
                    // -----------------------------------------
                    for (n in 0 until fragment.questionCount) {
                        // Only questions still at status 0 are kept, so a question already marked
                        // 1 is not asked again.
                        if (it.data[n].status == 0) {
                            fragment.questions.add(it.data[n])
                        }
                    }
                    // Charger la première question
                    // -----------------------------
                    if (fragment.questions.size > 0) {
                        fragment.questionViewModel.loadQuestion(fragment.questions[0])
                    }
                    // Sinon naviguez vers l'écran précédente si aucune question n'a été trouvé
                    // -------------------------------------------------------------------
                    else {
                        // With every question already finished, the fragment leaves at once.
                        fragment.navigateBack()
                    }
                    // --------------------------------------
                    fragment.messageViewModel.setLoading(false)
                }
                is QuestionResult.Error -> {
                    // Show error message to the user
                    // ------------------------------
                    fragment.messageViewModel.setLoading(false)
                    // The user sees an error made of an icon and the database error string.
                    fragment.messageViewModel.showError(
                        ErrorMessage(
                            R.drawable.ic_medium_twotone_error,
                            fragment.getString(R.string.msg_error_sqlite)
                        )
                    )
                }
                is QuestionResult.Loading -> {
                    // Loading only raises the indicator; the question list and the screen stay
                    // unchanged until a Success or Error arrives.
                    fragment.messageViewModel.setLoading(true)
                }
            }
        }
    }
}
