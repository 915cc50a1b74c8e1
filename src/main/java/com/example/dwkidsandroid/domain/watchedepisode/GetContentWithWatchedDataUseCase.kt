/*
 * Exposes the show catalogue as domain models that carry the user's watched-episode progress and
 * subscription tier. fetchContentModel stores each successful repository result in a state flow,
 * and contentModel combines it with the watched-episode list and the profile's plan type. Any
 * change in the three sources rebuilds the model on the Default dispatcher. Nothing is emitted
 * until fetchContentModel has stored content, because the initial null is filtered out.
 */
package com.example.dwkidsandroid.domain.watchedepisode

import com.example.dwkidsandroid.data.model.content.ContentModelDto
import com.example.dwkidsandroid.data.model.watchedepisode.WatchedEpisodeDto
import com.example.dwkidsandroid.data.repository.ContentRepository
import com.example.dwkidsandroid.domain.model.content.ContentModel
import com.example.dwkidsandroid.domain.model.mapper.content.ContentModelDomainMapper
import com.example.dwkidsandroid.domain.model.mapper.content.ShowDomainMapper
import com.example.dwkidsandroid.domain.model.profile.SubscriptionInfo
import com.example.dwkidsandroid.domain.useCases.ProfileManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import timber.log.Timber

@Singleton
class GetContentWithWatchedDataUseCase @Inject constructor(
    private val contentRepository: ContentRepository,
    private val contentModelMapper: ContentModelDomainMapper,
    private val profileManager: ProfileManager,
    private val watchedEpisodesManager: WatchedEpisodesManager,
    private val scope: CoroutineScope,
) {

    /**
     * Null until the first successful fetch; the filter below suppresses output until then.
     */
    private val _contentRaw = MutableStateFlow<ContentModelDto?>(null)
    val contentModel: Flow<ContentModel> = combine(
        _contentRaw,
        watchedEpisodesManager.watchedEpisodesRaw,
        // Users with a token but no subscription info are treated as free users
        profileManager.userProfile.map { profile ->
            profile.subscription?.type
                ?: (SubscriptionInfo.SubscriptionPlanType.FREE.takeIf { profile.token.isNotEmpty() })
        }
    ) { content, list, subscriptionType ->
        withContext(Dispatchers.Default) {
            // Rebuilt on every emission of any source, so a watched-list update alone remaps the
            // whole catalogue.
            content?.updateWithWatchedEpisodeData(list)
                ?.let { contentModelMapper.toDomainModel(it, subscriptionType) }
        }
    }.filterNotNull()

    suspend fun fetchContentModel() {
        // Each successful emission replaces the stored content, and a failure keeps the previous
        // value.
        contentRepository.getShowModelData()
            .collect { result ->
                if (result.isSuccess) {
                    _contentRaw.value = result.getOrNull()
                } else {
                    Timber.e(result.exceptionOrNull())
                }
            }
    }

    private fun ContentModelDto.updateWithWatchedEpisodeData(watchedEpisodesList: List<WatchedEpisodeDto>): ContentModelDto {
        // Returns a copy in which every show has been merged with the same watched-episode list.
        return this.copy(shows = shows.map { ShowDomainMapper.updateWithWatchedEpisodeData(it, watchedEpisodesList) })
    }
}
