/*
 * Clears the personal list repository in one suspend call, with no customer, token or tracking
 * steps.
 */
package app.personallist3

import com.pelratro.app.companion.data.repositories.personallist.PersonalListRepository

class ClearPersonalListUseCase
constructor(private val personalListRepository: PersonalListRepository) : ClearPersonalList {
  override suspend operator fun invoke() {
    personalListRepository.clear()
  }
}
