/*
 * Watches the accelerometer and reports shakes. Each reading's acceleration magnitude is compared
 * with the previous one, and the change is added to a decaying running sum. That sum goes to the
 * acceleration listener on every event. It triggers the shake listener when it passes
 * shakeThreshold outside a 300 ms cooldown. Constructing the object already registers it with the
 * sensor service, so stopListening is what releases it.
 */
package app.companion.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector(
    private val context: Context,
    private var shakeListener: OnShakeListener? = null,
    private var accelerationListener: AccelerationListener? = null,
    var shakeThreshold: Float = 7f
) : SensorEventListener {
    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Set at construction, so no shake is reported in the first 300 ms.
     */
    private var lastShakeTime: Long = System.currentTimeMillis()
    private var smoothedDelta = 0f
    /**
     * Both start at standard gravity, so a device at rest gives a change near zero on the first
     * reading.
     */
    private var currentMagnitude = SensorManager.GRAVITY_EARTH
    private var previousMagnitude = SensorManager.GRAVITY_EARTH

    init {
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    private fun isShakeCooldownOver(): Boolean =
        (System.currentTimeMillis() - lastShakeTime) > MIN_TIME_BETWEEN_SHAKES_MILLISECS

    fun stopListening() = sensorManager.unregisterListener(this)

    /**
     * Repeats the same registration made in init.
     */
    fun startListening() {
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {

        event!!.values.let { values ->
            // Previous magnitude should never be assigned current magnitude unless it updates
            previousMagnitude = currentMagnitude
            currentMagnitude = sqrt(
                values[0] * values[0] +
                        values[1] * values[1] +
                        values[2] * values[2]
            )
            // Example with the default threshold of 7: a jump from 9.8 to 17.8 gives a delta of 8
            // and, from a sum of 0, a smoothed value of 8, which fires. If the next reading falls
            // back to 9.8, the sum becomes 8 × 0.9 − 8 = −0.8.
            val delta = currentMagnitude - previousMagnitude

            // Smoothed change of the acceleration magnitude
            smoothedDelta = smoothedDelta * 0.9f + delta
            accelerationListener?.onAcceleration(smoothedDelta)
            if (smoothedDelta > shakeThreshold && isShakeCooldownOver()) {
                shakeListener?.onShaking()
                lastShakeTime = System.currentTimeMillis()
            }
        }
    }

    interface AccelerationListener {
        fun onAcceleration(accleration: Float)
    }

    interface OnShakeListener {
        fun onShaking()
    }

    companion object {
        private const val MIN_TIME_BETWEEN_SHAKES_MILLISECS = 300
    }
}
