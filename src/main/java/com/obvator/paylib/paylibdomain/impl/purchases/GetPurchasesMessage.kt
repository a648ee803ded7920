/*
 * Singleton zero-argument function whose every call returns the fixed text "getPurchases".
 */
package com.obvator.paylib.paylibdomain.impl.purchases

import kotlin.jvm.internal.Lambda

object GetPurchasesMessage : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "getPurchases"
    }
}
