/*
 * A camera scanning view that inflates its layout into itself and hands out the CameraX preview
 * and focus ring found inside it. It also overlays a centered barcode or QR icon on the decoration
 * container. The qrMode and cardScan flags are read from the CortexScanView XML attributes.
 * Setting qrMode swaps the icon image, and slideIcon animates the icon's bottom margin.
 */
package com.pelratro.app.companion.cortexscanner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.view.PreviewView
import kotlin.properties.Delegates

class CortexScanView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Every assignment runs the observer, which swaps the icon image. The XML read at the end of
     * init is such an assignment, so after construction the icon matches the attribute.
     */
    private var qrMode by Delegates.observable(initialValue = false) { _, _, isQrMode ->
        iconView?.setImageResource(if (isQrMode) R.drawable.ic_qr_code else R.drawable.ic_barcode)
    }

    private var cardScan: Boolean

    private var iconView: ImageView?
    private val decorationContainer: FrameLayout
    private val scannerContainer: FrameLayout
    private val previewView: PreviewView
    private val focusRingView: FocusRing

    init {     
        // With attachToRoot true, the layout is added as a child and the call returns this view,
        // so the lookups below search the inflated tree.
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.cortex_scan_view_layout,
            this,
            true
        )

        iconView = ImageView(context).also {
            it.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).also { params ->
                params.gravity = Gravity.CENTER
            }
            // qrMode still holds its initial false at this point, so this always picks the
            // barcode. The XML value applied below then sets the final image.
            if (qrMode) {
                it.setImageResource(R.drawable.ic_qr_code)
            } else {
                it.setImageResource(R.drawable.ic_barcode)
            }
        }
        decorationContainer = rootView.findViewById(R.id.decoration_container)
        scannerContainer = rootView.findViewById(R.id.scanner_container)
        previewView = scannerContainer.findViewById(R.id.viewFinder)
        // Added after the layout's own children, so the icon draws on top of them within the
        // decoration container.
        decorationContainer.addView(iconView)
        focusRingView = decorationContainer.findViewById(R.id.focusRing)

        // Read the XML attributes
        context.obtainStyledAttributes(attrs, R.styleable.CortexScanView, 0, 0).also {
            qrMode = it.getBoolean(R.styleable.CortexScanView_qrMode, false)
            cardScan = it.getBoolean(R.styleable.CortexScanView_cardScan, false)
            it.recycle()
        }
    }

    /**
     * Animates the icon's bottom margin towards the given distance
     *
     * @param distance target bottom margin
     */
    fun slideIcon(distance: Float) {
        // Each frame works from the current margin. When moving up, the margin follows distance
        // times progress but never shrinks; for example, with distance 100 from margin 20, half
        // time sets 50. When moving down, distance times progress is subtracted from the already
        // reduced margin and clamped at distance; for example, with distance 10 from margin 40,
        // progress 0.5 gives 35.
        val anim = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                val params = iconView?.layoutParams as LayoutParams
                if (distance > params.bottomMargin) {
                    val calcedTravel = (distance * interpolatedTime).toInt()
                    if (calcedTravel > params.bottomMargin) {
                        params.bottomMargin = calcedTravel
                    }
                } else {
                    val calcedTravel = (params.bottomMargin - (distance * interpolatedTime).toInt())
                    if (calcedTravel < distance) {
                        params.bottomMargin = distance.toInt()
                    } else {
                        params.bottomMargin = calcedTravel
                    }
                }

                // Reassigning layoutParams requests a new layout. Changing the params object alone
                // would not move the icon.
                iconView?.layoutParams = params
            }
        }
        // Duration is in milliseconds.
        anim.duration = 200

        iconView?.startAnimation(anim)
    }

    /**
     * Gets cameraXPreviewView
     *
     * @return PreviewView
     */
    fun getCameraXPreviewView(): PreviewView {
        return previewView
    }

    /**
     * Gets focusRing
     *
     * @return FocusRing
     */
    fun getFocusRing(): FocusRing {
        return focusRingView
    }

}
