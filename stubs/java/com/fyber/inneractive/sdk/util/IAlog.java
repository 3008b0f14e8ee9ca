// Stand-in for the Fyber Inneractive SDK's log switch (obfuscated name): a is the lowest level logged.
package com.fyber.inneractive.sdk.util;

public class IAlog {
    public static int a = 5;
}
