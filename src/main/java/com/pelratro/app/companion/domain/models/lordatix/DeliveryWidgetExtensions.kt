/*
 * Maps a LordaTixResponse from the service layer into the CompanionOrderDeliveryStatus domain
 * model. Local helpers convert each nested piece (content, icon, body, target details, button),
 * and each returns null for null input, so the outer call can pass optional fields straight
 * through. Unrecognised string tags fall back to a default enum value or, for bodies, drop the
 * element.
 */
package com.pelratro.app.companion.domain.models.lordatix

import com.pelratro.app.companion.data.services.lordatix.Body
import com.pelratro.app.companion.data.services.lordatix.Content
import com.pelratro.app.companion.data.services.lordatix.LordaTixResponse
import com.pelratro.app.companion.data.services.lordatix.ProgressBarStatus
import com.pelratro.app.companion.data.services.lordatix.TargetDetails

fun CompanionOrderDeliveryStatus(response: LordaTixResponse): CompanionOrderDeliveryStatus {

    fun Content(response: Content): CompanionOrderDeliveryStatus.Content {
        // Type and style are matched against fixed strings: only "date" yields DATE and only
        // "bold" yields BOLD, while "text" or any other value gives TEXT and any other style gives
        // PLAIN.
        return CompanionOrderDeliveryStatus.Content(
            type = when (response.type) {
                "text" -> CompanionOrderDeliveryStatus.Content.Type.TEXT
                "date" -> CompanionOrderDeliveryStatus.Content.Type.DATE
                else -> CompanionOrderDeliveryStatus.Content.Type.TEXT
            },
            value = response.value,
            color = response.color,
            style = when (response.style) {
                "bold" -> CompanionOrderDeliveryStatus.Content.Style.BOLD
                else -> CompanionOrderDeliveryStatus.Content.Style.PLAIN
            },
        )
    }

    fun Icon(response: com.pelratro.app.companion.data.services.lordatix.Body.Icon?): CompanionOrderDeliveryStatus.Icon? {
        if (response == null) {
            return null
        }

        return CompanionOrderDeliveryStatus.Icon(response.name, response.color)
    }

    fun Body(response: com.pelratro.app.companion.data.services.lordatix.Body?): CompanionOrderDeliveryStatus.Body? {
        if (response == null) {
            return null
        }
        // An unknown type returns null, so that element disappears from bodyElements through
        // mapNotNull but leaves mainBody null; a divider keeps no icon or content.
        return when (response.type) {
            "paragraph" -> CompanionOrderDeliveryStatus.Body.Paragraph(
                icon = response.icon.let { Icon(it) },
                content = response.content?.map { Content(it) }
            )
            "divider" -> CompanionOrderDeliveryStatus.Body.Divider
            else -> null
        }
    }

    fun TargetDetails(response: TargetDetails?): CompanionOrderDeliveryStatus.Button.TargetDetails? {
        if (response == null) {
            return null
        }
        return CompanionOrderDeliveryStatus.Button.TargetDetails(
            groupSlug = response.groupSlug,
            publicationSlug = response.publicationSlug,
            page = response.page,
            url = response.url,
            subsysId = response.subsysId,
            invoiceId = response.invoiceId,
            orderId = response.orderId
        )
    }

    fun Button(response: LordaTixResponse.Button?): CompanionOrderDeliveryStatus.Button? {
        if (response == null) {
            return null
        }

        return CompanionOrderDeliveryStatus.Button(
            _target = response.target,
            targetDetails = response.targetDetails.let { TargetDetails(it) },
            text = response.text,
        )
    }

    // Worked example: bodyElements of types paragraph, banner, divider becomes Paragraph, Divider.
    // Progress bar items keep only their color, and missing lists stay null instead of becoming
    // empty.
    return CompanionOrderDeliveryStatus(
        header = response.header,
        illustration = response.illustration,
        mainBody = response.mainBody.let { Body(it) },
        progressBar = response.progressBar?.map { CompanionOrderDeliveryStatus.ProgressBarItem(it.color) },
        bodyElements = response.bodyElements?.mapNotNull { Body(it) },
        primaryButton = response.primaryButton.let { Button(it) },
        secondaryButton = response.secondaryButton.let { Button(it) },
        tertiaryButton = response.tertiaryButton.let { Button(it) },
        widgetState = response.widgetState,
    )
}
