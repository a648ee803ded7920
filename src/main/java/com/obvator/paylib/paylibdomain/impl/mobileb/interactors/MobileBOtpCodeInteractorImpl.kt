/*
 * Verifies a phone number and requests an SMS verification code for the current invoice, with the
 * work done on the IO dispatcher. Each call reads the first invoice from the holder, sends its id
 * to the network client, and maps the response's error code to a value or an exception.
 * runCatching turns any thrown exception into a failed Result, which then goes through
 * handleResult.
 */
package com.obvator.paylib.paylibdomain.impl.mobileb.interactors

import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.paylibdomain.api.mobileb.SmsCodeVerificationException
import com.obvator.paylib.paylibdomain.api.mobileb.interactors.MoblieBOtpCodeInteractor
import com.obvator.paylib.paylibpayment.api.network.invoice.InvoiceNetworkClient
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.SmsConfirmConstraints
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers
import com.obvator.paylib.paylibutils.lib.handleResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class MobileBOtpCodeInteractorImpl(
    private val invoiceHolder: InvoiceHolder,
    private val invoiceNetworkClient: InvoiceNetworkClient,
    private val dispatchers: CoroutineDispatchers,
) : MoblieBOtpCodeInteractor {
    override suspend fun verifyPhoneNumber(phoneNumber: String): Result<Unit> = runCatching {
        withContext(dispatchers.io) {
            // first() takes one current invoice and suspends until the holder emits one.
            val invoice = invoiceHolder.getInvoice().first()
            val response = invoiceNetworkClient.verifyPhoneNumber(invoice.invoiceId, phoneNumber)

            // A null error gives a null code, which matches neither constant, so it falls to else
            // and fails.
            when (response.error?.code) {
                SUCCESS_CODE -> {
                    // NOP
                }

                // For code 5402 the failed Result holds an SmsCodeVerificationException with the
                // constraints from the response, or a NullPointerException if there are none.
                SMS_CODE_VERIFICATION_FAILED_CODE -> {
                    val smsConfirmConstraints = response.smsConfirmConstraints
                    if (smsConfirmConstraints != null) {
                        throw SmsCodeVerificationException(smsConfirmConstraints)
                    } else {
                        throw NullPointerException()
                    }
                }

                else -> {
                    throw NullPointerException()
                }
            }
        }
        Unit
    }.handleResult()

    override suspend fun requestSmsWithVerifyCode(): Result<SmsConfirmConstraints> = runCatching {
        withContext(dispatchers.io) {
            val invoice = invoiceHolder.getInvoice().first()
            val response = invoiceNetworkClient.requestSmsWithVerifyCode(invoice.invoiceId)

            val smsConfirmConstraints = response.smsConfirmConstraints
            val error = response.error

            // Success needs constraints and an error object with code 0. A response with code 5402
            // and constraints, or with no error object, still fails.
            if (smsConfirmConstraints == null) {
                throw NullPointerException()
            } else if (error == null || error.code != SUCCESS_CODE) {
                throw NullPointerException()
            } else {
                smsConfirmConstraints
            }
        }
    }.handleResult()

    private companion object {
        // Error code returned by the backend on success
        const val SUCCESS_CODE = 0

        // Error code for which the response carries new SMS confirmation constraints
        const val SMS_CODE_VERIFICATION_FAILED_CODE = 5402
    }
}
