/*
 * Marks that a payment returned a form URL, carried in formUrl.
 */
package com.obvator.paylib.paylibpayment.api.domain.entity

data class TPayUrlReceived(val formUrl: String) : PaymentAction()
