/*
 * Supplies a new SplitInstallInfoProvider on each zza call, taking the Context from the injected
 * c0_2 at that moment instead of at construction.
 */
package splitinstall.provider;

import android.content.Context;

import e5.c0_2;

public final class SplitInstallInfoProviderFactory implements c0_2<SplitInstallInfoProvider> {
    private final c0_2<Context> contextProvider;

    public SplitInstallInfoProviderFactory(c0_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final SplitInstallInfoProvider zza() {
        Context context = contextProvider.zza();
        return new SplitInstallInfoProvider(context);
    }
}
