/*
 * Declares suspend calls that each return a whole list: help questions, legal items, and plan
 * entries as strings.
 */
package com.example.dwkidsandroid.data.source

import com.example.dwkidsandroid.data.fakedata.FakeHelpQuestion
import com.example.dwkidsandroid.domain.model.content.LegalItem

interface AccountDataSource {
    suspend fun fetchHelpCentreData(): List<FakeHelpQuestion>
    suspend fun fetchLegalData(): List<LegalItem>
    suspend fun fetchPlanData(): List<String>
}
