/*
 * Suspending access to help-centre questions and to plan entries, the latter as plain strings.
 */
package com.example.dwkidsandroid.data.repository

import com.example.dwkidsandroid.data.fakedata.FakeHelpQuestion

interface AccountRepository {
    suspend fun fetchHelpCentreData(): List<FakeHelpQuestion>
    suspend fun fetchPlanData(): List<String>
}
