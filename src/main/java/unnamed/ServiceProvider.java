/*
 * Acts as a factory: each instance holds an integer id and a PaymentDependencies, and invoke()
 * switches on the id to build one object, fetching each collaborator it needs from the
 * dependencies through getValue() and casting it to the expected type. Every call builds a new
 * object; ids 0 to 28 select specific types, and any other id falls through to a
 * PaymentFlowFacade. Id 17 builds no service but reads nine raw resources into a list of strings.
 * Any throwable from a case, checked or not, leaves invoke() unchanged by way of sneakyThrow.
 */
package unnamed;

import android.content.Context;

import com.Galrarel.Map.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public final class ServiceProvider extends Lambda implements Function0 {

    /**
     * Source of every collaborator; invoke() reads from it on each call and keeps no result of its
     * own.
     */
    public final PaymentDependencies dependencies;

    /**
     * Fixed selector for the branch invoke() takes.
     */
    public final int id;

    public ServiceProvider(PaymentDependencies paymentDependencies, int id) {
        super(0);
        this.id = id;
        this.dependencies = paymentDependencies;
    }

    @Override
    public final Object invoke() {
        try {
        switch (this.id) {
            case 0:
                DomainRepository get_domainRepository = (DomainRepository) this.dependencies.domainRepository.getValue();
                return new DomainUseCase(get_domainRepository);
            case 1:
                TextProvider textProvider = (TextProvider) this.dependencies.textProvider.getValue();
                return new TextResolver(textProvider);
            // The facade taken here is the type the default branch builds.
            case 2:
                PaymentFlowFacade paymentFlowFacade = (PaymentFlowFacade) this.dependencies.paymentFlowFacade.getValue();
                CoreApi coreApi = (CoreApi) this.dependencies.coreApi.getValue();
                SegmentFacade segmentFacade = (SegmentFacade) this.dependencies.segmentFacade.getValue();
                return new PaymentFlowInteractor(paymentFlowFacade, coreApi, segmentFacade);
            // Five collaborators; PaymentJwtStore is the type id 23 builds, JwtSourceFacade the
            // type id 11 builds, and PublicKeyStore is also read by ids 10 and 26.
            case 3:
                RefreshJwtUseCase refreshJwtUseCase = (RefreshJwtUseCase) this.dependencies.refreshJwtUseCase.getValue();
                JwtSourceFacade jwtSourceFacade = (JwtSourceFacade) this.dependencies.jwtSourceFacade.getValue();
                NetworkClientFactory networkClientFactory = (NetworkClientFactory) this.dependencies.networkClientFactory.getValue();
                PaymentJwtStore paymentJwtStore = (PaymentJwtStore) this.dependencies.paymentJwtStore.getValue();
                PublicKeyStore publicKeyStore = (PublicKeyStore) this.dependencies.publicKeyStore.getValue();
                return new JwtNetworkClientProvider(refreshJwtUseCase, jwtSourceFacade, networkClientFactory, paymentJwtStore, publicKeyStore);
            case 4:
                FlowFacade flowFacade = (FlowFacade) this.dependencies.flowFacade.getValue();
                return new FlowInteractor(flowFacade);
            // Builds the JwtSourceRegistry type that id 11 takes; lazyCache is passed as a raw
            // Map, with no getValue() step.
            case 5:
                return new JwtSourceRegistry((Map) this.dependencies.lazyCache);
            // Produces the TrackingConfigStore type that id 12 reads back from the dependencies.
            case 6:
                TrackingConfigStorage trackingConfigStore = (TrackingConfigStorage) this.dependencies.trackingConfigStorage.getValue();
                return new TrackingConfigStore(trackingConfigStore);
            // coroutineRunner is also read by id 13, and loggerClient by id 8.
            case 7:
                PaymentStateStore store = (PaymentStateStore) this.dependencies.paymentStateStore.getValue();
                PaymentInProgressManager paymentInProgressManager = (PaymentInProgressManager) this.dependencies.paymentInProgressManager.getValue();
                CoroutineRunner scheduler = (CoroutineRunner) this.dependencies.coroutineRunner.getValue();
                LoggerClient loggerClient = (LoggerClient) this.dependencies.loggerClient.getValue();
                return new PaymentStateManager(store, paymentInProgressManager, scheduler, loggerClient);
            // Six collaborators, among them an SSLSocketFactory read straight from the
            // dependencies.
            case 8:
                RequestExecutor executor = (RequestExecutor) this.dependencies.requestExecutor.getValue();
                SSLSocketFactory sslSocketFactory = (SSLSocketFactory) this.dependencies.sslSocketFactory.getValue();
                LoggerClient loggerClient2 = (LoggerClient) this.dependencies.loggerClient.getValue();
                CurrentDateTimeProvider currentDateTimeProvider = (CurrentDateTimeProvider) this.dependencies.currentDateTimeProvider.getValue();
                TokenProvider token = (TokenProvider) this.dependencies.tokenProvider.getValue();
                PaymentJwtMetaStore paymentJWTMetaStore = (PaymentJwtMetaStore) this.dependencies.paymentJwtMetaStore.getValue();
                return new SecureNetworkClient(executor, sslSocketFactory, loggerClient2, currentDateTimeProvider, token, paymentJWTMetaStore);
            // Ids 9, 18 and 19 all take the same PaymentConfigStore and CoreConfig pair and differ
            // only in the provider they build.
            case 9:
                PaymentConfigStore paymentConfigStore = (PaymentConfigStore) this.dependencies.paymentConfigStore.getValue();
                CoreConfig coreConfig = (CoreConfig) this.dependencies.coreConfig.getValue();
                return new PaymentConfigProvider(paymentConfigStore, coreConfig);
            case 10:
                PaymentMetadataStorage paymentMetadataStorage = (PaymentMetadataStorage) this.dependencies.paymentMetadataStorage.getValue();
                TokenPaymentStore tokenPaymentStore = (TokenPaymentStore) this.dependencies.tokenPaymentStore.getValue();
                PublicKeyStore publicKeyStore2 = (PublicKeyStore) this.dependencies.publicKeyStore.getValue();
                return new PaymentMetadataRepository(paymentMetadataStorage, tokenPaymentStore, publicKeyStore2);
            case 11:
                return new JwtSourceFacade((JwtSourceRegistry) this.dependencies.jwtSourceRegistry.getValue());
            case 12:
                KeyValueStorage storage = (KeyValueStorage) this.dependencies.keyValueStorage.getValue();
                TrackingConfigStore trackingConfigStore2 = (TrackingConfigStore) this.dependencies.trackingConfigStore.getValue();
                return new TrackingConfigRepository(storage, trackingConfigStore2);
            // Six collaborators; the most any single case in this switch passes to one
            // constructor.
            case 13:
                FetchAnalyticsUseCase fetchAnalyticsUseCase = (FetchAnalyticsUseCase) this.dependencies.fetchAnalyticsUseCase.getValue();
                AnalyticsPermissionsProvider analyticsPermissionsProvider = (AnalyticsPermissionsProvider) this.dependencies.analyticsPermissionsProvider.getValue();
                AnalyticsConfigProvider analyticsConfigProvider = (AnalyticsConfigProvider) this.dependencies.analyticsConfigProvider.getValue();
                AnalyticsEventsManager analyticsEventsManager = (AnalyticsEventsManager) this.dependencies.analyticsEventsManager.getValue();
                PaymentInfoRepository paymentInfoRepository = (PaymentInfoRepository) this.dependencies.paymentInfoRepository.getValue();
                CoroutineRunner coroutineRunner = (CoroutineRunner) this.dependencies.coroutineRunner.getValue();
                return new AnalyticsTracker(fetchAnalyticsUseCase, analyticsPermissionsProvider, analyticsConfigProvider, analyticsEventsManager, paymentInfoRepository, coroutineRunner);
            // The Context is read directly, with no getValue() step.
            case 14:
                Context context = this.dependencies.context;
                return new ResourceProvider(context);
            case 15:
                ProtocolProvider protocolProvider = (ProtocolProvider) this.dependencies.protocolProvider.getValue();
                TrustStoreProvider trustStoreProvider = (TrustStoreProvider) this.dependencies.trustStoreProvider.getValue();
                return new SslSocketFactoryProvider(protocolProvider, trustStoreProvider);
            // Produces the PaymentEncryptor type that id 24 reads back.
            case 16:
                AesEncryptor aesEncryptor = (AesEncryptor) this.dependencies.aesEncryptor.getValue();
                return new PaymentEncryptor(aesEncryptor);
            // Loads the text of nine raw resources in the order listed.
            case 17:
                Context context2 = this.dependencies.context;
                Iterable idsRaw = ArrayHelpers.toList(new Integer[]{R.raw.ministry_of_digital_root, R.raw.ministry_of_digital_sub, R.raw.ca_globalsign_root, R.raw.ca_globalsign_intermediate, R.raw.harica_dv_tls_rsa, R.raw.harica_tls_rsa_root, R.raw.mail_ru_infrastructure_root, R.raw.vk_ca, R.raw.vk_mail_ca});
                List arrayList = new ArrayList(CollectionHelpers.collectionSizeOrDefault(idsRaw, 10));
                Iterator it = idsRaw.iterator();
                while (it.hasNext()) {
                    int resourceId = ((Number) it.next()).intValue();
                    // Opened per resource; an unknown id makes openRawResource throw, and the
                    // outer catch rethrows it.
                    InputStream inputStream = context2.getResources().openRawResource(resourceId);
                    String text;
                    try {
                        // On a read failure the stream is handed to closeFinally together with the
                        // error before that error is rethrown; on success it is closed directly
                        // below.
                        text = OutputCodec.readText(new InputStreamReader(inputStream, TextCharsets.DEFAULT));
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            OutputCodec.closeFinally(inputStream, th);
                        }
                    }
                    inputStream.close();
                    arrayList.add(text);
                }
                // Empty resources are dropped, so the list may hold fewer than nine entries; e.g.
                // with one empty file the result has eight.
                ArrayList arrayList2 = new ArrayList();
                for (Object obj : arrayList) {
                    if (((String) obj).length() > 0) {
                        arrayList2.add(obj);
                    }
                }
                return arrayList2;
            case 18:
                PaymentConfigStore paymentConfigStore2 = (PaymentConfigStore) this.dependencies.paymentConfigStore.getValue();
                CoreConfig coreConfig2 = (CoreConfig) this.dependencies.coreConfig.getValue();
                return new PaymentHostProvider(paymentConfigStore2, coreConfig2);
            case 19:
                PaymentConfigStore paymentConfigStore3 = (PaymentConfigStore) this.dependencies.paymentConfigStore.getValue();
                CoreConfig coreConfig3 = (CoreConfig) this.dependencies.coreConfig.getValue();
                return new PaymentUrlProvider(paymentConfigStore3, coreConfig3);
            case 20:
                FlowVersionProvider flowVersionProvider = (FlowVersionProvider) this.dependencies.flowVersionProvider.getValue();
                return new FlowVersionRepository(flowVersionProvider);
            case 21:
                ProductStorage productStorage = (ProductStorage) this.dependencies.productStorage.getValue();
                PaymentInfoApi paymentInfoApi = (PaymentInfoApi) this.dependencies.paymentInfoApi.getValue();
                return new ProductRepository(productStorage, paymentInfoApi);
            // Takes the PricingApi type that id 27 builds.
            case 22:
                PricingApi pricingApi = (PricingApi) this.dependencies.pricingApi.getValue();
                return new PricingRepository(pricingApi);
            case 23:
                ExternalStorage externalStorage = (ExternalStorage) this.dependencies.externalStorage.getValue();
                return new PaymentJwtStore(externalStorage);
            // The client is made here rather than taken from the dependencies, and its encryptor
            // field is set before the client goes into SdkAuthProvider.
            case 24:
                PaymentEncryptor encryptor = (PaymentEncryptor) this.dependencies.paymentEncryptor.getValue();
                SdkAuthClient authClient = new SdkAuthClient();
                authClient.encryptor = encryptor;
                return new SdkAuthProvider(authClient);
            // A new JwtExpirationHelper is created on every call.
            case 25:
                ApiHttpClient httpClient = (ApiHttpClient) this.dependencies.apiHttpClient.getValue();
                JwtExpirationHelper jwtExpirationHelper = new JwtExpirationHelper();
                return new JwtApi(httpClient, jwtExpirationHelper);
            case 26:
                PublicKeyStore publicKeyStore3 = (PublicKeyStore) this.dependencies.publicKeyStore.getValue();
                return new PublicKeyRepository(publicKeyStore3);
            case 27:
                EndpointStorage endpointStorage = (EndpointStorage) this.dependencies.endpointStorage.getValue();
                return new PricingApi(endpointStorage);
            case 28:
                ProxyConfig proxy = (ProxyConfig) this.dependencies.proxyConfig.getValue();
                UserInfoStorage userInfoStorage = (UserInfoStorage) this.dependencies.userInfoStorage.getValue();
                return new UserInfoRepository(proxy, userInfoStorage);
            // Reached for every id outside 0 to 28, including negative ones.
            default:
                AesEncryptor aesEncryptor2 = (AesEncryptor) this.dependencies.aesEncryptor.getValue();
                return new PaymentFlowFacade(aesEncryptor2);
        }
        } catch (Throwable th) {
            // Rethrows the original throwable as it is, without wrapping it.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions, since invoke() cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so thrown propagates unchanged whatever its type; the method
        // never returns, and its RuntimeException return type only lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
