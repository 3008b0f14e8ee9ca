package com.smaato.sdk.rewarded.repository;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.smaato.sdk.core.ad.RewardedAdPresenter;

import org.junit.Test;

public class RewardedPresenterHolderTest {

    @Test
    public void holdsThePresenterAndRefusesMissingOnes() {
        RewardedAdPresenter presenter = new RewardedAdPresenter() { };
        assertSame(presenter, new RewardedPresenterHolder<>(presenter, new Object(), null).getAdPresenter());
        assertThrows(NullPointerException.class, () -> new RewardedPresenterHolder<>(presenter, null, null));
        assertThrows(NullPointerException.class, () -> new RewardedPresenterHolder<RewardedAdPresenter>(null, new Object(), null));
    }
}
