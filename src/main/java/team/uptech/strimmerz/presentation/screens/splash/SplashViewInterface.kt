/*
 * Contract for the splash view. It exposes the ad id and click streams the presenter subscribes
 * to, and takes render, update dialog and close calls.
 */
package team.uptech.strimmerz.presentation.screens.splash

import io.reactivex.Observable
import io.reactivex.Single

import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface SplashViewInterface : BaseViewInterface {
    val adId: Single<String>
    fun buttonClicks(): Observable<String>
    fun linksClicks(): Observable<Link>
    fun rulesClicks(): Observable<Any>
    fun renderButtons(splashProps: SplashProps)
    fun showUpdateAppDialog(message: String, appId: String)
    fun close()
}
