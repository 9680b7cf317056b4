/*
 * Drives the app under Robolectric from the start screen into the infraction categories and the
 * numbers screens. Each test checks the loading shimmer, the text and visibility each row binds,
 * navigation, and how back is handled. The first test walks from categories to infractions and
 * back, and also feeds a shortened list to the adapter. The second test checks the numbers grid
 * and leaves through system back. Each test starts its own AppDriver, and the helpers take that
 * driver as a parameter, so the tests share no state.
 */
package com.lanteto.pirmi_maroc.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.nav.MainViewModel
import com.lanteto.pirmi_maroc.AppDriver
import com.lanteto.pirmi_maroc.R
import model.Infraction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InfractionsNumbersTest {

    /**
     * Waits until the list has exactly count attached children, then returns them by child index.
     * Only attached children are counted, so count must be no larger than what the screen lays
     * out, or the condition cannot hold.
     */
    private fun rows(driver: AppDriver, list: Int, count: Int): List<View> {
        driver.idle { driver.view<RecyclerView>(list).childCount == count }
        val recycler = driver.view<RecyclerView>(list)
        // getChildAt follows layout order, not adapter position. The two agree here only because
        // nothing has scrolled the list.
        return (0 until count).map { recycler.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private fun shown(row: View, id: Int) = row.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Takes the shimmer's first child as a column of groups and adds up the children of each
     * group. For example, three groups of two cards give the 6 expected below.
     */
    private fun shimmerCards(driver: AppDriver): Int {
        val column = driver.view<ViewGroup>(R.id.shimmer).getChildAt(0) as ViewGroup
        return (0 until column.childCount).sumOf { (column.getChildAt(it) as ViewGroup).childCount }
    }

    @Test
    fun infractionCategoriesOpenTheirInfractionsWithPoints() {
        val driver = AppDriver.start().click(R.id.ib_infractions)
        assertEquals(R.id.infractionCategoriesFragment, driver.navController.currentDestination!!.id)
        // Read straight after the click, before rows() idles and lets the data arrive, so the
        // placeholder is still visible.
        assertEquals(View.VISIBLE, driver.view<View>(R.id.shimmer).visibility)
        assertEquals(6, shimmerCards(driver))

        var categories = rows(driver, R.id.rv_categories, 3)
        // After binding, the shimmer is GONE, not merely INVISIBLE.
        assertEquals(View.GONE, driver.view<View>(R.id.shimmer).visibility)
        assertEquals(listOf("First class offences", "Second class offences", "Third class offences"),
            categories.map { text(it, R.id.tv_title) })
        assertEquals("Fine of 700 to 1400 dirhams", text(categories[0], R.id.tv_description))
        // Empty and missing content hide the description.
        assertEquals(listOf(true, false, false), categories.map { shown(it, R.id.tv_description) })

        // Clicks the row view itself, so the row's own listener opens the third category.
        driver.click(categories[2])
        assertEquals(R.id.infractionsFragment, driver.navController.currentDestination!!.id)
        assertEquals("Third class offences", driver.view<TextView>(R.id.tv_title).text.toString())
        val infractions = rows(driver, R.id.rv_items, 2)
        // The number prefix follows adapter position, as the resubmitted list below shows.
        assertEquals(listOf("1. Parking on the pavement", "2. Worn tyres"), infractions.map { text(it, R.id.tv_content) })
        // Zero points still shows the line; a negative value hides it.
        assertEquals("Points removed: 0", text(infractions[0], R.id.tv_point))
        assertEquals(listOf(true, false), infractions.map { shown(it, R.id.tv_point) })
        // When the first row goes, the kept one is numbered anew.
        val list = driver.view<RecyclerView>(R.id.rv_items)
        // Only the ListAdapter class is checked at runtime, because the element type is erased.
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as ListAdapter<Infraction, *>
        // submitList diffs off the main thread, so the result is waited for rather than asserted
        // at once.
        adapter.submitList(adapter.currentList.drop(1))
        // The holder can be null while the diff applies; ?.let then yields null, so the condition
        // stays false until the kept row is rebound.
        driver.idle { list.findViewHolderForAdapterPosition(0)?.let { text(it.itemView, R.id.tv_content) } == "1. Worn tyres" }

        driver.click(R.id.ib_back)
        assertEquals(R.id.infractionCategoriesFragment, driver.navController.currentDestination!!.id)
        // Read from the activity-scoped MainViewModel, which the back button writes its sound to.
        assertEquals("SOUND_TYPE_BACK", ViewModelProvider(driver.activity)[MainViewModel::class.java].sound.value)
        // The last opened category sways; the others stay still.
        categories = rows(driver, R.id.rv_categories, 3)
        // Only the third row, the one opened last, carries an animation.
        assertEquals(listOf(false, false, true), categories.map { it.animation != null })
    }

    @Test
    fun numbersShowInATwoColumnGrid() {
        val driver = AppDriver.start().click(R.id.ib_numbers)
        assertEquals(R.id.numbersFragment, driver.navController.currentDestination!!.id)
        assertEquals(View.VISIBLE, driver.view<View>(R.id.shimmer).visibility)
        // The numbers shimmer holds twice as many placeholder cards as the categories one.
        assertEquals(12, shimmerCards(driver))

        val numbers = rows(driver, R.id.rv_items, 4)
        assertEquals(View.GONE, driver.view<View>(R.id.shimmer).visibility)
        assertEquals(2, (driver.view<RecyclerView>(R.id.rv_items).layoutManager as GridLayoutManager).spanCount)
        // Joins each row's label and number with one space.
        assertEquals(listOf("Police 19", "Civil protection 15", "Royal gendarmerie 177", "Motorway assistance 5050"),
            numbers.map { text(it, R.id.tv_content) + " " + text(it, R.id.tv_number) })

        // System back leaves through the same path as the back button.
        driver.activity.onBackPressedDispatcher.onBackPressed()
        // Idles after the dispatch so navigation finishes before the destination is read.
        driver.idle()
        assertEquals(R.id.startFragment, driver.navController.currentDestination!!.id)
    }
}
