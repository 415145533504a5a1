/*
 * Identifies the user to the Swrve SDK in the background, retrying failed attempts and logging the
 * final failure.
 */
package team.uptech.strimmerz.utils

import com.swrve.sdk.SwrveIdentityResponse
import com.swrve.sdk.SwrveSDK

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

object SwrveIdentificationUtils {

    fun executeSwrveIdentification(id: String?){
        // Each subscription, retries included, calls identify again. An error callback becomes an
        // IllegalStateException, which retryWhen answers with a fresh RetryWithDelay: up to five
        // retries, 5 to 25 seconds apart.
        Completable.create { emitter: CompletableEmitter ->
            SwrveSDK.identify(id, object : SwrveIdentityResponse {
                override fun onSuccess(status: String?, swrveId: String?) {
                    emitter.onComplete()
                }

                override fun onError(responseCode: Int, errorMessage: String?) {
                    emitter.onError(IllegalStateException(errorMessage))
                }
            })
        }
            .retryWhen(RetryWithDelay(5, 5000L))
            .subscribe(Action {},
                Consumer<Throwable> {
                    // Runs only once all five retries have failed.
                    LoggerImpl.logError(
                    "SWRVE_IDENTIFY_FAILURE",
                    IllegalArgumentException("Error identifying user with SWRVEID: ${SwrveSDK.getUserId()} VendorId: $id")
                )
            })

    }
}
