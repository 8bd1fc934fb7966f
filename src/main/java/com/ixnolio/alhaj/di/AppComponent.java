/*
 * Root of the singleton graph. It is built from AppModule, the two Android injection modules and
 * ActivitiesModule, with the Application and HajApp given to its builder as instances.
 */
package com.ixnolio.alhaj.di;

import android.app.Application;

import com.ixnolio.alhaj.HajApp;
import com.ixnolio.alhaj.repo.NotificationRepository;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

/**
 * This is a Dagger component.
 */
@Singleton
@Component(modules = {AppModule.class, AndroidInjectionModule.class, AndroidSupportInjectionModule.class
        , ActivitiesModule.class})
public interface AppComponent {

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder application(Application application);

        /**
         * Both instances must be set before build(). HajApp is the one that the OkHttp and
         * LangContextWrapper providers take.
         */
        @BindsInstance
        Builder AlHajApp(HajApp alHajApp);

        AppComponent build();

    }

    // Fills HajApp's injected fields once the component is built.
    void inject(HajApp app);

    NotificationRepository getNotificationRepository();


}
