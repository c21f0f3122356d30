/*
 * Holds one ranking's rows and the patron's position as state flows; bind replaces both at once.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import app.gamification.RankingEntry
import gamification.mapper.toRankingUI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.gamification.model.RankingItemUI

/**
 * One page of the ranking screen: the rows of one ranking and the patron's position in it.
 */
class RankingViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    private val _items = MutableStateFlow<List<RankingItemUI>>(emptyList())
    val items: StateFlow<List<RankingItemUI>> = _items

    private val _position = MutableStateFlow(0)
    val position: StateFlow<Int> = _position

    fun bind(entry: RankingEntry?) {
        // A null entry clears the rows and resets the position to 0.
        _items.value = entry?.toRankingUI()?.items.orEmpty()
        _position.value = entry?.position ?: 0
    }
}
