/*
 * A delegated property that pushes the new SearchState into owner.pagingFlow with tryEmit when the
 * old-to-new transition matches one of the checked pairs. Every other transition updates the value
 * without emitting. At most one emission happens per change, because each matching branch returns.
 */
package app.search3

import app.search5.SearchState
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ViewStateObserver(
    initial: SearchState,
    private val owner: SearchViewModel
) : ObservableProperty<SearchState>(initial) {

    // Forwards the new state only for the state transitions checked below.
    override fun afterChange(property: KProperty<*>, oldValue: SearchState, newValue: SearchState) {
        val current = newValue
        val previous = oldValue
        val partialFlag = previous is SearchState.SearchPartialState

        // Whether a state counts as terminal is decided by owner.isTerminalState, so these two
        // checks depend on it for both the new and the old state.
        if (partialFlag && owner.isTerminalState(current)) {
            owner.pagingFlow.tryEmit(current)
            return
        }

        if (owner.isTerminalState(previous) && current is SearchState.SearchAvailabilityState) {
            owner.pagingFlow.tryEmit(current)
            return
        }

        if (owner.isTerminalState(previous) && current is SearchState.SearchTermState) {
            owner.pagingFlow.tryEmit(current)
            return
        }

        // From an availability state, moving to availability, partial, error or term emits. For
        // example, Availability to Partial emits, while Term to Partial never does, because no
        // branch accepts a partial new state except after availability.
        val previousIsAvailability = previous is SearchState.SearchAvailabilityState

        if (previousIsAvailability && current is SearchState.SearchAvailabilityState) {
            owner.pagingFlow.tryEmit(current)
            return
        }

        if (previousIsAvailability && current is SearchState.SearchPartialState) {
            owner.pagingFlow.tryEmit(current)
            return
        }

        if (previousIsAvailability && current is SearchState.SearchErrorState) {
            owner.pagingFlow.tryEmit(current)
            return
        }

        if (previousIsAvailability && current is SearchState.SearchTermState) {
            owner.pagingFlow.tryEmit(current)
            return
        }

        val partialNav = previous is SearchState.SearchPartialState && current is SearchState.SearchAvailabilityState
        if (partialNav) {
            owner.pagingFlow.tryEmit(current)
            return
        }

        if (partialFlag && current is SearchState.SearchErrorState) {
            owner.pagingFlow.tryEmit(current)
            return
        }

        if (partialFlag && current is SearchState.SearchTermState) {
            owner.pagingFlow.tryEmit(current)
            return
        }

        // After an error or term state, only a move to availability emits here; Error to Error
        // matches no branch.
        val availabilityNav = previous is SearchState.SearchErrorState && current is SearchState.SearchAvailabilityState
        if (availabilityNav) {
            owner.pagingFlow.tryEmit(current)
            return
        }

        val termNav = previous is SearchState.SearchTermState && current is SearchState.SearchAvailabilityState
        if (termNav) {
            owner.pagingFlow.tryEmit(current)
            return
        }
    }
}
