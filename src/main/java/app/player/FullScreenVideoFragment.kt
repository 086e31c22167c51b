/*
 * Plays the video named by the "video_url" argument in a looping player inside a bottom sheet
 * stretched to screen height. show puts the URL into the arguments, onViewCreated attaches and
 * prepares the player, and the show listener set in onCreateDialog expands the sheet and starts
 * playback once it reaches the expanded state. The player is built lazily on first access and
 * released in onDestroyView.
 */
package app.player

import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.databinding.PlayerBinding
import app.errors2.expand
import app.errors2.expandToScreenHeight
import app.view.binding.fragmentViewBinding
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseBottomSheetFragment

class FullScreenVideoFragment : BaseBottomSheetFragment(R.layout.full_screen_video_fragment) {
    private val binding: PlayerBinding by fragmentViewBinding { fragment: Fragment ->
        PlayerBinding.bind(fragment.requireView())
    }
    private val player by lazy { createPlayer() }

    private fun createPlayer(): CachedPlayer {
        return CachedPlayer(requireContext()).apply {
            // Restarts the same item when it ends, so the clip loops.
            repeatMode = Player.REPEAT_MODE_ONE
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Sizing and expanding run each time the dialog is shown, not when it is created.
            setOnShowListener { dialogInterface -> configureSheet(this, dialogInterface) }
        }

    override fun onDestroyView() {
        // Frees the player's resources whenever the view goes away.
        player.release()
        super.onDestroyView()
    }

    private fun configureSheet(dialog: Dialog, dialogInterface: DialogInterface) {
        (dialogInterface as BottomSheetDialog).expandToScreenHeight(requireActivity())
        val bottomSheetBehavior =
            BottomSheetBehavior.from(dialog.findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet))
        // With collapsing skipped, dragging the sheet down hides it instead of stopping at a peek
        // height.
        bottomSheetBehavior.skipCollapsed = true
        // Playback starts only once the sheet is fully expanded
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    player.play()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
        // The callback is registered before this call, so the move to the expanded state is seen
        // and starts playback.
        bottomSheetBehavior.expand()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a URL, no media is set and the player is not attached to the view.
        arguments?.getString("video_url")?.let { url ->
            binding.playerView.player = player
            player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
            player.prepare()
        }
    }

    override fun bindActions() {
    }

    companion object {
        fun show(fragmentManager: FragmentManager, videoUrl: String) {
            val videoDetailsFragment = FullScreenVideoFragment().apply {
                arguments = Bundle().apply {
                    putString("video_url", videoUrl)
                }
            }
            // The URL doubles as the fragment tag.
            videoDetailsFragment.show(fragmentManager, videoUrl)
        }
    }
}
