/*
 * Builds email share intents for app feedback and debug log reports, prefilled with customer,
 * device, locale and store details. Both public methods fetch the selected customer and pass it to
 * buildDebugInfo, which also calls buildStoreInfo, to get an EmailBody. They then format that
 * EmailBody into a localized body string and wrap an ACTION_SEND_MULTIPLE intent in a chooser.
 * Recipients come from different country configs: customer support for feedback, report-error for
 * debug logs. Log files are attached only when DebugLogsZipManager returns their URIs
 * successfully.
 */
package app.companion.util

import android.content.Context
import android.content.Intent
import android.os.Build
import app.business.AddressManager
import app.tallevik.CountryRepository2
import app.debuglogs.DebugLogsZipManager
import app.eligibility2.GetSelectedCustomer
import app.email.EmailBody
import app.storage.CloudConfigurationRepository
import app.store.GetSelectedStore
import app.stores.StoreManager
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.customer.CustomerUi
import java.util.Locale

class FeedbackEmailBuilder(
  private val getSelectedCustomer: GetSelectedCustomer,
  private val countryManager: CountryRepository2,
  private val storeManager: StoreManager,
  private val addressManager: AddressManager,
  private val cloudConfigurationMetadataStorage: CloudConfigurationRepository,
  private val getSelectedStore: GetSelectedStore,
) {

  /**
   * With no customer, the default, name, barcode and business all become empty strings, so the
   * format arguments never print null.
   */
  private suspend fun buildDebugInfo(customer: CustomerUi? = null): EmailBody {
    val customerName = customer?.fullname.orEmpty()
    val customerCardNumber = customer?.selectedCard?.barcodeNumber.orEmpty()
    val businessName = customer?.selectedCard?.businessName.orEmpty()

    return EmailBody(
      customerName = customerName,
      barcodeNumber = customerCardNumber,
      business = businessName,
      appId = "com.example.customer.digitalcard",
      version = "3.63 / 32436",
      device = "${Build.MANUFACTURER} ${Build.MODEL}",
      osVersion = "${Build.VERSION.RELEASE} API ${Build.VERSION.SDK_INT}",
      phraseLanguageRes = R.string.Debug_Language,
      countryCompany = countryManager.getCountryCompany() ?: "n/a",
      storeOrAddress = buildStoreInfo(customer),
      configurationCommit = cloudConfigurationMetadataStorage.get()?.commit ?: "local"
    )
  }

  private suspend fun buildStoreInfo(customer: CustomerUi?): EmailBody.Store {
    val storePrefix = if (getSelectedStore().isDepot) {
      R.string.General_Depot
    } else {
      R.string.General_Store
    }

    val availableStoreId = getSelectedStore().id
    // The address is looked up only when a customer exists; otherwise addressName and addressId
    // stay empty.
    val availableAddress = customer?.let { addressManager.getSelectedAddress(it) }

    val addressName = availableAddress?.name.orEmpty()
    val addressId = availableAddress?.addressId.orEmpty()

    return EmailBody.Store(
      prefix = storePrefix,
      availableStoreId = availableStoreId,
      addressName = addressName,
      addressId = addressId
    )
  }

  suspend fun createFeedbackIntent(context: Context): Intent {
    val customerResult = getSelectedCustomer()
    // A failed customer lookup uses the customer-less debug info, and a success holding null ends
    // the same way, since getOrNull then returns null.
    val debugInfo = when {
      customerResult.isFailure -> buildDebugInfo()
      else -> buildDebugInfo(customer = customerResult.getOrNull())
    }

    val customerSupport = countryManager.loadCustomerSupportConfig()
    val addressFormatsEmailFields = customerSupport?.fields?.email

    // If the support config, its fields or its email entry is missing, the recipient list is empty
    // and the user enters an address in the mail app.
    val emailList: List<String> = addressFormatsEmailFields?.data.orEmpty()

    val title = context.getString(
      /* resId = */ R.string.Feedback_ContactForm_Email_Subject,
      context.getString(R.string.Main_Company_Name)
    )

    // phraseLanguageRes is a resource id, so it is resolved against the current app resources and
    // shown in parentheses after the system default Locale.
    val languageFromRes = context.getString(debugInfo.phraseLanguageRes)
    val body = context.getString(
      /* resId = */ R.string.Feedback_ContactForm_Email_Body,
      debugInfo.customerName,
      debugInfo.barcodeNumber,
      debugInfo.business,
      debugInfo.version,
      debugInfo.device,
      debugInfo.osVersion,
      "${Locale.getDefault()} ($languageFromRes)",
      with(debugInfo) {
        // This block yields one format argument on three lines: the country company, then the
        // store prefix with store id, address name and address id, then the config commit.
        val storePrefix = context.getString(storeOrAddress.prefix)
        val storeIdAndName =
          "${storeOrAddress.availableStoreId} (Name: ${storeOrAddress.addressName}, Id: ${storeOrAddress.addressId})"

        "${countryCompany}\n${storePrefix} ${storeIdAndName}\nConfig commit:$configurationCommit"
      },
    )

    val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
      setType("*/*")
      putExtra(Intent.EXTRA_EMAIL, emailList.toTypedArray())
      putExtra(Intent.EXTRA_SUBJECT, title)
      putExtra(Intent.EXTRA_TEXT, body)
      // NEW_TASK lets the chooser be started from a non-Activity context.
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    // If getting the log URIs fails, the mail goes out without attachments and without the
    // read-grant flag; on success the list is copied into an ArrayList for the Parcelable-list
    // putExtra overload.
    DebugLogsZipManager.getUriToDebugLogs(context).onSuccess { uriList ->
      shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      shareIntent.putExtra(Intent.EXTRA_STREAM, ArrayList(uriList))
    }

    return Intent.createChooser(shareIntent, context.getString(R.string.General_OpenEmailApp))
  }

  /**
   * Follows the same steps as createFeedbackIntent, but uses the report-error recipients and the
   * debug-log subject and body templates, and adds no NEW_TASK flag.
   */
  suspend fun createDebugLogIntent(context: Context): Intent {
    val customerResult = getSelectedCustomer()
    val debugInfo = when {
      customerResult.isFailure -> buildDebugInfo()
      else -> buildDebugInfo(customer = customerResult.getOrNull())
    }

    val reportProblemEmailList = countryManager
      .loadReportErrorConfig()
      ?.email
      .orEmpty()

    val subject = context.getString(
      /* resId = */ R.string.Feedback_DebugLog_Email_Subject,
      context.getString(R.string.Main_Company_Name)
    )

    val languageFromRes = context.getString(debugInfo.phraseLanguageRes)

    // The customer lines and the appId are joined into the first argument, so they fill one
    // placeholder of the debug-log template.
    val emailBody = context.getString(
      /* resId = */ R.string.Feedback_DebugLog_Email_Body,
      formatCustomerInfo(debugInfo) + debugInfo.appId,
      debugInfo.version,
      debugInfo.device,
      debugInfo.osVersion,
      "${Locale.getDefault()} ($languageFromRes)",
      with(debugInfo) {
        val storePrefix = context.getString(storeOrAddress.prefix)
        val storeIdAndName =
          "${storeOrAddress.availableStoreId} (Name: ${storeOrAddress.addressName}, Id: ${storeOrAddress.addressId})"

        "${countryCompany}\n${storePrefix} ${storeIdAndName}\nConfig commit:$configurationCommit"
      }
    )

    val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
      setType("*/*")
      putExtra(Intent.EXTRA_EMAIL, reportProblemEmailList.toTypedArray())
      putExtra(Intent.EXTRA_SUBJECT, subject)
      putExtra(Intent.EXTRA_TEXT, emailBody)
    }

    DebugLogsZipManager.getUriToDebugLogs(context).onSuccess { uriList ->
      shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      shareIntent.putExtra(Intent.EXTRA_STREAM, ArrayList(uriList))
    }

    return Intent.createChooser(shareIntent, context.getString(R.string.General_OpenEmailApp))
  }

  /**
   * Every line ends in a newline, so an appended appId starts on its own line; with no customer
   * this gives "Name: \nCard number: \nBusiness name: \n".
   */
  private fun formatCustomerInfo(customer: EmailBody): String {
    return "Name: ${customer.customerName}\n" +
      "Card number: ${customer.barcodeNumber}\n" +
      "Business name: ${customer.business}\n"
  }
}
