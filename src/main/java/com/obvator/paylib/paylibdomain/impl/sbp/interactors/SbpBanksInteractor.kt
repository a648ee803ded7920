/*
 * Fetches the bank list from the network client and turns each entry into an SbpBankInfo, flagging
 * the banks whose package name appears in a set read once from a bundled JSON resource. That set
 * is built lazily on first use, which happens inside the mapping on the io dispatcher, so the
 * resource read also runs off the caller's thread. If reading or parsing the resource fails, the
 * set is empty and every bank is flagged false.
 */
package com.obvator.paylib.paylibdomain.impl.sbp.interactors

import android.content.Context
import com.Galrarel.Map.R
import com.obvator.paylib.paylibdomain.api.entity.SbpBankInfo
import com.obvator.paylib.paylibdomain.api.sbp.interactors.BanksInteractor
import com.obvator.paylib.paylibdomain.impl.sbp.entity.KnownSbpPackages
import com.obvator.paylib.paylibpayment.api.network.bistro.BistroNetworkClient
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers
import com.obvator.paylib.paylibutils.lib.PlaceholderText
import com.obvator.paylib.paylibutils.lib.handleCancellation
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.io.BufferedReader
import java.io.InputStreamReader

public class SbpBanksInteractor(
    private val bistroClient: BistroNetworkClient,
    private val dispatchers: CoroutineDispatchers,
    private val context: Context,
    private val json: Json
) : BanksInteractor {

    // Package names bundled as a raw resource; the lock symbol is substituted at runtime.
    private val knownPackages: Set<String> by lazy {
        runCatching {
            val stream = context.resources.openRawResource(R.raw.paylib_domain_known_sbp_packages)
            val reader = BufferedReader(InputStreamReader(stream, "UTF8"))
            val text = reader.use { it.readText() }
            // Entries that become equal after the substitution collapse into one in the set.
            json.decodeFromString<KnownSbpPackages>(text)
                .packages.map { it.replace("\uD83D\uDD12", PlaceholderText.value()) }
                .toSet()
        }.getOrDefault(emptySet())
    }

    override suspend fun getSbpBanks(): Result<List<SbpBankInfo>> = withContext(dispatchers.io) {
        runCatching {
            bistroClient.getBanksList()
        }.handleCancellation().map { response ->
            response.banksList.map {
                SbpBankInfo(
                    it.bankName,
                    it.bankLogoUrl.toString(),
                    it.bankPackageName,
                    it.bankSchema,
                    knownPackages.contains(it.bankPackageName)
                )
            }
        }
    }
}
