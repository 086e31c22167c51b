/*
 * invoke hands back the repository's action property directly, adding no logic.
 */
package app.personallist3

import com.pelratro.app.companion.data.repositories.personallist.PersonalListRepository

class GetPersonalListAction(
    private val personalListRepository: PersonalListRepository,
) : ActionFlowProvider {
    override fun invoke() = personalListRepository.action
}
