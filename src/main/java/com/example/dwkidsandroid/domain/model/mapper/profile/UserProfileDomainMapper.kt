package com.example.dwkidsandroid.domain.model.mapper.profile

import com.example.dwkidsandroid.data.model.auth.TokenPayload
import com.example.dwkidsandroid.data.model.profile.SubscriptionDTO
import com.example.dwkidsandroid.data.model.profile.UserProfileDTO
import com.example.dwkidsandroid.domain.model.profile.PersonalInfo
import com.example.dwkidsandroid.domain.model.profile.SubscriptionInfo
import com.example.dwkidsandroid.domain.model.profile.UserProfile
import com.example.dwkidsandroid.domain.useCases.TokenDecoder
import com.example.dwkidsandroid.utils.DateTimeUtils
import javax.inject.Inject

/**
 * The UserProfileDomainMapper is a class that maps data transfer objects and token payload objects
 * to domain model objects for a user's profile information, including the user's personal
 * information and subscription details.
 *
 * @property tokenDecoder A TokenDecoder object used to decode authentication tokens.
 */
class UserProfileDomainMapper @Inject constructor(
    private val tokenDecoder: TokenDecoder
) {

    /**
     * Maps a user profile DTO and the decoded token to a UserProfile domain model object.
     *
     * @param token The user's authentication token.
     * @param baseProfile A UserProfileDTO object containing the user's base profile information.
     * @param currentSubscription A SubscriptionDTO object containing the user's current subscription information.
     * @return A UserProfile domain model object.
     */
    fun toUserProfileDomainModel(
        token: String,
        baseProfile: UserProfileDTO?,
        currentSubscription: SubscriptionDTO?,
        isTokenValidated: Boolean
    ): UserProfile {
        // Decoding can yield null. Then the email comes only from the profile, planType is empty
        // and subscriptionInfo is null.
        val tokenPayload = tokenDecoder.decode(token)
        val email = baseProfile?.email?.takeIf { it.isNotEmpty() } ?: tokenPayload?.email ?: ""
        return UserProfile(
            token = token,
            tokenValidated = isTokenValidated,
            recurly = baseProfile?.idRecurly.orEmpty(),
            username = baseProfile?.let { it.username ?: email.substringBefore("@") } ?: "",
            email = email,
            personalInfo = getPersonalInfo(baseProfile),
            planType = tokenPayload?.planType ?: "",
            subscription = retrieveSubscriptionDomainModel(
                currentSubscription, tokenPayload
            )
        )
    }

    /**
     * Retrieves the user's subscription information: the fetched subscription when there is one,
     * else the TokenPayload object.
     *
     * @param subscriptionDTO A SubscriptionDTO object, the fetched subscription with its dates.
     * @param payload A TokenPayload object containing the user's subscription information.
     * @return A SubscriptionInfo domain model object, or null when there is neither.
     */
    private fun retrieveSubscriptionDomainModel(
        subscriptionDTO: SubscriptionDTO?, payload: TokenPayload?
    ): SubscriptionInfo? {
        return when {
            subscriptionDTO != null -> toSubscriptionDomainModel(subscriptionDTO)
            // From the token alone: any plan state other than FREE maps to PREMIUM, status is
            // always ACTIVE, and the id and dates stay blank.
            payload != null -> SubscriptionInfo(
                id = "",
                type = if (payload.planTypeState != TokenPayload.PlanType.FREE) SubscriptionInfo.SubscriptionPlanType.PREMIUM else SubscriptionInfo.SubscriptionPlanType.FREE,
                status = SubscriptionInfo.SubscriptionPlanStatus.ACTIVE,
                startTime = null,
                endTime = null
            )
            else -> null
        }
    }

    /**
     * Maps a SubscriptionDTO object to a SubscriptionInfo domain model object.
     *
     * @param currentSubscription A SubscriptionDTO object containing the user's current subscription information.
     * @return A SubscriptionInfo domain model object.
     */
    private fun toSubscriptionDomainModel(currentSubscription: SubscriptionDTO): SubscriptionInfo {
        // Plan and status names are matched ignoring case. Unknown or null names default to FREE
        // and INACTIVE.
        return SubscriptionInfo(
            id = currentSubscription.id.orEmpty(),
            type = SubscriptionInfo.SubscriptionPlanType.values()
                .find { it.name.equals(currentSubscription.planType, true) }
                ?: SubscriptionInfo.SubscriptionPlanType.FREE,
            status = SubscriptionInfo.SubscriptionPlanStatus.values()
                .find { it.name.equals(currentSubscription.status, true) }
                ?: SubscriptionInfo.SubscriptionPlanStatus.INACTIVE,
            startTime = currentSubscription.startDate?.let { DateTimeUtils.parseDateTimeLegacy(it) },
            endTime = currentSubscription.endDate?.let { DateTimeUtils.parseDateTimeLegacy(it) }
        )
    }

    /**
     * Maps a UserProfileDTO object to a PersonalInfo domain model object.
     *
     * @param baseProfile A UserProfileDTO object containing the user's base profile information.
     * @return A PersonalInfo domain model object.
     */
    private fun getPersonalInfo(baseProfile: UserProfileDTO?): PersonalInfo? {
        // A null profile gives null. A missing zip becomes -1, and a missing birthdate is passed
        // to the parser as an empty string.
        return baseProfile?.let {
            PersonalInfo(
                address = baseProfile.address.orEmpty(),
                state = baseProfile.state.orEmpty(),
                city = baseProfile.city.orEmpty(),
                zip = baseProfile.zip ?: -1,
                firstName = baseProfile.firstName.orEmpty(),
                lastName = baseProfile.lastName.orEmpty(),
                phone = baseProfile.phoneNumber.orEmpty(),
                birthDate = DateTimeUtils.parseDateTimeLegacy(baseProfile.birthdate.orEmpty())
            )
        }
    }
}
