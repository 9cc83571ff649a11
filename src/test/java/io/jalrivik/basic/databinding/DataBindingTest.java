/*
 * Checks the app's binding classes against their layouts: each layout is inflated and given a
 * binding with a null component. Every public View field of the binding must be the very view with
 * the matching id. A new binding must have pending bindings that are gone once the main looper
 * idles. The second test covers an include: CheckoutBillBinding holds a PromoCodeBinding over the
 * included views, and invalidating or executing either one shows in the other.
 */
package io.jalrivik.basic.databinding;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void eachBindingHoldsItsLayoutsViewsAndRebindsOnTheMainThread() throws Exception {
        View root = inflate(R.layout.checkout_bill);
        assertBindsViews(new CheckoutBillBinding(null, root), root);
        root = inflate(R.layout.checkout_promo_code_template);
        assertBindsViews(new PromoCodeBinding(null, root), root);
        root = inflate(R.layout.confirm_dialog);
        assertBindsViews(new ConfirmDialogBinding(null, root), root);
        root = inflate(R.layout.constraint_container);
        assertBindsViews(new ConstraintContainerBinding(null, root), root);
        root = inflate(R.layout.order_fetching);
        assertBindsViews(new OrderFetchingBinding(null, root), root);
        root = inflate(R.layout.rewards);
        RewardsBinding rewards = new RewardsBinding(null, root);
        assertBindsViews(rewards, root);
        // the Raleway face, not a plain TextView's
        assertNotEquals(new TextView(root.getContext()).getTypeface(),
                rewards.messageMainText.getTypeface());
        root = inflate(R.layout.selection_dialog);
        assertBindsViews(new SelectionDialogBinding(null, root), root);
        root = inflate(R.layout.stamp_card);
        assertBindsViews(new StampCardBinding(null, root), root);
        root = inflate(R.layout.topics);
        assertBindsViews(new TopicsBinding(null, root), root);
    }

    @Test
    public void checkoutBillBindsTheIncludedPromoCodeAndSharesItsPendingState() {
        View root = inflate(R.layout.checkout_bill);
        CheckoutBillBinding bill = new CheckoutBillBinding(null, root);
        PromoCodeBinding promo = (PromoCodeBinding) bill.promoCodeTemplate;
        // assertSame checks identity: the include's binding holds the same view objects the
        // containing layout shows, with promoCode inside promoCodeContainer.
        assertSame(bill.promoCodeContainer.findViewById(R.id.promoCode), promo.promoCode);
        assertSame(root.findViewById(R.id.promoDiscountValue), promo.promoDiscountValue);

        // A new binding starts pending, so its bindings are run first to give a clean state.
        bill.executePendingBindings();
        assertFalse(promo.hasPendingBindings());
        promo.invalidateAll();
        // Invalidating the included binding marks the containing one pending as well.
        assertTrue(bill.hasPendingBindings());
        bill.executePendingBindings();
        // Running the container's bindings clears the include's pending state too.
        assertFalse(promo.hasPendingBindings());
        bill.invalidateAll();
        assertTrue(promo.hasPendingBindings());
    }

    private static View inflate(int layout) {
        Context context = RuntimeEnvironment.getApplication();
        return LayoutInflater.from(context).inflate(layout, null);
    }

    /** Each view field is the layout's view with the id it is named after. */
    private static void assertBindsViews(ViewDataBinding binding, View root) throws Exception {
        // getFields lists public fields, inherited ones included; fields that are not Views, such
        // as an included binding, are skipped.
        for (Field field : binding.getClass().getFields()) {
            if (!View.class.isAssignableFrom(field.getType())) {
                continue;
            }
            String pkg = root.getContext().getPackageName();
            int resId = root.getResources().getIdentifier(field.getName(), "id", pkg);
            if (resId == 0) { // promoCodeSubHeader's id is promo_code_sub_header
                // An underscore goes between each lower-case letter and the capital after it, then
                // all is lower-cased; a digit before a capital is not split, so line1Value becomes
                // line1value.
                String id = field.getName().replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
                resId = root.getResources().getIdentifier(id, "id", pkg);
            }
            // Null is checked first so a field left unset fails with its name rather than as an
            // identity mismatch.
            assertNotNull(field.getName(), field.get(binding));
            assertSame(field.getName(), root.findViewById(resId), field.get(binding));
        }
        assertTrue(binding.hasPendingBindings());
        // Idling the main looper runs any rebind posted to it, after which nothing may stay
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
    }
}
