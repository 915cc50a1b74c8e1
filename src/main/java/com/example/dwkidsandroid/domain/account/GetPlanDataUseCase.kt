/*
 * Gives callers the account plan strings through one injectable, function-style suspending call.
 */
package com.example.dwkidsandroid.domain.account

import com.example.dwkidsandroid.data.repository.AccountRepository
import javax.inject.Inject

class GetPlanDataUseCase @Inject constructor(
    private val accountRepository: AccountRepository
) {
    /**
     * Forwards straight to the repository with no filtering or mapping.
     */
    suspend operator fun invoke(): List<String> {
        return accountRepository.fetchPlanData()
    }
}
