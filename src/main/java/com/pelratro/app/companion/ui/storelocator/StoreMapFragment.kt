/*
 * Shows a store's map, which arrives as a PDF file. onViewCreated reads the store id from the
 * navigation arguments and asks the view model to load it. bindLiveData collects the view model's
 * file, error and loading flows on the view lifecycle scope. Each emitted file has its first page
 * rendered at double size, rotated 90 degrees and shown in photoView. Appearance is logged after a
 * render completes without error, and disappearance is logged in onDestroy.
 */
package com.pelratro.app.companion.ui.storelocator

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import app.databinding.StoreMapFragmentBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import loading.LoadingDialog
import app.logging2.logErrorByName
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.view.binding.fragmentViewBinding
import app.storemap.ui.StoreMapViewModel
import java.io.File

class StoreMapFragment : BaseFragment(R.layout.store_map_fragment) {

  private val viewModel: StoreMapViewModel by viewModel()

  /**
   * Binds to the view returned by onCreateView, so it is usable only while that view exists.
   */
  private val binding by fragmentViewBinding { fragment ->
    StoreMapFragmentBinding.bind(fragment.requireView())
  }

  private var loadingDialog = LoadingDialog()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.store_map_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.toolbar.setNavigationOnClickListener {
      navigateBackWithNavController()
    }

    // requireArguments throws if the fragment was created without arguments.
    val storeId = StoreMapFragmentArgs.fromBundle(requireArguments()).extraStoreId

    viewModel.loadFile(storeId)
  }

  private fun renderFirstPage(file: File) {
    // Each use block closes its resource: the page first, then the renderer, then the file
    // descriptor.
    val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    descriptor.use { fd ->
      val renderer = PdfRenderer(fd)
      renderer.use { pdf ->
        if (pdf.pageCount < 1) return // Check if there is any page to render
        pdf.openPage(0).use { page ->

          val width = page.width * 2
          val height = page.height * 2

          val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
          page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

          val matrix = Matrix()
          matrix.postRotate(90f)

          // Creates a new rotated bitmap from the rendered one; the filter flag smooths the
          // transformed pixels.
          val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
          binding.photoView.setImageBitmap(rotatedBitmap)
        }
      }
    }
  }

  private fun renderPdf(file: File) {
    try {
      renderFirstPage(file)
      viewModel.logAppearance()
    } catch (exception: Exception) {
      logErrorByName(exception, "StoreMapFragment", "renderPdf()")
    }
  }

  override fun bindActions() {
  }

  override fun bindLiveData() {
    super.bindLiveData()
    viewModel.fileState.onEach { file ->
      renderPdf(file)
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    viewModel.errorState.onEach {
      Snackbar.make(requireView(),
          R.string.General_Error_Unknown_Header,
          Snackbar.LENGTH_LONG
      ).show()
    }.launchIn(viewLifecycleOwner.lifecycleScope)


    // Each true value creates and shows a new dialog, and each false value dismisses the most
    // recently created one.
    viewModel.loadingState.onEach { shouldShowLoading ->
      if (shouldShowLoading) {
        loadingDialog = LoadingDialog()
        loadingDialog.show(childFragmentManager, "")
      } else {
        loadingDialog.dismiss()
      }
    }.launchIn(viewLifecycleOwner.lifecycleScope)
  }

  override fun onDestroy() {
    // Pairs with the logAppearance call in renderPdf.
    viewModel.logDisappearance()
    super.onDestroy()
  }

  companion object
}
