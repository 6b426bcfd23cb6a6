/*
 * Starts the app's Koin graph with no extra modules. It saves a changed home configuration through
 * one HomeViewModel and reads it back through a second instance taken from the same graph. The
 * second instance can only see the new order if the update is stored somewhere both share.
 */
package io.mivezo.presentation.home

import android.app.Application
import app.core.CryptoItemBase
import app.core.HomeConfiguration
import io.mivezo.common.app.di.KoinBootstrap
import io.mivezo.presentation.home.viewmodel.HomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home cards keep the order the user saved; a hidden card leaves the shown cards but keeps its place. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun savedOrderIsReadBackAndHiddenCardsLeaveTheShownOnes() {
        KoinBootstrap.initAndroidKoin(RuntimeEnvironment.getApplication(), emptyList<Module>())
        val koin = GlobalContext.get()
        val first = koin.get<HomeViewModel>()
        // The configuration to save is the current cards reversed, with the first of them marked
        // hidden.
        val reordered = HomeConfiguration.create(first.items.value.allItems.reversed()).withHidden(0, true)

        first.updateHomeConfiguration(reordered)

        // Classes are compared, not values, so card contents may differ as long as each card type
        // keeps its position.
        val items = koin.get<HomeViewModel>().items.value.allItems
        assertEquals(reordered.allItems.map { it.javaClass }, items.map { it.javaClass })
        // After reversing, the first card is a ShopItem, and it equals ShopItem(true) once
        // withHidden has set it.
        assertEquals(CryptoItemBase.ShopItem(true), reordered.allItems[0])
        // items leaves out the hidden first card, while allItems keeps it at index 0.
        assertEquals(reordered.allItems.drop(1), reordered.items)
    }
}
