/*
 * Talks to the store API: it loads the list of store items and sends purchase receipts for
 * verification, subscribing both calls on the RxJava IO scheduler.
 */
package team.uptech.strimmerz.data

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import team.uptech.strimmerz.data.api.StoreAPI
import team.uptech.strimmerz.data.api.model.request.SendReceiptRequest
import team.uptech.strimmerz.data.api.model.mappers.StoreMapper
import team.uptech.strimmerz.domain.store.ReceiptVerificationResponse
import team.uptech.strimmerz.domain.store.StoreGatewayInterface
import team.uptech.strimmerz.domain.store.StoreItem

class StoreGateway(
    private val storeApi: StoreAPI
) : StoreGatewayInterface {

    override fun getStore(): Single<List<StoreItem>> {
        // Each raw item is converted with StoreMapper, keeping the response's order.
        return storeApi.getStore().map { it.store.map { item -> StoreMapper.toStoreItem(item) } }.subscribeOn(Schedulers.io())
    }

    override fun verifyReceipt(vendorId:String, token:String, receiptString:String): Single<ReceiptVerificationResponse> {
        // Arguments go into the payload in the order vendor ID, token, receipt; of the reply, only
        // success and status are kept.
        return storeApi.sendReceipt(SendReceiptRequest(SendReceiptRequest.SendReceiptRequestPayload(vendorId,token,receiptString)))
            .map { ReceiptVerificationResponse(it.success, it.status)}
            .subscribeOn(Schedulers.io())
    }

}
