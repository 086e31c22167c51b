package onboarding

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.WhatsNewDialogBinding
import app.onboarding.VeldeVoViewModel
import app.onboarding.WhatsNewItem
import app.view.binding.fragmentViewBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.pelratro.app.companion.utils.base.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The "What's new" dialog of the more menu: lists the feature introductions that are visible now
 * and marks them seen. Its close image dismisses it; onDone runs on every dismissal and is not kept
 * in arguments, so a dialog the system recreates has none.
 */
class OnboardingDialog : BaseDialogFragment() {

    private var onDone: () -> Unit = {}

    private val viewModel: VeldeVoViewModel by viewModel()
    private val binding by fragmentViewBinding { fragment: Fragment ->
        WhatsNewDialogBinding.bind(fragment.requireView())
    }
    private val itemAdapter = ItemAdapter<WhatsNewItem>()

    fun setOnDone(onDone: () -> Unit) {
        this.onDone = onDone
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WhatsNewDialogBinding.inflate(layoutInflater, container, false).root
    }

    /**
     * Runs once per dialog instance, from onCreate.
     */
    override fun bindActions() {
        viewModel.openIntroduction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

        binding.whatsNewRecyclerView.adapter = FastAdapter.with(itemAdapter)
        viewModel.introductions.observe(viewLifecycleOwner) { itemAdapter.set(it) }
        viewModel.loadIntroductions(requireContext())

        binding.imageView3.setOnClickListener {
            viewModel.closeIntroduction()
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDone()
    }
}
