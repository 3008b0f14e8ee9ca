// Stand-in for the Cocos Creator engine Activity: a plain Activity.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
