/*
 * When invoked, subscribes a HostSubscriber for the owner to the owner's source and returns the
 * result of that subscribe call.
 */
package com.belritra.datacapture.barcode

internal class SubscribeAction(private val owner: SubscriptionHost) : () -> Any? {
    override fun invoke() = owner.source.subscribe(HostSubscriber(owner))
}
