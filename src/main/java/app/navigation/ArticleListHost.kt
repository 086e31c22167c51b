package app.navigation

/**
 * Marks a fragment of the home tabs that lists articles or catalogues: while it is the attached
 * child, the navigation shows its progress indicator.
 */
interface ArticleListHost
