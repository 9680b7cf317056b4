/*
 * Tests the rules and signs sections under Robolectric, mostly through extension helpers. rows()
 * waits for the last expected holder and then checks that the item count is exact. categories()
 * clicks a start-screen button and checks that the shimmer shows and then goes. assertPreviewOf()
 * compares the MainViewModel screenshot with a captured view's size and file name.
 * assertRecycledRowStops() rebinds a shaking holder to another category. Tests go from categories
 * to a list to a sign detail and back, checking hidden empty parts and the animation on the
 * category opened last.
 */
package com.lanteto.pirmi_maroc.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.nav.MainViewModel
import com.lanteto.pirmi_maroc.AppDriver
import com.lanteto.pirmi_maroc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesSignsTest {
    /**
     * !! throws if the position has no holder yet, so callers wait first.
     */
    private fun RecyclerView.item(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Waits until the list shows its rows, then gives them. */
    private fun AppDriver.rows(id: Int, count: Int): List<View> {
        val list = view<RecyclerView>(id)
        // Waits on the last position, then checks itemCount, which catches lists with more or
        // fewer items than count.
        idle { list.findViewHolderForAdapterPosition(count - 1) != null }
        assertEquals(count, list.adapter!!.itemCount)
        return (0 until count).map { list.item(it) }
    }

    /** The shimmer shows while the categories load and goes when they are listed. */
    private fun AppDriver.categories(button: Int, count: Int): List<View> {
        click(button)
        // Checked right after the click, before rows() idles and the data loads.
        assertEquals(View.VISIBLE, view<View>(R.id.shimmer).visibility)
        val rows = rows(R.id.rv_categories, count)
        assertEquals(View.GONE, view<View>(R.id.shimmer).visibility)
        return rows
    }

    /** The screenshot button hands the captured view to MainActivity's preview. */
    private fun AppDriver.assertPreviewOf(captured: View) {
        // !! fails if no screenshot has been posted to the view model.
        val shot = ViewModelProvider(activity)[MainViewModel::class.java].screenshot.value!!
        assertTrue(shot.fileName.matches(Regex("permi_maroc_\\d+\\.jpeg")))
        assertEquals(captured.width, shot.bitmap.width)
        // The bitmap has the captured view's exact width and height.
        assertEquals(captured.height, shot.bitmap.height)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.container_screenshot).visibility)
    }

    /** The shaking category row, recycled for another category, stops. */
    private fun AppDriver.assertRecycledRowStops(shaking: Int, other: Int) {
        val list = view<RecyclerView>(R.id.rv_categories)
        val holder = list.findViewHolderForAdapterPosition(shaking)!!
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, other)
        assertNull(holder.itemView.animation)
    }

    @Test
    fun rulesOfACategoryAndTheirScreenshot() {
        val driver = AppDriver.start()
        val categories = driver.categories(R.id.ib_rules, 3)
        assertEquals(listOf("Overtaking", "Lights", "Roundabouts"), categories.map { it.text(R.id.tv_title) })
        driver.click(categories[1])
        assertEquals(R.id.rulesFragment, driver.navController.currentDestination!!.id)
        assertEquals("Lights", driver.view<TextView>(R.id.tv_title).text.toString())
        val rules = driver.rows(R.id.rv_items, 2)
        assertEquals(listOf("Dipped lights", "Fog lights"), rules.map { it.text(R.id.tv_title) })
        assertEquals("Use dipped lights at night in town.", rules[0].text(R.id.tv_content))
        driver.click(rules[0].findViewById<View>(R.id.ib_screenshot))
        driver.assertPreviewOf(rules[0])
        assertEquals(View.VISIBLE, rules[0].findViewById<View>(R.id.container_options).visibility)

        // Back on the categories, the one opened last shakes.
        driver.click(R.id.ib_back)
        val again = driver.rows(R.id.rv_categories, 3)
        // Lights, the category opened last, is the only row with an animation.
        assertEquals(listOf(false, true, false), again.map { it.animation != null })
        driver.assertRecycledRowStops(1, 0)
    }

    @Test
    fun signsOfACategoryInAGridAndASignDetail() {
        val driver = AppDriver.start()
        val categories = driver.categories(R.id.ib_signs, 3)
        assertEquals(listOf("Danger signs", "Prohibition signs", "Obligation signs"), categories.map { it.text(R.id.tv_title) })
        // The third category has no image.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            categories.map { it.findViewById<View>(R.id.iv_image).visibility })
        driver.click(categories[0])
        assertEquals(R.id.signsFragment, driver.navController.currentDestination!!.id)
        assertEquals("Danger signs", driver.view<TextView>(R.id.tv_title).text.toString())
        assertEquals(2, (driver.view<RecyclerView>(R.id.rv_items).layoutManager as GridLayoutManager).spanCount)
        val signs = driver.rows(R.id.rv_items, 3)
        assertEquals(listOf("Bend to the right", "Slippery road", "Road works"), signs.map { it.text(R.id.tv_title) })
        // Every sign in the grid has a drawable loaded.
        assertTrue(signs.all { it.findViewById<ImageView>(R.id.iv_image).drawable != null })

        driver.click(signs[0])
        assertEquals(R.id.signFragment, driver.navController.currentDestination!!.id)
        // The detail screen's title is the category name, and the sign's own title is shown
        // separately.
        assertEquals("Danger signs", driver.view<TextView>(R.id.tv_title).text.toString())
        assertEquals("Bend to the right", driver.view<TextView>(R.id.tv_signe_title).text.toString())
        assertEquals("A dangerous bend to the right is ahead.", driver.view<TextView>(R.id.tv_signe_content).text.toString())
        assertEquals(View.VISIBLE, driver.view<View>(R.id.iv_signe).visibility)
        driver.click(R.id.ib_screenshot)
        // The detail screenshot captures container_parent rather than a row.
        driver.assertPreviewOf(driver.view(R.id.container_parent))
    }

    @Test
    fun emptySignPartsAreHiddenAndTheLastCategoryIsMarked() {
        val driver = AppDriver.start()
        driver.click(driver.categories(R.id.ib_signs, 3)[2])
        // Turn right has no content, Roundabout no image.
        val signs = driver.rows(R.id.rv_items, 2)
        assertEquals(listOf(View.VISIBLE, View.GONE), signs.map { it.findViewById<View>(R.id.iv_image).visibility })
        driver.click(signs[0])
        assertEquals(View.GONE, driver.view<View>(R.id.tv_signe_content).visibility)
        assertEquals(View.VISIBLE, driver.view<View>(R.id.iv_signe).visibility)
        driver.click(R.id.ib_back)
        // The rows are fetched again after back, because the earlier row views may have been
        // replaced.
        driver.click(driver.rows(R.id.rv_items, 2)[1])
        assertEquals("Roundabout", driver.view<TextView>(R.id.tv_signe_title).text.toString())
        assertEquals(View.VISIBLE, driver.view<View>(R.id.tv_signe_content).visibility)
        assertEquals(View.GONE, driver.view<View>(R.id.iv_signe).visibility)

        // Two backs: from the detail to the list, then from the list to the categories.
        driver.click(R.id.ib_back).click(R.id.ib_back)
        val again = driver.rows(R.id.rv_categories, 3)
        // Only the third category, opened last, animates.
        assertEquals(listOf(false, false, true), again.map { it.animation != null })
        driver.assertRecycledRowStops(2, 0)
    }
}
