/*
 * Queries the PostalCodeCache table through the Realm instance passed in, which the caller owns
 * and must keep open for as long as any returned results are used.
 */
package io.jalrivik.basic.common.db;

import io.jalrivik.basic.rest.domain.cache.PostalCodeCache;
import io.realm.Realm;
import io.realm.RealmResults;

/** The postal codes the app keeps in Realm, with their suburbs and states. */
public class PostalCodeRepository {
    private final Realm realm;

    public PostalCodeRepository(Realm realm) {
        this.realm = realm;
    }

    /**
     * Matches on both code and country and returns every hit as live results; the list is empty,
     * not null, when nothing matches.
     */
    public RealmResults<PostalCodeCache> findPostalCodes(long postalCode, String countryCode) {
        return realm.where(PostalCodeCache.class).equalTo("postalCode", postalCode).equalTo("countryCode", countryCode).findAll();
    }

    /**
     * Narrows the same match by suburb and returns only the first hit, or null when none is
     * stored.
     */
    public PostalCodeCache findPostalCode(long postalCode, String countryCode, String suburb) {
        return realm.where(PostalCodeCache.class).equalTo("postalCode", postalCode).equalTo("countryCode", countryCode)
                .equalTo("suburb", suburb).findFirst();
    }
}
