package app.leads.api;

import com.pelratro.app.companion.data.models.torviRio.FsdLeadResult;

import f6.d;

/**
 * Every call takes a completion argument and returns an untyped Object, which callers must cast.
 */
public interface LeadService {

    Object fetchLeads(d $completion);

    Object fetchLeadById(String leadId, d $completion);

    Object saveLeadResult(FsdLeadResult result, d $completion);

    Object clearLeads(d $completion);
}
