/*
 * Lays out a RecyclerView around one BasketAddressAdapter after each setData and counts its child
 * views, checking that the rows shown follow the latest list.
 */
package app.basket2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratro.app.companion.data.models.address.Address
import com.pelratro.app.companion.data.models.basket.BasketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BasketAddressAdapterTest {

    /**
     * Builds addresses ad1 to adN, each given its own index as the third argument; a count of 0
     * gives an empty list.
     */
    private fun addresses(count: Int) = (1..count).map {
        BasketAddress("ad$it", Address("ad$it", "NL", "Main St $it", "1000 Town", null, null, "Bakery", "10"), it, false)
    }

    /** A list laid out with the addresses first given, then with a longer and a shorter list: each shows its rows and the blank row. */
    @Test
    fun eachNewListShowsAllItsAddresses() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = BasketAddressAdapter {}
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // The same adapter is fed lists of 0, 2 and 1 in that order, so the last list must drop a
        // row left over from the longer one.
        val shown = listOf(0, 2, 1).map { count ->
            adapter.setData(addresses(count))
            // A 5000px high list fits every row, so childCount is the address count plus one: 0
            // gives 1, 2 gives 3, and 1 gives 2.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 5000)
            list.childCount
        }
        assertEquals(listOf(1, 3, 2), shown)
    }
}
