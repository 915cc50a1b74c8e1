/*
 * Wraps the account repository's help centre fetch in an injectable use case that callers invoke
 * like a function.
 */
package com.example.dwkidsandroid.domain.account

import com.example.dwkidsandroid.data.fakedata.FakeHelpQuestion
import com.example.dwkidsandroid.data.repository.AccountRepository
import javax.inject.Inject

class GetHelpCentreDataUseCase @Inject constructor(
    private val accountRepository: AccountRepository
) {
    /**
     * Must be called from a coroutine; the repository's list is returned as is.
     */
    suspend operator fun invoke(): List<FakeHelpQuestion> {
        return accountRepository.fetchHelpCentreData()
    }
}
