/*
 * Pairs an ad presenter with the listener object and optional rewarded listener registered with
 * it. Only the presenter is exposed.
 */
package com.smaato.sdk.rewarded.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.util.Objects;

class RewardedPresenterHolder<T extends AdPresenter> {
    @NonNull
    private final T adPresenter;
    @NonNull
    private final Object listener;
    @Nullable
    private final RewardedAdPresenter.Listener rewardedListener;

    RewardedPresenterHolder(@NonNull T adPresenter, @NonNull Object listener, @Nullable RewardedAdPresenter.Listener rewardedListener) {
        // A null presenter or listener is rejected at construction.
        this.adPresenter = Objects.requireNonNull(adPresenter);
        this.listener = Objects.requireNonNull(listener);
        // Unlike the other two, this may be null.
        this.rewardedListener = rewardedListener;
    }

    @NonNull
    T getAdPresenter() {
        return adPresenter;
    }

}
