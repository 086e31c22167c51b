/*
 * Gives Gson the SimpleOrderList type, which it captures from this subclass's generic supertype.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import com.google.gson.reflect.TypeToken
import com.pelratro.app.companion.data.models.orderlist.SimpleOrderList

class SimpleOrderListTypeToken : TypeToken<SimpleOrderList>()
