/*
 * Supplies the stream of incoming toast messages consumed by the toast use case.
 */
package team.uptech.strimmerz.domain.toast

import io.reactivex.Observable

import team.uptech.strimmerz.data.socket.model.incoming.ToastMessage

interface ToastsGatewayInterface {
    fun getToastEvents(): Observable<ToastMessage>
}
