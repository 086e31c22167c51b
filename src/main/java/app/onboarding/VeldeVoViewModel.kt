package app.onboarding

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.companion.veldevo.FeatureIntroManager
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.launch
import java.util.Locale

class VeldeVoViewModel(
    private val trackingClient: TrackingClient,
    private val veldeVoManagerImpl: FeatureIntroManager
) : StateViewModel() {

    private val introductionsData = MutableLiveData<List<WhatsNewItem>>()
    val introductions: LiveData<List<WhatsNewItem>> = introductionsData

    fun loadIntroductions(context: Context) {
        launch {
            // The introductions are synced first, then the version is stored before they are read.
            // markWhatsNewSeen runs before any message is resolved, so they count as shown even if the
            // final list is empty.
            veldeVoManagerImpl.syncIntroductions()
            veldeVoManagerImpl.storeVersionName("3.63")
            val introductions = veldeVoManagerImpl.getVisibleIntroductions()
            veldeVoManagerImpl.markWhatsNewSeen()

            // An introduction whose getLocalizedMessage returns null is dropped, so the list can be shorter
            // than introductions, or empty.
            val list = introductions.mapNotNull {
                val entity = veldeVoManagerImpl.getLocalizedMessage(
                    feature = it,
                    brandName = context.getString(R.string.Main_Company_Name),
                    deviceLocale = Locale.getDefault()
                )
                entity?.run {
                    WhatsNewItem(
                        tagType = it.tag,
                        title = title.toString(),
                        text = content.toString()
                    )
                }
            }
            // LiveData.setValue must be called on the main thread.
            introductionsData.value = list
        }
    }

    fun closeIntroduction() {
        trackingClient.logViewActionEventWithName("introduction-close-x")
        trackingClient.logViewDisappearEventWithName("introduction")

        val eventParams = EventParams("name", "introduction")
        trackingClient.logEvent("Feature.Close", eventParams)
    }

    fun openIntroduction() {
        val eventParams = arrayListOf(
            EventParams("name", "introduction"),
            EventParams("source", "more")
        )
        // The spread operator passes the list as the vararg parameters.
        trackingClient.logEvent("Feature.Open", *eventParams.toTypedArray())
        trackingClient.logViewAppearEventWithName("introduction")
    }
}
