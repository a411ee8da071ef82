/*
 * Robolectric Compose tests that start MainActivity with its menu drawer open and check what text
 * the drawer shows. The screen size is fixed for every test, and each test gets a new activity
 * from the rule. Two helpers check whole lists of labels at once.
 */
package com.prinelio.infodz

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val companies = listOf("Algérie Ferries", "GNL / Gnv Blu", "Corsica Linea", "Méga / Henry Esmieu")
    private val ports = listOf("Alger", "Oran", "Mostaganem", "Béjaïa", "Skikda", "Ghazaouet")

    private fun assertShown(texts: List<String>) = texts.forEach { rule.onNodeWithText(it).assertIsDisplayed() }
    /**
     * This checks that the labels do not exist in the tree at all, so a closed section must leave
     * out its items rather than just hide them.
     */
    private fun assertHidden(texts: List<String>) = texts.forEach { rule.onNodeWithText(it).assertDoesNotExist() }

    @Test
    fun opensOnTheMenu() {
        assertShown(listOf("INFO ALGÉRIE DZ", "Transport maritime", "Accueil", "Compagnies maritimes",
            "Ports d'embarquement", "Météo des traversées", "Calendrier Ferries", "Info Algérie DZ\nVersion 1.0"))
        assertHidden(companies + ports)
    }

    /**
     * Opening ports must not close companies, and closing companies must leave ports open, so each
     * section toggles on its own.
     */
    @Test
    fun eachSectionKeepsItsOwnFlag() {
        rule.onNodeWithText("Compagnies maritimes").performClick()
        assertShown(companies)
        assertHidden(ports)
        rule.onNodeWithText("Ports d'embarquement").performClick()
        assertShown(ports)
        rule.onNodeWithText("Compagnies maritimes").performClick()
        assertHidden(companies)
        assertShown(ports)
    }

    @Test
    fun closesOnTheScrimAndSwipesOpenAgain() {
        // At this screen width the right edge is outside the drawer, so the click lands on the
        // scrim.
        rule.onRoot().performTouchInput { click(centerRight) }
        rule.onNodeWithText("Accueil").assertIsNotDisplayed()
        // A swipe must open the drawer again once it is closed.
        rule.onRoot().performTouchInput { swipeRight() }
        rule.onNodeWithText("Accueil").assertIsDisplayed()
    }
}
