package app.navigation

/**
 * Marks a top-level screen of a tab: while one is attached in the navigation host, the bottom
 * navigation is shown.
 */
interface ArticleListHost
