package app.leads.api

import com.pelratro.app.companion.data.models.torviRio.FsdLeadResult

/**
 * Every call suspends until it is done; fetchLeads and saveLeadResult report their outcome as a
 * Result.
 */
interface LeadService {

    suspend fun fetchLeads(): Result<Boolean>

    suspend fun deleteLeadById(leadId: String)

    suspend fun saveLeadResult(result: FsdLeadResult): Result<Unit>

    suspend fun clearLeads()
}
