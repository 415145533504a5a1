/*
 * Injects this generic template container from the home DI component; when homeComponent is null
 * the ?. call skips injection and the injected fields stay unset.
 */
package team.uptech.strimmerz.presentation.screens.home.generic

import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.di.authorized.home.HomeComponent
import team.uptech.strimmerz.presentation.screens.generic.GenericTemplateContainerFragment

class HomeGenericTemplateContainerFragment : GenericTemplateContainerFragment() {

    override fun inject() {
        StrimmerzApplication
            .diContainer
            .homeComponent
            ?.inject(this)
    }
}
