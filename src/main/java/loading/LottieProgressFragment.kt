package loading

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.LottieProgressBinding
import com.pelratro.app.companion.R

/**
 * Full-screen loading dialog that plays one of the lottie loading animations until it is dismissed.
 */
class LottieProgressFragment : DialogFragment() {

    private var binding: LottieProgressBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The work in progress decides when the dialog goes away, so back and outside taps don't.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lottie_progress_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LottieProgressBinding.bind(view)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding?.progressView?.setProgressVisible(true)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}

/**
 * The screens that only show and dismiss the loading dialog know it under this name.
 */
typealias LoadingDialog = LottieProgressFragment
