// Stand-in for the Smaato SDK's ad presenter type (only used as a type here).
package com.smaato.sdk.core.ad;

public interface AdPresenter {
}
