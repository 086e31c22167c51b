package app.orderlist.ui

import com.pelratro.app.companion.data.models.orderlist.OrderListCategories

/*
* Aufgabe: Datenklasse für Kategoriefilter (selektiert/nicht)
* Hauptfunktion: category + isSelected
* Hauptbeziehung: CategoryChipAdapter
* */
data class CategoriesDataHolder(val category: OrderListCategories, var isSelected: Boolean)
