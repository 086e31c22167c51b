package app.orderlist.ui

import com.pelratro.app.companion.data.models.webshop.OrderListUi

/*
* Aufgabe: UI-Modell für OrderList-Item (Titel, Menge, OrderList)
* Hauptfunktion: Modell für Adapter (title + amount + orderList)
* Hauptbeziehung: OrderListAdapter2
* */
data class SimpleOrderList(
    val title: String,
    val amount: Int,
    val orderList: OrderListUi
)
