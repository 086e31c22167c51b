/*
 * Feeds a ViewPager with one RenmeBexPageView per RenmeBexPage, each built in instantiateItem.
 * Each created view is kept by position through a weak reference, so getPageView can reach it
 * without keeping it alive. Assigning pages notifies the pager, and the observer registered in
 * init then pushes the new page data into every view that is still alive.
 */
package app.renmebex.adapters

import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.renmebex.pages.RenmeBexPageView
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexPage
import java.lang.ref.WeakReference

class CatalogPagerAdapter : PagerAdapter() {
  private val pageViews = LinkedHashMap<Int, WeakReference<RenmeBexPageView>>()

  var pages = emptyList<RenmeBexPage>()
    set(value) {
      field = value
      notifyDataSetChanged()
    }
  var actionListener: RenmeBexPageView.PageActionListener? = null

  init {
    registerDataSetObserver(PageDataObserver())
  }

  fun getPageView(pageIndex: Int): RenmeBexPageView? {
    return pageViews[pageIndex]?.get()
  }

  override fun getCount(): Int {
    return pages.size
  }

  /**
   * instantiateItem returns the view itself as the key object, so an identity comparison is
   * enough.
   */
  override fun isViewFromObject(view: View, obj: Any): Boolean {
    return view === obj
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val view = RenmeBexPageView(
        context = container.context,
        cataloguePage = pages[position]
    )
    view.setActionListener(listener = actionListener)
    container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    pageViews[position] = WeakReference(view)
    return view
  }

  override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
    container.removeView(view as View)
  }

  private inner class PageDataObserver : DataSetObserver() {
    override fun onChanged() {
      // Cached views are paired with pages in the map's iteration order, which is the order in
      // which positions were first inserted.
      var index = 0
      pageViews.iterator().forEach { pageViewRef ->
        pageViewRef.value.get()?.updatePage(pages[index])
        index++
      }
    }
  }
}
