/*
 * Turns the repository's privacy policy, terms of use and kids policy streams into LegalItem flows
 * and joins the three into one list. Each getter keeps only emissions whose getOrNull()?.items is
 * non-null, then maps them with the mapper.
 */
package com.example.dwkidsandroid.domain.account

import com.example.dwkidsandroid.data.repository.ContentLegalRepository
import com.example.dwkidsandroid.domain.model.content.LegalItem
import com.example.dwkidsandroid.domain.model.mapper.content.legal.ContentLegalDomainMapper
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class GetLegalDataUseCase @Inject constructor(
    private val legalRepository: ContentLegalRepository,
    private val mapper: ContentLegalDomainMapper,
) {
    /**
     * An emission whose getOrNull() or items is null is dropped, so a failed load emits nothing
     * downstream.
     */
    fun getPrivacyPolicy(): Flow<LegalItem> =
        legalRepository.getPrivacyPolicy()
            .map { it.getOrNull()?.items }
            .filterNotNull()
            .map(mapper::toLegalItem)

    fun getTermsOfUse(): Flow<LegalItem> =
        legalRepository.getTermsOfUse()
            .map { it.getOrNull()?.items }
            .filterNotNull()
            .map(mapper::toLegalItem)

    fun getKidsPolicy(): Flow<LegalItem> =
        legalRepository.getKidsPolicy()
            .map { it.getOrNull()?.items }
            .filterNotNull()
            .map(mapper::toLegalItem)

    /**
     * combine emits only after all three flows have emitted once, so a source that only fails
     * blocks the list. After that, each new value re-emits the list with the latest items, always
     * ordered terms, privacy, kids.
     */
    fun getLegalSection(): Flow<List<LegalItem>> =
        combine(
            getTermsOfUse(),
            getPrivacyPolicy(),
            getKidsPolicy(),
        ) { first, second, third -> listOf(first, second, third) }
}
