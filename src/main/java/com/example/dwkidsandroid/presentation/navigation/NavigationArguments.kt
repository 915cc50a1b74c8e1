/*
 * Holds the query-parameter names that NavigationUtils writes into routes for the content lock,
 * detail and video player screens.
 */
package com.example.dwkidsandroid.presentation.navigation

object NavigationArguments {

    const val ARG_AUTH_STATE = "arg_auth_state_"
    const val ARG_PAYWALL_CALL_FROM_STATE = "arg_paywall_call_from_state"

    /**
     * NavigationUtils writes these four together, in this order, as the detail and player query
     * string.
     */
    const val ARG_ANALYTICS_SHOW_COLUMN_INDEX = "arg_analytics_show_column_index"
    const val ARG_ANALYTICS_SHOW_ROW_INDEX = "arg_analytics_show_row_index"
    const val ARG_ANALYTICS_SHOW_ROW_TITLE = "arg_analytics_show_row_title"
    const val ARG_ANALYTICS_SHOW_ROW_TYPE = "arg_analytics_show_row_type"


}
