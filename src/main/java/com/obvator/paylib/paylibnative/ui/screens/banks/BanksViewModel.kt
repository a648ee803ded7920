/*
 * Drives the bank-selection screen for SBP payments, from loading the bank list to opening a
 * chosen bank app. loadBanks fetches bank infos from BanksInteractor and checks each package
 * against PackageManager. It then filters, sorts and marks the list, publishes an AppsList or
 * NoApps state, and caches installed package names in banks. Bank clicks and onPayClicked hand a
 * deeplink to SbpInteractor through openBankApp. Every failure goes through showError, which
 * navigates to PaymentErrorScreen with a RoutingRequest.
 */
package com.obvator.paylib.paylibnative.ui.screens.banks

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.Galrarel.Map.R
import com.obvator.paylib.paylibdomain.api.entity.SbpBankInfo
import com.obvator.paylib.paylibdomain.api.sbp.interactors.BanksInteractor
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsEvents
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker
import com.obvator.paylib.paylibnative.ui.common.ErrorType
import com.obvator.paylib.paylibnative.ui.common.view.ButtonAction
import com.obvator.paylib.paylibnative.ui.common.viewmodel.BaseViewModel
import com.obvator.paylib.paylibnative.ui.config.NativeConfig
import com.obvator.paylib.paylibnative.ui.core.interactors.sbp.SbpInteractor
import com.obvator.paylib.paylibnative.ui.core.interactors.sbp.entity.BankOpenUnavailableException
import com.obvator.paylib.paylibnative.ui.domain.error.DefaultPaymentException
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import com.obvator.paylib.paylibnative.ui.routing.RoutingRequest
import com.obvator.paylib.paylibnative.ui.routing.RoutingTarget
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorContent
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import com.obvator.paylib.paylibnative.ui.utils.ext.toErrorScreenState
import com.obvator.paylib.paylibnative.ui.utils.ext.toPaymentError
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class BanksViewModel(
    private val analytics: AnalyticsTracker,
    private val config: NativeConfig,
    context: Context,
    private val banksInteractor: BanksInteractor,
    private val sbpInteractor: SbpInteractor,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val router: InternalPaylibRouter,
    loggerFactory: PaylibLoggerFactory,
) : BaseViewModel<BanksScreenState>() {

    private val logger = loggerFactory.get("BanksViewModel")
    private val packageManager = context.packageManager
    /**
     * Package names of installed apps from the last AppsList state. It stays empty until a load
     * succeeds and is not cleared when a later load yields NoApps.
     */
    private var banks: List<String> = emptyList()

    /**
     * The first Loading state hard-codes isSandbox false, while resetState takes the value from
     * config.
     */
    override fun initialState(): BanksScreenState = BanksScreenState.Loading(isSandbox = false)

    /**
     * Emits nothing; it only refreshes the banks cache, so loadBanks calls it before publishing
     * the same state.
     */
    private fun updateState(newState: BanksScreenState) {
        if (newState is BanksScreenState.AppsList) {
            banks = newState.apps
                .filter { it.accessible }
                .map { it.packageName }
        }
    }

    fun loadBanks() {
        viewModelScope.launch {
            // On failure the error screen hides the close button and shows the select-bank title,
            // with BanksLoadFailed as the retry action.
            banksInteractor.getSbpBanks()
                .onSuccess { bankInfos ->
                    val newState = buildState(bankInfos)
                    updateState(newState)
                    state.update { newState }
                    // Checks the full unfiltered bankInfos, so unknown packages are reported even
                    // if they were filtered out as not installed.
                    reportUnknownPackages(bankInfos)
                }
                .onFailure { exception ->
                    showError(exception, ButtonAction.BanksLoadFailed, false, true)
                }
        }
    }

    private fun buildState(bankInfos: List<SbpBankInfo>): BanksScreenState {
        // Example: with A installed, B not and C installed, and the all-banks flag off, the list
        // becomes [A, C] with no divider. With the flag on, the stable sort gives [A, C, B] and B
        // gets the divider.
        val apps = bankInfos
            .map { bankInfo ->
                BanksScreenState.AppsList.App(
                    title = bankInfo.title,
                    iconUrl = bankInfo.iconUrl,
                    packageName = bankInfo.packageName,
                    accessible = isPackageInstalled(bankInfo.packageName),
                    schemaDeeplink = bankInfo.schemaDeeplink,
                    showDivider = false,
                )
            }
            .filter { config.isPaylibSbpAllBanksEnabled || it.accessible }
            .sortedWith(BankOrderComparator())
            .markFirstNotInstalled()

        // Empty when the interactor returned no banks, or when none are installed and the
        // all-banks flag is off.
        return if (apps.isEmpty()) {
            BanksScreenState.NoApps(isSandbox = config.isSandbox)
        } else {
            BanksScreenState.AppsList(apps = apps, isSandbox = config.isSandbox)
        }
    }

    // Shows a divider on the first app that is not installed
    private fun List<BanksScreenState.AppsList.App>.markFirstNotInstalled(): List<BanksScreenState.AppsList.App> {
        val result = toMutableList()
        // indexOfFirst returns -1 when every app is installed, so no divider is set.
        val firstNotInstalledIndex = result.indexOfFirst { !it.accessible }

        if (firstNotInstalledIndex >= 0) {
            result[firstNotInstalledIndex] = result[firstNotInstalledIndex].copy(showDivider = true)
        }

        return result
    }

    // Installed bank apps come first
    class BankOrderComparator : Comparator<BanksScreenState.AppsList.App> {
        /**
         * Boolean ordering puts false before true, and swapping o1 and o2 reverses it. For o1
         * installed and o2 not, false.compareTo(true) is -1, so o1 sorts first.
         */
        override fun compare(
            o1: BanksScreenState.AppsList.App,
            o2: BanksScreenState.AppsList.App,
        ): Int = o2.accessible.compareTo(o1.accessible)
    }

    fun openInvoiceDetails() {
        router.pushInvoiceDetailsScreen()
    }

    fun completePayment() {
        finishCodeReceiver.notifyPaymentComplete()
        // Unlike the success path in openBankApp, which calls router.finish, this also reports
        // completion before closing.
        router.close()
    }

    fun onPayClicked() {
        // A non-null result is used directly as the deeplink. Null leads to the NoBankApp error
        // with the close button shown.
        val defaultApp = sbpInteractor.getBankAppId()
        if (defaultApp != null) {
            openBankApp(defaultApp)
        } else {
            showError(DefaultPaymentException, ButtonAction.NoBankApp, shouldShowSelectBankTitle = false)
        }
    }

    fun resetState() {
        state.update { BanksScreenState.Loading(isSandbox = config.isSandbox) }
    }

    // Opens the bank app and finishes on success
    private fun openBankApp(schemaDeeplink: String) {
        viewModelScope.launch {
            // Switches the screen to Loading while the bank app is opened. On failure the state
            // stays Loading while navigation goes to the error screen.
            resetState()

            sbpInteractor.process(schemaDeeplink)
                .onSuccess { router.finish() }
                .onFailure { exception ->
                    showError(exception, exception.toErrorScreenState(), shouldShowSelectBankTitle = false)
                }
        }
    }

    // Opens the clicked bank app if it is installed
    fun onBankClick(payment: BanksScreenState.AppsList.App) {
        // Clicks on apps that are not installed are ignored, and no analytics event is sent. The
        // event carries the cached banks list.
        if (payment.accessible) {
            AnalyticsEvents.sendBankSelected(analytics, payment.title, payment.packageName, banks)
            openBankApp(payment.schemaDeeplink)
        }
    }

    private fun showError(
        exception: Throwable,
        buttonAction: ButtonAction = exception.toErrorScreenState(),
        shouldShowCloseButton: Boolean = true,
        shouldShowSelectBankTitle: Boolean,
    ) {
        // BankOpenUnavailableException routes nowhere, and every other error routes back to the
        // bank list. The target is paired with buttonAction in the RoutingRequest.
        val routingTarget = when (exception) {
            is BankOpenUnavailableException -> RoutingTarget.NONE
            else -> RoutingTarget.BANKS
        }
        router.navigate(
            PaymentErrorScreen(
                if (shouldShowSelectBankTitle) {
                    PaymentErrorContent.PaymentErrorTitle(R.string.paylib_native_select_bank_for_payment)
                } else {
                    null
                },
                exception.toPaymentError(),
                RoutingRequest(routingTarget, buttonAction),
                shouldShowCloseButton,
                ErrorType.UNHANDLED_FORM_ERROR
            )
        )
    }

    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            // API 33 and above needs the PackageInfoFlags overload; older versions take int flags.
            // Only NameNotFoundException maps to false, and other exceptions propagate to the
            // caller.
            if (Build.VERSION.SDK_INT >= 33) {
                packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                packageManager.getPackageInfo(packageName, 0)
            }
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun reportUnknownPackages(bankInfos: List<SbpBankInfo>) {
        val packageList = bankInfos
            .filter { !it.isKnownPackage }
            .map { it.packageName }

        // Logs and sends analytics only when at least one bank info is flagged as an unknown
        // package.
        if (packageList.isNotEmpty()) {
            logger.e { "Unknown packages detected! List: $packageList" }
            AnalyticsEvents.sendUnknownPackages(analytics, packageList)
        }
    }

}
