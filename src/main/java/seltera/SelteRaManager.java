/*
 * Wraps NetOptCtrl as a process-wide singleton. init starts the controller with the key from
 * SdkSettings and hooks up two forwarders, one for each callback kind. Each forwarder calls back
 * into notifyEnable or notifyRealEnable, which fans the flag out to the matching listener list.
 * The two lists are guarded by separate locks, so a registration on one path never waits on a
 * dispatch on the other.
 */
package seltera;

import android.app.Application;

import com.appsflyer.SdkSettings;
import com.appsflyer.netopt.netopt.NetOptCtrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 对AppsFlyer SelteRaCtrl的一次封装,对外开放的接口,保证线程安全
 */

public class SelteRaManager {

    /**
     * LOCK guards enableListeners during both registration and dispatch; realLock does the same
     * for realEnableListeners.
     */
    private final Object LOCK = new Object();
    private final Object realLock = new Object();

    private final static SelteRaManager sharedInstance = new SelteRaManager();
    private SelteRaManager(){

    }
    private List<EnableListener> enableListeners = new ArrayList<>();
    private List<EnableListener> realEnableListeners = new ArrayList<>();

    /**
     * Calls listeners in registration order while holding LOCK. A listener that throws is logged,
     * and the remaining listeners still run.
     */
    final void notifyEnable(boolean enable){
        synchronized (LOCK){
            if (enableListeners != null && enableListeners.size() > 0){
                for (int i = 0 ; i < enableListeners.size() ; i++){
                    try {
                        enableListeners.get(i).onEnable(enable);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    final void notifyRealEnable(boolean enable){
        synchronized (realLock){
            if (realEnableListeners != null && realEnableListeners.size() > 0){
                for (int i = 0 ; i < realEnableListeners.size() ; i++){
                    try {
                        realEnableListeners.get(i).onEnable(enable);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    public static SelteRaManager getInstance(){
        return sharedInstance;
    }

    public void init(Application application){
        NetOptCtrl.getInstance().init(application, SdkSettings.getNetOptKey());
        NetOptCtrl.getInstance().setSelteRaListener(new EnableForwarder(this));
        NetOptCtrl.getInstance().setRealSelteRaListener(new RealEnableForwarder(this));
    }

    /**
     * A listener already present (by equals-based contains) is not added again, so registering the
     * same instance twice still gets it one call per event.
     */
    public void addEnableListener(EnableListener enableListener){
        synchronized (LOCK){
            if (!enableListeners.contains(enableListener)){
                enableListeners.add(enableListener);
            }
        }
    }

    public void addRealEnableListener(EnableListener realEnableListener){
        synchronized (realLock){
            if (!realEnableListeners.contains(realEnableListener)){
                realEnableListeners.add(realEnableListener);
            }
        }
    }

}
