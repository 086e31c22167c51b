/*
 * Touch listener that passes a ViewGroup's down and up events to the view findViewAt reports at
 * the touch point.
 */
package app.errors2

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.view.findViewAt

class ForwardingTouchListener : View.OnTouchListener {
    override fun onTouch(
        v: View?,
        event: MotionEvent
    ): Boolean {
        if(v == null) return false
        if(v !is ViewGroup) return false
        val target = v.findViewAt(event.x, event.y) ?: return false
        when(event.actionMasked){
            MotionEvent.ACTION_DOWN -> {
                target.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                target.onTouchEvent(event)
            }
        }
        // Returning false leaves the event unconsumed, so the ViewGroup still handles it itself.
        return false
    }
}
