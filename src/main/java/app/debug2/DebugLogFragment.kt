/*
 * Shows the view model's filtered logs as scrolling text in a Compose view and puts the host
 * activity into picture-in-picture mode, both when the view is created and, on API 33 and later,
 * on back press. After each layout the text's window bounds are stored in pipSourceRect, and
 * enterPipMode passes that rectangle as the source rect hint, so the hint stays an empty Rect
 * until the first layout. onCreateView also starts the view model's polling, whose flow drives the
 * text, and every new value scrolls the text to its bottom.
 */
package app.debug2

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.debuglog.DebugLogViewModel
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseFragment2
import org.koin.androidx.viewmodel.ext.android.viewModel

class DebugLogFragment : BaseFragment2() {
    private val viewModel: DebugLogViewModel by viewModel()

    /**
     * Starts as an empty Rect and is replaced with a new Rect in each positioning callback, so
     * enterPipMode reads whatever bounds were stored last.
     */
    private var pipSourceRect = Rect()
    override fun isBackPressedDispatcherActive(): Boolean = true

    /**
     * Below API 33 this override does nothing at all.
     */
    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            enterPipMode()
        }
    }

    override fun bindActions() {
        // No actions to bind
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view tree's lifecycle is destroyed rather than when the view is detached from the
            // window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme { LogTextContent() }
            }

            // This runs inside apply, before the view is returned or laid out, so the source rect
            // hint passed here is still the empty initial Rect.
            enterPipMode()
            viewModel.startPolling(requireContext())
        }
    }

    private fun enterPipMode() {
        // If the fragment has no activity, nothing is requested; otherwise the window uses a 16:9
        // ratio and one action that broadcasts an immutable intent to PipActionReceiver with
        // request code 0.
        activity?.enterPictureInPictureMode(
            PictureInPictureParams.Builder()
                .setSourceRectHint(pipSourceRect)
                .setAspectRatio(Rational(16, 9))
                .setActions(
                    listOf(
                        RemoteAction(
                            Icon.createWithResource(
                                requireContext(),
                                R.drawable.ic_account_delete
                            ),
                            "Firebase Logs",
                            "",
                            PendingIntent.getBroadcast(
                                requireContext(),
                                0,
                                Intent(requireContext(), PipActionReceiver::class.java),
                                PendingIntent.FLAG_IMMUTABLE
                            )
                        )
                    )
                )
                .build()
        )
    }

    @Composable
    private fun LogTextContent() {
        // The initial value is false, so the text shows "false" until the flow emits; after that
        // it shows toString of each emitted value.
        val state = viewModel.getFilteredLogs()
            .collectAsState(false)
        val scrollState = rememberScrollState()
        val stateText = state.value.toString()

        Text(
            text = stateText,
            fontSize = 12.sp,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)
                .verticalScroll(scrollState)
                .onGloballyPositioned { coordinates ->
                    val rect = coordinates.boundsInWindow()
                    // Float bounds are truncated toward zero, so a left edge of 10.7 becomes 10.
                    pipSourceRect = Rect(
                        rect.left.toInt(),
                        rect.top.toInt(),
                        rect.right.toInt(),
                        rect.bottom.toInt()
                    )
                }
        )

        // Automatisch nach unten scrollen bei Änderung
        LaunchedEffect(state.value) {
            // Keyed on the current value, so each new log value restarts the effect and scrolls
            // the text to its bottom.
            scrollState.scrollTo(scrollState.maxValue)
        }
    }

    abstract class PipActionReceiver : BroadcastReceiver()
}
