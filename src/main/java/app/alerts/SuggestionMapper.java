/*
 * Adapts the repository's address search into a one-argument function that takes a query string
 * and returns the results as a lazy Sequence. All three kind branches make the same
 * searchAddresses call.
 */
package app.alerts;

import app.core.ServiceHelper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class SuggestionMapper implements Function1 {
    public final int kind;
    public final ServiceHelper repository;

    public SuggestionMapper(ServiceHelper serviceHelper, int kind) {
        this.repository = serviceHelper;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind other than 0 or 1 takes the default branch; a non-String argument throws
        // ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                String settlementQuery = (String) obj;
                return CollectionsKt.asSequence(this.repository.searchAddresses(settlementQuery));
            case 1:
                String postalQuery = (String) obj;
                return CollectionsKt.asSequence(this.repository.searchAddresses(postalQuery));
            default:
                String addressQuery = (String) obj;
                return CollectionsKt.asSequence(this.repository.searchAddresses(addressQuery));
        }
    }
}
