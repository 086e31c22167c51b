/*
 * Holds the mock list screen's state. Each value from observeMocks goes to buildSections, which
 * stores the full list, groups it by mockGroup and assigns mocksSection. That property's observer
 * mirrors the result into mocksSectionState for Compose. Filtering regroups the stored list, and
 * each save goes through MockService before reloading. Nothing is loaded until refresh is called.
 */
package mocks.edit

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import app.mocks.MockService
import com.pelratro.app.companion.data.models.mocks.Mock
import com.pelratro.app.companion.utils.base.StateViewModel
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mocks.MockSection

class MockListViewModel(private val mocksManager: MockService) : StateViewModel() {

  private var allMocks: List<Mock> = emptyList()

  val mocksSectionState = mutableStateListOf<MockSection>()

  // Carries the expanded state over to sections with the same title and mirrors the list into the Compose state.
  private var mocksSection by Delegates.observable<MutableList<MockSection>>(ArrayList()) { _, oldSections, newSections ->
    oldSections.forEach { oldSection ->
      newSections.firstOrNull { it.sectionName == oldSection.sectionName }?.isExpanded = oldSection.isExpanded
    }
    mocksSectionState.clear()
    mocksSectionState.addAll(newSections)
  }

  private fun loadMocks() {
    mocksManager.observeMocks()
      .onEach { mocks ->
        buildSections(mocks)
      }
      .launchIn(viewModelScope)
  }

  private fun buildSections(mocks: List<Mock>) {
    // The unfiltered list is kept so filterMocks can regroup from it later.
    allMocks = mocks
    groupMocks(allMocks).also(::setSections)
  }

  private fun groupMocks(mocks: List<Mock>): MutableList<MockSection> =
    mocks
      .groupBy { it.mockGroup }
      .map {
        // New sections start collapsed; the mocksSection observer then restores isExpanded from
        // any old section with the same name.
        MockSection(it.key, it.value, false)
      }
      .toMutableList()

  private fun setSections(sections: MutableList<MockSection>) {
    mocksSection = sections
  }

  fun refresh() {
    loadMocks()
  }

  fun toggleSection(sectionIndex: Int) {
    val section = mocksSection[sectionIndex]
    // Writing an element does not trigger the observable delegate, so the same list is reassigned
    // to push the change into mocksSectionState. An index outside the list throws
    // IndexOutOfBoundsException.
    mocksSection[sectionIndex] = section.copy(isExpanded = !section.isExpanded)
    setSections(mocksSection)
  }

  fun filterMocks(query: String) {
    // The match is a case-sensitive substring test on tag: "Log" matches "Login" but not "login".
    // An empty query shows all mocks again.
    if (query.isNotEmpty()) {
      allMocks
        .filter {
          it.tag.contains(query)
        }
        .let { groupMocks(it) }
    } else {
      groupMocks(allMocks)
    }.also(::setSections)
  }

  fun setMockEnabled(mock: Mock, isChecked: Boolean) {
    launch {
      // The passed Mock is changed in place before it is saved.
      mock.isEnable = isChecked
      mocksManager.saveMock(mock)
      loadMocks()
    }
  }

  fun saveMock(mock: Mock) {
    launch {
      mocksManager.saveMock(mock)
      loadMocks()
    }
  }
}
