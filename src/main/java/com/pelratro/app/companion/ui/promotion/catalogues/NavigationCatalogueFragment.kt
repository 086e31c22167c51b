/*
 * Catalogue screen used in tab navigation, which shows the tab bar again each time it resumes.
 */
package com.pelratro.app.companion.ui.promotion.catalogues

import app.navigation.ArticleListHost

class NavigationCatalogueFragment : CatalogueFragment(), ArticleListHost {

  override fun onResume() {
    super.onResume()
    navigationViewModel.showTabbar()
  }
}
