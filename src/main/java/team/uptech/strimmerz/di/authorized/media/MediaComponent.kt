/*
 * Declares the media screen's component, which injects MediaActivity using MediaModule plus the
 * bindings that AuthorizedComponent exposes.
 */
package team.uptech.strimmerz.di.authorized.media

import dagger.Component

import team.uptech.strimmerz.di.authorized.AuthorizedComponent
import team.uptech.strimmerz.presentation.screens.media.MediaActivity

@Component(
    modules = [(MediaModule::class)],
    dependencies = [AuthorizedComponent::class]
)
@MediaScope
interface MediaComponent {
    fun inject(mediaActivity: MediaActivity)
}
