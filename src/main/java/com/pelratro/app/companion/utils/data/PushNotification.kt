/*
 * Turns a push payload map into an Android Notification, entirely at construction. init parses the
 * topic, number and request id, collects string extras and builds a content PendingIntent aimed at
 * the topic's activity. It then builds the notification on the topic's channel. NotificationTopic
 * maps payload topic strings to a target activity and a NotificationChannel2, whose id becomes the
 * channel id. The class only builds the Notification and exposes it with the parsed values; it
 * does not post it.
 */
package com.pelratro.app.companion.utils.data

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.pelratro.app.companion.R
import com.pelratro.app.companion.ui.navigation.NavigationActivity
import com.pelratro.app.companion.ui.orderlists.OrderListsActivity
import app.errors2.isTrue

class PushNotification(
	private val context: Context,
	payload: Map<String, *>
) {

	val topic: NotificationTopic

	val number: Int

	val requestId: String

	val notification: Notification

	init {
		// A missing or unknown topic becomes GENERAL; a payload value that is not a String makes
		// the cast throw.
		topic = NotificationTopic.findByTopic(payload["notificationTopic"] as String?)
		// A missing value gives 0; a non-numeric string makes toInt throw NumberFormatException.
		// The number is also the PendingIntent request code.
		number = (payload["notificationNumber"] as String?)?.toInt() ?: 0
		// A missing request id becomes an empty string, which is still put into the extras.
		requestId = payload["notificationRequestId"] as String? ?: ""

		val extras = mutableListOf<Pair<String, String>>()
		extras.add(Pair("notificationTopicExtraKey", topic.topic))
		extras.add(Pair("notificationRequestId", requestId))
		(payload["notificationTopicDetail"] as String?)
			.takeIf { !it.isNullOrBlank() }
			?.let { detailValue ->
				when (topic) {
					// A non-blank detail is keyed by the enum name for ARTICLE_DETAILS and by
					// "URL" for any other topic. For example, topic "article-details" with detail
					// "123" adds ("ARTICLE_DETAILS", "123") after the topic and request-id extras.
					NotificationTopic.ARTICLE_DETAILS -> extras.add(Pair(topic.name, detailValue))
					else -> extras.add(Pair("URL", detailValue))
				}
			}

		// The payload title is kept only when the takeIf check passes; otherwise the app name is
		// used below.
		val title = (payload["notificationTitle"] as String?).takeIf { it?.isNotBlank().isTrue() }
		// A missing message gives empty content text.
		val message = payload["notificationMessage"] as String?
		val builder = NotificationCompat.Builder(context, topic.channel.id)
			.setSmallIcon(R.drawable.ic_stat_ic_notification)
			.setColor(ContextCompat.getColor(context, R.color.brand1))
			.setContentTitle(title ?: context.getString(R.string.Main_Company_AppName))
			.setContentText(message ?: "")
			.setAutoCancel(true)
			.setPriority(NotificationCompat.PRIORITY_HIGH)
			.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
			.setContentIntent(createContentIntent(*extras.toTypedArray()))
			.setStyle(NotificationCompat.BigTextStyle())
		// The large icon is optional; the notification is built without one when the drawable
		// cannot be loaded.
		val largeIcon = loadLargeIcon()
		if (largeIcon != null) {
			builder.setLargeIcon(largeIcon)
		}
		notification = builder.build()
	}

	private fun createContentIntent(
		vararg extras: Pair<String, String>
	): PendingIntent {
		// Every topic except ORDER_LISTS targets NavigationActivity.
		val intent = Intent(context, topic.clazz)
		extras.forEach { intent.putExtra(it.first, it.second) }
		// addNextIntentWithParentStack builds the back stack from the manifest's parent-activity
		// declarations. Payloads with different numbers get distinct PendingIntents, while the
		// same number with FLAG_UPDATE_CURRENT replaces the extras of the existing one.
		return TaskStackBuilder.create(context).run {
			addNextIntentWithParentStack(intent)
			getPendingIntent(number, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
		}
	}

	private fun loadLargeIcon(): Bitmap? {
		// The launcher mipmap is often not a BitmapDrawable, for example an adaptive icon. In that
		// case it is rasterised at its intrinsic size, and createBitmap throws if that size is not
		// positive.
		val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_launcher_round) ?: return null
		if (drawable is BitmapDrawable) {
			return drawable.bitmap
		} else {
			return drawable.let {
				val bitmap = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
				val canvas = Canvas(bitmap)
				it.setBounds(0, 0, canvas.width, canvas.height)
				it.draw(canvas)
				bitmap
			}
		}
	}

	companion object {}

	/**
	 * The id is passed as the builder's channel id; nameRes is nullable, but every entry supplies
	 * one.
	 */
	enum class NotificationChannel2(
		val id: String,
		@StringRes val nameRes: Int?
	) {

		GENERAL("general", R.string.PushNotifications_Channel_Name_General),
		LEAFLETS("leaflets", R.string.NotificationSettings_Category_Leaflets),
		DISCOUNTS("discounts", R.string.NotificationSettings_Category_Discounts),
		SPECIAL_DEALS("specialDeals", R.string.NotificationSettings_Category_SpecialDeals),
		INVOICES_AND_RECEIPTS("invoicesAndReceipts", R.string.NotificationSettings_Category_InvoicesAndReceipts),
		CATEGORY_INSPIRATION_AND_EVENTS("categoryInspirationAndEvents", R.string.NotificationSettings_Category_InspirationAndEvents),
		DIGITAL_CARD("digitalCard", R.string.NotificationSettings_Category_DigitalCard),
		DELIVERY("delivery", R.string.NotificationSettings_Category_Delivery),
		STORES_UPDATES("storesUpdates", R.string.NotificationSettings_Category_StoresUpdates),
		BUSINESS_SERVICES("businessServices", R.string.NotificationSettings_Category_BusinessServices),
		RAFFLES("raffles", R.string.NotificationSettings_Category_Raffles),
		SURVEYS("surveys", R.string.NotificationSettings_Category_Surveys),
		KICKBACK("kickback", R.string.Kickback_Title);

	}

	/**
	 * Topic strings are matched exactly and case-sensitively. Several topics share the GENERAL
	 * channel.
	 */
	enum class NotificationTopic(
		val topic: String,
		val clazz: Class<*>,
		val channel: NotificationChannel2
	) {

		GENERAL(topic = "none", clazz = NavigationActivity::class.java, channel = NotificationChannel2.GENERAL),
		ARTICLE_DETAILS(topic = "article-details", clazz = NavigationActivity::class.java, channel = NotificationChannel2.GENERAL),
		CUSTOMER_SUPPORT(topic = "customer-support", clazz = NavigationActivity::class.java, channel = NotificationChannel2.GENERAL),
		ECATALOGS(topic = "ecatalogs", clazz = NavigationActivity::class.java, channel = NotificationChannel2.GENERAL),
		KICKBACK(topic = "kickback", clazz = NavigationActivity::class.java, channel = NotificationChannel2.KICKBACK),
		LEAFLETS(topic = "leaflets", clazz = NavigationActivity::class.java, channel = NotificationChannel2.LEAFLETS),
		DISCOUNTS(topic = "discount", clazz = NavigationActivity::class.java, channel = NotificationChannel2.DISCOUNTS),
		SPECIAL_DEALS(topic = "specialDeals", clazz = NavigationActivity::class.java, channel = NotificationChannel2.SPECIAL_DEALS),
		DIGITAL_CARD(topic = "digitalCard", clazz = NavigationActivity::class.java, channel = NotificationChannel2.DIGITAL_CARD),
		DELIVERY(topic = "delivery", clazz = NavigationActivity::class.java, channel = NotificationChannel2.DELIVERY),
		STORES_UPDATES(topic = "storesUpdates", clazz = NavigationActivity::class.java, channel = NotificationChannel2.STORES_UPDATES),
		BUSINESS_SERVICES(topic = "businessServices", clazz = NavigationActivity::class.java, channel = NotificationChannel2.BUSINESS_SERVICES),
		CATEGORY_INSPIRATION_AND_EVENTS(topic = "categoryInspirationAndEvents", clazz = NavigationActivity::class.java, channel = NotificationChannel2.CATEGORY_INSPIRATION_AND_EVENTS),
		RAFFLES(topic = "raffles", clazz = NavigationActivity::class.java, channel = NotificationChannel2.RAFFLES),
		SURVEYS(topic = "surveys", clazz = NavigationActivity::class.java, channel = NotificationChannel2.SURVEYS),
		HOME_SCREEN(topic = "home-screen", clazz = NavigationActivity::class.java, channel = NotificationChannel2.GENERAL),
		INVOICES(topic = "invoices", clazz = NavigationActivity::class.java, channel = NotificationChannel2.INVOICES_AND_RECEIPTS),
		LEGAL(topic = "legal", clazz = NavigationActivity::class.java, channel = NotificationChannel2.GENERAL),
		LOGIN(topic = "login", clazz = NavigationActivity::class.java, channel = NotificationChannel2.GENERAL),
		METRO_CARD(topic = "metro-card", clazz = NavigationActivity::class.java, channel = NotificationChannel2.GENERAL),
		NEW_CUSTOMER_REGISTRATION(topic = "new-customer-registration", clazz = NavigationActivity::class.java, channel = NotificationChannel2.GENERAL),
		ORDERS(topic = "orders", clazz = NavigationActivity::class.java, channel = NotificationChannel2.GENERAL),
		ORDER_LISTS(topic = "order-lists", clazz = OrderListsActivity::class.java, channel = NotificationChannel2.GENERAL),
		PROMOTIONS(topic = "promotions", clazz = NavigationActivity::class.java, channel = NotificationChannel2.GENERAL),
		SCAN_GO(topic = "scan-go", clazz = NavigationActivity::class.java, channel = NotificationChannel2.GENERAL),
		SEARCH(topic = "search", clazz = NavigationActivity::class.java, channel = NotificationChannel2.GENERAL),
		SHOPPING_LIST(topic = "shopping-list", clazz = NavigationActivity::class.java, channel = NotificationChannel2.GENERAL),
		SIGNUP(topic = "signup", clazz = NavigationActivity::class.java, channel = NotificationChannel2.GENERAL),
		URL(topic = "url", clazz = NavigationActivity::class.java, channel = NotificationChannel2.GENERAL);

		companion object {
			/**
			 * Finds the topic whose [topic] string matches, or [GENERAL] if none does.
			 */
			fun findByTopic(topic: String?): NotificationTopic {
				// A linear scan over all entries; no entry has a null topic, so a null input falls
				// through to GENERAL, as does an explicit "none".
				return values().firstOrNull { it.topic == topic } ?: GENERAL
			}
		}

	}

}
