/*
 * Builds the application's object graph for Hilt and hands out every injected object the app asks
 * for. A root singleton component creates shared objects such as preference stores, the HTTP
 * client, Retrofit API services, repositories and managers. Child components for retained activity
 * state, activities, fragments, views, view models and services hold references to their ancestors
 * and read those shared objects instead of building copies. In every component an integer id
 * inside a SwitchingProvider picks one construction branch, and each branch calls other providers,
 * so asking for one object builds its whole dependency chain lazily. Bindings wrapped in
 * DoubleCheck are built once per component, while helper methods and view-model providers build a
 * fresh instance on every call.
 */
package com.example.dwkidsandroid;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.example.dwkidsandroid.data.api.AnalyticsApiService;
import com.example.dwkidsandroid.data.api.ContentApiService;
import com.example.dwkidsandroid.data.api.LegalContentApiService;
import com.example.dwkidsandroid.data.api.ProfileApiService;
import com.example.dwkidsandroid.data.api.WatchedEpisodeApiService;
import com.example.dwkidsandroid.data.local.datastore.PreferencesDataStore;
import com.example.dwkidsandroid.data.model.mapper.WatchedEpisodeDataMapper;
import com.example.dwkidsandroid.data.repository.AccountRepository;
import com.example.dwkidsandroid.data.repository.AccountRepositoryImpl;
import com.example.dwkidsandroid.data.repository.AnalyticsRepository;
import com.example.dwkidsandroid.data.repository.ContentLegalRepository;
import com.example.dwkidsandroid.data.repository.ContentLegalRepositoryImpl;
import com.example.dwkidsandroid.data.repository.ContentRepository;
import com.example.dwkidsandroid.data.repository.PreferencesRepository;
import com.example.dwkidsandroid.data.repository.ProfileRepository;
import com.example.dwkidsandroid.data.repository.WatchedEpisodeRepository;
import com.example.dwkidsandroid.data.repository.WatchedEpisodeRepositoryImpl;
import com.example.dwkidsandroid.data.source.AccountDataSource;
import com.example.dwkidsandroid.data.source.AnalyticsDataSource;
import com.example.dwkidsandroid.data.source.ContentDataSource;
import com.example.dwkidsandroid.data.source.ContentLegalDataSource;
import com.example.dwkidsandroid.data.source.PreferencesDataSource;
import com.example.dwkidsandroid.data.source.ProfileDataSource;
import com.example.dwkidsandroid.data.source.WatchedEpisodeDataSource;
import com.example.dwkidsandroid.data.source.fake.AccountFakeDataSource;
import com.example.dwkidsandroid.data.source.remote.AnalyticsRemoteDataSource;
import com.example.dwkidsandroid.data.source.remote.ContentLegalRemoteDataSource;
import com.example.dwkidsandroid.data.source.remote.ContentRemoteDataSource;
import com.example.dwkidsandroid.data.source.remote.ProfileDataSourceImpl;
import com.example.dwkidsandroid.data.source.remote.WatchedEpisodeRemoteDataSourceImpl;
import com.example.dwkidsandroid.di.CommonModule;
import com.example.dwkidsandroid.di.CommonModule_ProvideAppUpdateManagerFactory;
import com.example.dwkidsandroid.di.CommonModule_ProvideCastContextTaskFactory;
import com.example.dwkidsandroid.di.CommonModule_ProvideCoroutineScopeFactory;
import com.example.dwkidsandroid.di.CommonModule_ProvideDefaultVideoPlayerManagerFactory;
import com.example.dwkidsandroid.di.CommonModule_ProvideGsonFactory;
import com.example.dwkidsandroid.di.CommonModule_ProvideJsonFactory;
import com.example.dwkidsandroid.di.CommonModule_ProvideOneTrustSdkFactory;
import com.example.dwkidsandroid.di.CommonModule_ProvideSegmentAnalyticsFactory;
import com.example.dwkidsandroid.di.CommonModule_ProvideTimberTreeFactory;
import com.example.dwkidsandroid.di.DataStoreModule;
import com.example.dwkidsandroid.di.DataStoreModule_ProvideAppDataStoreNameFactory;
import com.example.dwkidsandroid.di.DataStoreModule_ProvideAppPreferencesDataStoreFactory;
import com.example.dwkidsandroid.di.DataStoreModule_ProvideAppPreferencesLocalDataSourceFactory;
import com.example.dwkidsandroid.di.DataStoreModule_ProvideAppPreferencesRepositoryFactory;
import com.example.dwkidsandroid.di.DataStoreModule_ProvideAppPreferencesStoreFactory;
import com.example.dwkidsandroid.di.DataStoreModule_ProvideUserDataStoreNameFactory;
import com.example.dwkidsandroid.di.DataStoreModule_ProvideUserPreferencesDataStoreFactory;
import com.example.dwkidsandroid.di.DataStoreModule_ProvideUserPreferencesLocalDataSourceFactory;
import com.example.dwkidsandroid.di.DataStoreModule_ProvideUserPreferencesRepositoryFactory;
import com.example.dwkidsandroid.di.DataStoreModule_ProvideUserPreferencesStoreFactory;
import com.example.dwkidsandroid.di.DatabaseModule;
import com.example.dwkidsandroid.di.NetworkModule;
import com.example.dwkidsandroid.di.NetworkModule_ProvideAnalyticsApiServiceFactory;
import com.example.dwkidsandroid.di.NetworkModule_ProvideBaseRetrofitBuilderFactory;
import com.example.dwkidsandroid.di.NetworkModule_ProvideContentApiServiceFactory;
import com.example.dwkidsandroid.di.NetworkModule_ProvideGsonRetrofitFactory;
import com.example.dwkidsandroid.di.NetworkModule_ProvideKSerializeRetrofitFactory;
import com.example.dwkidsandroid.di.NetworkModule_ProvideLegalContentApiServiceFactory;
import com.example.dwkidsandroid.di.NetworkModule_ProvideLoggingInterceptorFactory;
import com.example.dwkidsandroid.di.NetworkModule_ProvideOkHttpClientFactory;
import com.example.dwkidsandroid.di.NetworkModule_ProvideProfileApiServiceFactory;
import com.example.dwkidsandroid.di.NetworkModule_ProvideRetrofitBaseUrlFactory;
import com.example.dwkidsandroid.di.NetworkModule_ProvideRetrofitMediaTypeFactory;
import com.example.dwkidsandroid.di.NetworkModule_ProvideWatchedEpisodeApiServiceFactory;
import com.example.dwkidsandroid.domain.account.GetHelpCentreDataUseCase;
import com.example.dwkidsandroid.domain.account.GetLegalDataUseCase;
import com.example.dwkidsandroid.domain.account.GetPlanDataUseCase;
import com.example.dwkidsandroid.domain.analytics.AnalyticsManager;
import com.example.dwkidsandroid.domain.model.mapper.content.ContentModelDomainMapper;
import com.example.dwkidsandroid.domain.model.mapper.content.SeasonDomainMapper;
import com.example.dwkidsandroid.domain.model.mapper.content.ShowDomainMapper;
import com.example.dwkidsandroid.domain.model.mapper.content.legal.ContentLegalDomainMapper;
import com.example.dwkidsandroid.domain.model.mapper.content.video.StreamingDataDomainMapper;
import com.example.dwkidsandroid.domain.model.mapper.profile.UserProfileDomainMapper;
import com.example.dwkidsandroid.domain.model.mapper.watchedepisode.WatchedEpisodeDomainMapper;
import com.example.dwkidsandroid.domain.onetrust.OneTrustManager;
import com.example.dwkidsandroid.domain.useCases.GetMovieVideoUrl;
import com.example.dwkidsandroid.domain.useCases.GetRelatedShows;
import com.example.dwkidsandroid.domain.useCases.ProfileManager;
import com.example.dwkidsandroid.domain.useCases.TokenDecoder;
import com.example.dwkidsandroid.domain.watchedepisode.GetContentWithWatchedDataUseCase;
import com.example.dwkidsandroid.domain.watchedepisode.WatchedEpisodesManager;
import com.example.dwkidsandroid.presentation.MainActivity;
import com.example.dwkidsandroid.presentation.MainActivity_MembersInjector;
import com.example.dwkidsandroid.presentation.components.VideoPlayerManager;
import com.example.dwkidsandroid.presentation.components.VideoPlayerTimeListener;
import com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.SubscriptionManager;
import com.example.dwkidsandroid.presentation.navigation.SharedViewModel;
import com.example.dwkidsandroid.presentation.navigation.SharedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.example.dwkidsandroid.presentation.screens.account.AccountViewModel;
import com.example.dwkidsandroid.presentation.screens.account.AccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.example.dwkidsandroid.presentation.screens.auth.AuthViewModel;
import com.example.dwkidsandroid.presentation.screens.auth.AuthViewModel_HiltModules_KeyModule_ProvideFactory;
import com.example.dwkidsandroid.presentation.screens.billingdetails.BillingDetailsViewModel;
import com.example.dwkidsandroid.presentation.screens.billingdetails.BillingDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.example.dwkidsandroid.presentation.screens.detail.DetailViewModel;
import com.example.dwkidsandroid.presentation.screens.detail.DetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.example.dwkidsandroid.presentation.screens.help.HelpViewModel;
import com.example.dwkidsandroid.presentation.screens.help.HelpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.example.dwkidsandroid.presentation.screens.home.HomeScreenViewModelNew;
import com.example.dwkidsandroid.presentation.screens.home.HomeScreenViewModelNew_HiltModules_KeyModule_ProvideFactory;
import com.example.dwkidsandroid.presentation.screens.legal.LegalViewModel;
import com.example.dwkidsandroid.presentation.screens.legal.LegalViewModel_HiltModules_KeyModule_ProvideFactory;
import com.example.dwkidsandroid.presentation.screens.video.VideoViewModel;
import com.example.dwkidsandroid.presentation.screens.video.VideoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.example.dwkidsandroid.utils.StringResourcesProvider;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.segment.analytics.kotlin.core.Analytics;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Entry point of the graph: callers get a Builder from builder(), supply an
 * ApplicationContextModule, and call build() to get the root SingletonC that every other component
 * here descends from.
 */
@SuppressWarnings("all")
public final class DaggerThisBaseApplication_HiltComponents_SingletonC {
  /**
   * The private constructor means the class is never instantiated, so builder() is the only way
   * in.
   */
  private DaggerThisBaseApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a new, empty Builder, so separate calls produce separate graphs with no
   * shared singletons between them.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the root component exists; nothing is created until build(),
   * and then one SingletonCImpl owns the three kept modules for its lifetime.
   */
  public static final class Builder {
    /**
     * Required: build() throws if this was never set, because providers for the DataStores,
     * analytics client, string resources, app update manager and cast task all read the
     * application Context from it.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional: if left null, build() substitutes a new CommonModule, so callers only set this to
     * supply a different instance.
     */
    private CommonModule commonModule;

    /**
     * Optional like commonModule; build() creates a default NetworkModule when none was given, and
     * every Retrofit, OkHttp and API-service branch reads from whichever instance ends up here.
     */
    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Rejects null right away through checkNotNull instead of failing later in build(); returns
     * the same Builder so calls can be chained.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Same null check and chaining as the other setters; a later call replaces an earlier one,
     * because only the last value is kept in the field.
     */
    public Builder commonModule(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder dataStoreModule(DataStoreModule dataStoreModule) {
      // The argument is checked for null and then dropped: DataStoreModule providers are called
      // statically in SwitchingProvider, so no instance of this module is ever stored.
      Preconditions.checkNotNull(dataStoreModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      // Like dataStoreModule(), this only checks for null and returns; no DatabaseModule instance
      // is stored or reached by any provider in this graph.
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // Null-checked and discarded like the other deprecated setters; the component answers
      // getDisableFragmentGetContextFix() with a fixed empty set and never consults this module.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Null check, store and chain, like commonModule(); passing a module here replaces the default
     * that build() would otherwise create.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Creates the root component once the required module is present; the setters can be called in
     * any order because nothing is read until this point.
     */
    public ThisBaseApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when it is null; this is the
      // only module that has no default.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Fills missing modules lazily, so a Builder given only the context module still yields a
      // working graph with default CommonModule and NetworkModule instances.
      if (commonModule == null) {
        this.commonModule = new CommonModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Constructor argument order is context, common, network; SingletonCImpl stores all three
      // before it wires any provider.
      return new SingletonCImpl(applicationContextModule, commonModule, networkModule);
    }
  }

  /**
   * Root component that lives as long as the application; it owns every singleton-scoped provider
   * and is passed as the first argument to all child builders, so children reach shared objects
   * through it.
   */
  private static final class SingletonCImpl extends ThisBaseApplication_HiltComponents.SingletonC {
    private final CommonModule commonModule;

    private final ApplicationContextModule applicationContextModule;

    private final NetworkModule networkModule;

    /**
     * Self-reference passed to each SwitchingProvider and child builder, so nested static classes
     * can reach this component's fields without an implicit outer instance.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Every Provider field below is assigned once in initialize() and read only later through
     * get(); most are DoubleCheck wrappers, so the first get() builds the object and every later
     * get() returns that same instance.
     */
    private Provider<Timber.Tree> provideTimberTreeProvider;

    /**
     * Holds the name of the app-level DataStore; the parallel user-level name field lets the two
     * Preferences stores, which share a type, stay separate.
     */
    private Provider<String> provideAppDataStoreNameProvider;

    private Provider<DataStore<Preferences>> provideAppPreferencesStoreProvider;

    private Provider<PreferencesDataStore> provideAppPreferencesDataStoreProvider;

    private Provider<PreferencesDataSource> provideAppPreferencesLocalDataSourceProvider;

    private Provider<PreferencesRepository> provideAppPreferencesRepositoryProvider;

    private Provider<String> provideUserDataStoreNameProvider;

    private Provider<DataStore<Preferences>> provideUserPreferencesStoreProvider;

    private Provider<PreferencesDataStore> provideUserPreferencesDataStoreProvider;

    private Provider<PreferencesDataSource> provideUserPreferencesLocalDataSourceProvider;

    private Provider<PreferencesRepository> provideUserPreferencesRepositoryProvider;

    /**
     * Unscoped inner provider for id 13: each get() on it builds a new ProfileDataSourceImpl, and
     * only the DoubleCheck wrapper in bindProfileDataSourceProvider makes the ProfileDataSource
     * binding a single shared instance.
     */
    private Provider<ProfileDataSourceImpl> profileDataSourceImplProvider;

    private Provider<String> provideRetrofitBaseUrlProvider;

    private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit> provideGsonRetrofitProvider;

    private Provider<ProfileApiService> provideProfileApiServiceProvider;

    /**
     * Interface-typed view of profileDataSourceImplProvider; consumers ask for ProfileDataSource
     * and receive the one cached ProfileDataSourceImpl.
     */
    private Provider<ProfileDataSource> bindProfileDataSourceProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<CoroutineScope> provideCoroutineScopeProvider;

    private Provider<ProfileManager> profileManagerProvider;

    private Provider<Analytics> provideSegmentAnalyticsProvider;

    private Provider<MediaType> provideRetrofitMediaTypeProvider;

    private Provider<Json> provideJsonProvider;

    private Provider<Retrofit> provideKSerializeRetrofitProvider;

    private Provider<AnalyticsApiService> provideAnalyticsApiServiceProvider;

    private Provider<AnalyticsRemoteDataSource> analyticsRemoteDataSourceProvider;

    private Provider<AnalyticsDataSource> bindAnalyticsDataSourceProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<StringResourcesProvider> stringResourcesProvider;

    private Provider<AppUpdateManager> provideAppUpdateManagerProvider;

    private Provider<AccountFakeDataSource> accountFakeDataSourceProvider;

    private Provider<AccountDataSource> bindAccountDataSourceProvider;

    private Provider<AccountRepositoryImpl> accountRepositoryImplProvider;

    private Provider<AccountRepository> bindAccountRepositoryProvider;

    private Provider<LegalContentApiService> provideLegalContentApiServiceProvider;

    private Provider<ContentLegalRemoteDataSource> contentLegalRemoteDataSourceProvider;

    private Provider<ContentLegalDataSource> bindContentLegalDataSourceProvider;

    private Provider<ContentLegalRepositoryImpl> contentLegalRepositoryImplProvider;

    private Provider<ContentLegalRepository> bindContentLegalRepositoryProvider;

    private Provider<ContentApiService> provideContentApiServiceProvider;

    private Provider<ContentRemoteDataSource> contentRemoteDataSourceProvider;

    private Provider<ContentDataSource> bindContentDataSourceProvider;

    private Provider<WatchedEpisodeApiService> provideWatchedEpisodeApiServiceProvider;

    private Provider<WatchedEpisodeRemoteDataSourceImpl> watchedEpisodeRemoteDataSourceImplProvider;

    private Provider<WatchedEpisodeDataSource> bindWatchedEpisodeRemoteDataSourceProvider;

    private Provider<WatchedEpisodeRepositoryImpl> watchedEpisodeRepositoryImplProvider;

    private Provider<WatchedEpisodeRepository> bindWatchedEpisodeRepositoryProvider;

    private Provider<WatchedEpisodesManager> watchedEpisodesManagerProvider;

    private Provider<GetContentWithWatchedDataUseCase> getContentWithWatchedDataUseCaseProvider;

    private Provider<OTPublishersHeadlessSDK> provideOneTrustSdkProvider;

    private Provider<Task<CastContext>> provideCastContextTaskProvider;

    /**
     * Module fields are assigned before initialize() runs because SwitchingProvider branches read
     * singletonCImpl.commonModule, networkModule and applicationContextModule whenever get() is
     * called.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        CommonModule commonModuleParam, NetworkModule networkModuleParam) {
      this.commonModule = commonModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.networkModule = networkModuleParam;
      // Wires providers only; no object is built here, because SwitchingProvider.get() is not
      // called during initialize().
      initialize(applicationContextModuleParam, commonModuleParam, networkModuleParam);

    }

    /**
     * Unscoped: every call gets a new Retrofit.Builder from NetworkModule, but all of them share
     * the single cached OkHttpClient from id 17. For example, ids 15 and 24 each take their own
     * builder yet send requests through the same client.
     */
    private Retrofit.Builder retrofitBuilder() {
      return NetworkModule_ProvideBaseRetrofitBuilderFactory.provideBaseRetrofitBuilder(networkModule, provideOkHttpClientProvider.get());
    }

    /**
     * Builds a new ProfileRepository per call over the shared ProfileDataSource and Gson; it is
     * only reached from id 7, which is cached, so in practice one instance exists.
     */
    private ProfileRepository profileRepository() {
      return new ProfileRepository(bindProfileDataSourceProvider.get(), provideGsonProvider.get());
    }

    /**
     * Unscoped: ProfileManager (id 7) calls this directly and again through
     * userProfileDomainMapper(), so it receives two distinct TokenDecoder objects that share one
     * Gson.
     */
    private TokenDecoder tokenDecoder() {
      return new TokenDecoder(provideGsonProvider.get());
    }

    /**
     * Wraps a fresh TokenDecoder each call; there is no caching at this level.
     */
    private UserProfileDomainMapper userProfileDomainMapper() {
      return new UserProfileDomainMapper(tokenDecoder());
    }

    /**
     * New AnalyticsRepository per call, combining the cached Analytics client (id 21),
     * AnalyticsDataSource (id 22), Gson (id 19) and Json (id 26); its only caller is
     * AnalyticsManager (id 1), which is cached.
     */
    private AnalyticsRepository analyticsRepository() {
      return new AnalyticsRepository(provideSegmentAnalyticsProvider.get(), bindAnalyticsDataSourceProvider.get(), provideGsonProvider.get(), provideJsonProvider.get());
    }

    /**
     * Builds a repository over the cached ContentDataSource; ViewModelCImpl has its own method of
     * the same shape, and the two always produce separate ContentRepository instances.
     */
    private ContentRepository contentRepository() {
      return new ContentRepository(bindContentDataSourceProvider.get(), provideGsonProvider.get());
    }

    /**
     * Each call also creates its own SeasonDomainMapper, so mappers are never shared between
     * callers.
     */
    private ShowDomainMapper showDomainMapper() {
      return new ShowDomainMapper(new SeasonDomainMapper());
    }

    private ContentModelDomainMapper contentModelDomainMapper() {
      return new ContentModelDomainMapper(showDomainMapper());
    }

    /**
     * A new listener each call, on the shared CoroutineScope from id 20; it goes only into
     * videoPlayerManager().
     */
    private VideoPlayerTimeListener videoPlayerTimeListener() {
      return new VideoPlayerTimeListener(provideCoroutineScopeProvider.get());
    }

    /**
     * Unscoped, so every VideoViewModel (id 8 in ViewModelCImpl) gets its own VideoPlayerManager
     * and VideoPlayerTimeListener, while the Context, cached Task<CastContext> (id 42) and
     * CoroutineScope are shared across all of them.
     */
    private VideoPlayerManager videoPlayerManager() {
      return CommonModule_ProvideDefaultVideoPlayerManagerFactory.provideDefaultVideoPlayerManager(commonModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideCastContextTaskProvider.get(), videoPlayerTimeListener(), provideCoroutineScopeProvider.get());
    }

    /**
     * The raw Provider casts in the binding pairs below need the unchecked suppression. Each pair
     * must assign the inner provider before wrapping it, because DoubleCheck.provider takes the
     * field's current value; a null field there would break the binding.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final CommonModule commonModuleParam, final NetworkModule networkModuleParam) {
      // Wrapping in DoubleCheck makes id 0 run once; injectThisBaseApplication2 then always plants
      // that same Timber.Tree.
      this.provideTimberTreeProvider = DoubleCheck.provider(new SwitchingProvider<Timber.Tree>(singletonCImpl, 0));
      // The ids are not in field order: each number only has to match its case in
      // SwitchingProvider.get(), so adding a binding means picking an unused id and adding a
      // matching case.
      this.provideAppDataStoreNameProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 6));
      this.provideAppPreferencesStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonCImpl, 5));
      this.provideAppPreferencesDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesDataStore>(singletonCImpl, 4));
      this.provideAppPreferencesLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesDataSource>(singletonCImpl, 3));
      this.provideAppPreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesRepository>(singletonCImpl, 2));
      this.provideUserDataStoreNameProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 12));
      this.provideUserPreferencesStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonCImpl, 11));
      this.provideUserPreferencesDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesDataStore>(singletonCImpl, 10));
      this.provideUserPreferencesLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesDataSource>(singletonCImpl, 9));
      this.provideUserPreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesRepository>(singletonCImpl, 8));
      this.provideRetrofitBaseUrlProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 16));
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 18));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 17));
      this.provideGsonRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 15));
      this.provideProfileApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ProfileApiService>(singletonCImpl, 14));
      // Unwrapped on purpose; the next line caches it behind the interface type, so only
      // bindProfileDataSourceProvider should be handed to consumers.
      this.profileDataSourceImplProvider = new SwitchingProvider<>(singletonCImpl, 13);
      // The raw cast reinterprets Provider<ProfileDataSourceImpl> as Provider<ProfileDataSource>;
      // this holds because every id 13 result is a ProfileDataSourceImpl.
      this.bindProfileDataSourceProvider = DoubleCheck.provider((Provider) profileDataSourceImplProvider);
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 19));
      this.provideCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 20));
      this.profileManagerProvider = DoubleCheck.provider(new SwitchingProvider<ProfileManager>(singletonCImpl, 7));
      this.provideSegmentAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<Analytics>(singletonCImpl, 21));
      this.provideRetrofitMediaTypeProvider = DoubleCheck.provider(new SwitchingProvider<MediaType>(singletonCImpl, 25));
      this.provideJsonProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 26));
      this.provideKSerializeRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 24));
      this.provideAnalyticsApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsApiService>(singletonCImpl, 23));
      this.analyticsRemoteDataSourceProvider = new SwitchingProvider<>(singletonCImpl, 22);
      this.bindAnalyticsDataSourceProvider = DoubleCheck.provider((Provider) analyticsRemoteDataSourceProvider);
      // AnalyticsManager (id 1) is wired after all of its dependencies, though ordering only
      // matters for the inner/bind pairs; its chain is resolved at first get(), not here.
      this.analyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsManager>(singletonCImpl, 1));
      this.stringResourcesProvider = DoubleCheck.provider(new SwitchingProvider<StringResourcesProvider>(singletonCImpl, 27));
      this.provideAppUpdateManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateManager>(singletonCImpl, 28));
      // The same inner-then-bind pattern as the profile pair: id 30 and id 29 are unscoped, and
      // the bind fields cache one AccountDataSource and one AccountRepository for the whole app.
      this.accountFakeDataSourceProvider = new SwitchingProvider<>(singletonCImpl, 30);
      this.bindAccountDataSourceProvider = DoubleCheck.provider((Provider) accountFakeDataSourceProvider);
      this.accountRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 29);
      this.bindAccountRepositoryProvider = DoubleCheck.provider((Provider) accountRepositoryImplProvider);
      this.provideLegalContentApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<LegalContentApiService>(singletonCImpl, 33));
      this.contentLegalRemoteDataSourceProvider = new SwitchingProvider<>(singletonCImpl, 32);
      this.bindContentLegalDataSourceProvider = DoubleCheck.provider((Provider) contentLegalRemoteDataSourceProvider);
      this.contentLegalRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 31);
      this.bindContentLegalRepositoryProvider = DoubleCheck.provider((Provider) contentLegalRepositoryImplProvider);
      this.provideContentApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ContentApiService>(singletonCImpl, 35));
      this.contentRemoteDataSourceProvider = new SwitchingProvider<>(singletonCImpl, 34);
      this.bindContentDataSourceProvider = DoubleCheck.provider((Provider) contentRemoteDataSourceProvider);
      this.provideWatchedEpisodeApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<WatchedEpisodeApiService>(singletonCImpl, 39));
      this.watchedEpisodeRemoteDataSourceImplProvider = new SwitchingProvider<>(singletonCImpl, 38);
      this.bindWatchedEpisodeRemoteDataSourceProvider = DoubleCheck.provider((Provider) watchedEpisodeRemoteDataSourceImplProvider);
      this.watchedEpisodeRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 37);
      this.bindWatchedEpisodeRepositoryProvider = DoubleCheck.provider((Provider) watchedEpisodeRepositoryImplProvider);
      this.watchedEpisodesManagerProvider = DoubleCheck.provider(new SwitchingProvider<WatchedEpisodesManager>(singletonCImpl, 36));
      this.getContentWithWatchedDataUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetContentWithWatchedDataUseCase>(singletonCImpl, 40));
      this.provideOneTrustSdkProvider = DoubleCheck.provider(new SwitchingProvider<OTPublishersHeadlessSDK>(singletonCImpl, 41));
      // Last field wired; id 42 is used only by videoPlayerManager(), so the Task<CastContext> is
      // not created until the first VideoViewModel is built.
      this.provideCastContextTaskProvider = DoubleCheck.provider(new SwitchingProvider<Task<CastContext>>(singletonCImpl, 42));
    }

    /**
     * Called by the application class to fill its injected fields; delegates to the private
     * helper, which returns the same instance.
     */
    @Override
    public void injectThisBaseApplication(ThisBaseApplication thisBaseApplication) {
      injectThisBaseApplication2(thisBaseApplication);
    }

    /**
     * Exposes the cached AnalyticsManager; the first call pulls in the app preferences chain (ids
     * 2–6), ProfileManager (id 7) and the analytics network chain (ids 21–26).
     */
    @Override
    public AnalyticsManager manager() {
      return analyticsManagerProvider.get();
    }

    /**
     * Always returns an empty immutable set, so no Boolean flag is ever contributed to this
     * multibinding.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call returns a new builder, and each build() from it makes an independent
     * ActivityRetainedCImpl with its own lifecycle instance.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * A new ServiceCBuilder every call; the service component it yields shares this root but holds
     * nothing of its own.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Sets exactly one member, the Timber tree from the cached id 0, and returns the instance it
     * was given.
     */
    private ThisBaseApplication injectThisBaseApplication2(ThisBaseApplication instance) {
      ThisBaseApplication_MembersInjector.injectTree(instance, provideTimberTreeProvider.get());
      return instance;
    }

    /**
     * Single Provider class for all root bindings: the id picks which object get() builds. Keeping
     * one class with a switch means a new binding needs only a new case and an id, not a new
     * Provider type.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each branch reads its dependencies through singletonCImpl at call time, so a branch runs
        // only when its DoubleCheck wrapper misses or when an unwrapped provider is asked.
        switch (id) {
          // Id 0 needs only the CommonModule; it is built the first time the application is
          // injected.
          case 0:
          return (T) CommonModule_ProvideTimberTreeFactory.provideTimberTree(singletonCImpl.commonModule);

          // Example: the first manager() call runs this branch, which calls id 2 (recursing
          // through 3, 4, 5, 6), id 7 (and its user-preference and network chain), a fresh
          // analyticsRepository(), then id 20; later calls skip all of this through the cache.
          case 1: // com.example.dwkidsandroid.domain.analytics.AnalyticsManager 
          return (T) new AnalyticsManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppPreferencesRepositoryProvider.get(), singletonCImpl.profileManagerProvider.get(), singletonCImpl.analyticsRepository(), singletonCImpl.provideCoroutineScopeProvider.get());

          // Ids 2 to 6 form the app-level preference chain: name (6) → DataStore (5) →
          // PreferencesDataStore (4) → PreferencesDataSource (3) → PreferencesRepository (2). Each
          // link asks the next provider, so the first request walks it from end to start.
          case 2: // com.example.dwkidsandroid.di.DataStoreModule_ProvideAppPreferencesRepositoryFactory 
          return (T) DataStoreModule_ProvideAppPreferencesRepositoryFactory.provideAppPreferencesRepository(singletonCImpl.provideAppPreferencesLocalDataSourceProvider.get());

          case 3: // com.example.dwkidsandroid.di.DataStoreModule_ProvideAppPreferencesLocalDataSourceFactory 
          return (T) DataStoreModule_ProvideAppPreferencesLocalDataSourceFactory.provideAppPreferencesLocalDataSource(singletonCImpl.provideAppPreferencesDataStoreProvider.get());

          case 4: // com.example.dwkidsandroid.di.DataStoreModule_ProvideAppPreferencesDataStoreFactory 
          return (T) DataStoreModule_ProvideAppPreferencesDataStoreFactory.provideAppPreferencesDataStore(singletonCImpl.provideAppPreferencesStoreProvider.get());

          case 5: // com.example.dwkidsandroid.di.DataStoreModule_ProvideAppPreferencesStoreFactory 
          return (T) DataStoreModule_ProvideAppPreferencesStoreFactory.provideAppPreferencesStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppDataStoreNameProvider.get());

          // The only branch with no module or Context argument: the app DataStore name comes from
          // a static provider, and DoubleCheck keeps the first value.
          case 6:
          return (T) DataStoreModule_ProvideAppDataStoreNameFactory.provideAppDataStoreName();

          // The shared ProfileManager is injected into almost every ViewModel, AnalyticsManager,
          // SubscriptionManager and both watched-episode singletons; it receives the user
          // preferences repository, not the app one, plus fresh repository, mapper and decoder
          // objects.
          case 7: // com.example.dwkidsandroid.domain.useCases.ProfileManager 
          return (T) new ProfileManager(singletonCImpl.provideUserPreferencesRepositoryProvider.get(), singletonCImpl.profileRepository(), singletonCImpl.userProfileDomainMapper(), singletonCImpl.tokenDecoder(), singletonCImpl.provideCoroutineScopeProvider.get());

          // Ids 8 to 12 mirror the app chain for user preferences; the two chains have separate
          // DoubleCheck fields, so each ends in its own DataStore even though their types are the
          // same.
          case 8: // com.example.dwkidsandroid.di.DataStoreModule_ProvideUserPreferencesRepositoryFactory 
          return (T) DataStoreModule_ProvideUserPreferencesRepositoryFactory.provideUserPreferencesRepository(singletonCImpl.provideUserPreferencesLocalDataSourceProvider.get());

          case 9: // com.example.dwkidsandroid.di.DataStoreModule_ProvideUserPreferencesLocalDataSourceFactory 
          return (T) DataStoreModule_ProvideUserPreferencesLocalDataSourceFactory.provideUserPreferencesLocalDataSource(singletonCImpl.provideUserPreferencesDataStoreProvider.get());

          case 10: // com.example.dwkidsandroid.di.DataStoreModule_ProvideUserPreferencesDataStoreFactory 
          return (T) DataStoreModule_ProvideUserPreferencesDataStoreFactory.provideUserPreferencesDataStore(singletonCImpl.provideUserPreferencesStoreProvider.get());

          case 11: // com.example.dwkidsandroid.di.DataStoreModule_ProvideUserPreferencesStoreFactory 
          return (T) DataStoreModule_ProvideUserPreferencesStoreFactory.provideUserPreferencesStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUserDataStoreNameProvider.get());

          case 12:
          return (T) DataStoreModule_ProvideUserDataStoreNameFactory.provideUserDataStoreName();

          // Reached only through bindProfileDataSourceProvider, which caches the result; the
          // ProfileApiService it wraps is itself cached by id 14.
          case 13: // com.example.dwkidsandroid.data.source.remote.ProfileDataSourceImpl 
          return (T) new ProfileDataSourceImpl(singletonCImpl.provideProfileApiServiceProvider.get());

          case 14: // com.example.dwkidsandroid.data.api.ProfileApiService 
          return (T) NetworkModule_ProvideProfileApiServiceFactory.provideProfileApiService(singletonCImpl.networkModule, singletonCImpl.provideGsonRetrofitProvider.get());

          // Gson-converting Retrofit shared by ids 14, 33, 35 and 39: base URL from 16 and a fresh
          // builder over the cached client from 17. Cached, so those four API services always
          // share one Retrofit.
          case 15:
          return (T) NetworkModule_ProvideGsonRetrofitFactory.provideGsonRetrofit(singletonCImpl.networkModule, singletonCImpl.provideRetrofitBaseUrlProvider.get(), singletonCImpl.retrofitBuilder());

          case 16:
          return (T) NetworkModule_ProvideRetrofitBaseUrlFactory.provideRetrofitBaseUrl(singletonCImpl.networkModule);

          // One OkHttpClient for the whole app, built with the cached logging interceptor (id 18);
          // both Retrofit instances (15 and 24) run on it.
          case 17: // okhttp3.OkHttpClient 
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.networkModule, singletonCImpl.provideLoggingInterceptorProvider.get());

          case 18: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) NetworkModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor(singletonCImpl.networkModule);

          case 19: // com.google.gson.Gson 
          return (T) CommonModule_ProvideGsonFactory.provideGson(singletonCImpl.commonModule);

          case 20: // kotlinx.coroutines.CoroutineScope 
          return (T) CommonModule_ProvideCoroutineScopeFactory.provideCoroutineScope(singletonCImpl.commonModule);

          // The Analytics client is built from the CommonModule and the application Context;
          // AnalyticsRepository is its only consumer here.
          case 21: // com.segment.analytics.kotlin.core.Analytics 
          return (T) CommonModule_ProvideSegmentAnalyticsFactory.provideSegmentAnalytics(singletonCImpl.commonModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // com.example.dwkidsandroid.data.source.remote.AnalyticsRemoteDataSource 
          return (T) new AnalyticsRemoteDataSource(singletonCImpl.provideAnalyticsApiServiceProvider.get());

          case 23: // com.example.dwkidsandroid.data.api.AnalyticsApiService 
          return (T) NetworkModule_ProvideAnalyticsApiServiceFactory.provideAnalyticsApiService(singletonCImpl.networkModule, singletonCImpl.provideKSerializeRetrofitProvider.get());

          // Second Retrofit, used only by AnalyticsApiService (id 23): it shares the base URL and
          // OkHttpClient with id 15 but adds the MediaType (25) and Json (26) instances, and gets
          // a separate Retrofit.Builder.
          case 24:
          return (T) NetworkModule_ProvideKSerializeRetrofitFactory.provideKSerializeRetrofit(singletonCImpl.networkModule, singletonCImpl.provideRetrofitBaseUrlProvider.get(), singletonCImpl.retrofitBuilder(), singletonCImpl.provideRetrofitMediaTypeProvider.get(), singletonCImpl.provideJsonProvider.get());

          case 25: // com.example.dwkidsandroid.di.NetworkModule_ProvideRetrofitMediaTypeFactory 
          return (T) NetworkModule_ProvideRetrofitMediaTypeFactory.provideRetrofitMediaType(singletonCImpl.networkModule);

          case 26: // kotlinx.serialization.json.Json 
          return (T) CommonModule_ProvideJsonFactory.provideJson(singletonCImpl.commonModule);

          // Constructed directly from the Context rather than through a module; cached, so all
          // ViewModels and SubscriptionManager share one StringResourcesProvider.
          case 27: // com.example.dwkidsandroid.utils.StringResourcesProvider 
          return (T) new StringResourcesProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 28: // com.google.android.play.core.appupdate.AppUpdateManager 
          return (T) CommonModule_ProvideAppUpdateManagerFactory.provideAppUpdateManager(singletonCImpl.commonModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The AccountDataSource it receives is the AccountFakeDataSource from id 30, reached
          // through bindAccountDataSourceProvider. Every AccountRepository in this graph
          // reads from it.
          case 29: // com.example.dwkidsandroid.data.repository.AccountRepositoryImpl 
          return (T) new AccountRepositoryImpl(singletonCImpl.bindAccountDataSourceProvider.get());

          // Takes no arguments; an instance is made only when bindAccountDataSourceProvider misses
          // its cache, so at most one exists.
          case 30: // com.example.dwkidsandroid.data.source.fake.AccountFakeDataSource 
          return (T) new AccountFakeDataSource();

          // Receives the cached ContentLegalDataSource (id 32, whose API service comes from id 33)
          // and the shared Gson; GetLegalDataUseCase reaches it through
          // bindContentLegalRepositoryProvider.
          case 31: // com.example.dwkidsandroid.data.repository.ContentLegalRepositoryImpl 
          return (T) new ContentLegalRepositoryImpl(singletonCImpl.bindContentLegalDataSourceProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 32: // com.example.dwkidsandroid.data.source.remote.ContentLegalRemoteDataSource 
          return (T) new ContentLegalRemoteDataSource(singletonCImpl.provideLegalContentApiServiceProvider.get());

          case 33: // com.example.dwkidsandroid.data.api.LegalContentApiService 
          return (T) NetworkModule_ProvideLegalContentApiServiceFactory.provideLegalContentApiService(singletonCImpl.networkModule, singletonCImpl.provideGsonRetrofitProvider.get());

          case 34: // com.example.dwkidsandroid.data.source.remote.ContentRemoteDataSource 
          return (T) new ContentRemoteDataSource(singletonCImpl.provideContentApiServiceProvider.get());

          case 35: // com.example.dwkidsandroid.data.api.ContentApiService 
          return (T) NetworkModule_ProvideContentApiServiceFactory.provideContentApiService(singletonCImpl.networkModule, singletonCImpl.provideGsonRetrofitProvider.get());

          // Cached WatchedEpisodesManager over the cached repository (id 37) and ProfileManager
          // (id 7); the WatchedEpisodeDomainMapper is created here, so it exists once along with
          // the manager.
          case 36: // com.example.dwkidsandroid.domain.watchedepisode.WatchedEpisodesManager 
          return (T) new WatchedEpisodesManager(singletonCImpl.bindWatchedEpisodeRepositoryProvider.get(), singletonCImpl.profileManagerProvider.get(), new WatchedEpisodeDomainMapper(), singletonCImpl.provideCoroutineScopeProvider.get());

          // Argument order differs from the data-source branches: Gson comes first, then the
          // WatchedEpisodeDataSource from id 38.
          case 37: // com.example.dwkidsandroid.data.repository.WatchedEpisodeRepositoryImpl 
          return (T) new WatchedEpisodeRepositoryImpl(singletonCImpl.provideGsonProvider.get(), singletonCImpl.bindWatchedEpisodeRemoteDataSourceProvider.get());

          case 38: // com.example.dwkidsandroid.data.source.remote.WatchedEpisodeRemoteDataSourceImpl 
          return (T) new WatchedEpisodeRemoteDataSourceImpl(singletonCImpl.provideWatchedEpisodeApiServiceProvider.get(), new WatchedEpisodeDataMapper());

          case 39: // com.example.dwkidsandroid.data.api.WatchedEpisodeApiService 
          return (T) NetworkModule_ProvideWatchedEpisodeApiServiceFactory.provideWatchedEpisodeApiService(singletonCImpl.networkModule, singletonCImpl.provideGsonRetrofitProvider.get());

          // Reuses the cached ProfileManager and WatchedEpisodesManager, so the home screen's use
          // case and the detail and video ViewModels all see the same watched-episode state owner;
          // its repository and mapper are built fresh here.
          case 40: // com.example.dwkidsandroid.domain.watchedepisode.GetContentWithWatchedDataUseCase 
          return (T) new GetContentWithWatchedDataUseCase(singletonCImpl.contentRepository(), singletonCImpl.contentModelDomainMapper(), singletonCImpl.profileManagerProvider.get(), singletonCImpl.watchedEpisodesManagerProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          // Built once from the CommonModule and Context; each OneTrustManager from ViewModelCImpl
          // wraps this same SDK instance.
          case 41: // com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK 
          return (T) CommonModule_ProvideOneTrustSdkFactory.provideOneTrustSdk(singletonCImpl.commonModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The cached Task is handed to every VideoPlayerManager, so all of them wait on one
          // CastContext request.
          case 42: // com.google.android.gms.tasks.Task<com.google.android.gms.cast.framework.CastContext> 
          return (T) CommonModule_ProvideCastContextTaskFactory.provideCastContextTask(singletonCImpl.commonModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only if an id with no case is wired; the error carries the id so the broken
          // binding can be found.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds a retained component from the root alone; it takes no Activity, because this scope
   * outlives individual activity instances.
   */
  private static final class ActivityRetainedCBuilder implements ThisBaseApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ThisBaseApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Middle layer between the root and activities: it owns only the ActivityRetainedLifecycle, and
   * passes itself with the root to every activity and ViewModel builder below it.
   */
  private static final class ActivityRetainedCImpl extends ThisBaseApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Cached per retained component, so every getActivityRetainedLifecycle() call on one
      // instance returns the same lifecycle object.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * A new ActivityCBuilder each call; each activity created through it shares this retained
     * component and, through it, the root singletons.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Same id-switch scheme as the root provider but scoped to this component; id 0 is its only
     * binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * build() requires an Activity; the one passed in becomes the Activity that SubscriptionManager
   * is constructed with.
   */
  private static final class ActivityCBuilder implements ThisBaseApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ThisBaseApplication_HiltComponents.ActivityC build() {
      // Throws if activity() was never called, since SubscriptionManager needs a non-null
      // Activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Per-activity component: it owns one SubscriptionManager, injects MainActivity, and is the
   * parent that fragment and view components, along with the ViewModel factory, are built from.
   */
  private static final class ActivityCImpl extends ThisBaseApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private final Activity activity;

    private Provider<SubscriptionManager> subscriptionManagerProvider;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;

      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // Cached per activity component: one SubscriptionManager per activity instance, built only
      // on first get(), which happens during injectMainActivity.
      this.subscriptionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionManager>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Combines the key set from getViewModelKeys() with a new ViewModelCBuilder; each call yields
     * a new factory object over the same retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Nine keys, one per ViewModel class that ViewModelCImpl's map can build; adding a ViewModel
     * means adding its key factory here and a map entry with a provider case there.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(AccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AuthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BillingDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HelpViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeScreenViewModelNew_HiltModules_KeyModule_ProvideFactory.provide(), LegalViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SharedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VideoViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Three fields are set: the root AnalyticsManager, this activity's SubscriptionManager, and
     * the root AppUpdateManager. The first call here triggers the construction of each.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.analyticsManagerProvider.get());
      MainActivity_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
      MainActivity_MembersInjector.injectAppUpdateManager(instance, singletonCImpl.provideAppUpdateManagerProvider.get());
      return instance;
    }

    /**
     * Requires a View before build(); the resulting ViewCImpl keeps references to the root,
     * retained and activity components.
     */
    private static final class ViewCBuilder implements ThisBaseApplication_HiltComponents.ViewC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private View view;

      private ViewCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public ViewCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public ThisBaseApplication_HiltComponents.ViewC build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
      }
    }

    /**
     * Holds the SavedStateHandle until build(); each built ViewModelCImpl owns exactly the handle
     * it was given, so handles are never shared between view model components.
     */
    private static final class ViewModelCBuilder implements ThisBaseApplication_HiltComponents.ViewModelC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private SavedStateHandle savedStateHandle;

      private ViewModelCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ThisBaseApplication_HiltComponents.ViewModelC build() {
        // Throws if savedStateHandle() was not called, because AuthViewModel reads
        // viewModelCImpl.savedStateHandle.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
      }
    }

    /**
     * Requires a Fragment; the built FragmentCImpl links back to this activity component for its
     * ViewModel factory.
     */
    private static final class FragmentCBuilder implements ThisBaseApplication_HiltComponents.FragmentC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private Fragment fragment;

      private FragmentCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public FragmentCBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public ThisBaseApplication_HiltComponents.FragmentC build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
      }
    }

    /**
     * Holds its three ancestors and exposes no bindings of its own; the View passed in is checked
     * only by the builder.
     */
    private static final class ViewCImpl extends ThisBaseApplication_HiltComponents.ViewC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final ViewCImpl viewCImpl = this;

      private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }
    }

    /**
     * Adds no bindings itself; it forwards ViewModel factory requests to its activity and can
     * build view components that know both the fragment and the activity.
     */
    private static final class FragmentCImpl extends ThisBaseApplication_HiltComponents.FragmentC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl = this;

      private FragmentCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          Fragment fragmentParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }

      /**
       * Delegates to the owning activity, so fragment ViewModels use the same key set and are
       * built from the same retained component as the activity's.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityCImpl.getHiltInternalFactoryFactory();
      }

      @Override
      public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
      }
    }

    /**
     * Like ViewCBuilder, but it also carries the FragmentCImpl, giving the resulting component the
     * fragment as an ancestor.
     */
    private static final class ViewWithFragmentCBuilder implements ThisBaseApplication_HiltComponents.ViewWithFragmentC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private View view;

      private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
      }

      @Override
      public ViewWithFragmentCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public ThisBaseApplication_HiltComponents.ViewWithFragmentC build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
      }
    }

    /**
     * Holds four ancestor references and adds no bindings; the View is required only by its
     * builder.
     */
    private static final class ViewWithFragmentCImpl extends ThisBaseApplication_HiltComponents.ViewWithFragmentC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

      private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;


      }
    }

    /**
     * One component per ViewModel creation request: it carries a SavedStateHandle and builds
     * ViewModels from root singletons plus use cases made on the spot.
     */
    private static final class ViewModelCImpl extends ThisBaseApplication_HiltComponents.ViewModelC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Only AuthViewModel reads this handle; the other eight ViewModels ignore it.
       */
      private final SavedStateHandle savedStateHandle;

      private final ViewModelCImpl viewModelCImpl = this;

      private Provider<AccountViewModel> accountViewModelProvider;

      private Provider<AuthViewModel> authViewModelProvider;

      private Provider<BillingDetailsViewModel> billingDetailsViewModelProvider;

      private Provider<DetailViewModel> detailViewModelProvider;

      private Provider<HelpViewModel> helpViewModelProvider;

      private Provider<HomeScreenViewModelNew> homeScreenViewModelNewProvider;

      private Provider<LegalViewModel> legalViewModelProvider;

      private Provider<SharedViewModel> sharedViewModelProvider;

      private Provider<VideoViewModel> videoViewModelProvider;

      private ViewModelCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.savedStateHandle = savedStateHandleParam;

        initialize(savedStateHandleParam);

      }

      /**
       * A new use case per call, over the single shared AccountRepository from the root.
       */
      private GetPlanDataUseCase getPlanDataUseCase() {
        return new GetPlanDataUseCase(singletonCImpl.bindAccountRepositoryProvider.get());
      }

      /**
       * Shared ContentLegalRepository plus a new ContentLegalDomainMapper each call; both
       * AuthViewModel and LegalViewModel call this, and each gets its own use case.
       */
      private GetLegalDataUseCase getLegalDataUseCase() {
        return new GetLegalDataUseCase(singletonCImpl.bindContentLegalRepositoryProvider.get(), new ContentLegalDomainMapper());
      }

      /**
       * Separate from the root's contentRepository() but built the same way, over the root's
       * cached ContentDataSource and Gson.
       */
      private ContentRepository contentRepository() {
        return new ContentRepository(singletonCImpl.bindContentDataSourceProvider.get(), singletonCImpl.provideGsonProvider.get());
      }

      /**
       * DetailViewModel and VideoViewModel each get their own GetMovieVideoUrl, ContentRepository
       * and StreamingDataDomainMapper.
       */
      private GetMovieVideoUrl getMovieVideoUrl() {
        return new GetMovieVideoUrl(contentRepository(), new StreamingDataDomainMapper());
      }

      private GetHelpCentreDataUseCase getHelpCentreDataUseCase() {
        return new GetHelpCentreDataUseCase(singletonCImpl.bindAccountRepositoryProvider.get());
      }

      /**
       * A new OneTrustManager per call over the single cached SDK instance from root id 41.
       */
      private OneTrustManager oneTrustManager() {
        return new OneTrustManager(singletonCImpl.provideOneTrustSdkProvider.get());
      }

      /**
       * None of these providers is DoubleCheck-wrapped, so each get() constructs a new ViewModel;
       * the ViewModel store, not this component, decides reuse.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final SavedStateHandle savedStateHandleParam) {
        this.accountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
        this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
        this.billingDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
        this.detailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
        this.helpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
        this.homeScreenViewModelNewProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
        this.legalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
        this.sharedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
        this.videoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      }

      /**
       * Keys are fully qualified class names and values are raw-cast providers. Requesting
       * HomeScreenViewModelNew, for example, looks up its name, calls the id 5 provider and
       * returns a new instance.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(9).put("com.example.dwkidsandroid.presentation.screens.account.AccountViewModel", ((Provider) accountViewModelProvider)).put("com.example.dwkidsandroid.presentation.screens.auth.AuthViewModel", ((Provider) authViewModelProvider)).put("com.example.dwkidsandroid.presentation.screens.billingdetails.BillingDetailsViewModel", ((Provider) billingDetailsViewModelProvider)).put("com.example.dwkidsandroid.presentation.screens.detail.DetailViewModel", ((Provider) detailViewModelProvider)).put("com.example.dwkidsandroid.presentation.screens.help.HelpViewModel", ((Provider) helpViewModelProvider)).put("com.example.dwkidsandroid.presentation.screens.home.HomeScreenViewModelNew", ((Provider) homeScreenViewModelNewProvider)).put("com.example.dwkidsandroid.presentation.screens.legal.LegalViewModel", ((Provider) legalViewModelProvider)).put("com.example.dwkidsandroid.presentation.navigation.SharedViewModel", ((Provider) sharedViewModelProvider)).put("com.example.dwkidsandroid.presentation.screens.video.VideoViewModel", ((Provider) videoViewModelProvider)).build();
      }

      /**
       * Id-switch provider for the nine ViewModels; its ids 0–8 match the order of fields in
       * initialize() and entries in the map.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl;

        private final int id;

        SwitchingProvider(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          switch (id) {
            case 0: // com.example.dwkidsandroid.presentation.screens.account.AccountViewModel 
            // AccountViewModel combines a fresh GetPlanDataUseCase with the shared ProfileManager
            // and StringResourcesProvider.
            return (T) new AccountViewModel(viewModelCImpl.getPlanDataUseCase(), singletonCImpl.profileManagerProvider.get(), singletonCImpl.stringResourcesProvider.get());

            case 1: // com.example.dwkidsandroid.presentation.screens.auth.AuthViewModel 
            // The only ViewModel that receives the user preferences repository directly and the
            // component's SavedStateHandle; its GetLegalDataUseCase is built fresh.
            return (T) new AuthViewModel(singletonCImpl.provideUserPreferencesRepositoryProvider.get(), viewModelCImpl.getLegalDataUseCase(), singletonCImpl.profileManagerProvider.get(), singletonCImpl.stringResourcesProvider.get(), viewModelCImpl.savedStateHandle);

            case 2: // com.example.dwkidsandroid.presentation.screens.billingdetails.BillingDetailsViewModel 
            return (T) new BillingDetailsViewModel(singletonCImpl.profileManagerProvider.get());

            case 3: // com.example.dwkidsandroid.presentation.screens.detail.DetailViewModel 
            // Shares ProfileManager and WatchedEpisodesManager with the home and video screens, so
            // progress written by one is read from the same manager by the others.
            return (T) new DetailViewModel(singletonCImpl.profileManagerProvider.get(), viewModelCImpl.getMovieVideoUrl(), singletonCImpl.watchedEpisodesManagerProvider.get());

            case 4: // com.example.dwkidsandroid.presentation.screens.help.HelpViewModel 
            return (T) new HelpViewModel(viewModelCImpl.getHelpCentreDataUseCase());

            case 5: // com.example.dwkidsandroid.presentation.screens.home.HomeScreenViewModelNew 
            // GetContentWithWatchedDataUseCase here is the root-cached one (id 40), not a fresh
            // copy, unlike most use cases in this component.
            return (T) new HomeScreenViewModelNew(singletonCImpl.getContentWithWatchedDataUseCaseProvider.get(), singletonCImpl.profileManagerProvider.get(), viewModelCImpl.oneTrustManager());

            case 6: // com.example.dwkidsandroid.presentation.screens.legal.LegalViewModel 
            return (T) new LegalViewModel(viewModelCImpl.getLegalDataUseCase());

            case 7: // com.example.dwkidsandroid.presentation.navigation.SharedViewModel 
            // No dependencies: every request yields a new SharedViewModel, and any sharing must
            // come from the ViewModel store scope it is requested in.
            return (T) new SharedViewModel();

            case 8: // com.example.dwkidsandroid.presentation.screens.video.VideoViewModel 
            // Builds the heaviest graph here: a fresh GetMovieVideoUrl, a new GetRelatedShows,
            // shared managers, and a new VideoPlayerManager from the root, which also pulls in the
            // cast task on first use.
            return (T) new VideoViewModel(viewModelCImpl.getMovieVideoUrl(), new GetRelatedShows(), singletonCImpl.watchedEpisodesManagerProvider.get(), singletonCImpl.profileManagerProvider.get(), singletonCImpl.videoPlayerManager());

            // Only ids 0–8 are wired, so reaching this means a provider was created with an id
            // that has no case.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Activity-scoped id switch; id 0 is the only binding and reads the Activity stored on
     * activityCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.SubscriptionManager 
          // Pairs this activity with the shared app preferences repository, ProfileManager,
          // CoroutineScope, Gson and StringResourcesProvider; the Activity is the only
          // per-activity input.
          return (T) new SubscriptionManager(activityCImpl.activity, singletonCImpl.provideAppPreferencesRepositoryProvider.get(), singletonCImpl.profileManagerProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideGsonProvider.get(), singletonCImpl.stringResourcesProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires a Service before build(); the Service is checked but not kept by the resulting
   * component.
   */
  private static final class ServiceCBuilder implements ThisBaseApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ThisBaseApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Holds only the root reference and a self-reference; it contributes no bindings, so service
   * code reaches nothing beyond what the root exposes.
   */
  private static final class ServiceCImpl extends ThisBaseApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }
}
