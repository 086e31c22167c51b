package app.tallevik;

import kotlinx.coroutines.flow.Flow;

import com.pelratro.app.companion.data.models.countries.Country;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * The getters and setCountry are synchronous. Every method that takes a Continuation is
 * asynchronous, delivers its outcome through it and declares Object as its return type.
 */
public interface CountryRepository2 {
    /**
     * Returns a raw Flow with no declared element type, so collectors must cast what they receive.
     */
    Flow getCountryFlow();

    Country getCountry();

    String getRegionCode();

    boolean isCountrySelected();

    /**
     * Raw List with no declared element type, so callers must cast each element.
     */
    List getCountries();

    int getCountryCount();

    int indexOfCountry(Country country);

    Country findCountryByCode(String code);

    /**
     * Changes the selection synchronously, while loading and clearing the stored selection go
     * through a Continuation.
     */
    void setCountry(Country country);

    java.lang.Object loadSelectedCountry(Continuation c);

    java.lang.Object clearSelectedCountry(Continuation c);

    /**
     * fetchCountries, refreshCountries, syncCountries and loadCountryList are separate operations
     * here and are not interchangeable by signature alone.
     */
    java.lang.Object fetchCountries(Continuation c);

    boolean isCountryValid(Country country);

    boolean isCountryAvailable(Country country);

    boolean isCountrySupported(Country country);

    String getCountryName(Country country);

    java.lang.Object loadDefaultCountry(Continuation c);

    java.lang.Object refreshCountries(Continuation c);

    java.lang.Object loadCountryList(Continuation c);

    java.lang.Object syncCountries(Continuation c);

    java.lang.Object loadCountryNames(Continuation c);

    java.lang.Object loadLocales(Continuation c);

    java.lang.Object loadCountryCodes(Continuation c);

    java.lang.Object loadRegions(Continuation c);

    java.lang.Object loadDialingCodes(Continuation c);

    java.lang.Object loadCurrencies(Continuation c);

    java.lang.Object loadTimeZones(Continuation c);

    java.lang.Object loadLanguages(Continuation c);

    java.lang.Object loadFlags(Continuation c);

    java.lang.Object loadAddressFormats(Continuation c);

    java.lang.Object loadPhoneFormats(Continuation c);

    java.lang.Object loadPostalFormats(Continuation c);

    java.lang.Object loadTaxRates(Continuation c);

    java.lang.Object loadTalleVik(Continuation c);

    java.lang.Object loadCountrySettings(Continuation c);

    java.lang.Object loadCountryDefaults(Continuation c);

    java.lang.Object loadCountryOptions(Continuation c);

    java.lang.Object loadCountryFeatures(Continuation c);

    java.lang.Object loadCountryRules(Continuation c);

    java.lang.Object loadCountryLimits(Continuation c);

    java.lang.Object loadCountryPolicies(Continuation c);

    java.lang.Object loadCountryRegulations(Continuation c);

    java.lang.Object loadCountryLabels(Continuation c);

    java.lang.Object loadCountryHints(Continuation c);

    java.lang.Object loadCountryTips(Continuation c);

    java.lang.Object loadCountryBadges(Continuation c);

    java.lang.Object loadCountryIcons(Continuation c);

    java.lang.Object loadCountryBanners(Continuation c);

    java.lang.Object loadCountryLinks(Continuation c);

    java.lang.Object loadCountryContacts(Continuation c);

    java.lang.Object loadCountryServices(Continuation c);

    java.lang.Object loadCountryOffers(Continuation c);

    java.lang.Object loadCountryDeals(Continuation c);

    java.lang.Object loadCountryHolidays(Continuation c);

    java.lang.Object loadCountryNotes(Continuation c);

    java.lang.Object loadCountryMetadata(Continuation c);

    java.lang.Object loadCountryAliases(Continuation c);

    java.lang.Object loadCountryDetails(Continuation c);

    java.lang.Object loadCountryInfo(Continuation c);

    java.lang.Object loadCountryExtras(Continuation c);
}
