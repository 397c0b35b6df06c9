/*
 * An Activity whose onCreate only calls the superclass, adding no behaviour of its own.
 */
package AdContainer.app.sdk.ads.internal.ui;

import android.app.Activity;
import android.os.Bundle;

public class HostRuleParser extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

}
