/*
 * Tests the question series: the grid, answering with one to three right choices, what is saved,
 * and resetting a series. openGrid() starts a driver, records every sound the MainViewModel emits
 * into sounds, opens the grid and waits for the fifth cell. Helpers map a series id to grid
 * position id - 1 and a choice number from 1 to 4 to its button. They map a button background to
 * one of four drawable ids. What is saved is read back through DatabaseAccess: a used flag per
 * question, and completed and progress per series. driver is assigned only in openGrid(), so every
 * helper needs openGrid() to run first.
 */
package com.lanteto.pirmi_maroc.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.DatabaseAccess
import app.nav.MainViewModel
import com.lanteto.pirmi_maroc.AppDriver
import com.lanteto.pirmi_maroc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QuestionsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var driver: AppDriver
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private val sounds = mutableListOf<String?>()

    /** Start screen, then the questions button: the grid of series. */
    private fun openGrid() {
        driver = AppDriver.start()
        // observeForever watches without a lifecycle, and nulls are recorded too. Tests read the
        // newest entries.
        ViewModelProvider(driver.activity)[MainViewModel::class.java].sound.observeForever { sounds.add(it) }
        driver.click(R.id.ib_questions)
        // Waiting for the fifth cell leaves the grid laid out before the test starts.
        cell(5)
    }

    /** The grid cell of a series, once the grid has laid it out. */
    private fun cell(id: Int): View {
        var cell: View? = null
        driver.idle {
            // The fragment's view can be null during navigation, hence the safe calls. Series id 1
            // sits at adapter position 0.
            cell = driver.fragment.view?.findViewById<RecyclerView>(R.id.rv_categories)?.findViewHolderForAdapterPosition(id - 1)?.itemView
            cell != null
        }
        return cell!!
    }
    private fun tap(id: Int) = driver.click(cell(id))
    /**
     * performLongClick returns true only when a listener handled it. The idle that follows lets
     * the reset finish.
     */
    private fun longPress(id: Int) = assertTrue(cell(id).performLongClick()).also { driver.idle() }
    /**
     * n must be 1 to 4. Any other value throws IndexOutOfBoundsException.
     */
    private fun button(n: Int): Button = driver.view(listOf(R.id.btn_choise_1, R.id.btn_choise_2, R.id.btn_choise_3, R.id.btn_choise_4)[n - 1])
    private fun pick(vararg n: Int) = n.forEach { driver.click(button(it)) }
    private fun text(id: Int) = driver.view<TextView>(id).text.toString()
    /**
     * Each getDrawable call returns a new object, so the drawables are compared by the
     * constantState they share from the same resource.
     */
    private fun shows(drawable: Drawable?, id: Int) = drawable?.constantState == driver.activity.getDrawable(id)!!.constantState
    /** The background of each choice button, in order. */
    private fun marks(vararg expected: Int) =
        assertEquals(expected.toList(), (1..4).map { n -> listOf(plain, right, wrong, off).first { shows(button(n).background, it) } })
    private fun screen() = driver.navController.currentDestination!!.id
    /**
     * Assumes the stored categories come in series id order.
     */
    private fun stored(id: Int) = DatabaseAccess.getInstance(context).getQuestionCategories()[id - 1]
    private fun used(id: Int) = DatabaseAccess.getInstance(context).getQuestionsByCategory(stored(id)).map { it.used }

    private val plain = R.drawable.question_btn
    private val right = R.drawable.question_btn_correct
    private val wrong = R.drawable.question_btn_wrong
    private val off = R.drawable.question_btn_disabled

    @Test
    fun gridShowsIdsBadgesDirectionsAndSpinsTheCurrentSeries() {
        openGrid()
        assertEquals(4, (driver.view<RecyclerView>(R.id.rv_categories).layoutManager as GridLayoutManager).spanCount)
        // The packaged data has series 2 in progress and series 4 completed.
        val badges = mapOf(2 to R.drawable.ic_medium_twotone_more_horiz, 4 to R.drawable.ic_medium_twotone_emoji_events)
        for (id in 1..5) {
            val label = cell(id).findViewById<TextView>(R.id.tv_id)
            val badge = cell(id).findViewById<ImageView>(R.id.iv_badge)
            assertEquals("$id", label.text.toString())
            // The id label shows only when the series has no badge.
            assertEquals(id !in badges, label.visibility == View.VISIBLE)
            assertEquals(id in badges, badge.visibility == View.VISIBLE)
            badges[id]?.let { assertTrue(shows(badge.drawable, it)) }
            // Odd series use one direction background and even series the other.
            val direction = if (id % 2 == 1) R.drawable.stage_direction_type_one else R.drawable.stage_direction_type_two
            assertTrue(shows(cell(id).findViewById<View>(R.id.iv_image).background, direction))
            assertNull(cell(id).animation)
        }
        tap(2)
        assertEquals(R.id.questionsFragment, screen())
        // Back before any answer saves nothing; series 2 is now the current one and spins.
        driver.click(R.id.ib_back)
        assertEquals("SOUND_TYPE_BACK", sounds.last())
        assertEquals(listOf(false, true, false, false, false), (1..5).map { cell(it).animation != null })
        // Back without an answer leaves the packaged flags: only the first question is used.
        assertEquals(listOf(1, 0, 0), used(2))
    }

    @Test
    fun seriesAnsweredRightMarksEachQuestionAndSavesTheEnd() {
        openGrid()
        tap(1)
        assertEquals("Series 1", text(R.id.tv_title))
        // Reads as total / current: three questions, on the first one.
        assertEquals("Question : 3 / 1", text(R.id.tv_score))
        assertEquals("At this crossing, who goes first?\nQuestions left after this one: 2.", text(R.id.tv_question))
        assertEquals(View.VISIBLE, driver.view<View>(R.id.iv_question).visibility)
        assertEquals("Answer: The car on my right", button(2).text.toString())
        // An empty fourth choice shows "-" and has no click listener.
        assertEquals("-", button(4).text.toString())
        assertFalse(button(4).hasOnClickListeners())
        // One right answer: the question is over at the first pick.
        pick(2)
        assertEquals("SOUND_TYPE_RESPONSE_TRUE", sounds.last())
        // With one right answer, the first right pick ends the question and disables the other
        // choices.
        marks(off, right, off, off)
        assertEquals("Explanation : The vehicle coming from the right has priority.", text(R.id.tv_question))
        assertEquals("Next question", text(R.id.btn_next))
        driver.click(R.id.btn_next)
        // Two right answers: the first stays marked and the others open.
        assertEquals(View.GONE, driver.view<View>(R.id.iv_question).visibility)
        pick(1)
        // The right pick is marked, and the other choices stay open until every right answer is
        // picked.
        marks(right, plain, plain, plain)
        // The next button stays hidden until the question is finished.
        assertEquals(View.GONE, driver.view<View>(R.id.btn_next).visibility)
        pick(3)
        marks(right, off, right, off)
        driver.click(R.id.btn_next)
        // Three right answers, on the last question.
        assertEquals("Before turning left I must:\nThis is the last question.", text(R.id.tv_question))
        pick(1, 2)
        marks(right, right, plain, plain)
        pick(4)
        assertEquals("SOUND_TYPE_RESPONSE_TRUE", sounds.last())
        marks(right, right, off, right)
        assertEquals("End of series", text(R.id.btn_next))
        driver.click(R.id.btn_next)
        // The end sound plays first, then the back sound as the screen closes.
        assertEquals(listOf("SOUND_TYPE_GAME_OWNER", "SOUND_TYPE_BACK"), sounds.takeLast(2))
        assertEquals("You have completed this series", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.questionCategoriesFragment, screen())
        assertEquals(listOf(1, 1, 1), used(1))
        // Finishing a series sets both completed and progress to 1.
        assertEquals(listOf(1, 1), stored(1).let { listOf(it.completed, it.progress) })
    }

    @Test
    fun aWrongPickEndsTheGameWithOneTwoOrThreeRightAnswers() {
        openGrid()
        tap(1)
        // One right answer (2).
        pick(1)
        assertEquals("SOUND_TYPE_RESPONSE_FALSE", sounds.last())
        // A wrong pick is marked and the right answers are shown.
        marks(wrong, right, off, off)
        assertEquals("Game over", text(R.id.btn_next))
        driver.click(R.id.btn_next)
        assertEquals("Good luck next time!", ShadowToast.getTextOfLatestToast())
        // Losing on the first question saves nothing.
        assertEquals(listOf(0, 0, 0), used(1))
        assertEquals(0, stored(1).completed)
        // Two right answers (1, 3), after the first question is passed; back ends the game.
        tap(1)
        pick(2)
        driver.click(R.id.btn_next)
        pick(1, 2)
        assertEquals("SOUND_TYPE_RESPONSE_FALSE", sounds.last())
        marks(right, wrong, right, off)
        // Cleared so the toast read next can only come from the back click.
        ShadowToast.reset()
        driver.click(R.id.ib_back)
        assertEquals("Good luck next time!", ShadowToast.getTextOfLatestToast())
        // Only the passed question is saved, and its first save flags the series.
        assertEquals(listOf(1, 0, 0), used(1))
        assertEquals(listOf(1, 0), stored(1).let { listOf(it.completed, it.progress) })
        // Three right answers (1, 2, 3), with no explanation; system back ends the game.
        tap(3)
        pick(2)
        driver.click(R.id.btn_next)
        pick(1, 2, 4)
        marks(right, right, right, wrong)
        // Without an explanation, the fallback text takes the question's place.
        assertEquals("The explanation comes in the next update.", text(R.id.tv_question))
        ShadowToast.reset()
        driver.activity.onBackPressedDispatcher.onBackPressed()
        driver.idle()
        assertEquals("Good luck next time!", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.questionCategoriesFragment, screen())
    }

    @Test
    fun usedQuestionsAreSkippedAndBackAfterAnAnswerSavesIt() {
        openGrid()
        tap(2)
        // The packaged data has the first question of series 2 used.
        assertEquals("Question : 3 / 2", text(R.id.tv_score))
        assertEquals("In rain, the safety distance:\nQuestions left after this one: 1.", text(R.id.tv_question))
        pick(1)
        driver.click(R.id.ib_back)
        assertEquals(R.id.questionCategoriesFragment, screen())
        // Saved as used, the series flagged; back adds no progress.
        assertEquals(listOf(1, 1, 0), used(2))
        assertEquals(listOf(1, 1), stored(2).let { listOf(it.completed, it.progress) })
    }

    @Test
    fun completedSeriesIsRefusedAndLongPressResets() {
        openGrid()
        tap(4)
        // A completed series stays on the grid and is refused with the error sound.
        assertEquals(R.id.questionCategoriesFragment, screen())
        assertEquals("SOUND_TYPE_ERROR", sounds.last())
        assertEquals("You have completed this series, long press it to play it again", ShadowToast.getTextOfLatestToast())
        longPress(4)
        assertEquals("SOUND_TYPE_LONG_CLICK", sounds.last())
        assertEquals("You have reset Series 4", ShadowToast.getTextOfLatestToast())
        // After a reset the id label shows again in place of the badge.
        assertEquals(View.VISIBLE, cell(4).findViewById<View>(R.id.tv_id).visibility)
        assertEquals(listOf(0, 0), stored(4).let { listOf(it.completed, it.progress) })
        // Resetting a series with progress also makes its questions unused.
        longPress(2)
        assertEquals("You have reset Series 2", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(0, 0, 0), used(2))
        // Series 1 has not been played in this test, so there is nothing to reset.
        longPress(1)
        assertEquals("SOUND_TYPE_ERROR", sounds.last())
        assertEquals("This series has nothing to reset.", ShadowToast.getTextOfLatestToast())
    }
}
