/*
 * Tests the lessons section under Robolectric: the categories, the lesson cards, favourites, the
 * feedback mail sheet and card screenshots. card() scrolls a position into view and waits for its
 * holder. openCategory() reaches the categories list from the start screen, or from wherever it is
 * already, and clicks one category. Besides the UI, the tests check side effects through
 * Robolectric shadows: toasts, started intents, content resolver inserts and the output stream an
 * image is written to. The favourites test also reads DatabaseAccess directly to confirm which ids
 * were stored.
 */
package com.lanteto.pirmi_maroc.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.database.DatabaseAccess
import com.lanteto.pirmi_maroc.AppDriver
import com.lanteto.pirmi_maroc.R
import model.Lesson
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LessonsTest {
    /**
     * The application context, used to reach the database and string resources.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun list(driver: AppDriver, id: Int) = driver.view<RecyclerView>(id)

    /** The card at [position], scrolled into view. */
    private fun card(driver: AppDriver, id: Int, position: Int): View {
        val list = list(driver, id)
        // scrollToPosition only requests a scroll. The holder exists after a layout pass, hence
        // the wait, and the !! below relies on that wait having succeeded.
        list.scrollToPosition(position)
        driver.idle { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(card: View, id: Int) = card.findViewById<TextView>(id).text.toString()

    private fun current(driver: AppDriver) = driver.navController.currentDestination!!.id

    /** Start screen -> lesson categories (waits for them) -> the category at [position]. */
    private fun openCategory(driver: AppDriver, position: Int): AppDriver {
        // Clicks the lessons button only from the start screen. Callers already on the categories
        // list, such as after back, go straight to waiting.
        if (current(driver) == R.id.startFragment) driver.click(R.id.ib_lessons)
        // The adapter can still be null before the fragment sets it, hence ?. in the condition.
        // Three is the number of packaged categories.
        driver.idle { list(driver, R.id.rv_categories).adapter?.itemCount == 3 }
        // Returns the driver so calls can be chained.
        return driver.click(card(driver, R.id.rv_categories, position))
    }

    @Test
    fun categoriesLoadBehindTheShimmerAndLessonsShowTheirCards() {
        val driver = AppDriver.start().click(R.id.ib_lessons)
        assertEquals(View.VISIBLE, driver.view<View>(R.id.shimmer).visibility)
        driver.idle { list(driver, R.id.rv_categories).adapter?.itemCount == 3 }
        assertEquals(View.GONE, driver.view<View>(R.id.shimmer).visibility)
        assertEquals(listOf("Priority rules", "Speed and distances", "Parking"),
            (0..2).map { text(card(driver, R.id.rv_categories, it), R.id.tv_title) })
        // No category has been opened yet, so no row animates.
        assertNull(card(driver, R.id.rv_categories, 2).animation)

        openCategory(driver, 2)
        assertEquals(R.id.lessonsFragment, current(driver))
        assertEquals("Parking", driver.view<TextView>(R.id.tv_title).text.toString())
        val parking = card(driver, R.id.rv_items, 1)
        assertEquals("Lesson 2", text(parking, R.id.tv_number))
        assertEquals("Question : Where is parking forbidden?", text(parking, R.id.tv_question))
        // A lesson without an explanation shows this fixed text.
        assertEquals("Explanation : The explanation comes in the next update.", text(parking, R.id.tv_explanation))

        // Back on the categories, the last opened one shakes.
        driver.click(R.id.ib_back)
        driver.idle { list(driver, R.id.rv_categories).adapter?.itemCount == 3 }
        assertNotNull(card(driver, R.id.rv_categories, 2).animation)
        assertNull(card(driver, R.id.rv_categories, 0).animation)
        // Recycled for another category, the shaking card stops.
        val categories = list(driver, R.id.rv_categories)
        // Rebinding a holder directly stands in for recycling, without any scrolling. The cast is
        // unchecked because the adapter's holder type is not known here.
        val holder = categories.findViewHolderForAdapterPosition(2)!!
        @Suppress("UNCHECKED_CAST") val categoryAdapter = categories.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        categoryAdapter.bindViewHolder(holder, 0)
        assertNull(holder.itemView.animation)
        // Binds position 2 back, so the holder shows its own category again before the test moves
        // on.
        categoryAdapter.bindViewHolder(holder, 2)

        openCategory(driver, 0)
        assertEquals("Explanation : The vehicle coming from the right has priority.",
            text(card(driver, R.id.rv_items, 0), R.id.tv_explanation))
        // Correct answers are joined with " and " and end with a period.
        assertEquals(listOf("Correct answer : 2.", "Correct answer : 1 and 3.", "Correct answer : 1 and 2 and 4."),
            (0..2).map { text(card(driver, R.id.rv_items, it), R.id.tv_answer) })
        // Only the first row names an image (q1.png); the others have NULL and ''.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE),
            (0..2).map { card(driver, R.id.rv_items, it).findViewById<ImageView>(R.id.iv_question).visibility })

        // Missing (null) further answers are left out like answers of 0.
        @Suppress("UNCHECKED_CAST") val lessons = list(driver, R.id.rv_items).adapter as ListAdapter<Lesson, *>
        // copy() of the second lesson with its further answers set to null. It is submitted as the
        // only item, which the next wait checks.
        lessons.submitList(listOf(lessons.currentList[1].copy(secondAnswer = null, thirdAnswer = null)))
        driver.idle { lessons.itemCount == 1 }
        // "1 and 3" becomes "1.": the first answer is kept and the null answers are dropped.
        assertEquals("Correct answer : 1.", text(card(driver, R.id.rv_items, 0), R.id.tv_answer))
    }

    @Test
    fun favouritesAreToggledListedAndDeleted() {
        // Queries the database again on each call, so it reflects the state at call time.
        val favourites = { DatabaseAccess.getInstance(context).getFavoriteQuestions().map { it.id } }
        val driver = AppDriver.start().click(R.id.ib_lessons).click(R.id.ib_favorite)
        assertEquals(R.id.lessonFavoritesFragment, current(driver))
        // With no favourites yet, the screen shows its empty message.
        assertEquals(View.VISIBLE, driver.view<View>(R.id.container_message).visibility)
        driver.click(R.id.ib_back)

        openCategory(driver, 0)
        val lessons = list(driver, R.id.rv_items)
        @Suppress("UNCHECKED_CAST") val adapter = lessons.adapter as ListAdapter<Lesson, *>
        driver.click(card(driver, R.id.rv_items, 0).findViewById<View>(R.id.ib_favorite))
        assertEquals("Added to favourites.", ShadowToast.getTextOfLatestToast())
        driver.click(card(driver, R.id.rv_items, 1).findViewById<View>(R.id.ib_favorite))
        // Waits until the adapter holds the updated second item with favorite 1 before clicking
        // again. The toast below shows that this second click removes it.
        driver.idle { adapter.currentList[1].favorite == 1 }
        driver.click(card(driver, R.id.rv_items, 1).findViewById<View>(R.id.ib_favorite))
        assertEquals("Removed from favourites.", ShadowToast.getTextOfLatestToast())
        // Only the first lesson, id 1, stays stored.
        assertEquals(listOf(1), favourites())

        // Goes back to the categories, then opens the favourites from there.
        driver.click(R.id.ib_back).click(R.id.ib_favorite)
        assertEquals(R.id.lessonFavoritesFragment, current(driver))
        assertEquals(View.GONE, driver.view<View>(R.id.container_message).visibility)
        val favourite = card(driver, R.id.rv_items, 0)
        assertEquals(1, list(driver, R.id.rv_items).adapter!!.itemCount)
        // The favourite's title joins the category name and the lesson number.
        assertEquals("Priority rules - Lesson 1", text(favourite, R.id.tv_title))
        assertEquals("Correct answer : 2.", text(favourite, R.id.tv_answer))

        driver.click(favourite.findViewById<View>(R.id.ib_delete))
        assertEquals("Removed from favourites.", ShadowToast.getTextOfLatestToast())
        // Deleting empties the list, and the empty message returns.
        driver.idle { list(driver, R.id.rv_items).adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, driver.view<View>(R.id.container_message).visibility)
        assertEquals(emptyList<Int>(), favourites())
    }

    @Test
    fun feedbackSheetMailsTheLesson() {
        val driver = openCategory(AppDriver.start(), 0)
        driver.click(card(driver, R.id.rv_items, 2).findViewById<View>(R.id.ib_feedback))
        assertEquals(R.id.lessonFeedbackDialogFragment, current(driver))
        // Confirming closes the sheet and starts a chooser that wraps the mail intent.
        driver.click(R.id.btn_confirm)
        assertEquals(R.id.lessonsFragment, current(driver))

        val chooser = shadowOf(driver.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("feedback@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Driving code - Priority rules Lesson 3", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The body is built from the app version, the lesson title, its reference, the answer and
        // the explanation, followed by a prompt set off by blank lines.
        assertEquals("Driving code version 21.09.06\nPriority rules - Lesson 3\nReference: LC1-L3" +
            "\nCorrect answer: 1 and 2 and 4\nExplanation: Look, signal and move to the left of my lane." +
            "\n\nWrite your remark below.\n\n....................\n\n", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun feedbackOnAFavouriteWithNoMailAppShowsTheError() {
        val driver = openCategory(AppDriver.start(), 2)
        driver.click(card(driver, R.id.rv_items, 1).findViewById<View>(R.id.ib_favorite))
        driver.click(R.id.ib_back).click(R.id.ib_favorite)
        driver.click(card(driver, R.id.rv_items, 0).findViewById<View>(R.id.ib_feedback))
        assertEquals(R.id.lessonFeedbackDialogFragment, current(driver))
        // Nothing resolves the chooser, so startActivity throws as with no app to take the mail.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        driver.click(R.id.btn_confirm)
        assertEquals(context.getString(R.string.app_msg_mail_error), ShadowToast.getTextOfLatestToast())
        // Nothing was recorded as started, and the sheet closes back to the favourites list it was
        // opened from.
        assertNull(shadowOf(driver.activity).nextStartedActivity)
        assertEquals(R.id.lessonFavoritesFragment, current(driver))
    }

    @Test
    fun screenshotOfACardIsPreviewedThenSavedAndShared() {
        val driver = openCategory(AppDriver.start(), 0)
        val lesson = card(driver, R.id.rv_items, 0)
        driver.click(lesson.findViewById<View>(R.id.ib_screenshot))
        assertEquals(View.VISIBLE, driver.view<View>(R.id.container_screenshot).visibility)
        // The preview shows the captured card as a bitmap of the card's own width.
        val shot = (driver.view<ImageView>(R.id.iv_screenshot).drawable as BitmapDrawable).bitmap
        assertEquals(lesson.width, shot.width)
        // Accepts 7s or 6s, so one tick of the countdown may already have passed.
        assertTrue(driver.view<TextView>(R.id.tv_screenshot_timer).text.matches(Regex("[67]s")))

        val resolver = shadowOf(driver.activity.contentResolver)
        // The URI the test expects the image insert to return. Registering a stream for it
        // captures the JPEG bytes.
        val saved = Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1")
        val jpeg = ByteArrayOutputStream()
        resolver.registerOutputStream(saved, jpeg)
        // Tapping the preview saves the image and then shares it.
        driver.click(R.id.container_screenshot)
        val values = resolver.insertStatements.last().contentValues
        assertTrue(values.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches(Regex("permi_maroc_\\d+\\.jpeg")))
        assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals("Pictures", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertTrue(jpeg.size() > 0)
        val share = shadowOf(driver.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/jpeg", share.type)
        // The shared stream is the inserted image URI.
        assertEquals(saved, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals(View.GONE, driver.view<View>(R.id.container_screenshot).visibility)
    }

    @Test
    fun screenshotPreviewTimesOutAndAFailedSaveShowsTheError() {
        val driver = openCategory(AppDriver.start(), 0)
        val button = card(driver, R.id.rv_items, 0).findViewById<View>(R.id.ib_screenshot)
        driver.click(button)
        // Advances the main looper by seven seconds, letting the preview's countdown run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals(View.GONE, driver.view<View>(R.id.container_screenshot).visibility)

        // A file that cannot be written.
        shadowOf(driver.activity.contentResolver).registerOutputStream(
            Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"),
            object : ByteArrayOutputStream() { override fun close() = throw IOException("disk full") })
        // The same button opens a new preview, and the tap then tries to save it.
        driver.click(button).click(R.id.container_screenshot)
        assertEquals(context.getString(R.string.screenshot_error_save), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(driver.activity).nextStartedActivity)
    }
}
