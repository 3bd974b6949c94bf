package ai.zenveno.adsdk.mediation.tasks;

import ai.zenveno.adsdk.benefits.library.IOP;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.facebook_adapter.FacebookFactory;
import ai.zenveno.mopub_adapter.MopubFactory;
import ai.zenveno.unityads_adapter.UnityAdFactory;
import ai.zenveno.vungle_adapter.VungleFactory;

import com.zenveno.monetization.GoogleTaskFactory;
import com.zenveno.monetization.IapTaskFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the task factories by getFactoryName(), which is the name ZenvenoInfo.getName() gives an
 * entry. Building a network's factory starts that network's SDK.
 */
public class AdTaskManager {
    private static final Map<String, ITaskFactory> sFactories = new ConcurrentHashMap<>();

    /**
     * Registers every factory once; later calls do nothing.
     */
    public static synchronized void init() {
        if (!sFactories.isEmpty()) {
            return;
        }
        register(new GoogleTaskFactory());
        register(new IapTaskFactory());
        register(new FacebookFactory());
        register(new MopubFactory());
        register(new UnityAdFactory());
        register(new VungleFactory());
    }

    private static void register(ITaskFactory factory) {
        ALogUtils.i("register task factory: " + factory.getFactoryName());
        sFactories.put(factory.getFactoryName(), factory);
    }

    /**
     * Null for an unknown name.
     */
    public static ITaskFactory getFactory(String name) {
        if (name == null) {
            return null;
        }
        return sFactories.get(name);
    }

    /**
     * The IOP of the named factory; null when the factory is unknown or has none.
     */
    public static IOP getByName(String name) {
        ITaskFactory factory = getFactory(name);
        return factory == null ? null : factory.getIOP();
    }

    public static IOP getIOP(String name) {
        return getByName(name);
    }
}
