/*
 * Zero-argument function whose text names getPurchaseInfoV2 and embeds the purchase id fixed at
 * construction.
 */
package com.obvator.paylib.paylibdomain.impl.purchases

import kotlin.jvm.internal.Lambda

class PurchaseInfoV2Message(private val purchaseId: String) :
    Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "getPurchaseInfoV2 purchaseId=$purchaseId"
    }
}
