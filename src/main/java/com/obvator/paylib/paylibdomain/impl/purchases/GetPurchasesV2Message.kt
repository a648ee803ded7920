/*
 * Singleton zero-argument function whose every call returns the fixed text "getPurchasesV2".
 */
package com.obvator.paylib.paylibdomain.impl.purchases

import kotlin.jvm.internal.Lambda

object GetPurchasesV2Message : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "getPurchasesV2"
    }
}
