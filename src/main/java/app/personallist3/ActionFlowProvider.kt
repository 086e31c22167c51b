package app.personallist3

import com.pelratro.app.companion.data.models.personallist.PersonalListsAction
import kotlinx.coroutines.flow.Flow

/**
 * Gives the flow of changes made to personal lists (a list added or updated, a bundle changed in
 * a list), so that screens showing lists or bundles can refresh when one happens.
 */
interface ActionFlowProvider {
    operator fun invoke(): Flow<PersonalListsAction>
}
