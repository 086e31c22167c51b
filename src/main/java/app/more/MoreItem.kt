/*
 * Defines the closed set of rows a list can show, each fixing an icon resource, a label and an
 * optional tracking name when it is built. Rows with no varying data are singleton objects, while
 * rows that need a link or a country-specific icon are classes that keep their constructor
 * argument. Because the class is sealed, a when over MoreItem can be exhaustive without an else
 * branch.
 */
package app.more

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.tracking.Parameters

/**
 * textRes is nullable so a row can be labelled by the plain title string instead, and
 * trackingItemName stays null unless a subclass passes one. Subclasses pass icon and text by
 * position, then trackingItemName by name, so title keeps its null default.
 */
sealed class MoreItem(
	@DrawableRes
	val iconRes: Int,
	@StringRes
	val textRes: Int?,
	val title: String? = null,
	val trackingItemName: String? = null
) {
	object AcknowledgmentsItem : MoreItem(
		R.drawable.ic_more_terms,
		R.string.SettingsBundle_Acknowledgements_Title,
		trackingItemName = Parameters.Values.More.Item.Item.ACKNOWLEDGMENTS.rawValue
	)

	/**
	 * The link is only stored here; the five link-carrying rows all share the ic_more_terms icon
	 * and differ in label, tracking name and link.
	 */
	class AccessibilityDeclarationItem(val link: String) : MoreItem(
		R.drawable.ic_more_terms,
		R.string.General_AccessibilityDeclaration,
		trackingItemName = Parameters.Values.More.Item.Item.ACCESSIBILITY_DECLARATION.rawValue
	)

	class CountryPrivacyPolicyItem(val link: String) : MoreItem(
		R.drawable.ic_more_terms,
		R.string.General_PrivatePolicy,
		trackingItemName = Parameters.Values.More.Item.Item.COUNTRY_PRIVACY_POLICY.rawValue
	)

	class GeneralPrivacyPolicyItem(val link: String) : MoreItem(
		R.drawable.ic_more_terms,
		R.string.General_PrivatePolicyAG,
		trackingItemName = Parameters.Values.More.Item.Item.GENERAL_PRIVACY_POLICY.rawValue
	)

	object PrivacySettingsItem : MoreItem(
		R.drawable.ic_more_personalization_settings,
		R.string.PrivacySettings_Title,
		trackingItemName = Parameters.Values.More.Item.Item.PRIVACY_SETTINGS.rawValue
	)

	/**
	 * The icon comes from the caller rather than a fixed drawable, so the same row can show a
	 * different picture per country; countryIconRes and iconRes hold the same value.
	 */
	class ChooseCountryItem(@DrawableRes val countryIconRes: Int) : MoreItem(
		countryIconRes,
		R.string.Country_Choose_Select_Title,
		trackingItemName = Parameters.Values.More.Item.Item.CHOOSE_COUNTRY.rawValue
	)

	object ChatbotItem : MoreItem(
		R.drawable.ic_more_contact_us,
		R.string.Chatbot_Title,
		trackingItemName = Parameters.Values.More.Item.Item.CHATBOT.rawValue
	)

	object ContactUsItem : MoreItem(
		R.drawable.ic_more_contact_us,
		R.string.Feedback_ContactForm_Title,
		trackingItemName = Parameters.Values.More.Item.Item.CONTACT_US.rawValue
	)

	object InvoicesItem : MoreItem(
		R.drawable.ic_more_invoices,
		R.string.Settings_Invoices_Title,
		trackingItemName = Parameters.Values.More.Item.Item.INVOICES_SETTINGS.rawValue
	)

	object PushReferencesCenterItem : MoreItem(
		R.drawable.ic_more_notifications,
		R.string.NotificationSettings_Title,
		trackingItemName = Parameters.Values.More.Item.Item.PUSH_REFERENCES_CENTER.rawValue
	)

	object ReportErrorItem : MoreItem(
		R.drawable.ic_more_report_error,
		R.string.Feedback_DebugLog_Title,
		trackingItemName = Parameters.Values.More.Item.Item.REPORT_ERROR.rawValue
	)

	object ShowDebugLogItem : MoreItem(
		R.drawable.ic_more_show_debug_log,
		R.string.Feedback_DebugLog_Show_Title,
		trackingItemName = Parameters.Values.More.Item.Item.SHOW_DEBUG_LOG.rawValue
	)

	object WhatsNewItem : MoreItem(
		R.drawable.ic_more_whats_new,
		R.string.LatestUpdates_WhatsNew_Title,
		trackingItemName = Parameters.Values.More.Item.Item.WHATS_NEW.rawValue
	)

	/**
	 * This is the only row with a null textRes and the only one that sets title, so its label is
	 * the literal text. It passes no tracking name, which leaves trackingItemName null.
	 */
	object DebugSettingsItem : MoreItem(
		R.drawable.ic_more_show_debug_log,
		null,
		"Debug Settings"
	)

	class LegalNoticeItem(val link: String) : MoreItem(
		R.drawable.ic_more_terms,
		R.string.General_LegalNotice,
		trackingItemName = Parameters.Values.More.Item.Item.LEGAL_NOTICE.rawValue
	)

	class TermsOfUseItem(val link: String) : MoreItem(
		R.drawable.ic_more_terms,
		R.string.General_TermsAndConditions,
		trackingItemName = Parameters.Values.More.Item.Item.TERMS_OF_USE.rawValue
	)

	/**
	 * It is declared as a class with no properties rather than an object, so every instance is a
	 * separate value and two instances compare unequal with ==.
	 */
	class OnlineAccountDeletionItem : MoreItem(
		R.drawable.ic_account_delete,
		R.string.AccountDeletion_DeleteAccount_Title,
		trackingItemName = Parameters.Values.More.Item.Item.ONLINE_ACCOUNT_DELETION.rawValue
		)
}
