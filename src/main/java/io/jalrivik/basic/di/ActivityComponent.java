/*
 * Dagger subcomponent for activities, built through its Builder from AppComponent; it either fills
 * an activity's fields directly through inject or hands back a PgwPaymentCompleteMembersInjector.
 */
package io.jalrivik.basic.di;

import dagger.Subcomponent;
import io.jalrivik.basic.activity.PgwPaymentCompleteMembersInjector;
import io.jalrivik.basic.activity.EmailVerificationActivity;
import io.jalrivik.basic.activity.EmailVerificationConfirmActivity;

/** Injects the activities' services. */
@Subcomponent
public interface ActivityComponent {

    @Subcomponent.Builder
    interface Builder {
        ActivityComponent build();
    }

    PgwPaymentCompleteMembersInjector pgwPaymentCompleteMembersInjector();
    void inject(EmailVerificationActivity activity);

    void inject(EmailVerificationConfirmActivity activity);
}
