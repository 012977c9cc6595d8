/*
 * Lists the phone's SIM cards and publishes them to the view model's phoneSims LiveData. On API 22
 * and up it reads the active subscriptions from SubscriptionManager and numbers them from 1,
 * keeping each subscription id; on older versions it posts a single entry with id 0. The class is
 * a suspend function type, so it can be launched directly as a coroutine block, and invoke(scope)
 * just runs invoke().
 */
package adddevice

import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import app.elrato.security.device.add.AddDeviceViewModel
import app.elrato.security.device.add.PhoneSim
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class GetSimListCoroutine : suspend (CoroutineScope) -> Unit {

    private val viewModel: AddDeviceViewModel

    suspend operator fun invoke() {
        val sims = mutableListOf<PhoneSim>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val ctx = viewModel.application.applicationContext
            val simIds = ArrayList<Int>()
            val subscriptionManager: SubscriptionManager =
                ctx.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            // A null subscription list is treated as empty, so an empty list is posted.
            for (subscriptionInfo in subscriptionManager.activeSubscriptionInfoList ?: emptyList()) simIds.add(
                subscriptionInfo.getSubscriptionId()
            )
            // Numbering is 1-based: subscription ids 3 and 5 become PhoneSim(1, …, 3) and
            // PhoneSim(2, …, 5).
            var i = 0
            for (simId in simIds) {
                i++
                sims.add(PhoneSim(i, "سیمکارت $i", simId))
            }
        } else {
            sims.add(PhoneSim(1, "سیمکارت 1", 0))
        }

        viewModel.phoneSims.postValue(sims)
    }

    constructor(viewModel: AddDeviceViewModel) {
        this.viewModel = viewModel
    }

    /** The form AddDeviceViewModel launches: a coroutine block (the continuation argument is unused). */
    constructor(viewModel: AddDeviceViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
