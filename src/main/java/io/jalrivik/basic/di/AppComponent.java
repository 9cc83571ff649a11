/*
 * Root singleton-scoped Dagger graph whose only outputs are builders for the activity and checkout
 * subcomponents, which share its bindings.
 */
package io.jalrivik.basic.di;

import javax.inject.Singleton;

import dagger.Component;

/** The app's Dagger graph; services with @Inject constructors need no module. */
@Singleton
@Component
public interface AppComponent {
    ActivityComponent.Builder activityComponentBuilder();

    CheckoutComponent.Builder checkoutComponentBuilder();
}
