/*
 * Contract for reading session state and opening a session from a catalogue item binding.
 */
package app.leads.gateway;

import binding.CatalogueInnerItemBinding;

import session.Session;
import session.SessionState;

public interface LeadGateway {

    SessionState get();

    Session openSession(CatalogueInnerItemBinding lead);
}
