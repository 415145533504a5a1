/*
 * Qualifier keys for the four named TemplateContainerPresenter bindings; each must match exactly
 * at the provider and at every injection site.
 */
@file:JvmName("HomeViewsModuleKt")

package team.uptech.strimmerz.di.authorized.home

const val HOME_TEMPLATE_PRESENTER = "HomeTemplatePresenter"
const val PROFILE_TEMPLATE_PRESENTER = "ProfileTemplatePresenter"
const val STORE_TEMPLATE_PRESENTER = "StoreTemplatePresenter"
const val SETTINGS_TEMPLATE_PRESENTER = "SettingsTemplatePresenter"
