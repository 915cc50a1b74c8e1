/*
 * Implements AccountRepository by passing each call straight to the injected AccountDataSource. It
 * adds no caching, mapping or error handling, so results and exceptions come back unchanged.
 */
package com.example.dwkidsandroid.data.repository

import com.example.dwkidsandroid.data.fakedata.FakeHelpQuestion
import com.example.dwkidsandroid.data.source.AccountDataSource
import javax.inject.Inject

class AccountRepositoryImpl @Inject constructor(
    private val dataSource: AccountDataSource
) : AccountRepository {

    override suspend fun fetchHelpCentreData(): List<FakeHelpQuestion> =
        dataSource.fetchHelpCentreData()

    override suspend fun fetchPlanData(): List<String> = dataSource.fetchPlanData()
}
