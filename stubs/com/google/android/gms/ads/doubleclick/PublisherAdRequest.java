// Stand-in for the Mobile Ads SDK's PublisherAdRequest (an ad service, not rebuilt): it keeps the
// extras bundle that the app adds for an adapter.
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

public class PublisherAdRequest {
    final Bundle extras;

    PublisherAdRequest(Bundle extras) {
        this.extras = extras;
    }

    public static class Builder {
        private Bundle extras;

        /**
         * This stub ignores adapterClass and keeps only the last bundle, unlike the SDK, which
         * keeps one per adapter class.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras = networkExtras;
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(extras);
        }
    }
}
