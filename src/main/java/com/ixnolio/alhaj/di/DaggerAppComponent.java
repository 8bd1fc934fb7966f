/*
 * Wires the application's object graph with Dagger. A builder collects the Application and the
 * HajApp, the component creates its app-wide providers once in initialize, and inject(HajApp)
 * hands the app a dispatching injector keyed by activity class. Each of the five activity entries
 * yields a fresh subcomponent builder. The resulting subcomponent injects that activity's fields
 * and, for four of the activities, a second dispatching injector keyed by fragment class. Every
 * nested subcomponent reads the outer provider fields, so DoubleCheck-scoped objects such as
 * SharedPreferences, Gson, RemoteService and the ViewModelsFactory are shared app-wide, while
 * ViewModelsSubComponentImpl builds a new view model, and usually a new repository, on every
 * request.
 */
package com.ixnolio.alhaj.di;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.HajApp;
import com.ixnolio.alhaj.HajApp_MembersInjector;
import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.activities.DuasActivity;
import com.ixnolio.alhaj.activities.DuasActivity_MembersInjector;
import com.ixnolio.alhaj.activities.FragmentsActivity;
import com.ixnolio.alhaj.activities.FragmentsActivity_MembersInjector;
import com.ixnolio.alhaj.activities.MainActivity;
import com.ixnolio.alhaj.activities.MainActivity_MembersInjector;
import com.ixnolio.alhaj.activities.QuranActivity;
import com.ixnolio.alhaj.activities.QuranActivity_MembersInjector;
import com.ixnolio.alhaj.activities.TextViewActivity;
import com.ixnolio.alhaj.activities.TextViewActivity_MembersInjector;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.fragments.AttractionReadFragment;
import com.ixnolio.alhaj.fragments.AttractionReadFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.AttractionsFragment;
import com.ixnolio.alhaj.fragments.CampaignerLostFragment;
import com.ixnolio.alhaj.fragments.CampaignerLostFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.CompaniesFragment;
import com.ixnolio.alhaj.fragments.CompaniesFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.CompanyReadFragment;
import com.ixnolio.alhaj.fragments.CompanyReadFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.ContactUsFragment;
import com.ixnolio.alhaj.fragments.ContactUsFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.DuaReadFragment;
import com.ixnolio.alhaj.fragments.DuaReadFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.DuasFragment;
import com.ixnolio.alhaj.fragments.ExchangeFragment;
import com.ixnolio.alhaj.fragments.ExchangeFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.HajLostFragment;
import com.ixnolio.alhaj.fragments.HajLostFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.HealthFragment;
import com.ixnolio.alhaj.fragments.HealthFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.HealthReadFragment;
import com.ixnolio.alhaj.fragments.HealthReadFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.HotelMapViewFragment;
import com.ixnolio.alhaj.fragments.HotelMapViewFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.HotelsFragment;
import com.ixnolio.alhaj.fragments.HotelsFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.HotelsReadFragment;
import com.ixnolio.alhaj.fragments.HotelsReadFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.MapViewFragment;
import com.ixnolio.alhaj.fragments.MapViewFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.NewsFragment;
import com.ixnolio.alhaj.fragments.NewsFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.NewsReadFragment;
import com.ixnolio.alhaj.fragments.NewsReadFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.NotificationReadFragment;
import com.ixnolio.alhaj.fragments.NotificationReadFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.NotificationsFragment;
import com.ixnolio.alhaj.fragments.NotificationsFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.OfficeFragment;
import com.ixnolio.alhaj.fragments.OfficeFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.PrayerTimesFragment;
import com.ixnolio.alhaj.fragments.PrayerTimesFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.QuranFragment;
import com.ixnolio.alhaj.fragments.QuranReadFragment;
import com.ixnolio.alhaj.fragments.QuranReadFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.ReligiousMattersFragment;
import com.ixnolio.alhaj.fragments.ReportFragment;
import com.ixnolio.alhaj.fragments.ReportFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.RitualFragment;
import com.ixnolio.alhaj.fragments.RitualFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.RitualsListFragment;
import com.ixnolio.alhaj.fragments.RitualsListFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.SendNotificationFragment;
import com.ixnolio.alhaj.fragments.SendNotificationFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.SettingFragment;
import com.ixnolio.alhaj.fragments.SettingFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.TabsFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.TextViewFragment;
import com.ixnolio.alhaj.fragments.TextViewFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.TipsFragment;
import com.ixnolio.alhaj.fragments.TipsFragment_MembersInjector;
import com.ixnolio.alhaj.fragments.VisaStateFragment;
import com.ixnolio.alhaj.fragments.VisaStateFragment_MembersInjector;
import com.ixnolio.alhaj.repo.AttractionsRepository;
import com.ixnolio.alhaj.repo.CampaignerLostRepository;
import com.ixnolio.alhaj.repo.CompaniesRepository;
import com.ixnolio.alhaj.repo.ContactUsRepository;
import com.ixnolio.alhaj.repo.DuasZiarasRepository;
import com.ixnolio.alhaj.repo.ExchangeRepository;
import com.ixnolio.alhaj.repo.HajjRepository;
import com.ixnolio.alhaj.repo.HealthRepository;
import com.ixnolio.alhaj.repo.HotelsRepository;
import com.ixnolio.alhaj.repo.LoginRepository;
import com.ixnolio.alhaj.repo.LoginRepository_Factory;
import com.ixnolio.alhaj.repo.NewsRepository;
import com.ixnolio.alhaj.repo.NotificationRepository;
import com.ixnolio.alhaj.repo.OfficeBranchRepository;
import com.ixnolio.alhaj.repo.ReligiousMatterRepository;
import com.ixnolio.alhaj.repo.RitualsRepository;
import com.ixnolio.alhaj.repo.TipsRepository;
import com.ixnolio.alhaj.repo.VisaStateRepository;
import com.ixnolio.alhaj.source.RemoteService;
import com.ixnolio.alhaj.utils.GlideUtils;
import com.ixnolio.alhaj.viewModels.AttractionsViewModel;
import com.ixnolio.alhaj.viewModels.CampaignerLostViewModel;
import com.ixnolio.alhaj.viewModels.CompaniesViewModel;
import com.ixnolio.alhaj.viewModels.CompanyReadViewModel;
import com.ixnolio.alhaj.viewModels.ContactUsViewModel;
import com.ixnolio.alhaj.viewModels.DirectionViewModel;
import com.ixnolio.alhaj.viewModels.DuasViewModel;
import com.ixnolio.alhaj.viewModels.ExchangeViewModel;
import com.ixnolio.alhaj.viewModels.HajLostViewModel;
import com.ixnolio.alhaj.viewModels.HealthViewModel;
import com.ixnolio.alhaj.viewModels.HotelsViewModel;
import com.ixnolio.alhaj.viewModels.MainViewModel;
import com.ixnolio.alhaj.viewModels.NewsReadViewModel;
import com.ixnolio.alhaj.viewModels.NewsViewModel;
import com.ixnolio.alhaj.viewModels.NotificationReadViewModel;
import com.ixnolio.alhaj.viewModels.NotificationsViewModel;
import com.ixnolio.alhaj.viewModels.OfficeBranchViewModel;
import com.ixnolio.alhaj.viewModels.QuranViewModel;
import com.ixnolio.alhaj.viewModels.ReligiousMattersViewModel;
import com.ixnolio.alhaj.viewModels.ReportViewModel;
import com.ixnolio.alhaj.viewModels.RitualViewModel;
import com.ixnolio.alhaj.viewModels.SendNotificationViewModel;
import com.ixnolio.alhaj.viewModels.TipsViewModel;
import com.ixnolio.alhaj.viewModels.VisaStateViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Root component. It holds the provider fields that initialize fills and it creates the inner
 * builder and subcomponent classes below. Only builder() can create it, because the constructor is
 * private and needs a Builder that has passed its null checks. The class-level suppressions cover
 * the raw Map and Provider casts used when injector maps are built, since the declared generic
 * types cannot be converted to one another directly.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Module instance taken from the builder. It is kept as a field because getLangContextWrapper
  // calls the module on each use instead of going through a provider, so the field must be set
  // before any repository or view model is built.
  private AppModule appModule;

  // The HajApp passed to the builder, stored for getLangContextWrapper. It is the same object that
  // AlHajAppProvider wraps, so both paths to the language wrapper start from one app instance.
  private HajApp AlHajApp;

  // Returns the builder's HajApp on every get(). Two factories read it: the OkHttpClient factory
  // and the LangContextWrapper factory.
  private Provider<HajApp> AlHajAppProvider;

  // Returns the Application given to the builder. The SharedPreferences factory is the only
  // reader, so preferences are derived from this argument and not from the HajApp.
  private Provider<Application> applicationProvider;

  // Component-wide AppExecutors. The DoubleCheck wrapper runs the module method on the first get()
  // and returns that same object afterwards. It goes to most repositories, several view models,
  // the login repository and PrayerTimesFragment.
  private Provider<AppExecutors> provideAppExecutorsProvider;

  // Component-wide SharedPreferences, shared by the app, every activity, many fragments and
  // several view models. The OkHttpClient factory also depends on it, so resolving the client
  // first resolves the preferences.
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  // Component-wide OkHttpClient built from the HajApp and the shared preferences. In this class
  // only the RemoteService factory consumes it.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  // Component-wide RemoteService on top of the shared OkHttpClient. Every repository built here,
  // the login repository and several view models receive this same service object.
  private Provider<RemoteService> provideNewsServiceProvider;

  // Every get() returns a new MainActivity subcomponent builder. This is one of the five values in
  // the activity injector map, keyed by MainActivity.class.
  private Provider<ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  // Every get() returns a new QuranActivity subcomponent builder. The map keys it by
  // QuranActivity.class.
  private Provider<ActivitiesModule_ContributeQuranActivity.QuranActivitySubcomponent.Builder> quranActivitySubcomponentBuilderProvider;

  // Every get() returns a new FragmentsActivity subcomponent builder. That subcomponent carries
  // the largest fragment map, with 28 entries.
  private Provider<ActivitiesModule_ContributeFragmentsActivity.FragmentsActivitySubcomponent.Builder> fragmentsActivitySubcomponentBuilderProvider;

  // Every get() returns a new DuasActivity subcomponent builder. Its subcomponent dispatches
  // DuasFragment and DuaReadFragment.
  private Provider<ActivitiesModule_ContributeDuasActivity.DuasActivitySubcomponent.Builder> duasActivitySubcomponentBuilderProvider;

  // Every get() returns a new TextViewActivity subcomponent builder. Its subcomponent dispatches
  // only TextViewFragment.
  private Provider<ActivitiesModule_ContributeTextViewActivity.TextViewActivitySubcomponent.Builder> textViewActivitySubcomponentBuilderProvider;

  // Component-wide Gson instance. It goes to HajApp, HotelsReadFragment, NotificationReadViewModel
  // and the login repository factory.
  private Provider<Gson> provideGsonProvider;

  // Hands out a new ViewModelsSubComponentBuilder on every get(). The provider is not scoped, so
  // every builder it returns builds its own separate, stateless ViewModelsSubComponentImpl.
  private Provider<ViewModelsSubComponent.Builder> viewModelsSubComponentBuilderProvider;

  // Component-wide ViewModelsFactory built from viewModelsSubComponentBuilderProvider. Every
  // activity and fragment that takes a factory receives this same object.
  private Provider<ViewModelsFactory> provideViewModelFactoryProvider;

  // Component-wide GlideUtils from the module. It is shared by the news, hotel, attraction, health
  // and text-view fragments.
  private Provider<GlideUtils> provideGlideUtilsProvider;

  // Unscoped factory for LangContextWrapper, so each get() calls the module method again. Only the
  // login repository factory receives it; everything else goes through getLangContextWrapper.
  private AppModule_ProvideLangContextWrapperFactory provideLangContextWrapperProvider;

  // Component-wide LoginRepository. Every MainViewModel built by the view-model subcomponent
  // shares this one object, whereas the other repositories in this class are created anew for each
  // view model.
  private Provider<LoginRepository> loginRepositoryProvider;

  // Runs initialize exactly once. By this point the Builder has checked that application and
  // AlHajApp are non-null and has filled in an AppModule, so initialize can read the builder's
  // fields without further checks.
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  // Public entry point. Callers must set both application and AlHajApp before build(); otherwise
  // build throws IllegalStateException.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Calls the module's provider method directly with the stored module and HajApp, and caches
  // nothing. Each repository or view model built below therefore gets the result of its own call.
  // This relies on appModule and AlHajApp having been assigned in initialize.
  @SuppressWarnings("unchecked")
  private LangContextWrapper getLangContextWrapper() {
    return AppModule_ProvideLangContextWrapperFactory.proxyProvideLangContextWrapper(appModule, AlHajApp);
  }

  // Builds a five-entry map from activity class to the provider of that activity's subcomponent
  // builder. The raw casts bridge Provider of a concrete Builder to Provider of
  // AndroidInjector.Factory, a conversion Java generics do not allow directly. ImmutableMap.of
  // throws on a duplicate key, so each activity class can appear only once.
  @SuppressWarnings("unchecked")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf() {
    return (Map) ImmutableMap.of(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider, QuranActivity.class, (Provider) quranActivitySubcomponentBuilderProvider, FragmentsActivity.class, (Provider) fragmentsActivitySubcomponentBuilderProvider, DuasActivity.class, (Provider) duasActivitySubcomponentBuilderProvider, TextViewActivity.class, (Provider) textViewActivitySubcomponentBuilderProvider);
  }

  // Creates a new dispatching injector on each call. The second map, keyed by class-name strings,
  // is empty, so lookups rely only on the class-keyed map. Example: injecting a QuranActivity
  // finds QuranActivity.class, takes a new QuranActivitySubcomponentBuilder, seeds it with the
  // activity, builds it and calls inject. An activity whose class is not one of the five keys
  // makes the injector throw.
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) (Map) getMapOfClassOfAndProviderOfFactoryOf(), (Map) (Map) ImmutableMap.of());
  }

  // Order matters here. Each factory stores the provider objects passed to it at the moment create
  // is called, so a dependency's field must be assigned before the statement that creates its
  // consumer. A provider passed while its field was still null would only fail later, when the
  // consumer is first resolved.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Depends only on the module, so it can come first; the loginRepositoryProvider line at the
    // end captures it.
    this.provideAppExecutorsProvider = DoubleCheck.provider(AppModule_ProvideAppExecutorsFactory.create(builder.appModule));
    // Stored for getLangContextWrapper, which reads these fields rather than the builder, as does
    // the next line.
    this.appModule = builder.appModule;
    this.AlHajApp = builder.AlHajApp;
    // InstanceFactory returns the wrapped object on every get(). The builder's checks guarantee
    // that the value is non-null here.
    this.AlHajAppProvider = InstanceFactory.create(builder.AlHajApp);
    // Must precede the SharedPreferences factory on the next statement, which takes this provider.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Preferences come from the Application. Wrapping in DoubleCheck means the module method runs
    // only on the first get(), and later calls return that object.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule, applicationProvider));
    // Takes the HajApp and SharedPreferences providers, both assigned above. The first get() of
    // the client also resolves the preferences if nothing has requested them yet.
    this.provideOkHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(builder.appModule, AlHajAppProvider, provideSharedPreferencesProvider));
    // Built on the OkHttpClient provider. Its first get() walks the chain SharedPreferences, then
    // OkHttpClient, then RemoteService, creating whichever of them does not yet exist.
    this.provideNewsServiceProvider = DoubleCheck.provider(AppModule_ProvideNewsServiceFactory.create(builder.appModule, provideOkHttpClientProvider));
    // The activity builder providers are anonymous classes that construct a new builder per get().
    // Because of this, two activity injections never share a seed instance or a subcomponent.
    this.mainActivitySubcomponentBuilderProvider = new Provider<ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent.Builder>() {
      @Override
      public ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent.Builder get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    this.quranActivitySubcomponentBuilderProvider = new Provider<ActivitiesModule_ContributeQuranActivity.QuranActivitySubcomponent.Builder>() {
      @Override
      public ActivitiesModule_ContributeQuranActivity.QuranActivitySubcomponent.Builder get() {
        return new QuranActivitySubcomponentBuilder();
      }
    };
    this.fragmentsActivitySubcomponentBuilderProvider = new Provider<ActivitiesModule_ContributeFragmentsActivity.FragmentsActivitySubcomponent.Builder>() {
      @Override
      public ActivitiesModule_ContributeFragmentsActivity.FragmentsActivitySubcomponent.Builder get() {
        return new FragmentsActivitySubcomponentBuilder();
      }
    };
    this.duasActivitySubcomponentBuilderProvider = new Provider<ActivitiesModule_ContributeDuasActivity.DuasActivitySubcomponent.Builder>() {
      @Override
      public ActivitiesModule_ContributeDuasActivity.DuasActivitySubcomponent.Builder get() {
        return new DuasActivitySubcomponentBuilder();
      }
    };
    this.textViewActivitySubcomponentBuilderProvider = new Provider<ActivitiesModule_ContributeTextViewActivity.TextViewActivitySubcomponent.Builder>() {
      @Override
      public ActivitiesModule_ContributeTextViewActivity.TextViewActivitySubcomponent.Builder get() {
        return new TextViewActivitySubcomponentBuilder();
      }
    };
    // Gson singleton. It is assigned before loginRepositoryProvider, which captures it.
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    // Must be assigned before the view-model factory on the next statement, which captures this
    // provider.
    this.viewModelsSubComponentBuilderProvider = new Provider<ViewModelsSubComponent.Builder>() {
      @Override
      public ViewModelsSubComponent.Builder get() {
        return new ViewModelsSubComponentBuilder();
      }
    };
    // The factory receives the builder provider, not a built subcomponent. Creating it therefore
    // builds no view model or repository.
    this.provideViewModelFactoryProvider = DoubleCheck.provider(AppModule_ProvideViewModelFactoryFactory.create(builder.appModule, viewModelsSubComponentBuilderProvider));
    // GlideUtils singleton that depends on no other provider, so its position only needs to come
    // before first use.
    this.provideGlideUtilsProvider = DoubleCheck.provider(AppModule_ProvideGlideUtilsFactory.create(builder.appModule));
    // Deliberately unscoped here: each get() calls the module again. It needs AlHajAppProvider,
    // which is assigned earlier.
    this.provideLangContextWrapperProvider = AppModule_ProvideLangContextWrapperFactory.create(builder.appModule, AlHajAppProvider);
    // Placed last because it captures five providers assigned above. As a DoubleCheck, the
    // repository is built once, on the first mainViewModel() call, which is the only place in this
    // class that reads it.
    this.loginRepositoryProvider = DoubleCheck.provider(LoginRepository_Factory.create(provideLangContextWrapperProvider, provideAppExecutorsProvider, provideGsonProvider, provideNewsServiceProvider, provideSharedPreferencesProvider));
  }

  // Part of the AppComponent interface, and also used by the two notification view models. Each
  // call makes a new NotificationRepository with the shared executors and service but its own
  // LangContextWrapper. Unlike most repositories here, the executors come first in the argument
  // list.
  @Override
  public NotificationRepository getNotificationRepository() {
    return new NotificationRepository(provideAppExecutorsProvider.get(), getLangContextWrapper(), provideNewsServiceProvider.get());
  }

  // Delegates to injectHajApp, which fills the given instance's fields from the component's
  // singletons.
  @Override
  public void inject(HajApp AlHajApp) {
    injectHajApp(AlHajApp);
  }

  // Sets four fields on the app and returns the same instance. Each singleton it touches is
  // created here if nothing has requested it before.
  private HajApp injectHajApp(HajApp instance) {
    // A new dispatching injector over the five activity entries. The activity map inside it
    // decides which activity classes can later be injected from the app.
    HajApp_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    // Resolves the shared preferences, creating them on the first call.
    HajApp_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    // Same Gson object that HotelsReadFragment, NotificationReadViewModel and the login repository
    // receive.
    HajApp_MembersInjector.injectGson(instance, provideGsonProvider.get());
    // Gives the app a reference to this component, so code holding the app can call component
    // methods such as getNotificationRepository.
    HajApp_MembersInjector.injectAppComponent(instance, this);
    return instance;
  }

  // Stateless builder. build needs no inputs because the subcomponent reads the outer component's
  // fields directly.
  private final class ViewModelsSubComponentBuilder implements ViewModelsSubComponent.Builder {
    @Override
    public ViewModelsSubComponent build() {
      return new ViewModelsSubComponentImpl(this);
    }
  }

  // Creates each view model on request. As an inner class it reads the enclosing component's
  // providers. Each view-model method returns a new view model and, where one is used, a new
  // repository, except for the shared LoginRepository; executors, service, preferences and Gson
  // stay the component singletons. Example: two NewsViewModel requests yield two NewsViewModel
  // objects and two NewsRepository objects that share one RemoteService.
  private final class ViewModelsSubComponentImpl implements ViewModelsSubComponent {
    /**
     * Stores nothing from the builder, so every instance behaves the same.
     */
    private ViewModelsSubComponentImpl(ViewModelsSubComponentBuilder builder) {

    }

    /**
     * The news repository takes only the language wrapper and the service, with no executors.
     */
    private NewsRepository getNewsRepository() {
      return new NewsRepository(getLangContextWrapper(), provideNewsServiceProvider.get());
    }

    /**
     * Created anew per call. Both mainViewModel and directionViewMode use it, so those view models
     * never share a HajjRepository.
     */
    private HajjRepository getHajjRepository() {
      return new HajjRepository(getLangContextWrapper(), provideAppExecutorsProvider.get(), provideNewsServiceProvider.get());
    }

    /**
     * Same argument shape as most repositories below: language wrapper, then the shared executors,
     * then the shared service.
     */
    private HotelsRepository getHotelsRepository() {
      return new HotelsRepository(getLangContextWrapper(), provideAppExecutorsProvider.get(), provideNewsServiceProvider.get());
    }

    /**
     * A new CompaniesRepository per CompaniesViewModel. CompanyReadViewModel does not use it and
     * builds its own state from raw dependencies.
     */
    private CompaniesRepository getCompaniesRepository() {
      return new CompaniesRepository(getLangContextWrapper(), provideAppExecutorsProvider.get(), provideNewsServiceProvider.get());
    }

    /**
     * A new repository per DuasViewModel request.
     */
    private DuasZiarasRepository getDuasZiarasRepository() {
      return new DuasZiarasRepository(getLangContextWrapper(), provideAppExecutorsProvider.get(), provideNewsServiceProvider.get());
    }

    /**
     * A new repository per VisaStateViewModel request.
     */
    private VisaStateRepository getVisaStateRepository() {
      return new VisaStateRepository(getLangContextWrapper(), provideAppExecutorsProvider.get(), provideNewsServiceProvider.get());
    }

    private AttractionsRepository getAttractionsRepository() {
      return new AttractionsRepository(getLangContextWrapper(), provideAppExecutorsProvider.get(), provideNewsServiceProvider.get());
    }

    private TipsRepository getTipsRepository() {
      return new TipsRepository(getLangContextWrapper(), provideAppExecutorsProvider.get(), provideNewsServiceProvider.get());
    }

    /**
     * A new repository per ExchangeViewModel request.
     */
    private ExchangeRepository getExchangeRepository() {
      return new ExchangeRepository(getLangContextWrapper(), provideAppExecutorsProvider.get(), provideNewsServiceProvider.get());
    }

    private RitualsRepository getRitualsRepository() {
      return new RitualsRepository(getLangContextWrapper(), provideAppExecutorsProvider.get(), provideNewsServiceProvider.get());
    }

    /**
     * A new repository per CampaignerLostViewModel request.
     */
    private CampaignerLostRepository getCampaignerLostRepository() {
      return new CampaignerLostRepository(getLangContextWrapper(), provideAppExecutorsProvider.get(), provideNewsServiceProvider.get());
    }

    private HealthRepository getHealthRepository() {
      return new HealthRepository(getLangContextWrapper(), provideAppExecutorsProvider.get(), provideNewsServiceProvider.get());
    }

    private OfficeBranchRepository getOfficeBranchRepository() {
      return new OfficeBranchRepository(getLangContextWrapper(), provideAppExecutorsProvider.get(), provideNewsServiceProvider.get());
    }

    /**
     * The only repository built in this subcomponent that also takes SharedPreferences, and its
     * argument list starts with the executors rather than the wrapper.
     */
    private ContactUsRepository getContactUsRepository() {
      return new ContactUsRepository(provideAppExecutorsProvider.get(), getLangContextWrapper(), provideNewsServiceProvider.get(), provideSharedPreferencesProvider.get());
    }

    /**
     * A new repository per ReligiousMattersViewModel request, with the same argument shape as most
     * others.
     */
    private ReligiousMatterRepository getReligiousMatterRepository() {
      return new ReligiousMatterRepository(getLangContextWrapper(), provideAppExecutorsProvider.get(), provideNewsServiceProvider.get());
    }

    /**
     * The subcomponent itself keeps no view model between calls; each method below constructs a
     * fresh one.
     */
    @SuppressWarnings("unchecked")
    @Override
    public NewsReadViewModel newsReadViewModel() {
      // Both news view models build separate NewsRepository objects, so they do not share
      // repository state through this class.
      return new NewsReadViewModel(getNewsRepository());
    }

    @SuppressWarnings("unchecked")
    @Override
    public NewsViewModel newsViewModel() {
      return new NewsViewModel(getNewsRepository());
    }

    @SuppressWarnings("unchecked")
    @Override
    public MainViewModel mainViewModel() {
      // Mixes lifetimes: the LoginRepository is the component-wide singleton, while the
      // HajjRepository is new for this view model and the preferences are the shared instance.
      return new MainViewModel(loginRepositoryProvider.get(), getHajjRepository(), provideSharedPreferencesProvider.get());
    }

    @SuppressWarnings("unchecked")
    @Override
    public HotelsViewModel hotelsViewMode() {
      // Each request builds a new HotelsRepository for the new view model.
      return new HotelsViewModel(getHotelsRepository());
    }

    @SuppressWarnings("unchecked")
    @Override
    public CompaniesViewModel companiesViewModel() {
      return new CompaniesViewModel(getCompaniesRepository());
    }

    @SuppressWarnings("unchecked")
    @Override
    public CompanyReadViewModel companyReadViewModel() {
      // Takes the wrapper, executors and service directly instead of receiving a repository.
      return new CompanyReadViewModel(getLangContextWrapper(), provideAppExecutorsProvider.get(), provideNewsServiceProvider.get());
    }

    @SuppressWarnings("unchecked")
    @Override
    public SendNotificationViewModel sendNotificationViewModel() {
      // Needs only the wrapper and the service; no executors are passed.
      return new SendNotificationViewModel(getLangContextWrapper(), provideNewsServiceProvider.get());
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationsViewModel notificationsViewModel() {
      // Calls the outer component's getNotificationRepository, so each view model receives its own
      // repository.
      return new NotificationsViewModel(getNotificationRepository());
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationReadViewModel notificationReadViewModel() {
      // Besides a new NotificationRepository, this view model receives the shared
      // SharedPreferences and Gson objects.
      return new NotificationReadViewModel(getNotificationRepository(), provideSharedPreferencesProvider.get(), provideGsonProvider.get());
    }

    @SuppressWarnings("unchecked")
    @Override
    public QuranViewModel quranViewModel() {
      // Built only from preferences, with no repository and no network service.
      return new QuranViewModel(provideSharedPreferencesProvider.get());
    }

    @SuppressWarnings("unchecked")
    @Override
    public DuasViewModel duasViewModel() {
      // A new DuasZiarasRepository for each DuasViewModel.
      return new DuasViewModel(getDuasZiarasRepository());
    }

    @SuppressWarnings("unchecked")
    @Override
    public VisaStateViewModel visaStateViewModel() {
      return new VisaStateViewModel(getVisaStateRepository());
    }

    @SuppressWarnings("unchecked")
    @Override
    public HajLostViewModel lostsViewModel() {
      // Takes preferences along with the wrapper, executors and service, and receives no
      // repository object.
      return new HajLostViewModel(getLangContextWrapper(), provideAppExecutorsProvider.get(), provideNewsServiceProvider.get(), provideSharedPreferencesProvider.get());
    }

    @SuppressWarnings("unchecked")
    @Override
    public ReportViewModel reportViewModel() {
      // Same four dependencies, in the same order, as the view model returned by lostsViewModel.
      return new ReportViewModel(getLangContextWrapper(), provideAppExecutorsProvider.get(), provideNewsServiceProvider.get(), provideSharedPreferencesProvider.get());
    }

    @SuppressWarnings("unchecked")
    @Override
    public AttractionsViewModel attractionsViewModel() {
      // Each request builds a new attractions repository.
      return new AttractionsViewModel(getAttractionsRepository());
    }

    @SuppressWarnings("unchecked")
    @Override
    public TipsViewModel tipsViewModel() {
      return new TipsViewModel(getTipsRepository());
    }

    @SuppressWarnings("unchecked")
    @Override
    public ExchangeViewModel exchangeViewModel() {
      return new ExchangeViewModel(getExchangeRepository());
    }

    @SuppressWarnings("unchecked")
    @Override
    public RitualViewModel ritualViewModel() {
      return new RitualViewModel(getRitualsRepository());
    }

    @SuppressWarnings("unchecked")
    @Override
    public CampaignerLostViewModel campaignerLostViewModel() {
      // Each request builds a new campaigner-lost repository.
      return new CampaignerLostViewModel(getCampaignerLostRepository());
    }

    @SuppressWarnings("unchecked")
    @Override
    public HealthViewModel healthViewMode() {
      return new HealthViewModel(getHealthRepository());
    }

    @SuppressWarnings("unchecked")
    @Override
    public DirectionViewModel directionViewMode() {
      // Built on a new HajjRepository, separate from the one each MainViewModel gets.
      return new DirectionViewModel(getHajjRepository());
    }

    @SuppressWarnings("unchecked")
    @Override
    public OfficeBranchViewModel officeBranchViewModel() {
      return new OfficeBranchViewModel(getOfficeBranchRepository());
    }

    @SuppressWarnings("unchecked")
    @Override
    public ContactUsViewModel contactUsViewModel() {
      // The ContactUs repository inside this view model is the one that also carries the shared
      // preferences.
      return new ContactUsViewModel(getContactUsRepository());
    }

    @SuppressWarnings("unchecked")
    @Override
    public ReligiousMattersViewModel religiousMattersViewModel() {
      return new ReligiousMattersViewModel(getReligiousMatterRepository());
    }
  }

  // Builder returned by mainActivitySubcomponentBuilderProvider. The dispatching injector calls
  // seedInstance with the activity and then build, and build refuses to continue without a seed.
  private final class MainActivitySubcomponentBuilder extends ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent build() {
      // Guards against build being called before seedInstance. The message is the activity's
      // canonical class name followed by " must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      // checkNotNull throws NullPointerException on null, so a null activity fails here rather
      // than later in build.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Activity subcomponent with no fragment map. MainActivity receives no fragment injector, only
  // the preferences and the shared view-model factory.
  private final class MainActivitySubcomponentImpl implements ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent {
    /**
     * Ignores the builder, because injection reads only outer-component singletons.
     */
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {

    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets two fields, both from component-wide singletons, and returns the same activity.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      MainActivity_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Builder returned by quranActivitySubcomponentBuilderProvider; it follows the same
  // seed-then-build contract as the MainActivity builder.
  private final class QuranActivitySubcomponentBuilder extends ActivitiesModule_ContributeQuranActivity.QuranActivitySubcomponent.Builder {
    private QuranActivity seedInstance;

    @Override
    public ActivitiesModule_ContributeQuranActivity.QuranActivitySubcomponent build() {
      // Throws IllegalStateException if the injector never seeded the builder.
      if (seedInstance == null) {
        throw new IllegalStateException(QuranActivity.class.getCanonicalName() + " must be set");
      }
      return new QuranActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QuranActivity instance) {
      // Rejects a null activity immediately with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Adds a fragment-level injector for QuranFragment and QuranReadFragment on top of the
  // activity's own fields. Its fragment builder providers are set in initialize, which the
  // constructor runs before inject can be called.
  private final class QuranActivitySubcomponentImpl implements ActivitiesModule_ContributeQuranActivity.QuranActivitySubcomponent {
    /**
     * Returns a new QuranFragment builder per get(), so every fragment injection starts from a
     * clean builder.
     */
    private Provider<QuranFragmentBuildersModule_ContributeQuranFragment.QuranFragmentSubcomponent.Builder> quranFragmentSubcomponentBuilderProvider;

    /**
     * Returns a new QuranReadFragment builder per get().
     */
    private Provider<QuranFragmentBuildersModule_ContributeQuranReadFragment.QuranReadFragmentSubcomponent.Builder> quranReadFragmentSubcomponentBuilderProvider;

    private QuranActivitySubcomponentImpl(QuranActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Two-entry map. A fragment of any other class passed to this activity's fragment injector is
     * not found, and the injector throws.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      return (Map) ImmutableMap.of(QuranFragment.class, (Provider) quranFragmentSubcomponentBuilderProvider, QuranReadFragment.class, (Provider) quranReadFragmentSubcomponentBuilderProvider);
    }

    /**
     * Builds a fresh map and injector on each call; injectQuranActivity calls it once per activity
     * injection.
     */
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) (Map) getMapOfClassOfAndProviderOfFactoryOf(), (Map) (Map) ImmutableMap.of());
    }

    /**
     * Both providers are plain anonymous classes with no scope, so their order here does not
     * matter.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final QuranActivitySubcomponentBuilder builder) {
      this.quranFragmentSubcomponentBuilderProvider = new Provider<QuranFragmentBuildersModule_ContributeQuranFragment.QuranFragmentSubcomponent.Builder>() {
        @Override
        public QuranFragmentBuildersModule_ContributeQuranFragment.QuranFragmentSubcomponent.Builder get(
            ) {
          return new QuranFragmentSubcomponentBuilder();
        }
      };
      this.quranReadFragmentSubcomponentBuilderProvider = new Provider<QuranFragmentBuildersModule_ContributeQuranReadFragment.QuranReadFragmentSubcomponent.Builder>() {
        @Override
        public QuranFragmentBuildersModule_ContributeQuranReadFragment.QuranReadFragmentSubcomponent.Builder get(
            ) {
          return new QuranReadFragmentSubcomponentBuilder();
        }
      };
    }

    /**
     * Entry from the activity dispatching injector after build.
     */
    @Override
    public void inject(QuranActivity activity) {
      injectQuranActivity(activity);
    }

    /**
     * Gives the activity its fragment injector, the shared preferences and the shared view-model
     * factory, then returns it.
     */
    private QuranActivity injectQuranActivity(QuranActivity instance) {
      QuranActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      QuranActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      QuranActivity_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Fragment-level builder. A QuranFragment must be seeded before build.
     */
    private final class QuranFragmentSubcomponentBuilder extends QuranFragmentBuildersModule_ContributeQuranFragment.QuranFragmentSubcomponent.Builder {
      private QuranFragment seedInstance;

      @Override
      public QuranFragmentBuildersModule_ContributeQuranFragment.QuranFragmentSubcomponent build(
          ) {
        // Throws IllegalStateException when the fragment was not seeded.
        if (seedInstance == null) {
          throw new IllegalStateException(QuranFragment.class.getCanonicalName() + " must be set");
        }
        return new QuranFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(QuranFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for QuranFragment. It reads singletons of the outermost component through the
     * enclosing instances.
     */
    private final class QuranFragmentSubcomponentImpl implements QuranFragmentBuildersModule_ContributeQuranFragment.QuranFragmentSubcomponent {
      private QuranFragmentSubcomponentImpl(QuranFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(QuranFragment fragment) {
        injectQuranFragment(fragment);
      }

      /**
       * QuranFragment's factory is set through TabsFragment_MembersInjector's setter, and no
       * QuranFragment-specific setter is called.
       */
      private QuranFragment injectQuranFragment(QuranFragment instance) {
        TabsFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment-level builder for QuranReadFragment, with the same seed-then-build contract.
     */
    private final class QuranReadFragmentSubcomponentBuilder extends QuranFragmentBuildersModule_ContributeQuranReadFragment.QuranReadFragmentSubcomponent.Builder {
      private QuranReadFragment seedInstance;

      @Override
      public QuranFragmentBuildersModule_ContributeQuranReadFragment.QuranReadFragmentSubcomponent build(
          ) {
        // Throws IllegalStateException if seedInstance was skipped.
        if (seedInstance == null) {
          throw new IllegalStateException(QuranReadFragment.class.getCanonicalName() + " must be set");
        }
        return new QuranReadFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(QuranReadFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for QuranReadFragment.
     */
    private final class QuranReadFragmentSubcomponentImpl implements QuranFragmentBuildersModule_ContributeQuranReadFragment.QuranReadFragmentSubcomponent {
      private QuranReadFragmentSubcomponentImpl(QuranReadFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(QuranReadFragment fragment) {
        injectQuranReadFragment(fragment);
      }

      /**
       * Receives the same preferences and factory singletons as its host QuranActivity.
       */
      private QuranReadFragment injectQuranReadFragment(QuranReadFragment instance) {
        QuranReadFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        QuranReadFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  // Builder for the FragmentsActivity subcomponent; build throws IllegalStateException without a
  // seeded activity.
  private final class FragmentsActivitySubcomponentBuilder extends ActivitiesModule_ContributeFragmentsActivity.FragmentsActivitySubcomponent.Builder {
    private FragmentsActivity seedInstance;

    @Override
    public ActivitiesModule_ContributeFragmentsActivity.FragmentsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FragmentsActivity.class.getCanonicalName() + " must be set");
      }
      return new FragmentsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FragmentsActivity instance) {
      // A null activity is rejected here with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Subcomponent for FragmentsActivity holding 28 fragment builder providers. Each provider is
  // assigned in initialize, which the constructor runs, and is read by
  // getMapOfClassOfAndProviderOfFactoryOf every time the activity is injected.
  private final class FragmentsActivitySubcomponentImpl implements ActivitiesModule_ContributeFragmentsActivity.FragmentsActivitySubcomponent {
    /**
     * This field and each one below are set once in initialize and return a new builder on every
     * get().
     */
    private Provider<FragmentBuildersModule_ContributeAttractionsFragment.AttractionsFragmentSubcomponent.Builder> attractionsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.Builder> newsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent.Builder> newsReadFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeRitualFragment.RitualFragmentSubcomponent.Builder> ritualFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeRitualsListFragment.RitualsListFragmentSubcomponent.Builder> ritualsListFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeSettingFragment.SettingFragmentSubcomponent.Builder> settingFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributePrayerTimesFragment.PrayerTimesFragmentSubcomponent.Builder> prayerTimesFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeCompaniesFragment.CompaniesFragmentSubcomponent.Builder> companiesFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeOfficeFragment.OfficeFragmentSubcomponent.Builder> officeFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeContactUsFragment.ContactUsFragmentSubcomponent.Builder> contactUsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeHotelsFragment.HotelsFragmentSubcomponent.Builder> hotelsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeAttractionReadFragment.AttractionReadFragmentSubcomponent.Builder> attractionReadFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeCompanyReadFragment.CompanyReadFragmentSubcomponent.Builder> companyReadFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeSendNotificationFragment.SendNotificationFragmentSubcomponent.Builder> sendNotificationFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeNotificationsFragment.NotificationsFragmentSubcomponent.Builder> notificationsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeNotificationReadFragment.NotificationReadFragmentSubcomponent.Builder> notificationReadFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeHotelsReadFragment.HotelsReadFragmentSubcomponent.Builder> hotelsReadFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeVisaStateFragment.VisaStateFragmentSubcomponent.Builder> visaStateFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_TipsFragment.TipsFragmentSubcomponent.Builder> tipsFragmentSubcomponentBuilderProvider;

    /**
     * The module type name ends in LostsFragment, but the builder it supplies is for
     * HajLostFragment, and the map key below is HajLostFragment.class.
     */
    private Provider<FragmentBuildersModule_LostsFragment.HajLostFragmentSubcomponent.Builder> hajLostFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ReportFragment.ReportFragmentSubcomponent.Builder> reportFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_CampaignerLostFragment.CampaignerLostFragmentSubcomponent.Builder> campaignerLostFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_HealthFragment.HealthFragmentSubcomponent.Builder> healthFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeHealthReadFragment.HealthReadFragmentSubcomponent.Builder> healthReadFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeMapViewFragment.MapViewFragmentSubcomponent.Builder> mapViewFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeExchangeFragment.ExchangeFragmentSubcomponent.Builder> exchangeFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeHotelMapViewFragment.HotelMapViewFragmentSubcomponent.Builder> hotelMapViewFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeReligiousMattersFragment.ReligiousMattersFragmentSubcomponent.Builder> religiousMattersFragmentSubcomponentBuilderProvider;

    /**
     * Runs initialize before anything can call inject, so the map never reads an unassigned
     * provider.
     */
    private FragmentsActivitySubcomponentImpl(FragmentsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Uses a builder sized for the 28 entries that follow. ImmutableMap.Builder.build throws if a
     * fragment class is put twice.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      // Example: a NewsFragment passed to this activity's fragment injector matches
      // NewsFragment.class, gets a new NewsFragmentSubcomponentBuilder, is seeded and built, and
      // then receives the factory and GlideUtils. A QuranFragment is not among these 28 keys, so
      // the injector would throw for it.
      return (Map) ImmutableMap.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>builderWithExpectedSize(28).put(AttractionsFragment.class, (Provider) attractionsFragmentSubcomponentBuilderProvider).put(NewsFragment.class, (Provider) newsFragmentSubcomponentBuilderProvider).put(NewsReadFragment.class, (Provider) newsReadFragmentSubcomponentBuilderProvider).put(RitualFragment.class, (Provider) ritualFragmentSubcomponentBuilderProvider).put(RitualsListFragment.class, (Provider) ritualsListFragmentSubcomponentBuilderProvider).put(SettingFragment.class, (Provider) settingFragmentSubcomponentBuilderProvider).put(PrayerTimesFragment.class, (Provider) prayerTimesFragmentSubcomponentBuilderProvider).put(CompaniesFragment.class, (Provider) companiesFragmentSubcomponentBuilderProvider).put(OfficeFragment.class, (Provider) officeFragmentSubcomponentBuilderProvider).put(ContactUsFragment.class, (Provider) contactUsFragmentSubcomponentBuilderProvider).put(HotelsFragment.class, (Provider) hotelsFragmentSubcomponentBuilderProvider).put(AttractionReadFragment.class, (Provider) attractionReadFragmentSubcomponentBuilderProvider).put(CompanyReadFragment.class, (Provider) companyReadFragmentSubcomponentBuilderProvider).put(SendNotificationFragment.class, (Provider) sendNotificationFragmentSubcomponentBuilderProvider).put(NotificationsFragment.class, (Provider) notificationsFragmentSubcomponentBuilderProvider).put(NotificationReadFragment.class, (Provider) notificationReadFragmentSubcomponentBuilderProvider).put(HotelsReadFragment.class, (Provider) hotelsReadFragmentSubcomponentBuilderProvider).put(VisaStateFragment.class, (Provider) visaStateFragmentSubcomponentBuilderProvider).put(TipsFragment.class, (Provider) tipsFragmentSubcomponentBuilderProvider).put(HajLostFragment.class, (Provider) hajLostFragmentSubcomponentBuilderProvider).put(ReportFragment.class, (Provider) reportFragmentSubcomponentBuilderProvider).put(CampaignerLostFragment.class, (Provider) campaignerLostFragmentSubcomponentBuilderProvider).put(HealthFragment.class, (Provider) healthFragmentSubcomponentBuilderProvider).put(HealthReadFragment.class, (Provider) healthReadFragmentSubcomponentBuilderProvider).put(MapViewFragment.class, (Provider) mapViewFragmentSubcomponentBuilderProvider).put(ExchangeFragment.class, (Provider) exchangeFragmentSubcomponentBuilderProvider).put(HotelMapViewFragment.class, (Provider) hotelMapViewFragmentSubcomponentBuilderProvider).put(ReligiousMattersFragment.class, (Provider) religiousMattersFragmentSubcomponentBuilderProvider).build();
    }

    /**
     * Rebuilds both the map and the injector on every call.
     */
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) (Map) getMapOfClassOfAndProviderOfFactoryOf(), (Map) (Map) ImmutableMap.of());
    }

    /**
     * All 28 anonymous providers are unscoped and independent, so their order only has to match
     * nothing; the map fixes the class-to-builder pairing.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FragmentsActivitySubcomponentBuilder builder) {
      this.attractionsFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeAttractionsFragment.AttractionsFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeAttractionsFragment.AttractionsFragmentSubcomponent.Builder get(
            ) {
          return new AttractionsFragmentSubcomponentBuilder();
        }
      };
      this.newsFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.Builder get() {
          return new NewsFragmentSubcomponentBuilder();
        }
      };
      this.newsReadFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent.Builder get(
            ) {
          return new NewsReadFragmentSubcomponentBuilder();
        }
      };
      this.ritualFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeRitualFragment.RitualFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeRitualFragment.RitualFragmentSubcomponent.Builder get(
            ) {
          return new RitualFragmentSubcomponentBuilder();
        }
      };
      this.ritualsListFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeRitualsListFragment.RitualsListFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeRitualsListFragment.RitualsListFragmentSubcomponent.Builder get(
            ) {
          return new RitualsListFragmentSubcomponentBuilder();
        }
      };
      this.settingFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeSettingFragment.SettingFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeSettingFragment.SettingFragmentSubcomponent.Builder get(
            ) {
          return new SettingFragmentSubcomponentBuilder();
        }
      };
      this.prayerTimesFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributePrayerTimesFragment.PrayerTimesFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributePrayerTimesFragment.PrayerTimesFragmentSubcomponent.Builder get(
            ) {
          return new PrayerTimesFragmentSubcomponentBuilder();
        }
      };
      this.companiesFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeCompaniesFragment.CompaniesFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeCompaniesFragment.CompaniesFragmentSubcomponent.Builder get(
            ) {
          return new CompaniesFragmentSubcomponentBuilder();
        }
      };
      this.officeFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeOfficeFragment.OfficeFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeOfficeFragment.OfficeFragmentSubcomponent.Builder get(
            ) {
          return new OfficeFragmentSubcomponentBuilder();
        }
      };
      this.contactUsFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeContactUsFragment.ContactUsFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeContactUsFragment.ContactUsFragmentSubcomponent.Builder get(
            ) {
          return new ContactUsFragmentSubcomponentBuilder();
        }
      };
      this.hotelsFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeHotelsFragment.HotelsFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeHotelsFragment.HotelsFragmentSubcomponent.Builder get(
            ) {
          return new HotelsFragmentSubcomponentBuilder();
        }
      };
      this.attractionReadFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeAttractionReadFragment.AttractionReadFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeAttractionReadFragment.AttractionReadFragmentSubcomponent.Builder get(
            ) {
          return new AttractionReadFragmentSubcomponentBuilder();
        }
      };
      this.companyReadFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeCompanyReadFragment.CompanyReadFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeCompanyReadFragment.CompanyReadFragmentSubcomponent.Builder get(
            ) {
          return new CompanyReadFragmentSubcomponentBuilder();
        }
      };
      this.sendNotificationFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeSendNotificationFragment.SendNotificationFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeSendNotificationFragment.SendNotificationFragmentSubcomponent.Builder get(
            ) {
          return new SendNotificationFragmentSubcomponentBuilder();
        }
      };
      this.notificationsFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeNotificationsFragment.NotificationsFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeNotificationsFragment.NotificationsFragmentSubcomponent.Builder get(
            ) {
          return new NotificationsFragmentSubcomponentBuilder();
        }
      };
      this.notificationReadFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeNotificationReadFragment.NotificationReadFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeNotificationReadFragment.NotificationReadFragmentSubcomponent.Builder get(
            ) {
          return new NotificationReadFragmentSubcomponentBuilder();
        }
      };
      this.hotelsReadFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeHotelsReadFragment.HotelsReadFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeHotelsReadFragment.HotelsReadFragmentSubcomponent.Builder get(
            ) {
          return new HotelsReadFragmentSubcomponentBuilder();
        }
      };
      this.visaStateFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeVisaStateFragment.VisaStateFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeVisaStateFragment.VisaStateFragmentSubcomponent.Builder get(
            ) {
          return new VisaStateFragmentSubcomponentBuilder();
        }
      };
      this.tipsFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_TipsFragment.TipsFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_TipsFragment.TipsFragmentSubcomponent.Builder get() {
          return new TipsFragmentSubcomponentBuilder();
        }
      };
      this.hajLostFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_LostsFragment.HajLostFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_LostsFragment.HajLostFragmentSubcomponent.Builder get() {
          return new HajLostFragmentSubcomponentBuilder();
        }
      };
      this.reportFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ReportFragment.ReportFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ReportFragment.ReportFragmentSubcomponent.Builder get() {
          return new ReportFragmentSubcomponentBuilder();
        }
      };
      this.campaignerLostFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_CampaignerLostFragment.CampaignerLostFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_CampaignerLostFragment.CampaignerLostFragmentSubcomponent.Builder get(
            ) {
          return new CampaignerLostFragmentSubcomponentBuilder();
        }
      };
      this.healthFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_HealthFragment.HealthFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_HealthFragment.HealthFragmentSubcomponent.Builder get() {
          return new HealthFragmentSubcomponentBuilder();
        }
      };
      this.healthReadFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeHealthReadFragment.HealthReadFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeHealthReadFragment.HealthReadFragmentSubcomponent.Builder get(
            ) {
          return new HealthReadFragmentSubcomponentBuilder();
        }
      };
      this.mapViewFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeMapViewFragment.MapViewFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeMapViewFragment.MapViewFragmentSubcomponent.Builder get(
            ) {
          return new MapViewFragmentSubcomponentBuilder();
        }
      };
      this.exchangeFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeExchangeFragment.ExchangeFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeExchangeFragment.ExchangeFragmentSubcomponent.Builder get(
            ) {
          return new ExchangeFragmentSubcomponentBuilder();
        }
      };
      this.hotelMapViewFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeHotelMapViewFragment.HotelMapViewFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeHotelMapViewFragment.HotelMapViewFragmentSubcomponent.Builder get(
            ) {
          return new HotelMapViewFragmentSubcomponentBuilder();
        }
      };
      this.religiousMattersFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeReligiousMattersFragment.ReligiousMattersFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeReligiousMattersFragment.ReligiousMattersFragmentSubcomponent.Builder get(
            ) {
          return new ReligiousMattersFragmentSubcomponentBuilder();
        }
      };
    }

    /**
     * Entry from the activity dispatching injector once the builder has been seeded and built.
     */
    @Override
    public void inject(FragmentsActivity activity) {
      injectFragmentsActivity(activity);
    }

    /**
     * FragmentsActivity receives only the fragment injector and the shared preferences. Unlike
     * QuranActivity, it gets no view-model factory at activity level.
     */
    private FragmentsActivity injectFragmentsActivity(FragmentsActivity instance) {
      FragmentsActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FragmentsActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Builder for AttractionsFragment; like every fragment builder below, it must be seeded before
     * build.
     */
    private final class AttractionsFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeAttractionsFragment.AttractionsFragmentSubcomponent.Builder {
      private AttractionsFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeAttractionsFragment.AttractionsFragmentSubcomponent build(
          ) {
        // Throws IllegalStateException naming AttractionsFragment when not seeded.
        if (seedInstance == null) {
          throw new IllegalStateException(AttractionsFragment.class.getCanonicalName() + " must be set");
        }
        return new AttractionsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AttractionsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent that fills AttractionsFragment from component singletons.
     */
    private final class AttractionsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeAttractionsFragment.AttractionsFragmentSubcomponent {
      private AttractionsFragmentSubcomponentImpl(AttractionsFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(AttractionsFragment fragment) {
        injectAttractionsFragment(fragment);
      }

      /**
       * AttractionsFragment's factory is set only through TabsFragment_MembersInjector.
       */
      private AttractionsFragment injectAttractionsFragment(AttractionsFragment instance) {
        TabsFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for NewsFragment, created anew by newsFragmentSubcomponentBuilderProvider.
     */
    private final class NewsFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.Builder {
      private NewsFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(NewsFragment.class.getCanonicalName() + " must be set");
        }
        return new NewsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NewsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for NewsFragment; it reads only outer-component singletons.
     */
    private final class NewsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent {
      private NewsFragmentSubcomponentImpl(NewsFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(NewsFragment fragment) {
        injectNewsFragment(fragment);
      }

      /**
       * NewsFragment receives the shared view-model factory and the shared GlideUtils.
       */
      private NewsFragment injectNewsFragment(NewsFragment instance) {
        NewsFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        NewsFragment_MembersInjector.injectGlideUtils(instance, provideGlideUtilsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for NewsReadFragment, following the same seed-then-build contract.
     */
    private final class NewsReadFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent.Builder {
      private NewsReadFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(NewsReadFragment.class.getCanonicalName() + " must be set");
        }
        return new NewsReadFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NewsReadFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for NewsReadFragment.
     */
    private final class NewsReadFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent {
      private NewsReadFragmentSubcomponentImpl(NewsReadFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(NewsReadFragment fragment) {
        injectNewsReadFragment(fragment);
      }

      /**
       * Sets the same two singletons as NewsFragment, in the opposite order; both are
       * already-built shared objects or are created on first get().
       */
      private NewsReadFragment injectNewsReadFragment(NewsReadFragment instance) {
        NewsReadFragment_MembersInjector.injectGlideUtils(instance, provideGlideUtilsProvider.get());
        NewsReadFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for RitualFragment.
     */
    private final class RitualFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeRitualFragment.RitualFragmentSubcomponent.Builder {
      private RitualFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeRitualFragment.RitualFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(RitualFragment.class.getCanonicalName() + " must be set");
        }
        return new RitualFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RitualFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for RitualFragment.
     */
    private final class RitualFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeRitualFragment.RitualFragmentSubcomponent {
      private RitualFragmentSubcomponentImpl(RitualFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(RitualFragment fragment) {
        injectRitualFragment(fragment);
      }

      /**
       * RitualFragment receives only the shared view-model factory.
       */
      private RitualFragment injectRitualFragment(RitualFragment instance) {
        RitualFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for RitualsListFragment.
     */
    private final class RitualsListFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeRitualsListFragment.RitualsListFragmentSubcomponent.Builder {
      private RitualsListFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeRitualsListFragment.RitualsListFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(RitualsListFragment.class.getCanonicalName() + " must be set");
        }
        return new RitualsListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RitualsListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for RitualsListFragment.
     */
    private final class RitualsListFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeRitualsListFragment.RitualsListFragmentSubcomponent {
      private RitualsListFragmentSubcomponentImpl(RitualsListFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(RitualsListFragment fragment) {
        injectRitualsListFragment(fragment);
      }

      /**
       * RitualsListFragment receives only the shared view-model factory.
       */
      private RitualsListFragment injectRitualsListFragment(RitualsListFragment instance) {
        RitualsListFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for SettingFragment.
     */
    private final class SettingFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeSettingFragment.SettingFragmentSubcomponent.Builder {
      private SettingFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeSettingFragment.SettingFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SettingFragment.class.getCanonicalName() + " must be set");
        }
        return new SettingFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SettingFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for SettingFragment.
     */
    private final class SettingFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSettingFragment.SettingFragmentSubcomponent {
      private SettingFragmentSubcomponentImpl(SettingFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(SettingFragment fragment) {
        injectSettingFragment(fragment);
      }

      /**
       * SettingFragment receives only SharedPreferences, with no factory, so it builds no view
       * model through this component.
       */
      private SettingFragment injectSettingFragment(SettingFragment instance) {
        SettingFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        return instance;
      }
    }

    /**
     * Builder for PrayerTimesFragment.
     */
    private final class PrayerTimesFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributePrayerTimesFragment.PrayerTimesFragmentSubcomponent.Builder {
      private PrayerTimesFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributePrayerTimesFragment.PrayerTimesFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(PrayerTimesFragment.class.getCanonicalName() + " must be set");
        }
        return new PrayerTimesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PrayerTimesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for PrayerTimesFragment.
     */
    private final class PrayerTimesFragmentSubcomponentImpl implements FragmentBuildersModule_ContributePrayerTimesFragment.PrayerTimesFragmentSubcomponent {
      private PrayerTimesFragmentSubcomponentImpl(PrayerTimesFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(PrayerTimesFragment fragment) {
        injectPrayerTimesFragment(fragment);
      }

      /**
       * The only fragment here that receives AppExecutors, alongside the preferences; it gets no
       * view-model factory.
       */
      private PrayerTimesFragment injectPrayerTimesFragment(PrayerTimesFragment instance) {
        PrayerTimesFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        PrayerTimesFragment_MembersInjector.injectAppExecutors(instance, provideAppExecutorsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for CompaniesFragment.
     */
    private final class CompaniesFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeCompaniesFragment.CompaniesFragmentSubcomponent.Builder {
      private CompaniesFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeCompaniesFragment.CompaniesFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(CompaniesFragment.class.getCanonicalName() + " must be set");
        }
        return new CompaniesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CompaniesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for CompaniesFragment.
     */
    private final class CompaniesFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeCompaniesFragment.CompaniesFragmentSubcomponent {
      private CompaniesFragmentSubcomponentImpl(CompaniesFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(CompaniesFragment fragment) {
        injectCompaniesFragment(fragment);
      }

      /**
       * CompaniesFragment receives the shared factory through its own members injector.
       */
      private CompaniesFragment injectCompaniesFragment(CompaniesFragment instance) {
        CompaniesFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for OfficeFragment.
     */
    private final class OfficeFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeOfficeFragment.OfficeFragmentSubcomponent.Builder {
      private OfficeFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeOfficeFragment.OfficeFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(OfficeFragment.class.getCanonicalName() + " must be set");
        }
        return new OfficeFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(OfficeFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for OfficeFragment.
     */
    private final class OfficeFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeOfficeFragment.OfficeFragmentSubcomponent {
      private OfficeFragmentSubcomponentImpl(OfficeFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(OfficeFragment fragment) {
        injectOfficeFragment(fragment);
      }

      /**
       * OfficeFragment receives only the shared view-model factory.
       */
      private OfficeFragment injectOfficeFragment(OfficeFragment instance) {
        OfficeFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for ContactUsFragment.
     */
    private final class ContactUsFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeContactUsFragment.ContactUsFragmentSubcomponent.Builder {
      private ContactUsFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeContactUsFragment.ContactUsFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(ContactUsFragment.class.getCanonicalName() + " must be set");
        }
        return new ContactUsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ContactUsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for ContactUsFragment.
     */
    private final class ContactUsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeContactUsFragment.ContactUsFragmentSubcomponent {
      private ContactUsFragmentSubcomponentImpl(ContactUsFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ContactUsFragment fragment) {
        injectContactUsFragment(fragment);
      }

      /**
       * ContactUsFragment receives only the shared view-model factory; the repository with
       * preferences sits inside its view model.
       */
      private ContactUsFragment injectContactUsFragment(ContactUsFragment instance) {
        ContactUsFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for HotelsFragment.
     */
    private final class HotelsFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeHotelsFragment.HotelsFragmentSubcomponent.Builder {
      private HotelsFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeHotelsFragment.HotelsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(HotelsFragment.class.getCanonicalName() + " must be set");
        }
        return new HotelsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(HotelsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for HotelsFragment.
     */
    private final class HotelsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeHotelsFragment.HotelsFragmentSubcomponent {
      private HotelsFragmentSubcomponentImpl(HotelsFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(HotelsFragment fragment) {
        injectHotelsFragment(fragment);
      }

      /**
       * The factory is set through both TabsFragment_MembersInjector and
       * HotelsFragment_MembersInjector. Because the provider is DoubleCheck-scoped, both calls
       * pass the same ViewModelsFactory object; GlideUtils is set between them.
       */
      private HotelsFragment injectHotelsFragment(HotelsFragment instance) {
        TabsFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        HotelsFragment_MembersInjector.injectGlideUtils(instance, provideGlideUtilsProvider.get());
        HotelsFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for AttractionReadFragment.
     */
    private final class AttractionReadFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeAttractionReadFragment.AttractionReadFragmentSubcomponent.Builder {
      private AttractionReadFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeAttractionReadFragment.AttractionReadFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(AttractionReadFragment.class.getCanonicalName() + " must be set");
        }
        return new AttractionReadFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AttractionReadFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for AttractionReadFragment.
     */
    private final class AttractionReadFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeAttractionReadFragment.AttractionReadFragmentSubcomponent {
      private AttractionReadFragmentSubcomponentImpl(AttractionReadFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(AttractionReadFragment fragment) {
        injectAttractionReadFragment(fragment);
      }

      /**
       * AttractionReadFragment receives only GlideUtils, with no view-model factory.
       */
      private AttractionReadFragment injectAttractionReadFragment(AttractionReadFragment instance) {
        AttractionReadFragment_MembersInjector.injectGlideUtils(instance, provideGlideUtilsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for CompanyReadFragment.
     */
    private final class CompanyReadFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeCompanyReadFragment.CompanyReadFragmentSubcomponent.Builder {
      private CompanyReadFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeCompanyReadFragment.CompanyReadFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(CompanyReadFragment.class.getCanonicalName() + " must be set");
        }
        return new CompanyReadFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CompanyReadFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for CompanyReadFragment.
     */
    private final class CompanyReadFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeCompanyReadFragment.CompanyReadFragmentSubcomponent {
      private CompanyReadFragmentSubcomponentImpl(CompanyReadFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(CompanyReadFragment fragment) {
        injectCompanyReadFragment(fragment);
      }

      /**
       * CompanyReadFragment receives only the shared view-model factory.
       */
      private CompanyReadFragment injectCompanyReadFragment(CompanyReadFragment instance) {
        CompanyReadFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for SendNotificationFragment.
     */
    private final class SendNotificationFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeSendNotificationFragment.SendNotificationFragmentSubcomponent.Builder {
      private SendNotificationFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeSendNotificationFragment.SendNotificationFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(SendNotificationFragment.class.getCanonicalName() + " must be set");
        }
        return new SendNotificationFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SendNotificationFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for SendNotificationFragment.
     */
    private final class SendNotificationFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSendNotificationFragment.SendNotificationFragmentSubcomponent {
      private SendNotificationFragmentSubcomponentImpl(
          SendNotificationFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(SendNotificationFragment fragment) {
        injectSendNotificationFragment(fragment);
      }

      /**
       * SendNotificationFragment receives only the shared view-model factory.
       */
      private SendNotificationFragment injectSendNotificationFragment(
          SendNotificationFragment instance) {
        SendNotificationFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for NotificationsFragment.
     */
    private final class NotificationsFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeNotificationsFragment.NotificationsFragmentSubcomponent.Builder {
      private NotificationsFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeNotificationsFragment.NotificationsFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(NotificationsFragment.class.getCanonicalName() + " must be set");
        }
        return new NotificationsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NotificationsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for NotificationsFragment.
     */
    private final class NotificationsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeNotificationsFragment.NotificationsFragmentSubcomponent {
      private NotificationsFragmentSubcomponentImpl(
          NotificationsFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(NotificationsFragment fragment) {
        injectNotificationsFragment(fragment);
      }

      /**
       * NotificationsFragment receives only the shared view-model factory.
       */
      private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
        NotificationsFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for NotificationReadFragment.
     */
    private final class NotificationReadFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeNotificationReadFragment.NotificationReadFragmentSubcomponent.Builder {
      private NotificationReadFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeNotificationReadFragment.NotificationReadFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(NotificationReadFragment.class.getCanonicalName() + " must be set");
        }
        return new NotificationReadFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NotificationReadFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for NotificationReadFragment.
     */
    private final class NotificationReadFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeNotificationReadFragment.NotificationReadFragmentSubcomponent {
      private NotificationReadFragmentSubcomponentImpl(
          NotificationReadFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(NotificationReadFragment fragment) {
        injectNotificationReadFragment(fragment);
      }

      /**
       * NotificationReadFragment receives the shared factory; the preferences and Gson it relies
       * on reach its view model instead.
       */
      private NotificationReadFragment injectNotificationReadFragment(
          NotificationReadFragment instance) {
        NotificationReadFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for HotelsReadFragment.
     */
    private final class HotelsReadFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeHotelsReadFragment.HotelsReadFragmentSubcomponent.Builder {
      private HotelsReadFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeHotelsReadFragment.HotelsReadFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(HotelsReadFragment.class.getCanonicalName() + " must be set");
        }
        return new HotelsReadFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(HotelsReadFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for HotelsReadFragment.
     */
    private final class HotelsReadFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeHotelsReadFragment.HotelsReadFragmentSubcomponent {
      private HotelsReadFragmentSubcomponentImpl(HotelsReadFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(HotelsReadFragment fragment) {
        injectHotelsReadFragment(fragment);
      }

      /**
       * HotelsReadFragment receives GlideUtils and the shared Gson, but no view-model factory.
       */
      private HotelsReadFragment injectHotelsReadFragment(HotelsReadFragment instance) {
        HotelsReadFragment_MembersInjector.injectGlideUtils(instance, provideGlideUtilsProvider.get());
        HotelsReadFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
        return instance;
      }
    }

    /**
     * Builder for VisaStateFragment.
     */
    private final class VisaStateFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeVisaStateFragment.VisaStateFragmentSubcomponent.Builder {
      private VisaStateFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeVisaStateFragment.VisaStateFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(VisaStateFragment.class.getCanonicalName() + " must be set");
        }
        return new VisaStateFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(VisaStateFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for VisaStateFragment.
     */
    private final class VisaStateFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeVisaStateFragment.VisaStateFragmentSubcomponent {
      private VisaStateFragmentSubcomponentImpl(VisaStateFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(VisaStateFragment fragment) {
        injectVisaStateFragment(fragment);
      }

      /**
       * VisaStateFragment receives only the shared view-model factory.
       */
      private VisaStateFragment injectVisaStateFragment(VisaStateFragment instance) {
        VisaStateFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for TipsFragment, supplied through the FragmentBuildersModule_TipsFragment
     * subcomponent type.
     */
    private final class TipsFragmentSubcomponentBuilder extends FragmentBuildersModule_TipsFragment.TipsFragmentSubcomponent.Builder {
      private TipsFragment seedInstance;

      @Override
      public FragmentBuildersModule_TipsFragment.TipsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(TipsFragment.class.getCanonicalName() + " must be set");
        }
        return new TipsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TipsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for TipsFragment.
     */
    private final class TipsFragmentSubcomponentImpl implements FragmentBuildersModule_TipsFragment.TipsFragmentSubcomponent {
      private TipsFragmentSubcomponentImpl(TipsFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(TipsFragment fragment) {
        injectTipsFragment(fragment);
      }

      /**
       * TipsFragment receives only the shared view-model factory.
       */
      private TipsFragment injectTipsFragment(TipsFragment instance) {
        TipsFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for HajLostFragment, whose subcomponent type lives under
     * FragmentBuildersModule_LostsFragment.
     */
    private final class HajLostFragmentSubcomponentBuilder extends FragmentBuildersModule_LostsFragment.HajLostFragmentSubcomponent.Builder {
      private HajLostFragment seedInstance;

      @Override
      public FragmentBuildersModule_LostsFragment.HajLostFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(HajLostFragment.class.getCanonicalName() + " must be set");
        }
        return new HajLostFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(HajLostFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for HajLostFragment.
     */
    private final class HajLostFragmentSubcomponentImpl implements FragmentBuildersModule_LostsFragment.HajLostFragmentSubcomponent {
      private HajLostFragmentSubcomponentImpl(HajLostFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(HajLostFragment fragment) {
        injectHajLostFragment(fragment);
      }

      /**
       * HajLostFragment receives only the shared view-model factory.
       */
      private HajLostFragment injectHajLostFragment(HajLostFragment instance) {
        HajLostFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for ReportFragment.
     */
    private final class ReportFragmentSubcomponentBuilder extends FragmentBuildersModule_ReportFragment.ReportFragmentSubcomponent.Builder {
      private ReportFragment seedInstance;

      @Override
      public FragmentBuildersModule_ReportFragment.ReportFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ReportFragment.class.getCanonicalName() + " must be set");
        }
        return new ReportFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ReportFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for ReportFragment.
     */
    private final class ReportFragmentSubcomponentImpl implements FragmentBuildersModule_ReportFragment.ReportFragmentSubcomponent {
      private ReportFragmentSubcomponentImpl(ReportFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ReportFragment fragment) {
        injectReportFragment(fragment);
      }

      /**
       * ReportFragment receives only the shared view-model factory.
       */
      private ReportFragment injectReportFragment(ReportFragment instance) {
        ReportFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for CampaignerLostFragment.
     */
    private final class CampaignerLostFragmentSubcomponentBuilder extends FragmentBuildersModule_CampaignerLostFragment.CampaignerLostFragmentSubcomponent.Builder {
      private CampaignerLostFragment seedInstance;

      @Override
      public FragmentBuildersModule_CampaignerLostFragment.CampaignerLostFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(CampaignerLostFragment.class.getCanonicalName() + " must be set");
        }
        return new CampaignerLostFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CampaignerLostFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for CampaignerLostFragment.
     */
    private final class CampaignerLostFragmentSubcomponentImpl implements FragmentBuildersModule_CampaignerLostFragment.CampaignerLostFragmentSubcomponent {
      private CampaignerLostFragmentSubcomponentImpl(
          CampaignerLostFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(CampaignerLostFragment fragment) {
        injectCampaignerLostFragment(fragment);
      }

      /**
       * CampaignerLostFragment receives only the shared view-model factory.
       */
      private CampaignerLostFragment injectCampaignerLostFragment(CampaignerLostFragment instance) {
        CampaignerLostFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for HealthFragment.
     */
    private final class HealthFragmentSubcomponentBuilder extends FragmentBuildersModule_HealthFragment.HealthFragmentSubcomponent.Builder {
      private HealthFragment seedInstance;

      @Override
      public FragmentBuildersModule_HealthFragment.HealthFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(HealthFragment.class.getCanonicalName() + " must be set");
        }
        return new HealthFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(HealthFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for HealthFragment.
     */
    private final class HealthFragmentSubcomponentImpl implements FragmentBuildersModule_HealthFragment.HealthFragmentSubcomponent {
      private HealthFragmentSubcomponentImpl(HealthFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(HealthFragment fragment) {
        injectHealthFragment(fragment);
      }

      /**
       * HealthFragment receives only the shared view-model factory through its own members
       * injector.
       */
      private HealthFragment injectHealthFragment(HealthFragment instance) {
        HealthFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for HealthReadFragment.
     */
    private final class HealthReadFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeHealthReadFragment.HealthReadFragmentSubcomponent.Builder {
      private HealthReadFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeHealthReadFragment.HealthReadFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(HealthReadFragment.class.getCanonicalName() + " must be set");
        }
        return new HealthReadFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(HealthReadFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for HealthReadFragment.
     */
    private final class HealthReadFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeHealthReadFragment.HealthReadFragmentSubcomponent {
      private HealthReadFragmentSubcomponentImpl(HealthReadFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(HealthReadFragment fragment) {
        injectHealthReadFragment(fragment);
      }

      /**
       * HealthReadFragment receives only GlideUtils.
       */
      private HealthReadFragment injectHealthReadFragment(HealthReadFragment instance) {
        HealthReadFragment_MembersInjector.injectGlideUtils(instance, provideGlideUtilsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for MapViewFragment.
     */
    private final class MapViewFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeMapViewFragment.MapViewFragmentSubcomponent.Builder {
      private MapViewFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeMapViewFragment.MapViewFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(MapViewFragment.class.getCanonicalName() + " must be set");
        }
        return new MapViewFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MapViewFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for MapViewFragment.
     */
    private final class MapViewFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeMapViewFragment.MapViewFragmentSubcomponent {
      private MapViewFragmentSubcomponentImpl(MapViewFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(MapViewFragment fragment) {
        injectMapViewFragment(fragment);
      }

      /**
       * MapViewFragment receives only the shared view-model factory.
       */
      private MapViewFragment injectMapViewFragment(MapViewFragment instance) {
        MapViewFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for ExchangeFragment.
     */
    private final class ExchangeFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeExchangeFragment.ExchangeFragmentSubcomponent.Builder {
      private ExchangeFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeExchangeFragment.ExchangeFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(ExchangeFragment.class.getCanonicalName() + " must be set");
        }
        return new ExchangeFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ExchangeFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for ExchangeFragment.
     */
    private final class ExchangeFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeExchangeFragment.ExchangeFragmentSubcomponent {
      private ExchangeFragmentSubcomponentImpl(ExchangeFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ExchangeFragment fragment) {
        injectExchangeFragment(fragment);
      }

      /**
       * ExchangeFragment receives only the shared view-model factory.
       */
      private ExchangeFragment injectExchangeFragment(ExchangeFragment instance) {
        ExchangeFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for HotelMapViewFragment.
     */
    private final class HotelMapViewFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeHotelMapViewFragment.HotelMapViewFragmentSubcomponent.Builder {
      private HotelMapViewFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeHotelMapViewFragment.HotelMapViewFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(HotelMapViewFragment.class.getCanonicalName() + " must be set");
        }
        return new HotelMapViewFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(HotelMapViewFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for HotelMapViewFragment.
     */
    private final class HotelMapViewFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeHotelMapViewFragment.HotelMapViewFragmentSubcomponent {
      private HotelMapViewFragmentSubcomponentImpl(HotelMapViewFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(HotelMapViewFragment fragment) {
        injectHotelMapViewFragment(fragment);
      }

      /**
       * HotelMapViewFragment receives only the shared view-model factory.
       */
      private HotelMapViewFragment injectHotelMapViewFragment(HotelMapViewFragment instance) {
        HotelMapViewFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for ReligiousMattersFragment, the last of the 28 map entries.
     */
    private final class ReligiousMattersFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeReligiousMattersFragment.ReligiousMattersFragmentSubcomponent.Builder {
      private ReligiousMattersFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeReligiousMattersFragment.ReligiousMattersFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(ReligiousMattersFragment.class.getCanonicalName() + " must be set");
        }
        return new ReligiousMattersFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ReligiousMattersFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for ReligiousMattersFragment.
     */
    private final class ReligiousMattersFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeReligiousMattersFragment.ReligiousMattersFragmentSubcomponent {
      private ReligiousMattersFragmentSubcomponentImpl(
          ReligiousMattersFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ReligiousMattersFragment fragment) {
        injectReligiousMattersFragment(fragment);
      }

      /**
       * Like QuranFragment and DuasFragment, ReligiousMattersFragment gets its factory only
       * through TabsFragment_MembersInjector.
       */
      private ReligiousMattersFragment injectReligiousMattersFragment(
          ReligiousMattersFragment instance) {
        TabsFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  // Builder for the DuasActivity subcomponent; build throws IllegalStateException until
  // seedInstance has been called.
  private final class DuasActivitySubcomponentBuilder extends ActivitiesModule_ContributeDuasActivity.DuasActivitySubcomponent.Builder {
    private DuasActivity seedInstance;

    @Override
    public ActivitiesModule_ContributeDuasActivity.DuasActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DuasActivity.class.getCanonicalName() + " must be set");
      }
      return new DuasActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DuasActivity instance) {
      // A null activity is rejected immediately with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Subcomponent for DuasActivity with a two-entry fragment injector. Its providers are set in
  // initialize, which the constructor runs first.
  private final class DuasActivitySubcomponentImpl implements ActivitiesModule_ContributeDuasActivity.DuasActivitySubcomponent {
    /**
     * Returns a new DuasFragment builder per get().
     */
    private Provider<DuasFragmentBuildersModule_ContributeDuasFragment.DuasFragmentSubcomponent.Builder> duasFragmentSubcomponentBuilderProvider;

    /**
     * Returns a new DuaReadFragment builder per get().
     */
    private Provider<DuasFragmentBuildersModule_ContributeDuaReadFragment.DuaReadFragmentSubcomponent.Builder> duaReadFragmentSubcomponentBuilderProvider;

    private DuasActivitySubcomponentImpl(DuasActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Two-entry map. Any fragment class other than DuaReadFragment or DuasFragment would not be
     * found by this activity's injector.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      return (Map) ImmutableMap.of(DuaReadFragment.class, (Provider) duaReadFragmentSubcomponentBuilderProvider, DuasFragment.class, (Provider) duasFragmentSubcomponentBuilderProvider);
    }

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // A new injector and map per call, created once per DuasActivity injection.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) (Map) getMapOfClassOfAndProviderOfFactoryOf(), (Map) (Map) ImmutableMap.of());
    }

    /**
     * The two anonymous providers do not depend on each other, so the order in which they are
     * assigned has no effect.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DuasActivitySubcomponentBuilder builder) {
      this.duaReadFragmentSubcomponentBuilderProvider = new Provider<DuasFragmentBuildersModule_ContributeDuaReadFragment.DuaReadFragmentSubcomponent.Builder>() {
        @Override
        public DuasFragmentBuildersModule_ContributeDuaReadFragment.DuaReadFragmentSubcomponent.Builder get(
            ) {
          return new DuaReadFragmentSubcomponentBuilder();
        }
      };
      this.duasFragmentSubcomponentBuilderProvider = new Provider<DuasFragmentBuildersModule_ContributeDuasFragment.DuasFragmentSubcomponent.Builder>() {
        @Override
        public DuasFragmentBuildersModule_ContributeDuasFragment.DuasFragmentSubcomponent.Builder get(
            ) {
          return new DuasFragmentSubcomponentBuilder();
        }
      };
    }

    /**
     * Entry from the activity dispatching injector.
     */
    @Override
    public void inject(DuasActivity activity) {
      injectDuasActivity(activity);
    }

    /**
     * DuasActivity receives its fragment injector and the shared preferences, but no view-model
     * factory.
     */
    private DuasActivity injectDuasActivity(DuasActivity instance) {
      DuasActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DuasActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Builder for DuaReadFragment; it must be seeded before build.
     */
    private final class DuaReadFragmentSubcomponentBuilder extends DuasFragmentBuildersModule_ContributeDuaReadFragment.DuaReadFragmentSubcomponent.Builder {
      private DuaReadFragment seedInstance;

      @Override
      public DuasFragmentBuildersModule_ContributeDuaReadFragment.DuaReadFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(DuaReadFragment.class.getCanonicalName() + " must be set");
        }
        return new DuaReadFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DuaReadFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for DuaReadFragment.
     */
    private final class DuaReadFragmentSubcomponentImpl implements DuasFragmentBuildersModule_ContributeDuaReadFragment.DuaReadFragmentSubcomponent {
      private DuaReadFragmentSubcomponentImpl(DuaReadFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(DuaReadFragment fragment) {
        injectDuaReadFragment(fragment);
      }

      /**
       * DuaReadFragment receives only SharedPreferences.
       */
      private DuaReadFragment injectDuaReadFragment(DuaReadFragment instance) {
        DuaReadFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        return instance;
      }
    }

    /**
     * Builder for DuasFragment; it must be seeded before build.
     */
    private final class DuasFragmentSubcomponentBuilder extends DuasFragmentBuildersModule_ContributeDuasFragment.DuasFragmentSubcomponent.Builder {
      private DuasFragment seedInstance;

      @Override
      public DuasFragmentBuildersModule_ContributeDuasFragment.DuasFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(DuasFragment.class.getCanonicalName() + " must be set");
        }
        return new DuasFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DuasFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for DuasFragment.
     */
    private final class DuasFragmentSubcomponentImpl implements DuasFragmentBuildersModule_ContributeDuasFragment.DuasFragmentSubcomponent {
      private DuasFragmentSubcomponentImpl(DuasFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(DuasFragment fragment) {
        injectDuasFragment(fragment);
      }

      /**
       * DuasFragment receives its factory only through TabsFragment_MembersInjector.
       */
      private DuasFragment injectDuasFragment(DuasFragment instance) {
        TabsFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  // Builder for the TextViewActivity subcomponent, following the same seed-then-build contract.
  private final class TextViewActivitySubcomponentBuilder extends ActivitiesModule_ContributeTextViewActivity.TextViewActivitySubcomponent.Builder {
    private TextViewActivity seedInstance;

    @Override
    public ActivitiesModule_ContributeTextViewActivity.TextViewActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TextViewActivity.class.getCanonicalName() + " must be set");
      }
      return new TextViewActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TextViewActivity instance) {
      // Rejects a null activity with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Subcomponent for TextViewActivity with a single-entry fragment injector.
  private final class TextViewActivitySubcomponentImpl implements ActivitiesModule_ContributeTextViewActivity.TextViewActivitySubcomponent {
    /**
     * Returns a new TextViewFragment builder per get().
     */
    private Provider<TextViewFragmentBuildersModule_ContributeTextViewFragment.TextViewFragmentSubcomponent.Builder> textViewFragmentSubcomponentBuilderProvider;

    private TextViewActivitySubcomponentImpl(TextViewActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      // Single-entry map, so this activity's injector can inject only TextViewFragment.
      return (Map) ImmutableMap.of(TextViewFragment.class, (Provider) textViewFragmentSubcomponentBuilderProvider);
    }

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // Builds a new injector per call, reading the provider assigned in initialize.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector((Map) (Map) getMapOfClassOfAndProviderOfFactoryOf(), (Map) (Map) ImmutableMap.of());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TextViewActivitySubcomponentBuilder builder) {
      this.textViewFragmentSubcomponentBuilderProvider = new Provider<TextViewFragmentBuildersModule_ContributeTextViewFragment.TextViewFragmentSubcomponent.Builder>() {
        @Override
        public TextViewFragmentBuildersModule_ContributeTextViewFragment.TextViewFragmentSubcomponent.Builder get(
            ) {
          return new TextViewFragmentSubcomponentBuilder();
        }
      };
    }

    /**
     * Entry from the activity dispatching injector.
     */
    @Override
    public void inject(TextViewActivity activity) {
      injectTextViewActivity(activity);
    }

    /**
     * TextViewActivity receives its fragment injector and the shared preferences, but no
     * view-model factory.
     */
    private TextViewActivity injectTextViewActivity(TextViewActivity instance) {
      TextViewActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      TextViewActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Builder for TextViewFragment; build throws IllegalStateException without a seed.
     */
    private final class TextViewFragmentSubcomponentBuilder extends TextViewFragmentBuildersModule_ContributeTextViewFragment.TextViewFragmentSubcomponent.Builder {
      private TextViewFragment seedInstance;

      @Override
      public TextViewFragmentBuildersModule_ContributeTextViewFragment.TextViewFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(TextViewFragment.class.getCanonicalName() + " must be set");
        }
        return new TextViewFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TextViewFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for TextViewFragment.
     */
    private final class TextViewFragmentSubcomponentImpl implements TextViewFragmentBuildersModule_ContributeTextViewFragment.TextViewFragmentSubcomponent {
      private TextViewFragmentSubcomponentImpl(TextViewFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(TextViewFragment fragment) {
        injectTextViewFragment(fragment);
      }

      /**
       * TextViewFragment receives the shared preferences and GlideUtils, but no view-model
       * factory.
       */
      private TextViewFragment injectTextViewFragment(TextViewFragment instance) {
        TextViewFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        TextViewFragment_MembersInjector.injectGlideUtils(instance, provideGlideUtilsProvider.get());
        return instance;
      }
    }
  }

  // Collects the inputs for the component. There is no setter for AppModule, so build supplies a
  // default module.
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until build runs; build then creates it, and a second build on the same Builder
     * reuses that module.
     */
    private AppModule appModule;

    /**
     * Required; build throws IllegalStateException if this is still null.
     */
    private Application application;

    /**
     * Required; it is separate from application, although both are handed to different factories.
     */
    private HajApp AlHajApp;

    /**
     * Stores the application after a null check, so null fails here with NullPointerException
     * instead of at build.
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Stores the HajApp after a null check, so a null argument fails immediately.
     */
    @Override
    public Builder AlHajApp(HajApp AlHajApp) {
      this.AlHajApp = Preconditions.checkNotNull(AlHajApp);
      return this;
    }

    /**
     * Validates inputs in a fixed order: it defaults the module, then checks application, then
     * checks HajApp. With neither required value set, the first error names Application.
     */
    @Override
    public AppComponent build() {
      // Fills in a default module when none has been set.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // The message is Application's canonical name followed by " must be set".
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Checked after application, so this error appears only once application is present.
      if (AlHajApp == null) {
        throw new IllegalStateException(HajApp.class.getCanonicalName() + " must be set");
      }
      // At this point every field is non-null, so initialize can read them without checking.
      return new DaggerAppComponent(this);
    }
  }
}
