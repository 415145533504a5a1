/*
 * Turns user responses into the domain User and its reward data. Both toUser overloads fill a
 * missing name, lives or total winnings with an empty string and missing ripkoins with "0", and
 * copy the rest as is. Only the profile overload also maps gender and birthdate, each with an
 * optional reward built by toReward.
 */
package team.uptech.strimmerz.data.api.model.mappers

import team.uptech.strimmerz.data.api.model.response.ProfileDataResponse
import team.uptech.strimmerz.data.api.model.response.RewardResponse
import team.uptech.strimmerz.data.api.model.response.UserResponse
import team.uptech.strimmerz.domain.user.model.BirthdateData
import team.uptech.strimmerz.domain.user.model.CurrencyType
import team.uptech.strimmerz.domain.user.model.GenderData
import team.uptech.strimmerz.domain.user.model.Reward
import team.uptech.strimmerz.domain.user.model.User

object UserMapper {
    /**
     * Gender and birthdate stay null when absent, and a gender with no options list gets an empty
     * one. Example: gender {value, options null, reward null} becomes GenderData(value, [], null).
     */
    fun toUser(response: ProfileDataResponse): User {
        return User(
            name = response.username ?: "",
            avatarLink = response.avatar,
            avatarFrame = response.avatarFrame,
            referralCode = response.referralCode,
            id = response.uid,
            balance = response.balance,
            lives = response.lives ?: "",
            ripkoins = response.ripkoins ?: "0",
            joined = response.joined,
            totalWinnings = response.totalWinnings ?: "",
            gamesPlayed = response.gamesPlayed,
            genderData = response.gender?.let {
                GenderData(
                    gender = it.value,
                    options = it.options ?: emptyList(),
                    reward = it.reward?.let(::toReward)
                )
            },
            birthdate = response.birthdate?.let {
                BirthdateData(
                    date = it.value,
                    reward = it.reward?.let(::toReward)
                )
            }
        )
    }

    /**
     * Passes no gender or birthdate data, so those come from User's own defaults.
     */
    fun toUser(userResponse: UserResponse): User {
        return User(
            name = userResponse.username ?: "",
            avatarLink = userResponse.avatar,
            avatarFrame = userResponse.avatarFrame,
            referralCode = userResponse.referralCode,
            id = userResponse.uid,
            balance = userResponse.balance,
            lives = userResponse.lives ?: "",
            ripkoins = userResponse.ripkoins ?: "0",
            joined = userResponse.joined,
            totalWinnings = userResponse.totalWinnings ?: "",
            gamesPlayed = userResponse.gamesPlayed
        )
    }

    /**
     * The currency id is converted through CurrencyType.fromId, and the amount is copied
     * unchanged.
     */
    fun toReward(response: RewardResponse): Reward {
        return Reward(
            currency = CurrencyType.fromId(response.currency),
            amount = response.amount
        )
    }
}
