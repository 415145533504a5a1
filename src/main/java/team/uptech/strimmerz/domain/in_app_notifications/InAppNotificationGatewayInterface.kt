/*
 * Declares one method that supplies in-app notifications to callers as an RxJava Observable
 * stream.
 */
package team.uptech.strimmerz.domain.in_app_notifications

import io.reactivex.Observable
import team.uptech.strimmerz.domain.model.InAppNotification

interface InAppNotificationGatewayInterface {
    fun notificationEvents(): Observable<InAppNotification>
}
