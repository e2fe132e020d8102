/*
 * On the first lookup, builds one instance of each listed adapter class by reflection and maps it
 * by its parse tag. Every later lookup reuses that same map. The method is synchronized, so the
 * map is built only once.
 */
package org.galvalor.stark.core.d;

import org.galvalor.stark.core.BaseCustomNetWork;

import java.util.HashMap;
import java.util.Map;

/**
 * The source registry: each adapter, created once, keyed by its parse tag.
 */
public class SourceRegistry {
    private static final String[] ADAPTERS = {
            "org.galvalor.stark.smaato.adapter.SmaatoBanner",
            "org.galvalor.stark.smaato.adapter.SmaatoInterstitial"
    };

    private static Map<String, BaseCustomNetWork> sources;

    public static synchronized BaseCustomNetWork get(String parseTag) {
        if (sources == null) {
            sources = new HashMap<>();
            for (String className : ADAPTERS) {
                try {
                    BaseCustomNetWork source = (BaseCustomNetWork) Class.forName(className).getDeclaredConstructor().newInstance();
                    // If two adapters share a parse tag, only the later one is kept.
                    sources.put(source.getSourceParseTag(), source);
                } catch (Throwable e) {
                }
            }
        }
        return sources.get(parseTag);
    }
}
